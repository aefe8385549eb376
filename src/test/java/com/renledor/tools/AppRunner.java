package com.renledor.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;

import com.renledor.api.ApiClient;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import stubs.server.StubServer;

/**
 * Starts the app in Robolectric the way a launcher does (the manifest's Application, then its
 * launcher activity), with the replacement server in-process, and reads typed commands from
 * -Dapp.commands ("a; b") or else stdin:
 * tree | click ID-or-TEXT | text ID | type ID TEXT | back | idle MS | shot FILE.png | quit.
 * Started screens and services are followed. Not a test (no surefire pattern matches the name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Outside.Retriever.class, instrumentedPackages = "com.google.android.gms.auth.api.phone")
public class AppRunner {

    public static void main(String[] args) {
        System.setProperty("app.runner", "true");
        Result result = JUnitCore.runClasses(AppRunner.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final Map<String, Service> services = new HashMap<>();
    private Device device;
    private Outside outside;

    @Test
    public void run() throws Exception {
        Assume.assumeTrue("started by main()", Boolean.getBoolean("app.runner"));
        StubServer server = StubServer.start(StubServer.DEFAULT_PORT);
        // The device: a number on the SIM and a signed package, as on a phone.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+821012345678");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("0a0b")};
        device = new Device(app);
        outside = new Outside(app, server);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("app: " + app.getClass().getName() + ", launcher: " + launch.getComponent().getClassName()
                + ", server: " + server.baseUrl());
        app.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle(300);
        String script = System.getProperty("app.commands", "");
        BufferedReader in = new BufferedReader(script.isBlank() ? new InputStreamReader(System.in)
                : new StringReader(script.replace(';', '\n')));
        prompt();
        for (String line; (line = in.readLine()) != null; prompt()) {
            String[] c = line.trim().split("\\s+", 3);
            if (!script.isBlank()) System.out.println(line.trim());
            try {
                if (c[0].equals("quit")) break;
                else if (c[0].equals("tree")) tree(root(), "");
                else if (c[0].equals("click")) {
                    if (!click(root(), line.trim().substring(5).trim())) System.out.println("no such view");
                }
                else if (c[0].equals("text")) System.out.println(((TextView) find(root(), c[1])).getText());
                else if (c[0].equals("type")) type((TextView) find(root(), c[1]), c.length > 2 ? c[2] : "");
                else if (c[0].equals("back")) {
                    if (dialog() != null) dialog().onBackPressed();
                    else top().onBackPressed();
                }
                else if (c[0].equals("idle")) {
                    settle(Long.parseLong(c[1]));
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(c[1])));
                }
                else if (c[0].equals("shot")) shot(c[1]);
                else if (c[0].equals("pick")) device.pick(c.length > 1 ? line.trim().substring(4).trim() : null);
                else if (c[0].equals("screen")) device.screen(c[1]);
                else if (c[0].equals("member")) outside.member(c[1], c[2]);
                else if (c[0].equals("vip")) outside.vip(c[1]);
                else if (c[0].equals("token")) outside.token(c[1]);
                else if (!c[0].isEmpty()) System.out.println("commands: tree | click ID-or-TEXT | text ID | type ID TEXT | back | idle MS | shot FILE.png | quit");
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            settle(300);
        }
        server.stop();
    }

    private Activity top() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
    }

    private void prompt() {
        System.out.print(top().getClass().getSimpleName() + "> ");
        System.out.flush();
    }

    private Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--)
            if (dialogs.get(i).isShowing()) return dialogs.get(i);
        return null;
    }

    /** The showing dialog on top, else the top screen's window. */
    private View root() {
        return (dialog() != null ? dialog().getWindow() : top().getWindow()).getDecorView();
    }

    /**
     * Runs the main looper for at least ms of real time and until the app's requests are answered
     * (at most 10 s more), following the screens and services it starts.
     */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms, limit = end + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            follow();
        } while (System.currentTimeMillis() < end || System.currentTimeMillis() < limit
                && (((ThreadPoolExecutor) ApiClient.httpClient.getThreadPool()).getActiveCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()));
    }

    private void follow() throws Exception {
        outside.follow();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
            if (!services.containsKey(i.getComponent().getClassName())) {
                Class<? extends Service> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
                services.put(i.getComponent().getClassName(), Robolectric.buildService(cls, i).create().startCommand(0, 1).get());
            }
        Activity before = top();
        boolean started = false;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() == null) {
                if (!device.opens(i, top())) System.out.println("(leaves the app: " + i + ")");
                continue;
            }
            if ((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) screens.forEach(s -> s.get().finish());
            if (top() != null) screens.get(screens.size() - 1).pause();
            screens.add(Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup());
            System.out.println("started " + top().getClass().getSimpleName());
            started = true;
            shadowOf(Looper.getMainLooper()).idle();
        }
        screens.removeIf(s -> s.get().isFinishing() && s.destroy() != null);
        if (!started && top() != before && top() != null) {
            screens.get(screens.size() - 1).resume();
            System.out.println("back at " + top().getClass().getSimpleName());
        }
        if (top() == null) {
            System.out.println("the app has closed");
            System.exit(0);
        }
    }

    private String idName(View v) {
        try {
            return v.getId() == View.NO_ID || v.getId() >>> 24 == 0 ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void tree(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : "";
        if (id != null || !text.isEmpty())
            System.out.println(indent + v.getClass().getSimpleName() + (id != null ? " #" + id : "") + (text.isEmpty() ? "" : " \"" + text + "\"")
                    + (v.isEnabled() ? "" : " [disabled]") + (v instanceof Checkable && ((Checkable) v).isChecked() ? " [checked]" : ""));
        if (v instanceof AdapterView)
            for (int i = 0; i < ((AdapterView<?>) v).getCount(); i++) System.out.println(indent + "  - " + ((AdapterView<?>) v).getItemAtPosition(i));
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tree(((ViewGroup) v).getChildAt(i), id != null ? indent + "  " : indent);
    }

    /** The visible view with this id name, else with this text. */
    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (key.equals(idName(v)) || v instanceof TextView && key.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && !(v instanceof AdapterView) && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), key);
            if (found != null) return found;
        }
        return null;
    }

    /** A tap: a list item by its text, else the view (or its clickable parent); a disabled view ignores it. */
    private boolean click(View root, String key) {
        View v = find(root, key);
        if (v == null) return pickItem(root, key);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        if (!v.isEnabled()) System.out.print("(disabled) ");
        else v.performClick();
        return true;
    }

    private boolean pickItem(View v, String key) {
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getCount(); i++)
                if (key.equals(String.valueOf(list.getItemAtPosition(i)))) return list.performItemClick(null, i, list.getItemIdAtPosition(i)) || true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (pickItem(((ViewGroup) v).getChildAt(i), key)) return true;
        return false;
    }

    /** Clears the field, then enters the text one character at a time, as a keyboard does. */
    private void type(TextView field, String text) {
        field.requestFocus();
        field.setText("");
        for (char ch : text.toCharArray()) field.append(String.valueOf(ch));
    }

    private void shot(String file) throws Exception {
        View v = root();
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
