/*
 * Drives MainActivity's More tab and every screen it opens under Robolectric, against the server
 * held by ServerRule. Each test signs a user in and opens the tab. It then taps views and checks
 * which screen each tap started. open() builds that screen from the recorded intent, so a test
 * walks screen by screen the way a user would. Results are checked on three sides: stored prefs,
 * the visible views, and the server's own state read back through rule.server or a fresh
 * authenticate call. Toasts and some saves finish on other threads, so those checks poll with
 * ServerRule.await instead of asserting at once.
 */
package com.renledor.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.ServerRule;
import com.renledor.act.LoginActivity;
import com.renledor.act.MoreInfoNewActivity;
import com.renledor.act.PointRechargeActivity;
import com.renledor.act.ProfileEditActivity;
import com.renledor.act.SettingActivity;
import com.renledor.act.TermsTextActivity;
import com.renledor.act.TermsWebActivity;
import com.renledor.act.WebPageActivity;
import com.renledor.db.AuthDbHelper;
import com.renledor.db.ChatDatabaseHelper;
import com.renledor.enty.ChatMessage;
import com.renledor.enty.SessionInfo;
import com.renledor.util.AppGlobals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The More tab and the screens it opens, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {

    /**
     * A new rule per test supplies the sign-in helper and the server whose points, tokens and
     * profile the assertions read directly.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    private static void idle() {
        // Runs everything posted to the main looper, so callbacks a click posted (screen starts,
        // dialogs, toasts) have happened before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next() {
        // Idling first makes sure a start posted by the last click is already recorded; the call
        // consumes one intent and returns null once the queue is empty.
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The main screen on its More tab. */
    private static MainActivity moreTab() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // accept clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llMore).performClick();
        // After the tab switch, the loop that follows drains every intent started so far, so the
        // first next() in a test returns only what that test's own tap started.
        idle();
        while (next() != null) ;
        return main;
    }

    /** Taps the view and opens the screen that the tap started. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        from.findViewById(id).performClick();
        Intent intent = next();
        // Fails if the tap started a different screen; if it started none, intent is null and the
        // test dies with a NullPointerException.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the same intent hands its extras to the new screen as a real launch would;
        // the calling screen stays alive, so several screens can be opened from it in turn.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void tapInDialog(int id) {
        idle();
        // Idling first lets the dialog finish showing; the id must be in the newest dialog's
        // views, or findViewById returns null and the click throws.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static void toast(int res) {
        // The toast often follows a server reply on another thread, so this polls until the newest
        // toast equals the resource string instead of checking once.
        ServerRule.await(() -> RuntimeEnvironment.getApplication().getString(res).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void moreTabOpensItsRowsTheNoticeAndTheHelpPages() {
        rule.signIn("more-uid-1", "010-7000-0001", 0, "more");
        MainActivity main = moreTab();
        TextView notice = main.findViewById(R.id.noticeMoreMsg);
        // The notice text arrives from the server after the tab opens, so the test waits for its
        // known start.
        ServerRule.await(() -> notice.getText().toString().startsWith("출석 이벤트"));
        // The warning image hands the notice link to the system as an ACTION_VIEW intent, unlike
        // the help page below, which opens in WebPageActivity.
        main.findViewById(R.id.imgWarning).performClick();
        Intent browse = next();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://example.com/notice/attendance", browse.getDataString());

        // The two arrays run in parallel: tapping rows[i] must start screens[i]; each next()
        // consumes that one intent, so the following row is checked against a clean queue.
        int[] rows = {R.id.llProfile, R.id.llPayment, R.id.llInfo, R.id.llSetting};
        Class<?>[] screens = {ProfileEditActivity.class, PointRechargeActivity.class, MoreInfoNewActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }

        // The help pages open inside the app, and back closes them.
        WebPageActivity page = open(main, R.id.imgPolice, WebPageActivity.class);
        WebView web = page.findViewById(R.id.webview);
        // The WebView shadow records the URL passed to loadUrl without loading anything, which is
        // enough to prove the page was asked for.
        assertEquals("https://cyberbureau.police.go.kr", shadowOf(web).getLastLoadedUrl());
        ((ViewGroup) page.findViewById(R.id.llBack)).getChildAt(0).performClick();
        // The back control is the first child of llBack; tapping it must finish the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void attendanceRewardsOnceADay() {
        rule.signIn("more-uid-2", "010-7000-0002", 1, "attend");
        MainActivity main = moreTab();
        // The count is read before the tap, so the test checks only that points rose, not by how
        // much.
        int before = rule.server.points("more-uid-2");
        main.findViewById(R.id.imgAttendance).performClick();
        toast(R.string.point_awarded);
        int after = rule.server.points("more-uid-2");
        assertTrue(after > before);
        // The new total must reach prefs and the points view as well; "%,d" adds grouping
        // separators in the default locale, so 1200 shows as "1,200 P".
        assertEquals(after, AppGlobals.prefs.getPoint());
        assertEquals(String.format("%,d", after) + " P", main.getPointsView().getText().toString());

        // A second tap on the same day must give the already-attended toast and leave the server
        // total unchanged.
        main.findViewById(R.id.imgAttendance).performClick();
        toast(R.string.today_attend_already);
        assertEquals(after, rule.server.points("more-uid-2"));
    }

    @Test
    public void profileEditShowsTheGenderAndSavesNicknamePhotoAndAlerts() throws Exception {
        rule.signIn("more-uid-3", "010-7000-0003", 0, "before");
        ProfileEditActivity edit = open(moreTab(), R.id.llProfile, ProfileEditActivity.class);
        // The user was signed in with 0 as the third argument, and the male button must be
        // checked; gender 0 is also what the server must hold after saving.
        assertTrue(((RadioButton) edit.findViewById(R.id.rbMale)).isChecked());
        TextView nickname = edit.findViewById(R.id.editNickname);
        nickname.append("12"); // the nickname takes Korean letters and a few marks only
        // Appending must leave the text unchanged, which shows the filter drops the digits
        // outright.
        assertEquals("before", nickname.getText().toString());
        nickname.setText("새이름");
        // Switching memo alerts off is written to prefs at once, before saving, and also clears
        // the sound box that depends on it.
        edit.findViewById(R.id.cbMemoNotiOff).performClick();
        assertFalse(AppGlobals.prefs.isCbMemoNoti());
        assertFalse(((CheckBox) edit.findViewById(R.id.cbMemoNotiSound)).isChecked());

        // A photo from the gallery, through the image dialog.
        edit.findViewById(R.id.imgProfile).performClick();
        tapInDialog(R.id.llGallery);
        // The gallery choice starts a GET_CONTENT request for a result; the shadow keeps that
        // request so the test can answer it.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real 64x48 PNG is written to the cache directory so the app can decode whatever URI it
        // is handed back.
        File photo = new File(edit.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file URI to the screen's result handler as if the user had picked it in the
        // gallery.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        edit.findViewById(R.id.btnJoin).performClick();
        // Saving uploads and updates the profile in the background; the screen finishes only when
        // that is done, so the test waits for finishing.
        ServerRule.await(edit::isFinishing);
        // A fresh authenticate call reads the profile as the server stores it, so the checks do
        // not depend on local prefs alone.
        SessionInfo session = ServerRule.<SessionInfo>call(a -> AppGlobals.api.authenticate(a)).result;
        assertEquals("새이름", session.userProfile.nickname);
        assertEquals(0, session.userProfile.gender);
        assertTrue(session.userProfile.isExistImage);
        assertTrue(AppGlobals.prefs.isExistImage());
        assertEquals(0, AppGlobals.prefs.getGender());

        // The photo deleted again.
        edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        // A new edit screen starts from the saved profile; deleting the photo and saving must
        // clear the image flag both locally and on the server.
        edit.findViewById(R.id.btnDelProfile).performClick();
        edit.findViewById(R.id.btnJoin).performClick();
        ServerRule.await(edit::isFinishing);
        assertFalse(AppGlobals.prefs.isExistImage());
        assertFalse(ServerRule.<SessionInfo>call(a -> AppGlobals.api.authenticate(a)).result.userProfile.isExistImage);
    }

    @Test
    public void aPhotoPickedAndDeletedBeforeSavingIsNotUploaded() throws Exception {
        // Gender 1 this time; the point is ordering, since a photo picked and then deleted before
        // saving must leave no image anywhere.
        rule.signIn("more-uid-7", "010-7000-0007", 1, "nophoto");
        ProfileEditActivity edit = open(moreTab(), R.id.llProfile, ProfileEditActivity.class);
        edit.findViewById(R.id.imgProfile).performClick();
        tapInDialog(R.id.llGallery);
        File photo = new File(edit.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Same gallery round trip as above, with the pick request taken and answered in one line.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        edit.findViewById(R.id.btnDelProfile).performClick();
        edit.findViewById(R.id.btnJoin).performClick();
        ServerRule.await(edit::isFinishing);
        assertFalse(AppGlobals.prefs.isExistImage());
        assertFalse(ServerRule.<SessionInfo>call(a -> AppGlobals.api.authenticate(a)).result.userProfile.isExistImage);
    }

    @Test
    public void infoShowsTheManualAndTermsAndLeavingDeletesEverything() {
        rule.signIn("more-uid-4", "010-7000-0004", 1, "leaver");
        ChatMessage m = new ChatMessage();
        m.channelId = "c-leave";
        // A local chat row is stored first, so the test can see account deletion empty the chat
        // database as well.
        ChatDatabaseHelper.insertMessage(m);
        assertTrue(ChatDatabaseHelper.findChatRoom("c-leave") != null);
        MoreInfoNewActivity info = open(moreTab(), R.id.llInfo, MoreInfoNewActivity.class);
        // The info screen must show non-empty manual text without any tap.
        assertTrue(((TextView) info.findViewById(R.id.txtContent)).getText().length() > 0);

        // Service terms open as plain text, privacy terms as a web page loading the
        // terms_privacy_url resource; both start from the same info screen.
        TermsTextActivity text = open(info, R.id.btnTermsService, TermsTextActivity.class);
        assertTrue(((TextView) text.findViewById(R.id.txtContent)).getText().length() > 0);
        TermsWebActivity web = open(info, R.id.btnTermsPrivacy, TermsWebActivity.class);
        assertEquals(web.getString(R.string.terms_privacy_url), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // Leaving asks for confirmation in a dialog; only its OK button sends the request.
        info.findViewById(R.id.btnRetire).performClick();
        tapInDialog(R.id.btnOk);
        toast(R.string.deactivate_success);
        // A successful leave restarts MainActivity, and by then the local chat room, uid and
        // stored authorization are gone and the old session no longer authenticates.
        Intent restart = next();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(null, ChatDatabaseHelper.findChatRoom("c-leave"));
        assertTrue(AppGlobals.isEmpty(AppGlobals.prefs.getAuthUid()));
        assertEquals("", AuthDbHelper.queryAuthorization());
        assertFalse(ServerRule.<SessionInfo>call(a -> AppGlobals.api.authenticate(a)).success);

        // Logged out, the main screen sends the user back to the start.
        Robolectric.buildActivity(MainActivity.class, restart).setup();
        // A one-element array lets the lambda keep the intent it polled, since a local captured by
        // a lambda must be effectively final.
        Intent[] started = new Intent[1];
        // Each poll consumes one started intent, so starts other than LoginActivity are skipped
        // until LoginActivity shows up.
        ServerRule.await(() -> (started[0] = next()) != null && started[0].getComponent().getClassName().equals(LoginActivity.class.getName()));
    }

    @Test
    public void leavingRefusedByTheServerKeepsTheLocalData() {
        SessionInfo session = rule.signIn("more-uid-5", "010-7000-0005", 0, "stayer");
        MoreInfoNewActivity info = open(moreTab(), R.id.llInfo, MoreInfoNewActivity.class);
        // Expiring the token before the tap makes the server refuse the leave request.
        rule.server.expireToken(session.token);
        info.findViewById(R.id.btnRetire).performClick();
        tapInDialog(R.id.btnOk);
        toast(R.string.deactivate_fail);
        // A refused leave must clear nothing: the uid, the Bearer authorization and the warning
        // flag all stay as they were.
        assertEquals("more-uid-5", AppGlobals.prefs.getAuthUid());
        assertTrue(AuthDbHelper.queryAuthorization().startsWith("Bearer "));
        assertTrue(AppGlobals.prefs.isWarningChecked());
    }

    @Test
    public void settingsStoreTheAlertSwitchesAndTalkRefresh() {
        rule.signIn("more-uid-6", "010-7000-0006", 1, "setter");
        SettingActivity set = open(moreTab(), R.id.llSetting, SettingActivity.class);
        CheckBox popup = set.findViewById(R.id.cbMemoPopNoti);
        // A freshly signed-in user starts with popup alerts on.
        assertTrue(popup.isChecked());
        popup.performClick();
        // Popup and preview switches are written to prefs synchronously on the click.
        assertFalse(AppGlobals.prefs.isCbMemoPopNoti());
        set.findViewById(R.id.cbNotiPreview).performClick();
        assertFalse(AppGlobals.prefs.isCbNotiPreview());
        set.findViewById(R.id.cbTalkEnable).performClick();
        // The talk switch reaches prefs only after background work, so the test polls for it
        // instead of asserting at once.
        ServerRule.await(() -> !AppGlobals.prefs.isCbTalkEnable());
    }
}
