/*
 * Runs the start of the app from the launcher intent: the location permission, the phone-code
 * check, sign-up, the terms and the main screen. Also covers a later login, a wrong code, sign-up
 * with no nickname, and the keep-alive service renewing an expired token. device() fakes the phone
 * before each test. Screens are chained: next(Class) waits for the next started activity, checks
 * its class and builds it from that intent. The order of next calls must therefore match the order
 * in which the app starts screens.
 */
package com.renledor.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.ServerRule;
import com.renledor.act.AgreementActivity;
import com.renledor.act.JoinActivity;
import com.renledor.act.LoginActivity;
import com.renledor.act.MainAuthActivity;
import com.renledor.api.ApiClient;
import com.renledor.enty.BaseResponse;
import com.renledor.services.AuthCheckService;
import com.renledor.util.AppGlobals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Start, terms, phone code, sign-up, login and keep-alive, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * Robolectric's Application for this test, used for system services and for the record of
     * started activities and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The device: a phone number on the SIM, a signed package (the SMS hash needs one) and a location fix. */
    @Before
    public void device() {
        // The SIM number is given in +82 form; requestCode expects the phone field prefilled as
        // 01055556666.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+821055556666");
        // The signature is written into the package info the app's PackageManager returns, so the
        // app reads a signed package.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("0a0b")};
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.5665);
        here.setLongitude(126.978);
        // The simulated fix is what the app records as the user's position; the first-run test
        // checks the stored latitude within 1e-4.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** The launcher activity, started as the launcher starts it; the user allows the location it asks for. */
    private Activity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent, so the test starts whatever activity the
        // manifest marks as launcher.
        Activity start = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // The launcher asks for permissions as it starts; the shadow records that request as a
        // started intent, and taking it here keeps it out of the later next() calls.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // The result is delivered by hand, with a grant for each of the two permissions, as the
        // system would after the user allowed them.
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        return start;
    }

    /** Waits for the next started screen, checks it and builds it from its intent. */
    private <T extends Activity> T next(Class<T> expected) {
        // peek waits without consuming, since screens start only after server replies on other
        // threads.
        ServerRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Taps a button of the newest dialog once it is showing. */
    private static void dialogClick(int id) {
        ServerRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Idling after the dialog shows lets its buttons be bound before one is looked up.
        shadowOf(Looper.getMainLooper()).idle(); // a dialog's buttons are bound on the next frame
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Consent, the prefilled number, "next" and the code as typed; returns the screen. */
    private MainAuthActivity requestCode(MainAuthActivity auth, String code) {
        dialogClick(R.id.btnOk);
        EditText phone = auth.findViewById(R.id.editPhone);
        assertEquals("01055556666", phone.getText().toString());
        // Deleting characters 9 to 11 leaves "010555566", nine digits, and "next" stays enabled;
        // deleting one more leaves eight, and it turns off.
        phone.getText().delete(9, 11); // nine digits still do, eight don't, however they came
        assertTrue(auth.findViewById(R.id.btn_next).isEnabled());
        phone.getText().delete(8, 9);
        assertFalse(auth.findViewById(R.id.btn_next).isEnabled());
        phone.setText("01055556666");
        auth.findViewById(R.id.btn_next).performClick();
        // Waiting until the server holds a code for the number proves the request was sent before
        // the next dialog is answered.
        ServerRule.await(() -> rule.server.lastPhoneCode("01055556666") != null);
        dialogClick(R.id.btnOk);
        ((TextView) auth.findViewById(R.id.editCode)).setText(code != null ? code : rule.server.lastPhoneCode("01055556666"));
        assertTrue(auth.findViewById(R.id.btn_auth).isEnabled()); // a pasted code enables it
        auth.findViewById(R.id.btn_auth).performClick();
        return auth;
    }

    @Test
    public void firstRunGoesThroughPhoneCodeSignUpAndTermsToTheMainScreen() throws Exception {
        assertTrue(launch() instanceof LoginActivity);
        requestCode(next(MainAuthActivity.class), null);
        dialogClick(R.id.btnOk);

        JoinActivity join = next(JoinActivity.class);
        ((TextView) join.findViewById(R.id.editNickname)).setText("새친구");
        join.findViewById(R.id.txtAge).performClick();
        // Picks list position 10 in the age dialog; the stored age is later expected to be 30.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 10, 10);
        join.findViewById(R.id.txtSubject).performClick();
        // Position 0 of the subject list opens a dialog with a free-text field.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        TextView own = ShadowDialog.getLatestDialog().findViewById(R.id.subjectEdit);
        own.append("walk"); // the free-text subject takes Korean letters and a few marks only
        assertEquals("", own.getText().toString());
        own.setText("같이 걸어요");
        dialogClick(R.id.btnOk);
        assertEquals("같이 걸어요", ((TextView) join.findViewById(R.id.txtSubject)).getText().toString());
        // After sign-up the app starts LoginActivity, then AgreementActivity, and the next calls
        // below must follow that order.
        join.findViewById(R.id.btnJoin).performClick();

        next(LoginActivity.class);
        AgreementActivity terms = next(AgreementActivity.class);
        // All three consent boxes are ticked before OK.
        for (int box : new int[]{R.id.chkService, R.id.chkPersonal, R.id.chkPrivacy})
            terms.findViewById(box).performClick();
        terms.findViewById(R.id.btnOk).performClick();
        next(MainActivity.class);
        // Reaching the main screen also starts AuthCheckService.
        assertEquals(AuthCheckService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The CDN address comes from the server's image base, and the nickname, age and location
        // must all be stored.
        assertEquals(rule.server.imageBase(), AppGlobals.prefs.getCdnUrl());
        assertEquals("새친구", AppGlobals.prefs.getNickname());
        assertEquals(30, AppGlobals.prefs.getAge());
        assertEquals(37.5665, AppGlobals.prefs.getLati(), 1e-4);
        // A refresh with the stored credentials must succeed on the server.
        assertTrue(ServerRule.<BaseResponse>call(a -> AppGlobals.api.refreshAuth(a)).success);
    }

    @Test
    public void laterRunLogsInAndOpensTheChatTabChatLockAskedFor() throws Exception {
        rule.signIn("later-uid", "010-3333-4444", 1, "다시왔어");
        // Blanking the token forces a new login at launch; the stored menu value asks the main
        // screen to open on the chat tab.
        AppGlobals.prefs.setServerToken("");
        AppGlobals.putValue("menu", "chat");
        launch();
        MainActivity main = next(MainActivity.class);
        assertTrue(main.findViewById(R.id.llChat).isSelected());
        assertEquals("다시왔어", AppGlobals.prefs.getNickname());
        // The launch must have stored a fresh, non-empty token.
        assertNotEquals("", AppGlobals.prefs.getServerToken());
    }

    @Test
    public void profileWithUnverifiedPhoneTakesTheCodeThenTheMainScreen() throws Exception {
        // An existing profile uid with the warning already checked sends the launch to the
        // phone-code step before the main screen.
        AppGlobals.prefs.setAuthUid("seed-m3");
        AppGlobals.prefs.setWarningChecked(true);
        launch();
        requestCode(next(MainAuthActivity.class), null);
        dialogClick(R.id.btnOk);
        next(MainActivity.class);
    }

    @Test
    public void wrongCodeKeepsTheCodeStepOpen() {
        AppGlobals.prefs.setAuthUid("wrong-code-uid");
        // The code screen is built directly, and a code the server never sent is typed.
        MainAuthActivity auth = requestCode(Robolectric.buildActivity(MainAuthActivity.class).setup().get(), "000000x");
        dialogClick(R.id.btnOk);
        // The code field and button stay visible and no screen is started.
        assertEquals(View.VISIBLE, auth.findViewById(R.id.btn_auth).getVisibility());
        assertEquals(View.VISIBLE, auth.findViewById(R.id.editCode).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void signUpWithoutNicknameSaysSoAndSendsNothing() {
        JoinActivity join = Robolectric.buildActivity(JoinActivity.class).setup().get();
        // With no core threads and a SynchronousQueue, every task the HTTP client gets needs a new
        // thread, so a largest pool size of 0 proves no request was sent.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(0, 4, 1, TimeUnit.SECONDS, new SynchronousQueue<>());
        ExecutorService appPool = ApiClient.httpClient.getThreadPool();
        ApiClient.httpClient.setThreadPool(pool);
        try {
            join.findViewById(R.id.btnJoin).performClick();
        } finally {
            // Restoring the app's pool in finally keeps later requests from running on the test
            // pool even if the click throws.
            ApiClient.httpClient.setThreadPool(appPool);
        }
        // An empty nickname raises the input_nickname toast synchronously on the click.
        assertEquals(join.getString(R.string.input_nickname), ShadowToast.getTextOfLatestToast());
        assertEquals(0, pool.getLargestPoolSize());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void keepAliveAuthenticatesAgainWhenTheTokenHasExpired() {
        String token = rule.signIn("alive-uid", "010-7777-8888", 0, "살아있다").token;
        // The token is expired before the service starts, so its first check must fail and make it
        // authenticate again.
        rule.server.expireToken(token);
        ServiceController<AuthCheckService> service = Robolectric.buildService(AuthCheckService.class).create();
        try {
            // The test waits until the stored token differs from the expired one; destroying the
            // service in finally stops it even when the wait fails.
            ServerRule.await(() -> !token.equals(AppGlobals.prefs.getServerToken()));
        } finally {
            service.destroy();
        }
        // The renewed token must be accepted by the server.
        assertTrue(ServerRule.<BaseResponse>call(a -> AppGlobals.api.refreshAuth(a)).success);
    }
}
