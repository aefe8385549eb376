package com.renledor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renledor.prefs.PrefsManager;
import com.renledor.util.AppGlobals;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Test support: a fresh replacement server on the port the app's settings name, for each test,
 * and the app's prefs bound to this test's Application (Robolectric keeps statics between tests).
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
}
