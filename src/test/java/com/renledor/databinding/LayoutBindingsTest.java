/*
 * Checks each layout the data-binding mapper knows. For every row of LAYOUTS it inflates the
 * layout through DataBindingUtil, asserts the binding has the named class and is the one
 * registered on its root, and injects a recording ViewClickListener into every public one-argument
 * setter taking exactly that type. After executePendingBindings pushes the listener into the
 * views, collectClickable gathers every view with a click listener, and each is clicked once to
 * prove it reports exactly itself. Layout ids are found by reflection on R.layout, so a name
 * absent from R fails with NoSuchFieldException rather than an assertion.
 */
package com.renledor.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of the mapper inflates through DataBindingUtil into the binding type its callers
 * declare, and every view the binding wires reports its click to the caller's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsTest {

    /** layout name, then the binding type the callers declare for it. */
    private static final String[] LAYOUTS = {
            "activity_chat2_detail RecyclerBinding",
            "activity_chat3_lock_screen ChatLockScreenBinding",
            "activity_greeting GreetingBinding",
            "activity_image ImageViewBinding",
            "activity_intro ActivityIntroBinding",
            "activity_join JoinBinding",
            "activity_main AbstractMainFragmentBinding",
            "activity_main_auth MainAuthBinding",
            "activity_more2_profile ProfileBinding2",
            "activity_more3_payment PaymentBinding",
            "activity_more5_free_charge ActivityMore5FreeChargeBinding",
            "activity_more6_setting ActivityMore6SettingBinding",
            "activity_more6_useguide ActivityMore6UseguideBinding",
            "activity_more7_warning WebViewBinding",
            "activity_more8_info ActivityMoreInfoBinding",
            "activity_more8_info_new ActivityMoreInfoNewBinding",
            "activity_more8_info_new_more ActivityMoreInfoNewMoreBinding",
            "activity_system_test ActivitySystemTestBinding",
            "activity_talk2_write TalkWriteBinding",
            "activity_terms ActivityTermsBinding",
            "activity_vip_add_profile_photo ActivityProfilePhotoBinding",
            "activity_vip_agreement VipAgreementBinding",
            "activity_vip_ask ActivityVipAskBinding",
            "activity_vip_attendance ActivityVipAttendanceBinding",
            "activity_vip_avoid_contact BaseSettingsBinding",
            "activity_vip_badge ActivityVipBadgeBinding",
            "activity_vip_basic_info ProfileFormBase",
            "activity_vip_change_password ActivityVipChangePasswordBinding",
            "activity_vip_current_mission ActivityVipCurrentMissionBinding",
            "activity_vip_find_account ActivityVipFindAccountBinding",
            "activity_vip_get_mission ActivityVipGetMissionBinding",
            "activity_vip_interview ActivityVipInterviewBinding",
            "activity_vip_invitation_code ActivityVipInvitationCodeBinding",
            "activity_vip_more_card VipMoreCardBinding",
            "activity_vip_my_profile VipProfileBinding",
            "activity_vip_number_of_card ActivityVipNumberOfCardBinding",
            "activity_vip_payment VipPaymentBinding",
            "activity_vip_profile_photo ActivityVipProfilePhotoBinding",
            "activity_vip_request_badges ActivityVipRequestBadgesBinding",
            "activity_vip_request_badges_expensive_vehicle SettingsBinding",
            "activity_vip_request_badges_job ActivityVipRequestBadgesJobBinding",
            "activity_vip_request_badges_profile ProfileBadgesBinding",
            "activity_vip_request_badges_salary SalaryBadgesBinding",
            "activity_vip_request_badges_vehicle VehicleBadgesBinding",
            "activity_vip_select_card VipSelectCardBinding",
            "activity_vip_select_card_man VipSelectCardManBinding",
            "activity_vip_self_introduce VipSelfIntroduceBinding",
            "activity_vip_setting VipSettingBinding",
            "activity_vip_signup ActivityVipSignupBinding",
            "activity_vip_signup_auth VipSignupAuthBinding",
            "activity_vip_signup_auth_webview ActivityVipSignupAuthWebviewBinding",
            "activity_vip_signup_confirm ActivityVipSignupConfirmBinding",
            "activity_vip_withdrawal ButtonCaptionBinding",
            "activity_warning ActivityAgreementBinding",
            "dialog_allread AllReadDialogBinding",
            "dialog_auth_phone DialogAuthPhoneBinding",
            "dialog_auth_request DialogAuthRequestBinding",
            "dialog_auth_result DialogAuthResultBinding",
            "dialog_chatsend ChatSendDialogBinding",
            "dialog_chatsend_random AbstractSendMessageBinding",
            "dialog_coupon DialogCouponBinding",
            "dialog_deactivation DeactivationDialogBinding",
            "dialog_delete_chat DeleteChatDialogBinding",
            "dialog_delete_chatall BaseTitleButtonsBinding",
            "dialog_delete_talk DeleteTalkDialogBinding",
            "dialog_first_talk_point DualButtonBinding",
            "dialog_greeting AuthRequestDialogBindingBase",
            "dialog_input_subject DialogInputSubjectBinding",
            "dialog_loading DialogLoadingBinding",
            "dialog_move_payment MovePaymentDialogBinding",
            "dialog_review ReviewDialogBinding",
            "dialog_save_profile SaveProfileDialogBinding",
            "dialog_select_chataction AbstractThreeLayoutBinding",
            "dialog_select_image SelectImageDialogBinding",
            "dialog_select_menu SelectMenuDialogBinding",
            "dialog_server ServerDialogBinding",
            "dialog_version BaseButtonListBinding",
            "dialog_vip_add_invitation_code VipAddInvitationCodeDialogBinding",
            "dialog_vip_answer_interest DualButtonDialogBinding",
            "dialog_vip_block_card DialogVipBlockCardBinding",
            "dialog_vip_cancel_card DialogVipCancelCardBinding",
            "dialog_vip_change_device DialogVipChangeDeviceBinding",
            "dialog_vip_change_password DialogVipChangePasswordBinding",
            "dialog_vip_delete_badge DialogVipDeleteBadgeBinding",
            "dialog_vip_delete_card DialogVipDeleteCardBinding",
            "dialog_vip_delete_review AbstractTwoButtonTitleBinding",
            "dialog_vip_deny_like DialogVipDenyLikeBinding",
            "dialog_vip_email_exist DialogVipEmailExistBinding",
            "dialog_vip_move_payment VipMovePaymentBinding",
            "dialog_vip_move_point BaseButtonPairBinding",
            "dialog_vip_number_of_card DialogVipNumberOfCardBinding",
            "dialog_vip_request_badge ButtonPairBinding",
            "dialog_vip_request_card CardDialogBinding",
            "dialog_vip_send_interest DialogVipSendInterestBinding",
            "dialog_vip_signup DialogVipSignupBinding",
            "dialog_vip_star_rating DialogVipStarRatingBinding",
            "dialog_vip_update_photos DialogVipUpdatePhotosBinding",
            "dialog_vip_update_profile DialogVipUpdateProfileBinding",
            "dialog_vip_withdrawal AbstractTwoButtonTextBinding",
            "dialog_vip_write_report WriteReportDialogBinding",
            "dialog_vip_write_review WriteReviewDialogBinding",
            "dialog_warning WarningDialogBinding",
            "fragment_around1_main BaseRecyclerBinding",
            "fragment_chat1_main FragmentChatMainBinding",
            "fragment_more1_main ProfileBinding",
            "fragment_talk1_main FragmentTalk1MainBinding",
            "fragment_vip_ask_prev FragmentVipAskPrevBinding",
            "fragment_vip_ask_request FragmentVipAskRequestBinding",
            "fragment_vip_card_matching FragmentVipCardMatchingBinding",
            "fragment_vip_find_account FragmentVipFindAccountBinding",
            "fragment_vip_list_matching VipListMatchingFragmentBinding",
            "fragment_vip_login AbstractThreeButtonEditBinding",
            "fragment_vip_main FragmentVipMainBinding",
            "fragment_vip_my_profile_info FragmentVipMyProfileInfoBinding",
            "fragment_vip_my_profile_review FragmentReviewBinding",
            "fragment_vip_myroom FragmentVipMyroomBinding",
            "item_around_grid AroundGridItemBinding",
            "item_around_list ButtonStatsBinding",
            "item_chat_detail ChatDetailItemBinding",
            "item_chat_list ChatRoomItemBinding",
            "item_footer FooterBinding",
            "item_talk_grid TalkItemBinding",
            "item_talk_list TalkItemBinding2",
            "item_vip_ask_prev ItemVipAskPrevBinding",
            "item_vip_card AbstractFrameLayoutBinding",
            "item_vip_card_header VipCardHeaderBinding",
            "item_vip_card_likes_matched ItemVipCardLikesMatchedBinding",
            "item_vip_card_likes_matched_header VipCardLikeksMatchedHeaderBinding",
            "item_vip_card_likes_received ItemVipCardLikesReceivedBinding",
            "item_vip_review ItemVipReviewBinding",
            "layout_chat_toast LayoutChatToastBinding",
            "layout_header SimpleRowBindingBase",
            "paymentlistview_item PaymentItemBinding"
    };

    @Test
    public void everyLayoutInflatesIntoItsCallersBindingAndReportsClicks() throws Exception {
        // A fully set up Activity gives a themed context for inflating.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Supplies layout params for each root without attaching it, since attachToParent is
        // false; the same FrameLayout serves every layout.
        FrameLayout parent = new FrameLayout(activity);
        // Counts the layouts with at least one clickable view, checked against a floor at the end.
        int layoutsWithClicks = 0;
        for (String row : LAYOUTS) {
            // Each row splits on its single space: part 0 is the layout's field name in R.layout,
            // part 1 the simple binding class name.
            String[] parts = row.split(" ");
            // getInt(null) reads the static int field; a layout name missing from R throws and
            // fails the whole test.
            int id = R.layout.class.getField(parts[0]).getInt(null);
            // Null when the layout is not a data-binding layout, which the next assertion reports
            // by layout name.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, false);
            assertNotNull(parts[0], binding);
            // Class.forName resolves the name inside com.renledor.databinding; the message shows
            // the class actually produced when a layout maps to another binding.
            assertTrue(parts[0] + " gives " + binding.getClass(),
                    Class.forName("com.renledor.databinding." + parts[1]).isInstance(binding));
            // The root must map back to this same binding object, so a lookup from the view finds
            // it.
            assertEquals(parts[0], binding, DataBindingUtil.getBinding(binding.getRoot()));

            List<View> clicked = new ArrayList<>();
            // Records every view passed in; this compiles only because ViewClickListener has one
            // abstract method whose argument fits List<View>.add.
            ViewClickListener listener = clicked::add;
            // getMethods lists public methods including inherited ones, so setters on a base
            // binding class are called too; the parameter must be exactly ViewClickListener, and a
            // setter taking a subtype is skipped.
            for (Method setter : binding.getClass().getMethods()) {
                if (setter.getParameterCount() == 1 && setter.getParameterTypes()[0] == ViewClickListener.class) {
                    setter.invoke(binding, listener);
                }
            }
            // Binding expressions run lazily; without this the listener would not yet be on any
            // view, so nothing would be collected.
            binding.executePendingBindings();
            List<View> wired = new ArrayList<>();
            // Collected after binding, so every view holding a listener at this point is tested,
            // however it got it.
            collectClickable(binding.getRoot(), wired);
            for (View view : wired) {
                // Cleared per view so each click is counted on its own.
                clicked.clear();
                view.performClick();
                // Exactly one call: a view that reports twice or not at all fails, with its id in
                // the message.
                assertEquals(parts[0] + " view " + view.getId(), 1, clicked.size());
                // The argument must be the clicked view itself, not a parent or another view.
                assertEquals(view, clicked.get(0));
            }
            // A layout counts once however many of its views are clickable.
            if (!wired.isEmpty()) layoutsWithClicks++;
        }
        // More than 100 layouts must wire a click, so if the listener stops reaching the views the
        // test fails even though the per-view loop then has nothing to check.
        assertTrue(layoutsWithClicks > 100);
    }

    /**
     * Depth-first pre-order walk: a view is added before its children, and a clickable group and
     * its clickable children are all added.
     */
    private static void collectClickable(View view, List<View> out) {
        // Only views with an OnClickListener count; long-click or touch listeners alone do not.
        if (view.hasOnClickListeners()) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectClickable(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
