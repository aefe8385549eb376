package com.renledor.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.RatingBar;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import com.renledor.act.PointRechargeActivity;
import com.renledor.util.AppGlobals;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StubServer;

/**
 * Starts the app in Robolectric the way a launcher does (the manifest's Application, then its
 * launcher activity), with the replacement server in-process, and reads typed commands from
 * -Dapp.commands ("a; b") or else stdin:
 * tree | click ID-or-TEXT | longclick ID-or-TEXT | text ID | type ID TEXT | rate ID STARS |
 * page [NAME=VALUE ...] | back | idle MS | shot FILE.png | quit. ID#N is the N-th view with that
 * id (or text). Started screens and services are followed, a finished screen's result goes to the
 * screen that started it for one, and toasts are printed. Before each prompt the app is let run
 * until it is still. `page` is a stand-in for the web pages Robolectric's WebView doesn't run (the
 * server's verify page's script; the outside card page, which always answers unpaid). Not a test
 * (no surefire pattern matches the name).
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
    /** Screens started for a result: the screen that started each (and its fragment's who, if a fragment did), the request code. */
    private final Map<Activity, Request> requests = new HashMap<>();
    private int toasts;
    private StubServer server;

    @Test
    public void run() throws Exception {
        Assume.assumeTrue("started by main()", Boolean.getBoolean("app.runner"));
        server = StubServer.start(StubServer.DEFAULT_PORT);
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
                    if (!press(root(), line.trim().substring(5).trim(), false)) System.out.println("no such view");
                }
                else if (c[0].equals("longclick")) {
                    if (!press(root(), line.trim().substring(9).trim(), true)) System.out.println("no such view");
                }
                else if (c[0].equals("text")) System.out.println(((TextView) find(root(), c[1])).getText());
                else if (c[0].equals("type")) type((TextView) find(root(), c[1]), c.length > 2 ? c[2] : "");
                else if (c[0].equals("rate")) rate((RatingBar) find(root(), c[1]), Float.parseFloat(c[2]));
                else if (c[0].equals("page")) page(c.length > 1 ? line.trim().substring(4).trim() : "");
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
                else if (c[0].equals("pay")) outside.pay(c[1]);
                else if (!c[0].isEmpty()) System.out.println("commands: tree | click ID-or-TEXT | longclick ID-or-TEXT | text ID | type ID TEXT"
                        + " | rate ID STARS | page [NAME=VALUE ...] | pick [FILE] | screen on|off"
                        + " | member UID message TEXT|greeting TEXT|delete|block | vip approved|denied | token TEXT | pay pg|google | back | idle MS | shot FILE.png | quit   (ID#N: the N-th view with that id)");
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            settle(300);
        }
        server.stop();
    }

    private record Request(Activity starter, String who, int code) {
    }

    private Activity top() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
    }

    private void prompt() {
        System.out.print(top().getClass().getSimpleName() + "> ");
        System.out.flush();
    }

    /** The showing dialog on top, unless it belongs to a screen that is not on top (a closed one's is gone on a phone). */
    private Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context owner = dialogs.get(i).getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) owner = ((ContextWrapper) owner).getBaseContext();
            if (dialogs.get(i).isShowing() && (!(owner instanceof Activity) || owner == top())) return dialogs.get(i);
        }
        return null;
    }

    /** The showing dialog on top, else the top screen's window. */
    private View root() {
        return (dialog() != null ? dialog().getWindow() : top().getWindow()).getDecorView();
    }

    /**
     * Runs the main looper for at least ms of real time and until the app has been still for
     * 200 ms (at most 60 s more), following the screens and services it starts.
     */
    private void settle(long ms) throws Exception {
        long start = System.currentTimeMillis(), still = -1, now;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            follow();
            now = System.currentTimeMillis();
            if (busy()) still = -1;
            else if (still < 0) still = now;
        } while (now - start < ms || (still < 0 || now - still < 200) && now - start < ms + 60000);
        if (still < 0 || now - still < 200) System.out.println("(still busy)");
        showSwitchedText(root());
    }

    /**
     * Busy: something due on the main looper, a screen waiting to open, or a worker thread at work:
     * a pool's (the app's HTTP client, the server, AsyncTask, Glide) unless it waits for its next
     * task, or a plain one such as loopj starts to parse each answer.
     */
    private boolean busy() {
        if (!shadowOf(Looper.getMainLooper()).isIdle() || shadowOf(app).peekNextStartedActivity() != null) return true;
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
            if (t.getKey().getName().matches("Thread-\\d+|.+-thread-\\d+|AsyncTask #\\d+")
                    && Arrays.stream(t.getValue()).noneMatch(f -> f.getMethodName().equals("getTask")))
                return true;
        return false;
    }

    /**
     * Robolectric's ViewAnimator keeps its own shown index and leaves the real one at 0, so
     * TextSwitcher.setText always writes getNextView(), which may be the hidden child: show it.
     */
    private void showSwitchedText(View v) {
        if (v instanceof TextSwitcher && ((TextView) ((TextSwitcher) v).getNextView()).length() > 0)
            ((TextSwitcher) v).setDisplayedChild(((TextSwitcher) v).indexOfChild(((TextSwitcher) v).getNextView()));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) showSwitchedText(((ViewGroup) v).getChildAt(i));
    }

    private void follow() throws Exception {
        outside.follow();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
            if (!services.containsKey(i.getComponent().getClassName())) {
                Class<? extends Service> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
                services.put(i.getComponent().getClassName(), Robolectric.buildService(cls, i).create().startCommand(0, 1).get());
            }
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) System.out.println("toast: " + String.valueOf((Object) ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text")).replace('\n', ' '));
        Activity before = top();
        boolean started = false;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() == null) {
                // Another app (store, browser, mail) opens over the screen, and the user comes back.
                if (!device.opens(i, top())) {
                    System.out.println("(leaves the app and comes back: " + i + ")");
                    screens.get(screens.size() - 1).pause().resume();
                }
                continue;
            }
            if ((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) screens.forEach(s -> s.get().finish());
            Activity starter = top();
            // Robolectric keeps, by the intent, who asked (a fragment's who, else null) and the request code.
            Object asked = ReflectionHelpers.callInstanceMethod(Shadow.extract(ShadowInstrumentation.getInstrumentation()),
                    "getTargetAndRequestCodeForIntent", ClassParameter.from(Intent.class, i));
            int code = ReflectionHelpers.getField(asked, "requestCode");
            if (top() != null) screens.get(screens.size() - 1).pause();
            screens.add(Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup());
            System.out.println("started " + top().getClass().getSimpleName());
            if ((i.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 && requests.containsKey(starter)) requests.put(top(), requests.remove(starter));
            else if (starter != null && code >= 0) requests.put(top(), new Request(starter, ReflectionHelpers.getField(asked, "target"), code));
            started = true;
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A finished screen's result goes to the screen (or its fragment) that started it for one, as on a phone.
        for (ActivityController<? extends Activity> s; (s = screens.stream().filter(c -> c.get().isFinishing()).findFirst().orElse(null)) != null; ) {
            screens.remove(s);
            s.destroy();
            Request request = requests.remove(s.get());
            if (request != null && !request.starter().isFinishing() && screens.stream().anyMatch(c -> c.get() == request.starter())) {
                Intent data = shadowOf(s.get()).getResultIntent();
                System.out.println("result " + shadowOf(s.get()).getResultCode() + (data != null ? " " + data.getExtras() : "") + " to " + request.starter().getClass().getSimpleName());
                shadowOf(request.starter()).internalCallDispatchActivityResult(request.who(), request.code(), shadowOf(s.get()).getResultCode(), data);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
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

    /** The visible view with this id name, else with this text; "KEY#N" is the N-th of them, in tree order. */
    private View find(View root, String key) {
        List<View> found = new ArrayList<>();
        collect(root, key, found);
        Matcher nth = Pattern.compile("(.+)#(\\d+)").matcher(key);
        if (found.isEmpty() && nth.matches()) {
            collect(root, nth.group(1), found);
            int n = Integer.parseInt(nth.group(2));
            return n >= 1 && n <= found.size() ? found.get(n - 1) : null;
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private void collect(View v, String key, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (key.equals(idName(v)) || v instanceof TextView && key.contentEquals(((TextView) v).getText())) found.add(v);
        for (int i = 0; v instanceof ViewGroup && !(v instanceof AdapterView) && i < ((ViewGroup) v).getChildCount(); i++)
            collect(((ViewGroup) v).getChildAt(i), key, found);
    }

    /**
     * A tap (or a long press): a list item by its text, else the view (or its clickable, or
     * long-clickable, parent such as a list row); a disabled view ignores it.
     */
    private boolean press(View root, String key, boolean longPress) {
        View v = find(root, key);
        if (v == null) return pickItem(root, key, longPress);
        while (!(longPress ? v.isLongClickable() : v.isClickable()) && v.getParent() instanceof View) v = (View) v.getParent();
        if (!v.isEnabled()) System.out.print("(disabled) ");
        else if (longPress) v.performLongClick();
        else v.performClick();
        return true;
    }

    private boolean pickItem(View v, String key, boolean longPress) {
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getCount(); i++)
                if (key.equals(String.valueOf(list.getItemAtPosition(i)))) {
                    if (!longPress) return list.performItemClick(null, i, list.getItemIdAtPosition(i)) || true;
                    if (list.getOnItemLongClickListener() != null) list.getOnItemLongClickListener().onItemLongClick(list, null, i, list.getItemIdAtPosition(i));
                    return true;
                }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (pickItem(((ViewGroup) v).getChildAt(i), key, longPress)) return true;
        return false;
    }

    /** Clears the field, then enters the text one character at a time, as a keyboard does. */
    private void type(TextView field, String text) {
        field.requestFocus();
        field.setText("");
        for (char ch : text.toCharArray()) field.append(String.valueOf(ch));
    }

    /** A finger put down and lifted on the last step of the stars: the bar's own touch handling rates (fromUser). */
    private void rate(RatingBar bar, float stars) {
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars / bar.getStepSize() - 0.5f) / bar.getMax();
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        System.out.println("rating " + bar.getRating());
    }

    /**
     * Does the page's part for the WebView on screen, which Robolectric's WebView doesn't run. A
     * page of the replacement server: its form is sent with the typed values (none: its fields are
     * listed), and the call the answer's script makes (NAME.method(...)) goes to the interface the
     * screen registered as NAME, with the answer's text. The outside card page answers unpaid, on
     * a thread of its own as a WebView's bridge does: webview_finish(false, the server's points).
     */
    private void page(String values) throws Exception {
        WebView web = webView(root());
        String url = web == null ? null : shadowOf(web).getLastLoadedUrl();
        if (url == null || !url.startsWith(server.baseUrl())) {
            if (web == null || !(shadowOf(web).getJavascriptInterface("android") instanceof PointRechargeActivity.JsBridge)) {
                System.out.println("no page to answer here");
                return;
            }
            PointRechargeActivity.JsBridge bridge = (PointRechargeActivity.JsBridge) shadowOf(web).getJavascriptInterface("android");
            onPageThread(() -> bridge.webview_finish(false, server.points(AppGlobals.prefs.getAuthUid())));
            return;
        }
        String form = fetch(url);
        Matcher action = Pattern.compile("<form action=\"([^\"]*)\"").matcher(form);
        if (!action.find() || values.isEmpty()) {
            System.out.println("page: " + form.replaceAll("<input name=\"(\\w+)\">", "[$1]").replaceAll("(?s)<script.*?</script>|<[^>]*>", " ").trim());
            return;
        }
        StringBuilder query = new StringBuilder();
        for (String field : values.split("\\s+"))
            query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(field.substring(0, field.indexOf('=')), "UTF-8"))
                    .append('=').append(URLEncoder.encode(field.substring(field.indexOf('=') + 1), "UTF-8"));
        String answer = fetch(new URL(new URL(url), action.group(1)) + query.toString());
        String text = answer.replaceAll("(?s)<script.*?</script>|<[^>]*>", "").trim();
        Matcher call = Pattern.compile("<script>(\\w+)\\.(\\w+)\\(").matcher(answer);
        if (!call.find()) {
            System.out.println("page: " + text);
            return;
        }
        Object bridge = shadowOf(web).getJavascriptInterface(call.group(1));
        Method method = bridge.getClass().getMethod(call.group(2), String.class);
        method.setAccessible(true);
        onPageThread(() -> {
            try {
                method.invoke(bridge, text);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Runs the page's call on a thread of its own, as a WebView's bridge does, and waits for it. */
    private static void onPageThread(Runnable call) throws InterruptedException {
        Thread pageThread = new Thread(call);
        pageThread.start();
        pageThread.join();
    }

    private WebView webView(View v) {
        if (v instanceof WebView && v.getVisibility() == View.VISIBLE) return (WebView) v;
        WebView found;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if ((found = webView(((ViewGroup) v).getChildAt(i))) != null) return found;
        return null;
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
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
