/*
 * Turns layout IDs and root-view tags into binding objects for 133 layouts, and tag strings back
 * into layout IDs. A static block maps each layout ID to a number from 1 to 133. getDataBinder
 * looks that number up, requires the root view to carry a tag, and uses (number - 1) / 50 to pick
 * one of three factory methods. Each factory compares the tag with one exact string and constructs
 * the paired binding class. getLayoutId reads a reverse HashMap that LayoutIdLookup builds lazily,
 * and both tables are written only during class initialisation. collectDependencies adds one
 * library mapper.
 */
package com.renledor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.databinding.ActivityChat2DetailBinding;
import com.renledor.databinding.ChatLockScreenBinding;
import com.renledor.databinding.GreetingBinding;
import com.renledor.databinding.ImageViewBinding;
import com.renledor.databinding.ActivityIntroBinding;
import com.renledor.databinding.JoinBinding;
import com.renledor.databinding.MainFragmentBinding;
import com.renledor.databinding.MainAuthBinding;
import com.renledor.databinding.ProfileBinding2;
import com.renledor.databinding.PaymentBinding;
import com.renledor.databinding.ActivityMore5FreeChargeBinding;
import com.renledor.databinding.ActivityMore6SettingBinding;
import com.renledor.databinding.ActivityMore6UseguideBinding;
import com.renledor.databinding.WebViewBindingImpl;
import com.renledor.databinding.ActivityMoreInfoBinding;
import com.renledor.databinding.ActivityMoreInfoNewBinding;
import com.renledor.databinding.ActivityMoreInfoNewMoreBinding;
import com.renledor.databinding.ActivitySystemTestBinding;
import com.renledor.databinding.TalkWriteBinding;
import com.renledor.databinding.ActivityTermsBinding;
import com.renledor.databinding.MainTabBinding;
import com.renledor.databinding.VipAgreementBinding;
import com.renledor.databinding.ActivityVipAskBinding;
import com.renledor.databinding.ActivityVipAttendanceBinding;
import com.renledor.databinding.BaseSettingsBinding;
import com.renledor.databinding.ActivityVipBadgeBinding;
import com.renledor.databinding.ProfileFormBinding;
import com.renledor.databinding.ActivityVipChangePasswordBinding;
import com.renledor.databinding.ActivityVipCurrentMissionBinding;
import com.renledor.databinding.ActivityVipFindAccountBinding;
import com.renledor.databinding.ActivityVipGetMissionBinding;
import com.renledor.databinding.ActivityVipInterviewBinding;
import com.renledor.databinding.ActivityVipInvitationCodeBinding;
import com.renledor.databinding.TitleButtonsBinding;
import com.renledor.databinding.VipProfileBinding;
import com.renledor.databinding.ActivityVipNumberOfCardBinding;
import com.renledor.databinding.VipPaymentBinding;
import com.renledor.databinding.ActivityVipProfilePhotoBinding;
import com.renledor.databinding.ActivityVipRequestBadgesBinding;
import com.renledor.databinding.TabExampleBinding;
import com.renledor.databinding.TabPageBinding;
import com.renledor.databinding.ProfileBadgesBinding;
import com.renledor.databinding.SalaryBadgesBinding;
import com.renledor.databinding.VehicleBadgesBinding;
import com.renledor.databinding.VipSelectCardBinding;
import com.renledor.databinding.VipSelectCardManBinding;
import com.renledor.databinding.EditIntroBinding;
import com.renledor.databinding.VipSettingBinding;
import com.renledor.databinding.ActivityVipSignupBinding;
import com.renledor.databinding.VipSignupAuthBinding;
import com.renledor.databinding.ActivityVipSignupAuthWebviewBinding;
import com.renledor.databinding.ActivityVipSignupConfirmBinding;
import com.renledor.databinding.SimpleTitleBinding;
import com.renledor.databinding.TermsAgreementBinding;
import com.renledor.databinding.AllReadDialogBinding;
import com.renledor.databinding.DialogAuthPhoneBinding;
import com.renledor.databinding.DialogAuthRequestBinding;
import com.renledor.databinding.DialogAuthResultBinding;
import com.renledor.databinding.ChatSendDialogBinding;
import com.renledor.databinding.SendMessageBinding;
import com.renledor.databinding.DialogCouponBinding;
import com.renledor.databinding.DeactivationDialogBinding;
import com.renledor.databinding.DeleteChatDialogBinding;
import com.renledor.databinding.BaseTitleButtonsBinding;
import com.renledor.databinding.DeleteTalkDialogBinding;
import com.renledor.databinding.TextPanelBinding;
import com.renledor.databinding.AuthRequestDialogBinding;
import com.renledor.databinding.DialogInputSubjectBinding;
import com.renledor.databinding.DialogLoadingBinding;
import com.renledor.databinding.MovePaymentDialogBinding;
import com.renledor.databinding.ReviewDialogBinding;
import com.renledor.databinding.SaveProfileDialogBinding;
import com.renledor.databinding.ThreeLayoutBinding;
import com.renledor.databinding.SelectImageDialogBinding;
import com.renledor.databinding.SelectMenuDialogBinding;
import com.renledor.databinding.ServerDialogBinding;
import com.renledor.databinding.BaseButtonListBinding;
import com.renledor.databinding.VipAddInvitationCodeDialogBinding;
import com.renledor.databinding.ContactPanelBinding;
import com.renledor.databinding.ScoreDialogBinding;
import com.renledor.databinding.DialogVipCancelCardBinding;
import com.renledor.databinding.DialogVipChangeDeviceBinding;
import com.renledor.databinding.DialogVipChangePasswordBinding;
import com.renledor.databinding.DialogVipDeleteBadgeBinding;
import com.renledor.databinding.DialogVipDeleteCardBinding;
import com.renledor.databinding.TwoButtonTitleBinding;
import com.renledor.databinding.DialogVipDenyLikeBinding;
import com.renledor.databinding.DialogVipEmailExistBinding;
import com.renledor.databinding.VipMovePaymentBinding;
import com.renledor.databinding.BaseButtonPairBinding;
import com.renledor.databinding.DialogVipNumberOfCardBinding;
import com.renledor.databinding.TitlePanelBinding;
import com.renledor.databinding.CardDialogBinding2;
import com.renledor.databinding.DialogVipSendInterestBinding;
import com.renledor.databinding.DialogVipSignupBinding;
import com.renledor.databinding.DialogVipStarRatingBinding;
import com.renledor.databinding.DialogVipUpdatePhotosBinding;
import com.renledor.databinding.DialogVipUpdateProfileBinding;
import com.renledor.databinding.DialogVipWithdrawalBinding;
import com.renledor.databinding.WriteReportDialogBinding;
import com.renledor.databinding.WriteReviewDialogBinding;
import com.renledor.databinding.WarningDialogBinding;
import com.renledor.databinding.BaseRecyclerBinding;
import com.renledor.databinding.FragmentChatMainBinding;
import com.renledor.databinding.MyPageBinding;
import com.renledor.databinding.SubmenuBinding;
import com.renledor.databinding.FragmentVipAskPrevBinding;
import com.renledor.databinding.FragmentVipAskRequestBinding;
import com.renledor.databinding.FragmentVipCardMatchingBinding;
import com.renledor.databinding.FragmentVipFindAccountBinding;
import com.renledor.databinding.VipListMatchingFragmentBinding;
import com.renledor.databinding.FragmentVipLoginBinding;
import com.renledor.databinding.FragmentVipMainBinding;
import com.renledor.databinding.FragmentVipMyProfileInfoBinding;
import com.renledor.databinding.FragmentReviewBinding;
import com.renledor.databinding.FragmentVipMyroomBinding;
import com.renledor.databinding.AroundGridItemBinding;
import com.renledor.databinding.ItemAroundListBinding;
import com.renledor.databinding.ChatItemBinding;
import com.renledor.databinding.ChatRoomItemBinding;
import com.renledor.databinding.FooterBinding;
import com.renledor.databinding.TalkItemBinding;
import com.renledor.databinding.TalkItemBinding2;
import com.renledor.databinding.ItemVipAskPrevBinding;
import com.renledor.databinding.ItemVipCardBinding;
import com.renledor.databinding.VipCardHeaderBinding;
import com.renledor.databinding.ItemVipCardLikesMatchedBinding;
import com.renledor.databinding.VipCardLikeksMatchedHeaderBinding;
import com.renledor.databinding.ItemVipCardLikesReceivedBinding;
import com.renledor.databinding.ItemVipReviewBinding;
import com.renledor.databinding.LayoutChatToastBinding;
import com.renledor.databinding.SimpleRowBinding;
import com.renledor.databinding.PaymentItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout appears in four places that must stay in step: a LAYOUT_ constant, a put in the
 * static block, a case in the helper whose band covers the constant, and a tag entry in
 * LayoutIdLookup. If the put is left out, getDataBinder returns null for that layout. If the case
 * sits in the wrong helper, the band sends the number to a helper without that case, which also
 * returns null. If the tag string differs between the case and LayoutIdLookup, getLayoutId and
 * getDataBinder disagree about the same view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder reads 0 as an unknown layout. A constant of 0 would make activity_chat2_detail
   * look unknown, so its binding would never be built.
   */
  private static final int LAYOUT_ACTIVITYCHAT2DETAIL = 1;

  /**
   * The numbers run in alphabetical order of layout name: activity_ first, then dialog_,
   * fragment_, item_, layout_ and paymentlistview_item. The switches need only distinct values
   * from 1 to 133 that sit in the right band, so the order is a convention. Keeping it means a
   * layout inserted mid-list shifts every later number, which can push cases across the 50 and 100
   * boundaries.
   */
  private static final int LAYOUT_ACTIVITYCHAT3LOCKSCREEN = 2;

  private static final int LAYOUT_ACTIVITYGREETING = 3;

  private static final int LAYOUT_ACTIVITYIMAGE = 4;

  private static final int LAYOUT_ACTIVITYINTRO = 5;

  private static final int LAYOUT_ACTIVITYJOIN = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYMAINAUTH = 8;

  private static final int LAYOUT_ACTIVITYMORE2PROFILE = 9;

  private static final int LAYOUT_ACTIVITYMORE3PAYMENT = 10;

  private static final int LAYOUT_ACTIVITYMORE5FREECHARGE = 11;

  private static final int LAYOUT_ACTIVITYMORE6SETTING = 12;

  private static final int LAYOUT_ACTIVITYMORE6USEGUIDE = 13;

  private static final int LAYOUT_ACTIVITYMORE7WARNING = 14;

  private static final int LAYOUT_ACTIVITYMORE8INFO = 15;

  private static final int LAYOUT_ACTIVITYMORE8INFONEW = 16;

  private static final int LAYOUT_ACTIVITYMORE8INFONEWMORE = 17;

  private static final int LAYOUT_ACTIVITYSYSTEMTEST = 18;

  private static final int LAYOUT_ACTIVITYTALK2WRITE = 19;

  private static final int LAYOUT_ACTIVITYTERMS = 20;

  private static final int LAYOUT_ACTIVITYVIPADDPROFILEPHOTO = 21;

  private static final int LAYOUT_ACTIVITYVIPAGREEMENT = 22;

  private static final int LAYOUT_ACTIVITYVIPASK = 23;

  private static final int LAYOUT_ACTIVITYVIPATTENDANCE = 24;

  private static final int LAYOUT_ACTIVITYVIPAVOIDCONTACT = 25;

  private static final int LAYOUT_ACTIVITYVIPBADGE = 26;

  private static final int LAYOUT_ACTIVITYVIPBASICINFO = 27;

  private static final int LAYOUT_ACTIVITYVIPCHANGEPASSWORD = 28;

  private static final int LAYOUT_ACTIVITYVIPCURRENTMISSION = 29;

  private static final int LAYOUT_ACTIVITYVIPFINDACCOUNT = 30;

  private static final int LAYOUT_ACTIVITYVIPGETMISSION = 31;

  private static final int LAYOUT_ACTIVITYVIPINTERVIEW = 32;

  private static final int LAYOUT_ACTIVITYVIPINVITATIONCODE = 33;

  private static final int LAYOUT_ACTIVITYVIPMORECARD = 34;

  private static final int LAYOUT_ACTIVITYVIPMYPROFILE = 35;

  private static final int LAYOUT_ACTIVITYVIPNUMBEROFCARD = 36;

  private static final int LAYOUT_ACTIVITYVIPPAYMENT = 37;

  private static final int LAYOUT_ACTIVITYVIPPROFILEPHOTO = 38;

  private static final int LAYOUT_ACTIVITYVIPREQUESTBADGES = 39;

  private static final int LAYOUT_ACTIVITYVIPREQUESTBADGESEXPENSIVEVEHICLE = 40;

  private static final int LAYOUT_ACTIVITYVIPREQUESTBADGESJOB = 41;

  private static final int LAYOUT_ACTIVITYVIPREQUESTBADGESPROFILE = 42;

  private static final int LAYOUT_ACTIVITYVIPREQUESTBADGESSALARY = 43;

  private static final int LAYOUT_ACTIVITYVIPREQUESTBADGESVEHICLE = 44;

  private static final int LAYOUT_ACTIVITYVIPSELECTCARD = 45;

  private static final int LAYOUT_ACTIVITYVIPSELECTCARDMAN = 46;

  private static final int LAYOUT_ACTIVITYVIPSELFINTRODUCE = 47;

  private static final int LAYOUT_ACTIVITYVIPSETTING = 48;

  private static final int LAYOUT_ACTIVITYVIPSIGNUP = 49;

  /**
   * Last number of the first band: (50 - 1) / 50 = 0, so activity_vip_signup_auth is built in
   * createBindingForIds1To50 even though its alphabetical neighbour, numbered 51, is not.
   */
  private static final int LAYOUT_ACTIVITYVIPSIGNUPAUTH = 50;

  /**
   * First number of the second band: (51 - 1) / 50 = 1. Changing a constant from 50 to 51, or
   * back, also requires moving its case between the first two helpers.
   */
  private static final int LAYOUT_ACTIVITYVIPSIGNUPAUTHWEBVIEW = 51;

  private static final int LAYOUT_ACTIVITYVIPSIGNUPCONFIRM = 52;

  private static final int LAYOUT_ACTIVITYVIPWITHDRAWAL = 53;

  private static final int LAYOUT_ACTIVITYWARNING = 54;

  private static final int LAYOUT_DIALOGALLREAD = 55;

  private static final int LAYOUT_DIALOGAUTHPHONE = 56;

  private static final int LAYOUT_DIALOGAUTHREQUEST = 57;

  private static final int LAYOUT_DIALOGAUTHRESULT = 58;

  private static final int LAYOUT_DIALOGCHATSEND = 59;

  private static final int LAYOUT_DIALOGCHATSENDRANDOM = 60;

  private static final int LAYOUT_DIALOGCOUPON = 61;

  private static final int LAYOUT_DIALOGDEACTIVATION = 62;

  private static final int LAYOUT_DIALOGDELETECHAT = 63;

  private static final int LAYOUT_DIALOGDELETECHATALL = 64;

  private static final int LAYOUT_DIALOGDELETETALK = 65;

  private static final int LAYOUT_DIALOGFIRSTTALKPOINT = 66;

  private static final int LAYOUT_DIALOGGREETING = 67;

  private static final int LAYOUT_DIALOGINPUTSUBJECT = 68;

  private static final int LAYOUT_DIALOGLOADING = 69;

  private static final int LAYOUT_DIALOGMOVEPAYMENT = 70;

  private static final int LAYOUT_DIALOGREVIEW = 71;

  private static final int LAYOUT_DIALOGSAVEPROFILE = 72;

  private static final int LAYOUT_DIALOGSELECTCHATACTION = 73;

  private static final int LAYOUT_DIALOGSELECTIMAGE = 74;

  private static final int LAYOUT_DIALOGSELECTMENU = 75;

  private static final int LAYOUT_DIALOGSERVER = 76;

  private static final int LAYOUT_DIALOGVERSION = 77;

  private static final int LAYOUT_DIALOGVIPADDINVITATIONCODE = 78;

  private static final int LAYOUT_DIALOGVIPANSWERINTEREST = 79;

  private static final int LAYOUT_DIALOGVIPBLOCKCARD = 80;

  private static final int LAYOUT_DIALOGVIPCANCELCARD = 81;

  private static final int LAYOUT_DIALOGVIPCHANGEDEVICE = 82;

  private static final int LAYOUT_DIALOGVIPCHANGEPASSWORD = 83;

  private static final int LAYOUT_DIALOGVIPDELETEBADGE = 84;

  private static final int LAYOUT_DIALOGVIPDELETECARD = 85;

  private static final int LAYOUT_DIALOGVIPDELETEREVIEW = 86;

  private static final int LAYOUT_DIALOGVIPDENYLIKE = 87;

  private static final int LAYOUT_DIALOGVIPEMAILEXIST = 88;

  private static final int LAYOUT_DIALOGVIPMOVEPAYMENT = 89;

  private static final int LAYOUT_DIALOGVIPMOVEPOINT = 90;

  private static final int LAYOUT_DIALOGVIPNUMBEROFCARD = 91;

  private static final int LAYOUT_DIALOGVIPREQUESTBADGE = 92;

  private static final int LAYOUT_DIALOGVIPREQUESTCARD = 93;

  private static final int LAYOUT_DIALOGVIPSENDINTEREST = 94;

  private static final int LAYOUT_DIALOGVIPSIGNUP = 95;

  private static final int LAYOUT_DIALOGVIPSTARRATING = 96;

  private static final int LAYOUT_DIALOGVIPUPDATEPHOTOS = 97;

  private static final int LAYOUT_DIALOGVIPUPDATEPROFILE = 98;

  private static final int LAYOUT_DIALOGVIPWITHDRAWAL = 99;

  /**
   * (100 - 1) / 50 = 1 keeps 100 in the second band, which makes dialog_vip_write_report the last
   * case of createBindingForIds51To100.
   */
  private static final int LAYOUT_DIALOGVIPWRITEREPORT = 100;

  /**
   * (101 - 1) / 50 = 2, so from dialog_vip_write_review onward the cases live in
   * createBindingForIds101To133.
   */
  private static final int LAYOUT_DIALOGVIPWRITEREVIEW = 101;

  private static final int LAYOUT_DIALOGWARNING = 102;

  private static final int LAYOUT_FRAGMENTAROUND1MAIN = 103;

  private static final int LAYOUT_FRAGMENTCHAT1MAIN = 104;

  private static final int LAYOUT_FRAGMENTMORE1MAIN = 105;

  private static final int LAYOUT_FRAGMENTTALK1MAIN = 106;

  private static final int LAYOUT_FRAGMENTVIPASKPREV = 107;

  private static final int LAYOUT_FRAGMENTVIPASKREQUEST = 108;

  private static final int LAYOUT_FRAGMENTVIPCARDMATCHING = 109;

  private static final int LAYOUT_FRAGMENTVIPFINDACCOUNT = 110;

  private static final int LAYOUT_FRAGMENTVIPLISTMATCHING = 111;

  private static final int LAYOUT_FRAGMENTVIPLOGIN = 112;

  private static final int LAYOUT_FRAGMENTVIPMAIN = 113;

  private static final int LAYOUT_FRAGMENTVIPMYPROFILEINFO = 114;

  private static final int LAYOUT_FRAGMENTVIPMYPROFILEREVIEW = 115;

  private static final int LAYOUT_FRAGMENTVIPMYROOM = 116;

  private static final int LAYOUT_ITEMAROUNDGRID = 117;

  private static final int LAYOUT_ITEMAROUNDLIST = 118;

  private static final int LAYOUT_ITEMCHATDETAIL = 119;

  private static final int LAYOUT_ITEMCHATLIST = 120;

  private static final int LAYOUT_ITEMFOOTER = 121;

  private static final int LAYOUT_ITEMTALKGRID = 122;

  private static final int LAYOUT_ITEMTALKLIST = 123;

  private static final int LAYOUT_ITEMVIPASKPREV = 124;

  private static final int LAYOUT_ITEMVIPCARD = 125;

  private static final int LAYOUT_ITEMVIPCARDHEADER = 126;

  private static final int LAYOUT_ITEMVIPCARDLIKESMATCHED = 127;

  private static final int LAYOUT_ITEMVIPCARDLIKESMATCHEDHEADER = 128;

  private static final int LAYOUT_ITEMVIPCARDLIKESRECEIVED = 129;

  private static final int LAYOUT_ITEMVIPREVIEW = 130;

  private static final int LAYOUT_LAYOUTCHATTOAST = 131;

  private static final int LAYOUT_LAYOUTHEADER = 132;

  /**
   * Highest number, and (133 - 1) / 50 = 2. New numbers from 134 to 150 would still reach the
   * third helper. Number 151 gives (151 - 1) / 50 = 3, and getDataBinder has no case for band 3,
   * so it would return null.
   */
  private static final int LAYOUT_PAYMENTLISTVIEWITEM = 133;

  /**
   * Maps a layout ID to its number 1..133 and answers 0 for any other key. The initial capacity of
   * 133 equals the number of puts below, so filling it never has to grow the backing arrays. The
   * field is private and written only in the static block, so after class initialisation it is
   * only read.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(133);

  static {
    // Runs once at class initialisation, before any method of this class can read the array. If a
    // layout is left out here, getDataBinder returns null for it even though its case exists. If a
    // put uses the wrong constant, the view is routed to another layout's case, which then throws
    // because the tag does not match that case's string.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat2_detail, LAYOUT_ACTIVITYCHAT2DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat3_lock_screen, LAYOUT_ACTIVITYCHAT3LOCKSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_greeting, LAYOUT_ACTIVITYGREETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image, LAYOUT_ACTIVITYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join, LAYOUT_ACTIVITYJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_auth, LAYOUT_ACTIVITYMAINAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more2_profile, LAYOUT_ACTIVITYMORE2PROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more3_payment, LAYOUT_ACTIVITYMORE3PAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more5_free_charge, LAYOUT_ACTIVITYMORE5FREECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more6_setting, LAYOUT_ACTIVITYMORE6SETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more6_useguide, LAYOUT_ACTIVITYMORE6USEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more7_warning, LAYOUT_ACTIVITYMORE7WARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more8_info, LAYOUT_ACTIVITYMORE8INFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more8_info_new, LAYOUT_ACTIVITYMORE8INFONEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more8_info_new_more, LAYOUT_ACTIVITYMORE8INFONEWMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_test, LAYOUT_ACTIVITYSYSTEMTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_talk2_write, LAYOUT_ACTIVITYTALK2WRITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms, LAYOUT_ACTIVITYTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_add_profile_photo, LAYOUT_ACTIVITYVIPADDPROFILEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_agreement, LAYOUT_ACTIVITYVIPAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_ask, LAYOUT_ACTIVITYVIPASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_attendance, LAYOUT_ACTIVITYVIPATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_avoid_contact, LAYOUT_ACTIVITYVIPAVOIDCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_badge, LAYOUT_ACTIVITYVIPBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_basic_info, LAYOUT_ACTIVITYVIPBASICINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_change_password, LAYOUT_ACTIVITYVIPCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_current_mission, LAYOUT_ACTIVITYVIPCURRENTMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_find_account, LAYOUT_ACTIVITYVIPFINDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_get_mission, LAYOUT_ACTIVITYVIPGETMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_interview, LAYOUT_ACTIVITYVIPINTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_invitation_code, LAYOUT_ACTIVITYVIPINVITATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_more_card, LAYOUT_ACTIVITYVIPMORECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_my_profile, LAYOUT_ACTIVITYVIPMYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_number_of_card, LAYOUT_ACTIVITYVIPNUMBEROFCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_payment, LAYOUT_ACTIVITYVIPPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_profile_photo, LAYOUT_ACTIVITYVIPPROFILEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_request_badges, LAYOUT_ACTIVITYVIPREQUESTBADGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_request_badges_expensive_vehicle, LAYOUT_ACTIVITYVIPREQUESTBADGESEXPENSIVEVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_request_badges_job, LAYOUT_ACTIVITYVIPREQUESTBADGESJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_request_badges_profile, LAYOUT_ACTIVITYVIPREQUESTBADGESPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_request_badges_salary, LAYOUT_ACTIVITYVIPREQUESTBADGESSALARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_request_badges_vehicle, LAYOUT_ACTIVITYVIPREQUESTBADGESVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_select_card, LAYOUT_ACTIVITYVIPSELECTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_select_card_man, LAYOUT_ACTIVITYVIPSELECTCARDMAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_self_introduce, LAYOUT_ACTIVITYVIPSELFINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_setting, LAYOUT_ACTIVITYVIPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_signup, LAYOUT_ACTIVITYVIPSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_signup_auth, LAYOUT_ACTIVITYVIPSIGNUPAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_signup_auth_webview, LAYOUT_ACTIVITYVIPSIGNUPAUTHWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_signup_confirm, LAYOUT_ACTIVITYVIPSIGNUPCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_withdrawal, LAYOUT_ACTIVITYVIPWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_warning, LAYOUT_ACTIVITYWARNING);
    // Dialog layouts start at 55, partway through the second band. The split by 50 does not follow
    // the activity, dialog and fragment grouping of the names, so a layout's prefix says nothing
    // about which helper builds it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_allread, LAYOUT_DIALOGALLREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_auth_phone, LAYOUT_DIALOGAUTHPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_auth_request, LAYOUT_DIALOGAUTHREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_auth_result, LAYOUT_DIALOGAUTHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chatsend, LAYOUT_DIALOGCHATSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chatsend_random, LAYOUT_DIALOGCHATSENDRANDOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_coupon, LAYOUT_DIALOGCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_deactivation, LAYOUT_DIALOGDEACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_chat, LAYOUT_DIALOGDELETECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_chatall, LAYOUT_DIALOGDELETECHATALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_talk, LAYOUT_DIALOGDELETETALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_first_talk_point, LAYOUT_DIALOGFIRSTTALKPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_greeting, LAYOUT_DIALOGGREETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_subject, LAYOUT_DIALOGINPUTSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_move_payment, LAYOUT_DIALOGMOVEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_review, LAYOUT_DIALOGREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_profile, LAYOUT_DIALOGSAVEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_chataction, LAYOUT_DIALOGSELECTCHATACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_image, LAYOUT_DIALOGSELECTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_menu, LAYOUT_DIALOGSELECTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_server, LAYOUT_DIALOGSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_version, LAYOUT_DIALOGVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_add_invitation_code, LAYOUT_DIALOGVIPADDINVITATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_answer_interest, LAYOUT_DIALOGVIPANSWERINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_block_card, LAYOUT_DIALOGVIPBLOCKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_cancel_card, LAYOUT_DIALOGVIPCANCELCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_change_device, LAYOUT_DIALOGVIPCHANGEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_change_password, LAYOUT_DIALOGVIPCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_delete_badge, LAYOUT_DIALOGVIPDELETEBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_delete_card, LAYOUT_DIALOGVIPDELETECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_delete_review, LAYOUT_DIALOGVIPDELETEREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_deny_like, LAYOUT_DIALOGVIPDENYLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_email_exist, LAYOUT_DIALOGVIPEMAILEXIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_move_payment, LAYOUT_DIALOGVIPMOVEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_move_point, LAYOUT_DIALOGVIPMOVEPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_number_of_card, LAYOUT_DIALOGVIPNUMBEROFCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_request_badge, LAYOUT_DIALOGVIPREQUESTBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_request_card, LAYOUT_DIALOGVIPREQUESTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_send_interest, LAYOUT_DIALOGVIPSENDINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_signup, LAYOUT_DIALOGVIPSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_star_rating, LAYOUT_DIALOGVIPSTARRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_update_photos, LAYOUT_DIALOGVIPUPDATEPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_update_profile, LAYOUT_DIALOGVIPUPDATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_withdrawal, LAYOUT_DIALOGVIPWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_write_report, LAYOUT_DIALOGVIPWRITEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_write_review, LAYOUT_DIALOGVIPWRITEREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_warning, LAYOUT_DIALOGWARNING);
    // fragment_around1_main gets 103. Every later put, through paymentlistview_item at 133, lands
    // in the third band, because (n - 1) / 50 = 2 for any n from 101 to 150.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_around1_main, LAYOUT_FRAGMENTAROUND1MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat1_main, LAYOUT_FRAGMENTCHAT1MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more1_main, LAYOUT_FRAGMENTMORE1MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_talk1_main, LAYOUT_FRAGMENTTALK1MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_ask_prev, LAYOUT_FRAGMENTVIPASKPREV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_ask_request, LAYOUT_FRAGMENTVIPASKREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_card_matching, LAYOUT_FRAGMENTVIPCARDMATCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_find_account, LAYOUT_FRAGMENTVIPFINDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_list_matching, LAYOUT_FRAGMENTVIPLISTMATCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_login, LAYOUT_FRAGMENTVIPLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_main, LAYOUT_FRAGMENTVIPMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_my_profile_info, LAYOUT_FRAGMENTVIPMYPROFILEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_my_profile_review, LAYOUT_FRAGMENTVIPMYPROFILEREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_myroom, LAYOUT_FRAGMENTVIPMYROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_around_grid, LAYOUT_ITEMAROUNDGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_around_list, LAYOUT_ITEMAROUNDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_detail, LAYOUT_ITEMCHATDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_list, LAYOUT_ITEMCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_footer, LAYOUT_ITEMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_talk_grid, LAYOUT_ITEMTALKGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_talk_list, LAYOUT_ITEMTALKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_ask_prev, LAYOUT_ITEMVIPASKPREV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_card, LAYOUT_ITEMVIPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_card_header, LAYOUT_ITEMVIPCARDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_card_likes_matched, LAYOUT_ITEMVIPCARDLIKESMATCHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_card_likes_matched_header, LAYOUT_ITEMVIPCARDLIKESMATCHEDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_card_likes_received, LAYOUT_ITEMVIPCARDLIKESRECEIVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_review, LAYOUT_ITEMVIPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_toast, LAYOUT_LAYOUTCHATTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header, LAYOUT_LAYOUTHEADER);
    // Last of the 133 puts. LayoutIdLookup holds one tag for each layout put here, so getLayoutId
    // and getDataBinder cover the same set of layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paymentlistview_item, LAYOUT_PAYMENTLISTVIEWITEM);
  }

  /**
   * Builds the binding for numbers 1 to 50. getDataBinder calls it only for band 0 and only with a
   * non-null tag. Each case accepts exactly one tag, built as 'layout/' plus the layout name plus
   * '_0', and passes bindingComponent and the root view to the binding's constructor. Any other
   * tag throws IllegalArgumentException naming the layout and quoting what was received, so a view
   * cannot be bound with a class meant for a different layout.
   */
  private final ViewDataBinding createBindingForIds1To50(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // The switch is on the internal number, not the layout ID, so the case labels are this class's
    // own constants. The SparseIntArray is the only place a layout ID meets its number.
    switch(internalId) {
      case  LAYOUT_ACTIVITYCHAT2DETAIL: {
        // equals is called on the literal, so a tag of another type, or a string differing in any
        // character, fails the test. For example, a root view carrying
        // 'layout/activity_greeting_0' but passed with activity_chat2_detail's layout ID reaches
        // this case and is rejected.
        if ("layout/activity_chat2_detail_0".equals(tag)) {
          return new ActivityChat2DetailBinding(bindingComponent, view);
        }
        // String concatenation renders the tag through its toString, so the message shows what the
        // view actually carried. That points to a layout ID passed for the wrong view.
        throw new IllegalArgumentException("The tag for activity_chat2_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHAT3LOCKSCREEN: {
        if ("layout/activity_chat3_lock_screen_0".equals(tag)) {
          // activity_chat3_lock_screen (2) gets a ChatLockScreenBinding. Binding class names in
          // this mapping often differ from their layout names, so the case, not the name, records
          // which class goes with which layout.
          return new ChatLockScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat3_lock_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGREETING: {
        if ("layout/activity_greeting_0".equals(tag)) {
          return new GreetingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_greeting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGE: {
        if ("layout/activity_image_0".equals(tag)) {
          return new ImageViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTRO: {
        if ("layout/activity_intro_0".equals(tag)) {
          return new ActivityIntroBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJOIN: {
        if ("layout/activity_join_0".equals(tag)) {
          return new JoinBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_join is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          // activity_main (7) is bound to MainFragmentBinding, and activity_main_auth (8) in the
          // next case to MainAuthBinding. No ActivityMainBinding is constructed anywhere in this
          // mapping.
          return new MainFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINAUTH: {
        if ("layout/activity_main_auth_0".equals(tag)) {
          return new MainAuthBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORE2PROFILE: {
        if ("layout/activity_more2_profile_0".equals(tag)) {
          return new ProfileBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_more2_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORE3PAYMENT: {
        if ("layout/activity_more3_payment_0".equals(tag)) {
          return new PaymentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_more3_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORE5FREECHARGE: {
        if ("layout/activity_more5_free_charge_0".equals(tag)) {
          return new ActivityMore5FreeChargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_more5_free_charge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORE6SETTING: {
        if ("layout/activity_more6_setting_0".equals(tag)) {
          return new ActivityMore6SettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_more6_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORE6USEGUIDE: {
        if ("layout/activity_more6_useguide_0".equals(tag)) {
          return new ActivityMore6UseguideBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_more6_useguide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORE7WARNING: {
        if ("layout/activity_more7_warning_0".equals(tag)) {
          // activity_more7_warning (14) yields WebViewBindingImpl, the only class built here whose
          // name ends in Impl. activity_warning (54) and dialog_warning (102) use
          // TermsAgreementBinding and WarningDialogBinding instead.
          return new WebViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_more7_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORE8INFO: {
        if ("layout/activity_more8_info_0".equals(tag)) {
          return new ActivityMoreInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_more8_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORE8INFONEW: {
        if ("layout/activity_more8_info_new_0".equals(tag)) {
          return new ActivityMoreInfoNewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_more8_info_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMORE8INFONEWMORE: {
        if ("layout/activity_more8_info_new_more_0".equals(tag)) {
          return new ActivityMoreInfoNewMoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_more8_info_new_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYSTEMTEST: {
        if ("layout/activity_system_test_0".equals(tag)) {
          return new ActivitySystemTestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTALK2WRITE: {
        if ("layout/activity_talk2_write_0".equals(tag)) {
          return new TalkWriteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_talk2_write is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTERMS: {
        if ("layout/activity_terms_0".equals(tag)) {
          return new ActivityTermsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPADDPROFILEPHOTO: {
        if ("layout/activity_vip_add_profile_photo_0".equals(tag)) {
          // activity_vip_add_profile_photo (21) is bound to MainTabBinding, while
          // activity_vip_profile_photo (38) gets ActivityVipProfilePhotoBinding, so the two photo
          // layouts use different binding classes.
          return new MainTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_add_profile_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPAGREEMENT: {
        if ("layout/activity_vip_agreement_0".equals(tag)) {
          return new VipAgreementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPASK: {
        if ("layout/activity_vip_ask_0".equals(tag)) {
          return new ActivityVipAskBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_ask is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPATTENDANCE: {
        if ("layout/activity_vip_attendance_0".equals(tag)) {
          return new ActivityVipAttendanceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_attendance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPAVOIDCONTACT: {
        if ("layout/activity_vip_avoid_contact_0".equals(tag)) {
          // activity_vip_avoid_contact (25) yields BaseSettingsBinding. Tag and class are checked
          // together, so reusing this class for another layout would need a separate case carrying
          // that layout's tag.
          return new BaseSettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_avoid_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPBADGE: {
        if ("layout/activity_vip_badge_0".equals(tag)) {
          return new ActivityVipBadgeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPBASICINFO: {
        if ("layout/activity_vip_basic_info_0".equals(tag)) {
          // activity_vip_basic_info (27) yields ProfileFormBinding. Trace: the lookup gives 27,
          // (27 - 1) / 50 = 0, this helper runs, and the tag 'layout/activity_vip_basic_info_0'
          // passes.
          return new ProfileFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_basic_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPCHANGEPASSWORD: {
        if ("layout/activity_vip_change_password_0".equals(tag)) {
          return new ActivityVipChangePasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPCURRENTMISSION: {
        if ("layout/activity_vip_current_mission_0".equals(tag)) {
          return new ActivityVipCurrentMissionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_current_mission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPFINDACCOUNT: {
        if ("layout/activity_vip_find_account_0".equals(tag)) {
          return new ActivityVipFindAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_find_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPGETMISSION: {
        if ("layout/activity_vip_get_mission_0".equals(tag)) {
          return new ActivityVipGetMissionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_get_mission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPINTERVIEW: {
        if ("layout/activity_vip_interview_0".equals(tag)) {
          return new ActivityVipInterviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_interview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPINVITATIONCODE: {
        if ("layout/activity_vip_invitation_code_0".equals(tag)) {
          return new ActivityVipInvitationCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_invitation_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPMORECARD: {
        if ("layout/activity_vip_more_card_0".equals(tag)) {
          // activity_vip_more_card (34) yields TitleButtonsBinding. The similarly named
          // TwoButtonTitleBinding and BaseTitleButtonsBinding belong to dialog_vip_delete_review
          // (86) and dialog_delete_chatall (64) in the second helper.
          return new TitleButtonsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_more_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPMYPROFILE: {
        if ("layout/activity_vip_my_profile_0".equals(tag)) {
          return new VipProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_my_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPNUMBEROFCARD: {
        if ("layout/activity_vip_number_of_card_0".equals(tag)) {
          return new ActivityVipNumberOfCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_number_of_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPPAYMENT: {
        if ("layout/activity_vip_payment_0".equals(tag)) {
          return new VipPaymentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPPROFILEPHOTO: {
        if ("layout/activity_vip_profile_photo_0".equals(tag)) {
          return new ActivityVipProfilePhotoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_profile_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPREQUESTBADGES: {
        if ("layout/activity_vip_request_badges_0".equals(tag)) {
          return new ActivityVipRequestBadgesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_request_badges is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPREQUESTBADGESEXPENSIVEVEHICLE: {
        if ("layout/activity_vip_request_badges_expensive_vehicle_0".equals(tag)) {
          // The five badge sub-layouts, numbers 40 to 44, map in order to TabExampleBinding,
          // TabPageBinding, ProfileBadgesBinding, SalaryBadgesBinding and VehicleBadgesBinding.
          // expensive_vehicle (40) and vehicle (44) therefore get different classes.
          return new TabExampleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_request_badges_expensive_vehicle is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPREQUESTBADGESJOB: {
        if ("layout/activity_vip_request_badges_job_0".equals(tag)) {
          return new TabPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_request_badges_job is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPREQUESTBADGESPROFILE: {
        if ("layout/activity_vip_request_badges_profile_0".equals(tag)) {
          return new ProfileBadgesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_request_badges_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPREQUESTBADGESSALARY: {
        if ("layout/activity_vip_request_badges_salary_0".equals(tag)) {
          return new SalaryBadgesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_request_badges_salary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPREQUESTBADGESVEHICLE: {
        if ("layout/activity_vip_request_badges_vehicle_0".equals(tag)) {
          return new VehicleBadgesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_request_badges_vehicle is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPSELECTCARD: {
        if ("layout/activity_vip_select_card_0".equals(tag)) {
          return new VipSelectCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_select_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPSELECTCARDMAN: {
        if ("layout/activity_vip_select_card_man_0".equals(tag)) {
          return new VipSelectCardManBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_select_card_man is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPSELFINTRODUCE: {
        if ("layout/activity_vip_self_introduce_0".equals(tag)) {
          // activity_vip_self_introduce (47) yields EditIntroBinding, while activity_intro (5)
          // yields ActivityIntroBinding, so the two intro-named layouts are not interchangeable.
          return new EditIntroBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_self_introduce is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPSETTING: {
        if ("layout/activity_vip_setting_0".equals(tag)) {
          return new VipSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPSIGNUP: {
        if ("layout/activity_vip_signup_0".equals(tag)) {
          return new ActivityVipSignupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_signup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPSIGNUPAUTH: {
        if ("layout/activity_vip_signup_auth_0".equals(tag)) {
          // Case 50 is the last in this helper. A number above 50 arriving here matches no case
          // and falls through to return null.
          return new VipSignupAuthBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_signup_auth is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 1..50. getDataBinder's band check never sends such a
    // number, and the method is private, so no path in this class reaches this line. Java still
    // requires a return after a switch that has no default.
    return null;
  }

  /**
   * Same contract as the first helper, for numbers 51 to 100: band 1 from getDataBinder, a
   * non-null tag, one exact tag string per case, and IllegalArgumentException for any other tag.
   * Its cases cover the last four activity layouts and the dialog layouts up to
   * dialog_vip_write_report.
   */
  private final ViewDataBinding createBindingForIds51To100(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Numbers 51 to 54 are activity layouts, so this helper mixes activity_ and dialog_ layouts;
      // band membership comes from the number alone.
      case  LAYOUT_ACTIVITYVIPSIGNUPAUTHWEBVIEW: {
        if ("layout/activity_vip_signup_auth_webview_0".equals(tag)) {
          return new ActivityVipSignupAuthWebviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_signup_auth_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPSIGNUPCONFIRM: {
        if ("layout/activity_vip_signup_confirm_0".equals(tag)) {
          return new ActivityVipSignupConfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_signup_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPWITHDRAWAL: {
        if ("layout/activity_vip_withdrawal_0".equals(tag)) {
          // activity_vip_withdrawal (53) yields SimpleTitleBinding, while dialog_vip_withdrawal
          // (99) further down yields DialogVipWithdrawalBinding. Both reach this helper because 53
          // and 99 are in band 1.
          return new SimpleTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_withdrawal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWARNING: {
        if ("layout/activity_warning_0".equals(tag)) {
          // activity_warning (54) yields TermsAgreementBinding rather than a warning-named class,
          // while activity_terms (20) in the first helper uses ActivityTermsBinding.
          return new TermsAgreementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGALLREAD: {
        if ("layout/dialog_allread_0".equals(tag)) {
          return new AllReadDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_allread is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAUTHPHONE: {
        if ("layout/dialog_auth_phone_0".equals(tag)) {
          return new DialogAuthPhoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_auth_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAUTHREQUEST: {
        if ("layout/dialog_auth_request_0".equals(tag)) {
          return new DialogAuthRequestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_auth_request is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAUTHRESULT: {
        if ("layout/dialog_auth_result_0".equals(tag)) {
          return new DialogAuthResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_auth_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHATSEND: {
        if ("layout/dialog_chatsend_0".equals(tag)) {
          return new ChatSendDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chatsend is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHATSENDRANDOM: {
        if ("layout/dialog_chatsend_random_0".equals(tag)) {
          // dialog_chatsend (59) and dialog_chatsend_random (60) use different classes:
          // ChatSendDialogBinding above and SendMessageBinding here. Their tags share the prefix
          // 'layout/dialog_chatsend', but equals compares the whole string, so neither tag passes
          // the other's case.
          return new SendMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_chatsend_random is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOUPON: {
        if ("layout/dialog_coupon_0".equals(tag)) {
          return new DialogCouponBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDEACTIVATION: {
        if ("layout/dialog_deactivation_0".equals(tag)) {
          return new DeactivationDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_deactivation is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETECHAT: {
        if ("layout/dialog_delete_chat_0".equals(tag)) {
          return new DeleteChatDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETECHATALL: {
        if ("layout/dialog_delete_chatall_0".equals(tag)) {
          return new BaseTitleButtonsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_chatall is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETETALK: {
        if ("layout/dialog_delete_talk_0".equals(tag)) {
          return new DeleteTalkDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_talk is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFIRSTTALKPOINT: {
        if ("layout/dialog_first_talk_point_0".equals(tag)) {
          // dialog_first_talk_point (66) yields TextPanelBinding. Trace: integer division gives
          // (66 - 1) / 50 = 1, so getDataBinder calls this helper, and the case checks
          // 'layout/dialog_first_talk_point_0'.
          return new TextPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_first_talk_point is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGREETING: {
        if ("layout/dialog_greeting_0".equals(tag)) {
          // dialog_greeting (67) yields AuthRequestDialogBinding, while activity_greeting (3)
          // yields GreetingBinding and dialog_auth_request (57) yields DialogAuthRequestBinding.
          // Class names here do not tell which dialog a binding belongs to.
          return new AuthRequestDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_greeting is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINPUTSUBJECT: {
        if ("layout/dialog_input_subject_0".equals(tag)) {
          return new DialogInputSubjectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input_subject is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOADING: {
        if ("layout/dialog_loading_0".equals(tag)) {
          return new DialogLoadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOVEPAYMENT: {
        if ("layout/dialog_move_payment_0".equals(tag)) {
          return new MovePaymentDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_move_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREVIEW: {
        if ("layout/dialog_review_0".equals(tag)) {
          return new ReviewDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_review is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSAVEPROFILE: {
        if ("layout/dialog_save_profile_0".equals(tag)) {
          return new SaveProfileDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_save_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTCHATACTION: {
        if ("layout/dialog_select_chataction_0".equals(tag)) {
          // dialog_select_chataction (73) yields ThreeLayoutBinding, unlike its neighbours
          // dialog_select_image and dialog_select_menu, which get SelectImageDialogBinding and
          // SelectMenuDialogBinding.
          return new ThreeLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_chataction is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTIMAGE: {
        if ("layout/dialog_select_image_0".equals(tag)) {
          return new SelectImageDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_image is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTMENU: {
        if ("layout/dialog_select_menu_0".equals(tag)) {
          return new SelectMenuDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSERVER: {
        if ("layout/dialog_server_0".equals(tag)) {
          return new ServerDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_server is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVERSION: {
        if ("layout/dialog_version_0".equals(tag)) {
          // dialog_version (77) yields BaseButtonListBinding. It is one of three Base-prefixed
          // classes built in this helper, with BaseTitleButtonsBinding (64) and
          // BaseButtonPairBinding (90).
          return new BaseButtonListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_version is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPADDINVITATIONCODE: {
        if ("layout/dialog_vip_add_invitation_code_0".equals(tag)) {
          return new VipAddInvitationCodeDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_add_invitation_code is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPANSWERINTEREST: {
        if ("layout/dialog_vip_answer_interest_0".equals(tag)) {
          // dialog_vip_answer_interest (79) yields ContactPanelBinding, while
          // dialog_vip_send_interest (94) yields DialogVipSendInterestBinding, so answering and
          // sending use different classes.
          return new ContactPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_answer_interest is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPBLOCKCARD: {
        if ("layout/dialog_vip_block_card_0".equals(tag)) {
          // dialog_vip_block_card (80) yields ScoreDialogBinding, while dialog_vip_star_rating
          // (96) yields DialogVipStarRatingBinding. The block-card dialog's class cannot be
          // inferred from its layout name.
          return new ScoreDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_block_card is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPCANCELCARD: {
        if ("layout/dialog_vip_cancel_card_0".equals(tag)) {
          return new DialogVipCancelCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_cancel_card is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPCHANGEDEVICE: {
        if ("layout/dialog_vip_change_device_0".equals(tag)) {
          return new DialogVipChangeDeviceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_change_device is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPCHANGEPASSWORD: {
        if ("layout/dialog_vip_change_password_0".equals(tag)) {
          return new DialogVipChangePasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPDELETEBADGE: {
        if ("layout/dialog_vip_delete_badge_0".equals(tag)) {
          return new DialogVipDeleteBadgeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_delete_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPDELETECARD: {
        if ("layout/dialog_vip_delete_card_0".equals(tag)) {
          return new DialogVipDeleteCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_delete_card is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPDELETEREVIEW: {
        if ("layout/dialog_vip_delete_review_0".equals(tag)) {
          return new TwoButtonTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_delete_review is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPDENYLIKE: {
        if ("layout/dialog_vip_deny_like_0".equals(tag)) {
          return new DialogVipDenyLikeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_deny_like is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPEMAILEXIST: {
        if ("layout/dialog_vip_email_exist_0".equals(tag)) {
          return new DialogVipEmailExistBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_email_exist is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPMOVEPAYMENT: {
        if ("layout/dialog_vip_move_payment_0".equals(tag)) {
          // dialog_vip_move_payment (89) yields VipMovePaymentBinding, and dialog_move_payment
          // (70) yields MovePaymentDialogBinding. The two tags differ by the 'vip_' part, so each
          // view is accepted only by its own case.
          return new VipMovePaymentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_move_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPMOVEPOINT: {
        if ("layout/dialog_vip_move_point_0".equals(tag)) {
          // dialog_vip_move_point (90) yields BaseButtonPairBinding. A view tagged
          // 'layout/dialog_vip_move_payment_0' but passed with this layout's ID would reach this
          // case and throw, because that tag belongs to number 89.
          return new BaseButtonPairBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_move_point is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPNUMBEROFCARD: {
        if ("layout/dialog_vip_number_of_card_0".equals(tag)) {
          return new DialogVipNumberOfCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_number_of_card is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPREQUESTBADGE: {
        if ("layout/dialog_vip_request_badge_0".equals(tag)) {
          // dialog_vip_request_badge (92) yields TitlePanelBinding, while the
          // activity_vip_request_badges layout (39) yields ActivityVipRequestBadgesBinding in the
          // first helper.
          return new TitlePanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_request_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPREQUESTCARD: {
        if ("layout/dialog_vip_request_card_0".equals(tag)) {
          // dialog_vip_request_card (93) yields CardDialogBinding2, and this is the only case that
          // constructs that class.
          return new CardDialogBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_request_card is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPSENDINTEREST: {
        if ("layout/dialog_vip_send_interest_0".equals(tag)) {
          return new DialogVipSendInterestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_send_interest is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPSIGNUP: {
        if ("layout/dialog_vip_signup_0".equals(tag)) {
          return new DialogVipSignupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_signup is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPSTARRATING: {
        if ("layout/dialog_vip_star_rating_0".equals(tag)) {
          return new DialogVipStarRatingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_star_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPUPDATEPHOTOS: {
        if ("layout/dialog_vip_update_photos_0".equals(tag)) {
          return new DialogVipUpdatePhotosBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_update_photos is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPUPDATEPROFILE: {
        if ("layout/dialog_vip_update_profile_0".equals(tag)) {
          return new DialogVipUpdateProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_update_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPWITHDRAWAL: {
        if ("layout/dialog_vip_withdrawal_0".equals(tag)) {
          return new DialogVipWithdrawalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_withdrawal is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPWRITEREPORT: {
        if ("layout/dialog_vip_write_report_0".equals(tag)) {
          // dialog_vip_write_report (100) yields WriteReportDialogBinding. Its partner,
          // dialog_vip_write_review, is 101 and so lives in the third helper; the band boundary
          // alone splits them.
          return new WriteReportDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_write_report is invalid. Received: " + tag);
      }
    }
    // As in the first helper, this line is reached only for a number outside 51..100, which
    // getDataBinder never passes here.
    return null;
  }

  /**
   * Handles numbers 101 to 133: the last two dialogs, fourteen fragments, fourteen item layouts
   * and three other layouts. Band 2 runs up to 150, so seventeen more numbers fit here before
   * getDataBinder needs another band.
   */
  private final ViewDataBinding createBindingForIds101To133(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // dialog_vip_write_review (101) yields WriteReviewDialogBinding.
      // fragment_vip_my_profile_review (115) below yields FragmentReviewBinding, and dialog_review
      // (71) yields ReviewDialogBinding, so three review layouts use three classes.
      case  LAYOUT_DIALOGVIPWRITEREVIEW: {
        if ("layout/dialog_vip_write_review_0".equals(tag)) {
          return new WriteReviewDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_write_review is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWARNING: {
        if ("layout/dialog_warning_0".equals(tag)) {
          return new WarningDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAROUND1MAIN: {
        if ("layout/fragment_around1_main_0".equals(tag)) {
          // fragment_around1_main (103) yields BaseRecyclerBinding, whereas fragment_chat1_main
          // (104) yields FragmentChatMainBinding. The numbered fragment layouts do not share one
          // naming pattern for their bindings.
          return new BaseRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_around1_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHAT1MAIN: {
        if ("layout/fragment_chat1_main_0".equals(tag)) {
          return new FragmentChatMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat1_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMORE1MAIN: {
        if ("layout/fragment_more1_main_0".equals(tag)) {
          // fragment_more1_main (105) yields MyPageBinding, and fragment_talk1_main (106) in the
          // next case yields SubmenuBinding.
          return new MyPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more1_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTALK1MAIN: {
        if ("layout/fragment_talk1_main_0".equals(tag)) {
          return new SubmenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_talk1_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIPASKPREV: {
        if ("layout/fragment_vip_ask_prev_0".equals(tag)) {
          return new FragmentVipAskPrevBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_ask_prev is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIPASKREQUEST: {
        if ("layout/fragment_vip_ask_request_0".equals(tag)) {
          return new FragmentVipAskRequestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_ask_request is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIPCARDMATCHING: {
        if ("layout/fragment_vip_card_matching_0".equals(tag)) {
          return new FragmentVipCardMatchingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_card_matching is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIPFINDACCOUNT: {
        if ("layout/fragment_vip_find_account_0".equals(tag)) {
          return new FragmentVipFindAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_find_account is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIPLISTMATCHING: {
        if ("layout/fragment_vip_list_matching_0".equals(tag)) {
          // Trace for fragment_vip_list_matching: the lookup gives 111, (111 - 1) / 50 = 2, this
          // helper runs, the tag 'layout/fragment_vip_list_matching_0' matches, and the result is
          // a VipListMatchingFragmentBinding.
          return new VipListMatchingFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_list_matching is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIPLOGIN: {
        if ("layout/fragment_vip_login_0".equals(tag)) {
          return new FragmentVipLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIPMAIN: {
        if ("layout/fragment_vip_main_0".equals(tag)) {
          return new FragmentVipMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIPMYPROFILEINFO: {
        if ("layout/fragment_vip_my_profile_info_0".equals(tag)) {
          return new FragmentVipMyProfileInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_my_profile_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIPMYPROFILEREVIEW: {
        if ("layout/fragment_vip_my_profile_review_0".equals(tag)) {
          return new FragmentReviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_my_profile_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIPMYROOM: {
        if ("layout/fragment_vip_myroom_0".equals(tag)) {
          return new FragmentVipMyroomBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vip_myroom is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAROUNDGRID: {
        if ("layout/item_around_grid_0".equals(tag)) {
          return new AroundGridItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_around_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAROUNDLIST: {
        if ("layout/item_around_list_0".equals(tag)) {
          return new ItemAroundListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_around_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATDETAIL: {
        if ("layout/item_chat_detail_0".equals(tag)) {
          // item_chat_detail (119) yields ChatItemBinding, and item_chat_list (120) yields
          // ChatRoomItemBinding. A caller passing 120 for a view inflated from item_chat_detail
          // gets IllegalArgumentException, since that view's tag is 'layout/item_chat_detail_0'.
          return new ChatItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATLIST: {
        if ("layout/item_chat_list_0".equals(tag)) {
          return new ChatRoomItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOOTER: {
        if ("layout/item_footer_0".equals(tag)) {
          // item_footer (121) yields FooterBinding. Its tag 'layout/item_footer_0' is also the key
          // getLayoutId uses to return this layout's ID.
          return new FooterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTALKGRID: {
        if ("layout/item_talk_grid_0".equals(tag)) {
          // item_talk_grid (122) yields TalkItemBinding, and item_talk_list (123) yields
          // TalkItemBinding2, so the suffixed class belongs to the list layout.
          return new TalkItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_talk_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTALKLIST: {
        if ("layout/item_talk_list_0".equals(tag)) {
          return new TalkItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_talk_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPASKPREV: {
        if ("layout/item_vip_ask_prev_0".equals(tag)) {
          return new ItemVipAskPrevBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_ask_prev is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPCARD: {
        if ("layout/item_vip_card_0".equals(tag)) {
          return new ItemVipCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPCARDHEADER: {
        if ("layout/item_vip_card_header_0".equals(tag)) {
          // item_vip_card_header (126) yields VipCardHeaderBinding. The header for matched likes
          // (128) yields VipCardLikeksMatchedHeaderBinding, spelled exactly as it stands.
          return new VipCardHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_card_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPCARDLIKESMATCHED: {
        if ("layout/item_vip_card_likes_matched_0".equals(tag)) {
          return new ItemVipCardLikesMatchedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_card_likes_matched is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPCARDLIKESMATCHEDHEADER: {
        if ("layout/item_vip_card_likes_matched_header_0".equals(tag)) {
          return new VipCardLikeksMatchedHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_card_likes_matched_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPCARDLIKESRECEIVED: {
        if ("layout/item_vip_card_likes_received_0".equals(tag)) {
          return new ItemVipCardLikesReceivedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_card_likes_received is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPREVIEW: {
        if ("layout/item_vip_review_0".equals(tag)) {
          return new ItemVipReviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_review is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHATTOAST: {
        if ("layout/layout_chat_toast_0".equals(tag)) {
          // layout_chat_toast (131) yields LayoutChatToastBinding. It and layout_header (132) are
          // the only layout_-prefixed names, and both sit in band 2.
          return new LayoutChatToastBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_toast is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHEADER: {
        if ("layout/layout_header_0".equals(tag)) {
          // layout_header (132) yields SimpleRowBinding rather than a header-named class.
          return new SimpleRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTLISTVIEWITEM: {
        if ("layout/paymentlistview_item_0".equals(tag)) {
          // paymentlistview_item (133) yields PaymentItemBinding. As the highest number, it is the
          // last case any band reaches.
          return new PaymentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for paymentlistview_item is invalid. Received: " + tag);
      }
    }
    // Only a number outside 101..133 reaches this line. A number from 134 to 150 added to the
    // lookup without a case here would arrive from getDataBinder's band 2 and return null.
    return null;
  }

  /**
   * Returns a new one-element list on each call, holding a new instance of the mapper from
   * androidx.databinding.library.baseAdapters. Nothing is cached here, so repeated calls yield
   * distinct lists and distinct mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a layout ID and its inflated root view into a binding, or returns null when the layout
   * ID is not one of the 133. Example: for a root view from fragment_vip_login, the lookup gives
   * 112 and (112 - 1) / 50 = 2. createBindingForIds101To133 then runs, and the tag
   * 'layout/fragment_vip_login_0' yields a FragmentVipLoginBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get without a default argument returns 0 for an absent key, so an unknown
    // layoutId gives 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only numbers 1..133 can come out of the lookup, so > 0 works as the membership test. Unknown
    // layouts fall straight to return null without the view's tag being read.
    if(localizedLayoutId > 0) {
      // The root view's tag records which layout produced it. It is read once and passed to the
      // helper for the exact string comparison.
      final Object tag = view.getTag();
      // Checked before dispatch, so the helpers never receive null. A missing tag ends in this
      // RuntimeException, while a wrong tag ends in the helpers' IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division groups the numbers into bands of 50: 1 and 50 give 0, 51 and 100 give 1,
      // and 101 and 133 give 2. Subtracting 1 first is what keeps 50 and 100 in the lower band;
      // without it, 50 / 50 = 1 would send number 50 to a helper that has no case for it.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return createBindingForIds1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingForIds51To100(bindingComponent, view, localizedLayoutId, tag);
        }
        // Band 2 holds only 33 numbers (101 to 133). The band size of 50 is fixed by the divisor
        // above, so changing that divisor requires regrouping the cases of all three helpers.
        case 2: {
          return createBindingForIds101To133(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layout IDs, and in principle for a band other than 0, 1 or 2, which
    // numbers in 1..133 never produce.
    return null;
  }

  /**
   * Takes an array of views, of which only views[0] is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The null test must come first, or views.length would throw NullPointerException. Checking
    // the length next means views[0] below never throws ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same membership test as the single-view overload: a result of 1..133 means a known layout,
    // and 0 skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // An untagged first view of a known layout throws the same RuntimeException message as the
      // single-view overload; the other views' tags are never looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The bindings are set through their setters, not by BR id, so only id 0 ("_all") has a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0, negative ones included, gives null, so a caller printing the result
    // must be ready for null.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Reverses the factory tag check: a tag such as 'layout/item_footer_0' returns the item_footer
   * layout ID, and null or unrecognised tags return 0. The map's keys are the same strings the
   * factory cases compare against.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before touching LayoutIdLookup, so a null tag neither initialises that class nor
    // reaches HashMap.get. HashMap would accept a null key and simply find nothing.
    if(tag == null) {
      return 0;
    }
    // Reading TAG_TO_LAYOUT_ID here is the first use that initialises LayoutIdLookup and runs its
    // static block.
    Integer tmpVal = LayoutIdLookup.TAG_TO_LAYOUT_ID.get(tag);
    // HashMap.get returns null for an absent key, and unboxing that null into int would throw
    // NullPointerException. The ternary turns it into 0, the same value getDataBinder treats as no
    // layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class whose static block runs only on first use of TAG_TO_LAYOUT_ID, which happens only
   * in getLayoutId. Code that never calls getLayoutId with a non-null tag never builds the
   * 133-entry map. Java's class-initialisation lock makes the finished map visible to every thread
   * that reads it afterwards.
   */
  private static class LayoutIdLookup {

    /**
     * With an initial capacity of 133 and the default load factor of 0.75, HashMap sizes its table
     * to 256 and resizes only past 192 entries, so the 133 puts cause no rehash. The field is
     * reachable only inside this class, and only the static block writes it.
     */
    static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<String, Integer>(133);

    static {
      // Keys are the exact tags the factory cases test. A typo in either place breaks only that
      // layout: getLayoutId would return 0 for the real tag, or the matching case would throw for
      // it.
      TAG_TO_LAYOUT_ID.put("layout/activity_chat2_detail_0", R.layout.activity_chat2_detail);
      TAG_TO_LAYOUT_ID.put("layout/activity_chat3_lock_screen_0", R.layout.activity_chat3_lock_screen);
      TAG_TO_LAYOUT_ID.put("layout/activity_greeting_0", R.layout.activity_greeting);
      TAG_TO_LAYOUT_ID.put("layout/activity_image_0", R.layout.activity_image);
      TAG_TO_LAYOUT_ID.put("layout/activity_intro_0", R.layout.activity_intro);
      TAG_TO_LAYOUT_ID.put("layout/activity_join_0", R.layout.activity_join);
      TAG_TO_LAYOUT_ID.put("layout/activity_main_0", R.layout.activity_main);
      TAG_TO_LAYOUT_ID.put("layout/activity_main_auth_0", R.layout.activity_main_auth);
      TAG_TO_LAYOUT_ID.put("layout/activity_more2_profile_0", R.layout.activity_more2_profile);
      TAG_TO_LAYOUT_ID.put("layout/activity_more3_payment_0", R.layout.activity_more3_payment);
      TAG_TO_LAYOUT_ID.put("layout/activity_more5_free_charge_0", R.layout.activity_more5_free_charge);
      TAG_TO_LAYOUT_ID.put("layout/activity_more6_setting_0", R.layout.activity_more6_setting);
      TAG_TO_LAYOUT_ID.put("layout/activity_more6_useguide_0", R.layout.activity_more6_useguide);
      TAG_TO_LAYOUT_ID.put("layout/activity_more7_warning_0", R.layout.activity_more7_warning);
      TAG_TO_LAYOUT_ID.put("layout/activity_more8_info_0", R.layout.activity_more8_info);
      TAG_TO_LAYOUT_ID.put("layout/activity_more8_info_new_0", R.layout.activity_more8_info_new);
      TAG_TO_LAYOUT_ID.put("layout/activity_more8_info_new_more_0", R.layout.activity_more8_info_new_more);
      TAG_TO_LAYOUT_ID.put("layout/activity_system_test_0", R.layout.activity_system_test);
      TAG_TO_LAYOUT_ID.put("layout/activity_talk2_write_0", R.layout.activity_talk2_write);
      TAG_TO_LAYOUT_ID.put("layout/activity_terms_0", R.layout.activity_terms);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_add_profile_photo_0", R.layout.activity_vip_add_profile_photo);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_agreement_0", R.layout.activity_vip_agreement);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_ask_0", R.layout.activity_vip_ask);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_attendance_0", R.layout.activity_vip_attendance);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_avoid_contact_0", R.layout.activity_vip_avoid_contact);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_badge_0", R.layout.activity_vip_badge);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_basic_info_0", R.layout.activity_vip_basic_info);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_change_password_0", R.layout.activity_vip_change_password);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_current_mission_0", R.layout.activity_vip_current_mission);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_find_account_0", R.layout.activity_vip_find_account);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_get_mission_0", R.layout.activity_vip_get_mission);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_interview_0", R.layout.activity_vip_interview);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_invitation_code_0", R.layout.activity_vip_invitation_code);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_more_card_0", R.layout.activity_vip_more_card);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_my_profile_0", R.layout.activity_vip_my_profile);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_number_of_card_0", R.layout.activity_vip_number_of_card);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_payment_0", R.layout.activity_vip_payment);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_profile_photo_0", R.layout.activity_vip_profile_photo);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_request_badges_0", R.layout.activity_vip_request_badges);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_request_badges_expensive_vehicle_0", R.layout.activity_vip_request_badges_expensive_vehicle);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_request_badges_job_0", R.layout.activity_vip_request_badges_job);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_request_badges_profile_0", R.layout.activity_vip_request_badges_profile);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_request_badges_salary_0", R.layout.activity_vip_request_badges_salary);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_request_badges_vehicle_0", R.layout.activity_vip_request_badges_vehicle);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_select_card_0", R.layout.activity_vip_select_card);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_select_card_man_0", R.layout.activity_vip_select_card_man);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_self_introduce_0", R.layout.activity_vip_self_introduce);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_setting_0", R.layout.activity_vip_setting);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_signup_0", R.layout.activity_vip_signup);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_signup_auth_0", R.layout.activity_vip_signup_auth);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_signup_auth_webview_0", R.layout.activity_vip_signup_auth_webview);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_signup_confirm_0", R.layout.activity_vip_signup_confirm);
      TAG_TO_LAYOUT_ID.put("layout/activity_vip_withdrawal_0", R.layout.activity_vip_withdrawal);
      TAG_TO_LAYOUT_ID.put("layout/activity_warning_0", R.layout.activity_warning);
      TAG_TO_LAYOUT_ID.put("layout/dialog_allread_0", R.layout.dialog_allread);
      TAG_TO_LAYOUT_ID.put("layout/dialog_auth_phone_0", R.layout.dialog_auth_phone);
      TAG_TO_LAYOUT_ID.put("layout/dialog_auth_request_0", R.layout.dialog_auth_request);
      TAG_TO_LAYOUT_ID.put("layout/dialog_auth_result_0", R.layout.dialog_auth_result);
      TAG_TO_LAYOUT_ID.put("layout/dialog_chatsend_0", R.layout.dialog_chatsend);
      TAG_TO_LAYOUT_ID.put("layout/dialog_chatsend_random_0", R.layout.dialog_chatsend_random);
      TAG_TO_LAYOUT_ID.put("layout/dialog_coupon_0", R.layout.dialog_coupon);
      TAG_TO_LAYOUT_ID.put("layout/dialog_deactivation_0", R.layout.dialog_deactivation);
      TAG_TO_LAYOUT_ID.put("layout/dialog_delete_chat_0", R.layout.dialog_delete_chat);
      TAG_TO_LAYOUT_ID.put("layout/dialog_delete_chatall_0", R.layout.dialog_delete_chatall);
      TAG_TO_LAYOUT_ID.put("layout/dialog_delete_talk_0", R.layout.dialog_delete_talk);
      TAG_TO_LAYOUT_ID.put("layout/dialog_first_talk_point_0", R.layout.dialog_first_talk_point);
      TAG_TO_LAYOUT_ID.put("layout/dialog_greeting_0", R.layout.dialog_greeting);
      TAG_TO_LAYOUT_ID.put("layout/dialog_input_subject_0", R.layout.dialog_input_subject);
      TAG_TO_LAYOUT_ID.put("layout/dialog_loading_0", R.layout.dialog_loading);
      TAG_TO_LAYOUT_ID.put("layout/dialog_move_payment_0", R.layout.dialog_move_payment);
      TAG_TO_LAYOUT_ID.put("layout/dialog_review_0", R.layout.dialog_review);
      TAG_TO_LAYOUT_ID.put("layout/dialog_save_profile_0", R.layout.dialog_save_profile);
      TAG_TO_LAYOUT_ID.put("layout/dialog_select_chataction_0", R.layout.dialog_select_chataction);
      TAG_TO_LAYOUT_ID.put("layout/dialog_select_image_0", R.layout.dialog_select_image);
      TAG_TO_LAYOUT_ID.put("layout/dialog_select_menu_0", R.layout.dialog_select_menu);
      TAG_TO_LAYOUT_ID.put("layout/dialog_server_0", R.layout.dialog_server);
      TAG_TO_LAYOUT_ID.put("layout/dialog_version_0", R.layout.dialog_version);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_add_invitation_code_0", R.layout.dialog_vip_add_invitation_code);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_answer_interest_0", R.layout.dialog_vip_answer_interest);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_block_card_0", R.layout.dialog_vip_block_card);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_cancel_card_0", R.layout.dialog_vip_cancel_card);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_change_device_0", R.layout.dialog_vip_change_device);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_change_password_0", R.layout.dialog_vip_change_password);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_delete_badge_0", R.layout.dialog_vip_delete_badge);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_delete_card_0", R.layout.dialog_vip_delete_card);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_delete_review_0", R.layout.dialog_vip_delete_review);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_deny_like_0", R.layout.dialog_vip_deny_like);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_email_exist_0", R.layout.dialog_vip_email_exist);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_move_payment_0", R.layout.dialog_vip_move_payment);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_move_point_0", R.layout.dialog_vip_move_point);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_number_of_card_0", R.layout.dialog_vip_number_of_card);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_request_badge_0", R.layout.dialog_vip_request_badge);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_request_card_0", R.layout.dialog_vip_request_card);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_send_interest_0", R.layout.dialog_vip_send_interest);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_signup_0", R.layout.dialog_vip_signup);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_star_rating_0", R.layout.dialog_vip_star_rating);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_update_photos_0", R.layout.dialog_vip_update_photos);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_update_profile_0", R.layout.dialog_vip_update_profile);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_withdrawal_0", R.layout.dialog_vip_withdrawal);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_write_report_0", R.layout.dialog_vip_write_report);
      TAG_TO_LAYOUT_ID.put("layout/dialog_vip_write_review_0", R.layout.dialog_vip_write_review);
      TAG_TO_LAYOUT_ID.put("layout/dialog_warning_0", R.layout.dialog_warning);
      TAG_TO_LAYOUT_ID.put("layout/fragment_around1_main_0", R.layout.fragment_around1_main);
      TAG_TO_LAYOUT_ID.put("layout/fragment_chat1_main_0", R.layout.fragment_chat1_main);
      TAG_TO_LAYOUT_ID.put("layout/fragment_more1_main_0", R.layout.fragment_more1_main);
      TAG_TO_LAYOUT_ID.put("layout/fragment_talk1_main_0", R.layout.fragment_talk1_main);
      TAG_TO_LAYOUT_ID.put("layout/fragment_vip_ask_prev_0", R.layout.fragment_vip_ask_prev);
      TAG_TO_LAYOUT_ID.put("layout/fragment_vip_ask_request_0", R.layout.fragment_vip_ask_request);
      TAG_TO_LAYOUT_ID.put("layout/fragment_vip_card_matching_0", R.layout.fragment_vip_card_matching);
      TAG_TO_LAYOUT_ID.put("layout/fragment_vip_find_account_0", R.layout.fragment_vip_find_account);
      TAG_TO_LAYOUT_ID.put("layout/fragment_vip_list_matching_0", R.layout.fragment_vip_list_matching);
      TAG_TO_LAYOUT_ID.put("layout/fragment_vip_login_0", R.layout.fragment_vip_login);
      TAG_TO_LAYOUT_ID.put("layout/fragment_vip_main_0", R.layout.fragment_vip_main);
      TAG_TO_LAYOUT_ID.put("layout/fragment_vip_my_profile_info_0", R.layout.fragment_vip_my_profile_info);
      TAG_TO_LAYOUT_ID.put("layout/fragment_vip_my_profile_review_0", R.layout.fragment_vip_my_profile_review);
      TAG_TO_LAYOUT_ID.put("layout/fragment_vip_myroom_0", R.layout.fragment_vip_myroom);
      TAG_TO_LAYOUT_ID.put("layout/item_around_grid_0", R.layout.item_around_grid);
      TAG_TO_LAYOUT_ID.put("layout/item_around_list_0", R.layout.item_around_list);
      TAG_TO_LAYOUT_ID.put("layout/item_chat_detail_0", R.layout.item_chat_detail);
      TAG_TO_LAYOUT_ID.put("layout/item_chat_list_0", R.layout.item_chat_list);
      TAG_TO_LAYOUT_ID.put("layout/item_footer_0", R.layout.item_footer);
      TAG_TO_LAYOUT_ID.put("layout/item_talk_grid_0", R.layout.item_talk_grid);
      TAG_TO_LAYOUT_ID.put("layout/item_talk_list_0", R.layout.item_talk_list);
      TAG_TO_LAYOUT_ID.put("layout/item_vip_ask_prev_0", R.layout.item_vip_ask_prev);
      TAG_TO_LAYOUT_ID.put("layout/item_vip_card_0", R.layout.item_vip_card);
      TAG_TO_LAYOUT_ID.put("layout/item_vip_card_header_0", R.layout.item_vip_card_header);
      TAG_TO_LAYOUT_ID.put("layout/item_vip_card_likes_matched_0", R.layout.item_vip_card_likes_matched);
      TAG_TO_LAYOUT_ID.put("layout/item_vip_card_likes_matched_header_0", R.layout.item_vip_card_likes_matched_header);
      TAG_TO_LAYOUT_ID.put("layout/item_vip_card_likes_received_0", R.layout.item_vip_card_likes_received);
      TAG_TO_LAYOUT_ID.put("layout/item_vip_review_0", R.layout.item_vip_review);
      TAG_TO_LAYOUT_ID.put("layout/layout_chat_toast_0", R.layout.layout_chat_toast);
      TAG_TO_LAYOUT_ID.put("layout/layout_header_0", R.layout.layout_header);
      TAG_TO_LAYOUT_ID.put("layout/paymentlistview_item_0", R.layout.paymentlistview_item);
    }
  }
}
