package com.renledor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renledor.api.ApiClient;
import com.renledor.enty.BaseResponse;
import com.renledor.enty.SessionInfo;
import com.renledor.prefs.PrefsManager;
import com.renledor.util.AppGlobals;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubs.server.StubServer;

/**
 * Test support: a fresh replacement server on the port the app's settings name, for each test,
 * the app's prefs bound to this test's Application (Robolectric keeps statics between tests), and
 * a way to wait for the app's calls.
 */
public class ServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Exception {
        Field cached = PrefsManager.class.getDeclaredField("appPrefs");
        cached.setAccessible(true);
        cached.set(null, null);
        AppGlobals.prefs = PrefsManager.getInstance();
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper, where loopj and Glide deliver, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Result of one call through the app's VipApiClient. */
    public static class Answer<T> extends ApiClient.ResultCallback<T> {
        public Boolean success;
        public T result;

        @Override
        public void onResult(boolean success, T result) {
            this.success = success;
            this.result = result;
        }
    }

    /** Sends one request through the app's client and waits for its answer. */
    public static <T> Answer<T> call(Consumer<Answer<T>> request) {
        Answer<T> answer = new Answer<>();
        request.accept(answer);
        await(() -> answer.success != null);
        return answer;
    }

    /**
     * Brings a user through the phone code, the profile and the session, as the sign-in screens
     * do, and leaves the session stored: the state in which the app opens MainActivity.
     */
    public SessionInfo signIn(String uid, String phone, int gender, String nickname) {
        AppGlobals.prefs.setAuthUid(uid);
        ServerRule.<BaseResponse>call(a -> AppGlobals.api.requestAuthCode(phone, "hash", a));
        String code = server.lastPhoneCode(phone);
        ServerRule.<BaseResponse>call(a -> AppGlobals.api.confirmAuthCode(phone, code, a));
        ServerRule.<SessionInfo>call(a -> AppGlobals.api.authenticate(a));
        ServerRule.<BaseResponse>call(a -> AppGlobals.api.createUserProfile(gender, nickname, 30, "hello", a));
        SessionInfo session = ServerRule.<SessionInfo>call(a -> AppGlobals.api.authenticate(a)).result;
        AppGlobals.prefs.applyUserProfile(session);
        AppGlobals.prefs.setServerToken(session.token);
        AppGlobals.prefs.setWarningChecked(true);
        AppGlobals.prefs.setJoin(true);
        return session;
    }
}
