package com.renledor.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;

import cz.msebera.android.httpclient.NameValuePair;

/**
 * Screen starts from AppGlobals.appContext. That context is not an activity, so every intent
 * carries FLAG_ACTIVITY_NEW_TASK. The extra keys match the BaseActivity readers: "EXTRA" for
 * getStringExtra() and "EXTRA_SERIAL" for getSerialExtra().
 */
public class Navigator {

    private static Intent newIntent(Class<?> cls) {
        return new Intent(AppGlobals.appContext, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void startActivity(Class<?> cls) {
        AppGlobals.appContext.startActivity(newIntent(cls));
    }

    /**
     * Also clears the task, so Back does not return to the screens left behind (used after a
     * logout or a failed session).
     */
    public static void startActivityNewTask(Class<?> cls) {
        AppGlobals.appContext.startActivity(newIntent(cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void startActivityWithExtra(Class<?> cls, String extra) {
        AppGlobals.appContext.startActivity(newIntent(cls).putExtra("EXTRA", extra));
    }

    /**
     * Each pair becomes a String extra, name to value.
     */
    public static void startActivityWithExtras(Class<?> cls, NameValuePair... pairs) {
        Intent intent = newIntent(cls);
        for (NameValuePair pair : pairs)
            intent.putExtra(pair.getName(), pair.getValue());
        AppGlobals.appContext.startActivity(intent);
    }

    public static void startActivityWithSerial(Class<?> cls, Serializable serial) {
        AppGlobals.appContext.startActivity(newIntent(cls).putExtra("EXTRA_SERIAL", serial));
    }

    /**
     * Starts cls from the activity itself, so no new-task flag is needed, then finishes it.
     */
    public static void finishAndStart(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }

    /**
     * Opens this app's page in the store app, or in the browser when no store app is installed.
     */
    public static void openAppInStore() {
        String id = AppGlobals.appContext.getPackageName();
        try {
            AppGlobals.appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            AppGlobals.appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
