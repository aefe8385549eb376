/*
 * Drives the VIP member's "my room" and the screens reached from it against seeded ACTIVE
 * accounts. openMyRoom signs the device in, logs its uid into a VIP account through
 * AppGlobals.api, builds MainActivity and taps from the VIP tab into my room. Screens started
 * plainly are taken from the application's started-activity queue by next, while screens started
 * for a result are read from the starter's shadow and given their results by hand. Dialogs are
 * answered through ShadowDialog.getLatestDialog, and server replies are awaited by polling toast
 * text and view text. stored() re-reads the profile JSON in prefs, which lets tests check what
 * each save wrote.
 */
package com.renledor.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.ServerRule;
import com.renledor.databinding.ItemVipAskPrevBinding;
import com.renledor.databinding.ItemVipReviewBinding;
import com.renledor.db.AuthDbHelper;
import com.renledor.enty.VipBaseEnty;
import com.renledor.enty.VipCardEnty;
import com.renledor.util.AppGlobals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The VIP member's "my room" and the screens it opens, for a seeded ACTIVE member. */
@RunWith(RobolectricTestRunner.class)
public class VipMyRoomJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Kept beside main so tests can pause and resume MainActivity to drive the my room fragment's
     * lifecycle.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;

    /**
     * Idles before the lookup so a just-committed fragment change is already in flFrag.
     */
    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getFragmentManager().findFragmentById(R.id.flFrag);
    }

    /** Logs this uid into a seeded VIP account through the app's client; the Authorization then names it. */
    private static void vip(String uid, String email, String password) {
        // The assertion makes a rejected password fail at the login itself; the password test
        // relies on this to prove the new password works.
        VipLoginDTO dto = new VipLoginDTO();
        dto.setUid(uid);
        dto.setId(email);
        dto.setPassword(password);
        assertTrue(ServerRule.<VipLoginResponseDTO>call(a -> AppGlobals.api.loginVip(dto, a)).success);
    }

    /** Signs the device in, logs it into the VIP account, opens the VIP tab (the cards), then my room. */
    private void openMyRoom(String uid, String email, String password) {
        // The phone comes from the uid's last four characters, e.g. "vip-room-0001" gives
        // "010-6000-0001".
        rule.signIn(uid, "010-6000-" + uid.substring(uid.length() - 4), 1, "tester");
        vip(uid, email, password);
        main = (mainScreen = Robolectric.buildActivity(MainActivity.class).setup()).get();
        tap(main, R.id.llVIP);
        // The cards load asynchronously, so the fragment is awaited before my room's button is
        // tapped.
        ServerRule.await(() -> shown() instanceof VipCardMatchingFragment);
        tap(main, R.id.fifthImage);
        // Waits for the nickname to be filled, not just for the fragment, so the profile data has
        // arrived before tests read it.
        ServerRule.await(() -> shown() instanceof VipMyRoomFragment && text(shown().getView(), R.id.tv_nickname).length() > 0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Taps a view of my room and builds the screen it starts. */
    private <T extends Activity> T open(int row, Class<T> screen) {
        // The row's click must start a plain activity, because next reads the queue of activities
        // started without a result.
        shown().getView().findViewById(row).performClick();
        return next(screen).get();
    }

    /** The screen the app started last, built. */
    private static <T extends Activity> ActivityController<T> next(Class<T> screen) {
        // Takes the next started activity from the application's shadow and removes it from the
        // queue, so successive calls return successive starts.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Types into the latest dialog's input (if any) and clicks one of its views. */
    private static void dialog(int id, int input, String text) {
        // Idles first so the dialog is actually showing; callers with no input pass a null text
        // and a 0 id, which is then never looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        if (text != null) ((EditText) d.findViewById(input)).setText(text);
        d.findViewById(id).performClick();
        // Lets the click's callback and any request it posts run before the caller waits on a
        // toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Only the latest toast is compared, so a test expecting the same text twice resets
     * ShadowToast in between.
     */
    private static void toast(String expected) {
        ServerRule.await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myRoomShowsTheProfileAndOpensTheInfoScreens() {
        openMyRoom("vip-room-0001", "yuna@vip.test", "seed-pass-1");
        View room = shown().getView();
        assertEquals("유나", text(room, R.id.tv_nickname));
        // A member with no ratings shows an average of 0.0.
        assertEquals("내 평균 별점 : 0.0", text(room, R.id.tv_score));
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_badge1).getVisibility());
        // Each info screen opens from the room in turn, and its back button must finish it.
        Activity[] info = {open(R.id.rl_myroom_attendance, VipAttendanceActivity.class),
                open(R.id.btn_get_mission, VipGetMissionActivity.class), open(R.id.btn_current_mission, VipCurrentMissionActivity.class)};
        for (Activity a : info) {
            tap(a, R.id.btnBack);
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void myRoomSendsAMemberNotAllowedBackToTheVipStart() {
        openMyRoom("vip-room-0002", "seoyeon@vip.test", "seed-pass-2");
        // After the server marks the account DENIED, entering my room again shows a toast and
        // falls back to VipFragment, so the room re-checks status on each entry.
        rule.server.setVipStatus("seoyeon@vip.test", "DENIED");
        tap(main, R.id.fifthImage);
        toast("잘못된 접근입니다.");
        assertTrue(shown() instanceof VipFragment);
    }

    /**
     * Without a window the RecyclerView lays out no children, so it is measured and laid out at
     * 1080x9000 by hand; a position outside that area yields a null holder.
     */
    private static RecyclerView.ViewHolder row(RecyclerView rv, int pos) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 9000);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    /**
     * Re-fetched on each use because rebinding after a reply or delete can change which binding
     * sits on row 0.
     */
    private static ItemVipReviewBinding review(RecyclerView rv) {
        return DataBindingUtil.getBinding(row(rv, 0).itemView);
    }

    @Test
    public void myProfileShowsBadgesAndAnswersTheCommentsOnIt() {
        // Four accounts are set INACTIVE before minjun draws today's cards, and the later checks
        // on yuna's profile depend on the first card being hers.
        for (String w : new String[]{"seoyeon", "jiwoo", "hana", "sora"}) rule.server.setVipStatus(w + "@vip.test", "INACTIVE");
        vip("vip-room-man1", "minjun@vip.test", "seed-pass-5");
        // The card is opened, rated 4 and given a comment through the API, which leaves exactly
        // one comment to answer later.
        String card = ServerRule.<VipCardEnty>call(a -> AppGlobals.api.getTodayCard(a)).result.getMyCardList().get(0).id;
        ServerRule.<CardEnty>call(a -> AppGlobals.api.openVipCard(card, a));
        ServerRule.<ProfileEnty>call(a -> AppGlobals.api.rateVipCard(card, 4f, a));
        assertTrue(ServerRule.<VipBaseEnty>call(a -> AppGlobals.api.writeVipMessage(card, "nice profile", a)).success);

        openMyRoom("vip-room-0003", "yuna@vip.test", "seed-pass-1");
        // Main is paused while the profile is open; fifthImage is GONE during that time and shows
        // again after the resume below.
        mainScreen.pause();
        VipMyProfileActivity profile = open(R.id.ll_my_profile, VipMyProfileActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.fifthImage).getVisibility());
        assertEquals("유나님의 프로필", text(profile, R.id.tvTitle));
        tap(profile, R.id.iv_badge2);
        assertEquals("직업 뱃지", text(profile, R.id.tv_badge_title));

        tap(profile, R.id.tv_review);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = profile.findViewById(R.id.recycler_view);
        // The comment list loads after the tab tap, so the adapter and its single item are
        // awaited.
        ServerRule.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals("nice profile", review(rv).tvMessage.getText().toString());
        // The first tap changes the action button's label, checked by polling, and only a second
        // tap opens the reply dialog.
        review(rv).btnAction.performClick();
        ServerRule.await(() -> "답장하기".equals(review(rv).btnAction.getText().toString()));
        review(rv).btnAction.performClick();
        dialog(R.id.btnOk, R.id.reviewInput, "thank you");
        toast("댓글을 남기셨습니다.");
        // The reply count in the header follows the answers and goes back to 0 once the answer is
        // deleted.
        ServerRule.await(() -> "1".equals(text(profile, R.id.tv_reply_count)));
        // This binding is kept for the delete and report steps that follow on the same row.
        ItemVipReviewBinding replied = review(rv);
        assertEquals("thank you", replied.tvAnswerMessage.getText().toString());
        replied.btnDeleteAnswer.performClick();
        dialog(R.id.btnOk, 0, null);
        toast("답글을 삭제했습니다.");
        replied.btnReport.performClick();
        dialog(R.id.btnOk, R.id.reportInput, "rude");
        toast("댓글을 신고했습니다.");
        // A report made from a comment row is recorded on the server with target MESSAGE.
        assertEquals("MESSAGE", rule.server.records("vipReport").get(0).get("target"));
        ServerRule.await(() -> "0".equals(text(profile, R.id.tv_reply_count)));
        review(rv).btnDeleteReview.performClick();
        dialog(R.id.btnOk, 0, null);
        toast("댓글을 삭제했습니다.");
        // Deleting the comment itself empties the list.
        ServerRule.await(() -> rv.getAdapter().getItemCount() == 0);

        // Back in my room, its title buttons (list matching, my room) show again.
        mainScreen.resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.fifthImage).getVisibility());
    }

    /** Taps a photo slot and answers the gallery it opens with a new picture. */
    private static void pick(Activity screen, int slot) throws Exception {
        screen.findViewById(slot).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        File file = File.createTempFile("pick", ".png", screen.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Parses the profile JSON from prefs on every call, so each check sees the latest save.
     */
    private static VipLoginResponseDTO stored() {
        return new Gson().fromJson(AppGlobals.prefs.getVipMyProfile(), VipLoginResponseDTO.class);
    }

    @Test
    public void photosNeedTwoAndNewOnesAreUploaded() throws Exception {
        openMyRoom("vip-room-0004", "jiwoo@vip.test", "seed-pass-3");
        VipMyProfilePhotoActivity photos = open(R.id.rl_myroom_profile_photos, VipMyProfilePhotoActivity.class);
        // This account holds one photo, so finishing without adding any is refused before any
        // confirm dialog.
        tap(photos, R.id.btn_add_finish);
        assertEquals("사진은 최소 2장이 필요합니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof VipUpdatePhotosDialog) && !photos.isFinishing());

        // With two photos added there are three, which the saved list below confirms.
        pick(photos, R.id.btn_add2);
        pick(photos, R.id.btn_add3);
        tap(photos, R.id.btn_add_finish);
        dialog(R.id.btnOk, 0, null);
        toast("수정됐습니다.");
        assertTrue(photos.isFinishing());
        assertEquals(3, stored().getProfile().getPhotos().size());
        // The new photo is stored as a URL under the server's image base, so it was uploaded and
        // not kept as a local Uri.
        assertTrue(stored().getProfile().getPhotos().get(2).startsWith(rule.server.imageBase()));

        // Only removing one saves the list as it is; the spinner goes when it is saved.
        VipMyProfilePhotoActivity again = next(VipMyProfilePhotoActivity.class).get();
        // Cleared so the wait below cannot match the toast from the previous save.
        ShadowToast.reset();
        tap(again, R.id.btn_remove);
        tap(again, R.id.btn_add_finish);
        dialog(R.id.btnOk, 0, null);
        toast("수정됐습니다.");
        assertEquals(2, stored().getProfile().getPhotos().size());
        // The progress dialog is dismissed once the save completes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void basicInfoIsSavedAndThePasswordChanged() {
        openMyRoom("vip-room-0005", "taeyang@vip.test", "seed-pass-9");
        VipBasicInfoActivity info = open(R.id.rl_myroom_basic_info, VipBasicInfoActivity.class);
        // The salary field is filled from the seeded profile when the screen opens.
        assertEquals("9000", text(info, R.id.et_salary));
        type(info, R.id.et_nickname, "태양2");
        tap(info, R.id.btn_height);
        // Item 40 of the height list is saved as 180.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(40);
        tap(info, R.id.btn_save);
        dialog(R.id.btnOk, 0, null);
        toast("기본정보가 변경 됐습니다.");
        assertEquals("태양2", stored().getNickname());
        assertEquals(180, stored().getProfile().getHeight());

        tap(info, R.id.btn_change_password);
        VipChangePasswordActivity pw = next(VipChangePasswordActivity.class).get();
        type(pw, R.id.etCurrentPassword, "seed-pass-9");
        type(pw, R.id.etNewPassword, "new-pass-9");
        type(pw, R.id.etNewPasswordConfirm, "new-pass-9");
        tap(pw, R.id.btn_save);
        dialog(R.id.btnOk, 0, null);
        toast("password changed");
        // The login with the new password must succeed.
        vip("vip-room-0005", "taeyang@vip.test", "new-pass-9");
    }

    @Test
    public void selfIntroductionAndInterviewAreSaved() {
        openMyRoom("vip-room-0006", "jihoon@vip.test", "seed-pass-10");
        VipSelfIntroduceActivity intro = open(R.id.rl_myroom_self_introduce, VipSelfIntroduceActivity.class);
        // The seeded text is kept so it can be typed back and saved a second time.
        String first = text(intro, R.id.et_self_introduce);
        type(intro, R.id.et_self_introduce, "새로운 자기소개입니다. 반갑습니다.");
        tap(intro, R.id.btn_save);
        toast("자기소개가 수정됐습니다.");
        assertEquals("새로운 자기소개입니다. 반갑습니다.", stored().getProfile().getSelfIntro());
        // The first text typed back is saved too, on the same screen.
        ShadowToast.reset();
        type(intro, R.id.et_self_introduce, first);
        tap(intro, R.id.btn_save);
        toast("자기소개가 수정됐습니다.");
        assertEquals(first, stored().getProfile().getSelfIntro());

        VipInterviewActivity interview = open(R.id.rl_myroom_interview, VipInterviewActivity.class);
        // The questions come from the server, so the first one is awaited before saving.
        ServerRule.await(() -> text(interview, R.id.question1).equals("주말에는 주로 무엇을 하나요?"));
        tap(interview, R.id.btn_save);
        // Saving with empty answers stops at the first question's toast.
        assertEquals("첫번째 질문에 답변 해주세요.", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.answer1, R.id.answer2, R.id.answer3}) type(interview, id, "answer");
        tap(interview, R.id.btn_save);
        toast("인터뷰가 수정됐습니다.");
        assertEquals(3, stored().getProfile().getInterview().questionnaires.size());
    }

    @Test
    public void badgesAreDeletedAndRequestedWithDocuments() throws Exception {
        openMyRoom("vip-room-0007", "taeyang@vip.test", "seed-pass-9");
        // Kept as a controller so the list can be paused and resumed after each request.
        shown().getView().findViewById(R.id.btn_myroom_badge).performClick();
        ActivityController<VipRequestBadgesActivity> list = next(VipRequestBadgesActivity.class);
        Activity badges = list.get();
        // This account owns the salary and profile badges, whose buttons show the delete label
        // once loaded.
        ServerRule.await(() -> text(badges, R.id.btn_apply_salary).equals("삭제"));
        // Each owned badge is deleted through a confirm dialog, and its button returns to the
        // apply label.
        for (int owned : new int[]{R.id.btn_apply_profile, R.id.btn_apply_salary}) {
            badges.findViewById(owned).performClick();
            dialog(R.id.btnOk, 0, null);
            toast("삭제됐습니다.");
            ServerRule.await(() -> text(badges, owned).equals("신청하기"));
        }
        // Each pair holds a badge's button id and the apply screen that button starts; the cast of
        // s[1] is unchecked.
        Object[][] screens = {{R.id.btn_apply_import, VipRequestBadgesVehicleActivity.class},
                {R.id.btn_apply_import_expensive, VipRequestBadgesExpensiveVehicleActivity.class},
                {R.id.btn_apply_profile, VipRequestBadgesProfileActivity.class},
                {R.id.btn_apply_salary, VipRequestBadgesSalaryActivity.class}, {R.id.btn_apply_job, VipRequestBadgesJobActivity.class}};
        for (Object[] s : screens) {
            badges.findViewById((int) s[0]).performClick();
            Activity apply = next((Class<? extends Activity>) s[1]).get();
            pick(apply, R.id.btn_add1);
            tap(apply, R.id.btn_apply);
            dialog(R.id.btnOk, 0, null);
            ServerRule.await(apply::isFinishing);
            // Cycling the list through pause and resume makes it show the new request's status,
            // which is then awaited.
            list.pause().resume();
            ServerRule.await(() -> text(badges, (int) s[0]).equals("신청중"));
        }
        // One request was made per screen above, so the server lists five.
        assertEquals(5, ServerRule.<BadgeRequestEnty>call(a -> AppGlobals.api.getVipBadges(a)).result.getRequests().size());
    }

    @Test
    public void aWomanSeesHerJobBadgeButNoCarOrSalaryBadges() {
        openMyRoom("vip-room-0013", "hana@vip.test", "seed-pass-7");
        shown().getView().findViewById(R.id.btn_myroom_badge).performClick();
        Activity badges = next(VipRequestBadgesActivity.class).get();
        // For this account the job badge loads with the delete label, and the salary and
        // import-car rows are not shown.
        ServerRule.await(() -> text(badges, R.id.btn_apply_job).equals("삭제"));
        assertTrue(badges.findViewById(R.id.btn_apply_job).isShown());
        assertFalse(badges.findViewById(R.id.btn_apply_salary).isShown() || badges.findViewById(R.id.btn_apply_import).isShown());
    }

    /**
     * Registers a fake cursor for the URI on the content resolver's shadow; each row gives its
     * values in the order of the columns.
     */
    private static void cursor(Uri uri, List<String> columns, Object[]... rows) {
        RoboCursor c = new RoboCursor();
        c.setColumnNames(columns);
        c.setResults(rows);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, c);
    }

    @Test
    public void contactsAreSentToAvoidThemAndAnEmptyListStopsIt() {
        // One contact with a phone number, whose number is the one used for yuna's account.
        cursor(ContactsContract.Contacts.CONTENT_URI, List.of("_id", "display_name", "has_phone_number"), new Object[]{"1", "Yuna", 1});
        cursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, List.of("data1"), new Object[]{"010-2000-1001"});
        openMyRoom("vip-room-0008", "hyunwoo@vip.test", "seed-pass-4");
        VipAvoidContactActivity avoid = open(R.id.rl_myroom_avoid, VipAvoidContactActivity.class);
        // The screen asks for contacts permission when it opens; the grant is then delivered to
        // onRequestPermissionsResult directly.
        String[] asked = shadowOf(avoid).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_CONTACTS, asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        avoid.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // The contact count label shows 1 once the contacts have been read.
        ServerRule.await(() -> text(avoid, R.id.fifthLabel).equals("1"));
        assertEquals("사용 안함", text(avoid, R.id.thirdLabel));
        // Turning the switch on sends the contact, sets the sent count to 1 and stores
        // avoidFriend; turning it off clears both.
        tap(avoid, R.id.sw_avoid_contact);
        ServerRule.await(() -> text(avoid, R.id.fourthLabel).equals("1"));
        assertTrue(stored().isAvoidFriend());
        tap(avoid, R.id.sw_avoid_contact);
        ServerRule.await(() -> text(avoid, R.id.fourthLabel).equals("0"));
        assertEquals("없음", text(avoid, R.id.secondLabel));
        assertTrue(!stored().isAvoidFriend());
    }

    @Test
    public void someonesInvitationCodeIsBoundButNotMyOwn() {
        // Logs a separate uid into yuna's account only to read her invitation code from the status
        // call.
        vip("vip-room-yuna", "yuna@vip.test", "seed-pass-1");
        String yunas = ServerRule.<VipLoginResponseDTO>call(a -> AppGlobals.api.getVipStatus(a)).result.getInvitationCode();
        openMyRoom("vip-room-0009", "hyunwoo@vip.test", "seed-pass-4");
        VipInvitationCodeActivity invite = open(R.id.rl_myroom_invitation, VipInvitationCodeActivity.class);
        // Waits for the invite count so the screen's data, including the member's own code, has
        // loaded.
        ServerRule.await(() -> text(invite, R.id.tvInviteCount).equals("0 명"));
        String mine = text(invite, R.id.tvMyInvitationCode);
        assertEquals(stored().getInvitationCode(), mine);
        EditText code = invite.findViewById(R.id.etInvitationCode);
        // Entering the member's own code is refused before any dialog.
        code.setText(mine);
        tap(invite, R.id.btn_insert_code);
        assertEquals("본인의 초대코드는 입력할 수 없습니다.", ShadowToast.getTextOfLatestToast());
        code.setText(yunas);
        tap(invite, R.id.btn_insert_code);
        dialog(R.id.btnOk, 0, null);
        toast("초대코드 확인! 포인트가 지급됐습니다.");
        // Binding someone else's code adds 500 points to this uid on the server.
        assertEquals(500, rule.server.points("vip-room-0009"));
        tap(invite, R.id.btn_copy_to_clipboard);
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(mine, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void questionsAreSentAndListedWithTheirAnswers() {
        openMyRoom("vip-room-0010", "yuna@vip.test", "seed-pass-1");
        VipAskActivity ask = open(R.id.rl_myroom_ask, VipAskActivity.class);
        // Idles so whatever the screen loads on open is done before the empty save.
        shadowOf(Looper.getMainLooper()).idle();
        tap(ask, R.id.btn_ask_save);
        assertEquals("문의종류를 선택해주세요.", ShadowToast.getTextOfLatestToast());
        tap(ask, R.id.tv_ask_type);
        // Picking the first type from the list dialog fills the required type.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        type(ask, R.id.et_ask_content, "앱이 멈춰요.");
        tap(ask, R.id.btn_ask_save);
        toast("inquiry received");

        tap(ask, R.id.tv_prev);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = ask.findViewById(R.id.recyclerView);
        // The list holds the question just sent plus one answered question, two items in all.
        ServerRule.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        ItemVipAskPrevBinding asked = DataBindingUtil.getBinding(row(rv, 0).itemView), answered = DataBindingUtil.getBinding(row(rv, 1).itemView);
        // Row 0 is the new question, titled with its type and still pending; row 1 is the answered
        // one.
        assertEquals("내 문의(서비스오류)", asked.titleText.getText().toString());
        assertEquals("처리중", asked.statusText.getText().toString());
        assertEquals("구매 카드와 무료 추가카드를 이용해 주세요.", answered.answerText.getText().toString());
    }

    @Test
    public void settingsAreSavedOnLeavingAndWithdrawalLeavesTheVipArea() {
        openMyRoom("vip-room-0011", "sora@vip.test", "seed-pass-8");
        shown().getView().findViewById(R.id.rl_myroom_setting).performClick();
        // Settings is started for a result from main, and its request is kept to return results
        // later.
        ShadowActivity.IntentForResult toSettings = shadowOf(main).getNextStartedActivityForResult();
        ActivityController<VipSettingActivity> settings = Robolectric.buildActivity(VipSettingActivity.class, toSettings.intent).setup();
        settings.get().findViewById(R.id.sw_card).performClick();
        settings.get().findViewById(R.id.btnBack).performClick();
        // The toast is awaited only after the full teardown, and the saved settings are checked
        // after it.
        settings.pause().stop().destroy();
        toast("설정이 저장됐습니다.");
        // Only the card switch was turned off, so the mission setting keeps its value.
        assertTrue(!stored().getNotificationSetting().isCardReceived() && stored().getNotificationSetting().isMission());

        // A stored Authorization must exist before withdrawal, so its empty value at the end is a
        // real change.
        assertTrue(AuthDbHelper.queryAuthorization().length() > 0);
        VipSettingActivity again = Robolectric.buildActivity(VipSettingActivity.class, toSettings.intent).setup().get();
        // A fresh settings screen shows the card switch off, which shows the change was saved.
        assertTrue(!((CompoundButton) again.findViewById(R.id.sw_card)).isChecked());
        tap(again, R.id.btn_withdrawal);
        ShadowActivity.IntentForResult toWithdrawal = shadowOf(again).getNextStartedActivityForResult();
        VipWithdrawalActivity withdrawal = Robolectric.buildActivity(VipWithdrawalActivity.class, toWithdrawal.intent).setup().get();
        tap(withdrawal, R.id.btn_withdrawal);
        dialog(R.id.btnOk, 0, null);
        ServerRule.await(withdrawal::isFinishing);
        // Results are passed back by hand: withdrawal to settings, which then finishes, and
        // settings to main.
        shadowOf(again).receiveResult(toWithdrawal.intent, shadowOf(withdrawal).getResultCode(), shadowOf(withdrawal).getResultIntent());
        assertTrue(again.isFinishing());
        shadowOf(main).receiveResult(toSettings.intent, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        // After the withdrawal, main leaves the VIP area for the start fragment and the stored
        // Authorization is empty.
        assertTrue(shown() instanceof VipFragment);
        assertEquals("", AuthDbHelper.queryAuthorization());
    }
}
