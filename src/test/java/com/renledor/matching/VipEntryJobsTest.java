/*
 * Drives the VIP entry flows end to end: each test signs in on the chat side, opens the VIP tab of
 * MainActivity, then clicks through fragments and the screens they start for a result. Replies
 * from the server arrive asynchronously, so outcomes are polled with ServerRule.await rather than
 * asserted right after a click. A screen started for a result is built by open, which records its
 * request in the requests map, and is later closed out by back, which passes its result code and
 * data to the screen that started it. For that reason open must come before back for the same
 * screen. The main looper is idled around clicks so fragment transactions and posted work have run
 * before the next view lookup.
 */
package com.renledor.matching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.ServerRule;
import com.renledor.util.AppGlobals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** From the VIP tab: entry status, sign-up, login (and device change), password reset. */
@RunWith(RobolectricTestRunner.class)
public class VipEntryJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Set by openVipTab, so shown, click and logIn only work after it has run.
     */
    private MainActivity main;
    /**
     * Keyed by the activity that open built, so back can only close out screens that came from
     * open.
     */
    private final Map<Activity, IntentForResult> requests = new HashMap<>();

    /**
     * Idles first so a pending fragment transaction has committed, then returns whatever sits in
     * the flFrag container.
     */
    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getFragmentManager().findFragmentById(R.id.flFrag);
    }

    /**
     * Resolves the id inside the fragment currently shown, not the activity, and idles afterwards
     * so the click's fragment change is visible to the next shown().
     */
    private void click(int id) {
        shown().getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes a root view rather than a fragment so it also serves activities through their decor
     * view.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Signs in on the chat side and opens the VIP tab, which shows VipFragment. */
    private void openVipTab(String uid) {
        // The phone is built from the uid's last four characters; "vip-login-0001" gives
        // "010-4000-0001", so a uid needs at least four characters.
        rule.signIn(uid, "010-4000-" + uid.substring(uid.length() - 4), 1, "vipper");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llVIP).performClick();
        assertTrue(shown() instanceof VipFragment);
    }

    /**
     * Callers rely on VipFragment's btn_login to swap in the login fragment.
     */
    private void openVipLogin(String uid) {
        openVipTab(uid);
        click(R.id.btn_login);
        assertTrue(shown() instanceof VipLoginFragment);
    }

    /**
     * Finds the email and password fields as the form's first and second children, so it depends
     * on that layout order rather than on ids.
     */
    private void logIn(String email, String password) {
        ViewGroup form = (ViewGroup) shown().getView();
        ((EditText) form.getChildAt(0)).setText(email);
        ((EditText) form.getChildAt(1)).setText(password);
        // The login fragment's button shares the id R.id.btn_login with the one on VipFragment.
        click(R.id.btn_login);
    }

    private static IntentForResult started(Activity from) {
        // The start may follow asynchronous work, so it waits with a peek that leaves the request
        // queued, then takes it; each call therefore consumes one request.
        ServerRule.await(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        return shadowOf(from).getNextStartedActivityForResult();
    }

    /** Builds the screen `from` started for a result. */
    private <T extends Activity> T open(Activity from, Class<T> screen) {
        IntentForResult request = started(from);
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        // Built from the request's own intent, so any extras the starter put there reach the new
        // screen.
        T opened = Robolectric.buildActivity(screen, request.intent).setup().get();
        requests.put(opened, request);
        return opened;
    }

    /** Hands the result of a screen, once it finishes, back to the one that started it. */
    private void back(Activity to, Activity finished) {
        // Waits for finish() before reading the result; the original request intent is passed back
        // so the starter sees the request code it used.
        ServerRule.await(finished::isFinishing);
        shadowOf(to).receiveResult(requests.get(finished).intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Lets fragments or dialogs posted from the starter's onActivityResult appear before the
        // caller inspects them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * VIP tab, sign-up, identity check. Robolectric's WebView runs no page, so the test plays it:
     * it fills the stand-in page the WebView loaded with this identity and hands the answer to the
     * app's HtmlViewer, as the page's own script does.
     */
    private VipSignupAuthActivity verify(String uid, String phone) throws Exception {
        openVipTab(uid);
        click(R.id.btn_signup);
        VipSignupAuthActivity auth = open(main, VipSignupAuthActivity.class);
        auth.findViewById(R.id.btn_self_auth).performClick();
        VipSignupAuthWebviewActivity page = open(auth, VipSignupAuthWebviewActivity.class);
        WebView web = page.findViewById(R.id.webView);
        // The WebView must have been pointed at the server's verify page.
        assertEquals(rule.server.baseUrl() + "verify", shadowOf(web).getLastLoadedUrl());
        // The identity fields go in the query string, and only the phone varies between callers.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl() + "?realName=Kim&birthdate=19930101&gender=1&mobileCo=SKT&phone=" + phone).openStream()) {
            ((VipSignupAuthWebviewActivity.MyJavaScriptInterface) shadowOf(web).getJavascriptInterface("HtmlViewer"))
                    .showHTML(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        back(auth, page);
        // The auth screen finishes after the check only in some cases; when it stays open, callers
        // such as the sign-up test go on to open the next screen from it.
        if (auth.isFinishing()) back(main, auth);
        return auth;
    }

    @Test
    public void activeMemberLogsInAndSeesCardsAfterAWrongPassword() {
        openVipLogin("vip-login-0001");
        logIn("yuna@vip.test", "wrong");
        // A wrong password leaves the login fragment in place and only raises a toast.
        ServerRule.await(() -> "이메일 또는 비밀번호를 확인해주세요.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown() instanceof VipLoginFragment);

        logIn("yuna@vip.test", "seed-pass-1");
        ServerRule.await(() -> shown() instanceof VipCardMatchingFragment);
        // A successful login stores the account status in prefs.
        assertEquals("ACTIVE", AppGlobals.prefs.getVipUserStatus());
    }

    @Test
    public void newMemberSignsUpAndSeesTheInProcessStatus() throws Exception {
        VipSignupAuthActivity auth = verify("vip-signup-0004", "010-5555-0004");
        // After the identity check, the auth screen starts the sign-up form.
        VipSignupActivity form = open(auth, VipSignupActivity.class);
        View f = form.getWindow().getDecorView();
        type(f, R.id.et_email, "new@vip.test");
        type(f, R.id.et_password, "pass-1234");
        type(f, R.id.et_password_confirm, "pass-1234");
        type(f, R.id.et_nickname, "newbie");
        form.findViewById(R.id.btn_next).performClick();

        VipAddProfilePhotoActivity photos = open(form, VipAddProfilePhotoActivity.class);
        photos.findViewById(R.id.btn_add1).performClick();
        // The add button starts the gallery for a result; its request is consumed here and
        // answered by hand.
        IntentForResult pick = started(photos);
        // A 60x80 PNG written to the cache dir plays the picked picture, returned as a file Uri.
        File file = new File(photos.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(photos).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(1, photos.photos.size());
        photos.findViewById(R.id.btn_add_finish).performClick();
        back(form, photos);

        // The form starts the confirm screen once the photo screen has returned its result.
        VipSignupConfirmActivity confirm = open(form, VipSignupConfirmActivity.class);
        confirm.findViewById(R.id.btn_service_content).performClick();
        // The terms screen is built only to check its title; confirm stays open underneath and is
        // used next.
        VipAgreementActivity terms = open(confirm, VipAgreementActivity.class);
        assertEquals("서비스 이용약관", ((TextView) terms.findViewById(R.id.titleText)).getText().toString());
        View c = confirm.getWindow().getDecorView();
        // A five-character introduction is rejected by the length rule the toast names.
        type(c, R.id.introEdit, "short");
        confirm.findViewById(R.id.btn_signup).performClick();
        assertEquals("자기소개는 10글자 이상으로 적어주세요.", ShadowToast.getTextOfLatestToast());
        type(c, R.id.introEdit, "Hello, I like long walks.");
        ((CheckBox) confirm.findViewById(R.id.serviceCheck)).setChecked(true);
        ((CheckBox) confirm.findViewById(R.id.privacyCheck)).setChecked(true);
        confirm.findViewById(R.id.btn_signup).performClick();
        // With the checks passing, signing up first asks for confirmation in a VipSignupDialog.
        Dialog sure = ShadowDialog.getLatestDialog();
        assertTrue(sure instanceof VipSignupDialog);
        shadowOf(Looper.getMainLooper()).idle();
        sure.findViewById(R.id.btnOk).performClick();
        // Results travel back up the chain in reverse order of opening: confirm to form, form to
        // auth, auth to main.
        back(form, confirm);
        back(auth, form);
        back(main, auth);

        // The new account's status is polled from prefs, and the VIP tab then shows it in
        // tv_status.
        ServerRule.await(() -> "IN_PROCESS".equals(AppGlobals.prefs.getVipUserStatus()));
        TextView status = shown().getView().findViewById(R.id.tv_status);
        assertTrue(status.getText().toString().contains("심사중"));
    }

    @Test
    public void identityOfAMemberShowsTheAccountInsteadOfTheForm() throws Exception {
        // This phone number belongs to an existing account, so the check shows that account's
        // email instead of the sign-up form.
        verify("vip-signup-0005", "010-2000-1001");
        Dialog exist = ShadowDialog.getLatestDialog();
        assertTrue(exist instanceof VipEmailExistDialog);
        assertEquals("가입계정 - yuna@vip.test", ((TextView) exist.findViewById(R.id.emailText)).getText().toString());
    }

    @Test
    public void memberFromAnotherDeviceMovesTheAccountAndItsPoints() {
        // The account is first bound to another uid through the API, and 3000 points are put on
        // that uid.
        VipLoginDTO old = new VipLoginDTO();
        old.setUid("old-device-0001");
        old.setId("hyunwoo@vip.test");
        old.setPassword("seed-pass-4");
        assertTrue(ServerRule.<VipLoginResponseDTO>call(a -> AppGlobals.api.loginVip(old, a)).success);
        rule.server.setPoints("old-device-0001", 3000);

        openVipLogin("vip-login-0002");
        logIn("hyunwoo@vip.test", "seed-pass-4");
        // Logging the same account in from a new uid asks to change device and shows the old uid's
        // points.
        ServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof VipChangeDeviceDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("변경 시 포인트 : 3000 P", ((TextView) dialog.findViewById(R.id.tvChangePoint)).getText().toString());
        dialog.findViewById(R.id.btnOk).performClick();
        ServerRule.await(() -> shown() instanceof VipCardMatchingFragment);
        assertEquals(3000, AppGlobals.prefs.getPoint());
        // Confirming moves all 3000 points to the new uid and leaves the old one at 0.
        assertEquals(3000, rule.server.points("vip-login-0002"));
        assertEquals(0, rule.server.points("old-device-0001"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() {
        openVipLogin("vip-login-0003");
        click(R.id.btn_find);
        assertTrue(shown() instanceof VipFindAccountFragment);
        View form = shown().getView();
        type(form, R.id.et_email, "seoyeon@vip.test");
        click(R.id.btn_request_otp);
        // Waits until the server has recorded a mailed code, then types that exact code back.
        ServerRule.await(() -> rule.server.lastEmailOtp("seoyeon@vip.test") != null);
        type(form, R.id.et_otp, rule.server.lastEmailOtp("seoyeon@vip.test"));
        click(R.id.btn_check_otp);
        ServerRule.await(() -> "인증되었습니다. 새 비밀번호를 입력해주세요.".equals(ShadowToast.getTextOfLatestToast()));
        type(form, R.id.et_new_password, "new-pass-2");
        type(form, R.id.et_new_password_confirm, "new-pass-2");
        click(R.id.btn_reset);
        // A completed reset returns to the login fragment, where the new password is then used.
        ServerRule.await(() -> shown() instanceof VipLoginFragment);

        logIn("seoyeon@vip.test", "new-pass-2");
        ServerRule.await(() -> shown() instanceof VipCardMatchingFragment);
    }
}
