/*
 * A static holder for app-wide services and state, plus small helpers built on them. Other classes
 * reach the API client, preferences, navigator and toast helper through these fields, along with a
 * per-launch session id, ready and paused flags, and an in-memory string store. The helpers derive
 * a device identifier, screen state and phone number from system services. They also push the
 * unread chat total to the launcher badge, signal app screens to refresh, and format gender and
 * age labels. appContext must be assigned before any helper that uses it is called, or that helper
 * throws NullPointerException.
 */
package com.renledor.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.renledor.R;
import com.renledor.MainActivity;
import com.renledor.api.VipApiClient;
import com.renledor.db.ChatDatabaseHelper;
import com.renledor.prefs.PrefsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AppGlobals {

    public static Context appContext;
    public static VipApiClient api;
    public static PrefsManager.AppPrefs prefs;
    public static Navigator navigator;
    public static LocationUtil session;
    public static ViewUtils toaster;
    public static DateUtil appInfo;
    /**
     * Holds the epoch milliseconds from when the class loaded, and is updated again by
     * resetSessionId().
     */
    public static String sessionId = String.valueOf(System.currentTimeMillis());

    public static void setBadgeCount(int count) {
        // Broadcasts the badge update action with the package, launcher class and count. Launchers
        // without a receiver for this action ignore it.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count_package_name", appContext.getPackageName());
        intent.putExtra("badge_count_class_name", MainActivity.class.getName());
        intent.putExtra("badge_count", count);
        appContext.sendBroadcast(intent);
    }

    public static void resetSessionId() {
        sessionId = String.valueOf(System.currentTimeMillis());
    }

    public static int getGenderColor(boolean isMan) {

        return ContextCompat.getColor(appContext, isMan ? R.color.man : R.color.woman);
    }


    public static String lastMessage = "";

    public static boolean isReady = false;
    public static boolean isPaused = false;

    /**
     * For gen 0 and age 25 this returns [남25세].
     */
    public static String formatGenderAge(int gen, int age) {
        return "[" + getGenderText(gen) + age + "세]";
    }

    /**
     * Lives only in memory, so its contents are lost when the process ends.
     */
    private static Map<String, String> store = new HashMap<>();

    public static String getValue(String key) {
        // A missing key, or one stored as null, reads as "", so callers never receive null.
        return store.get(key) == null ? "" : store.get(key);
    }

    public static void putValue(String key, String value) {
        store.put(key, value);
    }

    /**
     * Read-once access: returns the value, or "" when there is none, and removes the key, so a
     * second take returns "".
     */
    public static String takeValue(String key) {
        String result = getValue(key);
        store.remove(key);
        return result;
    }


    /**
     * Chooses an identifier by API level. On 29 and later it uses ANDROID_ID, falling back to a
     * random UUID. On 28 and earlier, with READ_PHONE_STATE granted, it tries IMEI, then IMSI,
     * then ANDROID_ID, then a UUID; without the permission it returns "". A UUID fallback is
     * generated fresh on each call.
     */
    public static String getDeviceId() {

        TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);

        // From API 29, IMEI and IMSI are no longer readable by ordinary apps, so this branch does
        // not try them.
        if (Build.VERSION.SDK_INT >= 29) {
            String android_id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);

            DebugLog.log("android_id", android_id);

            if (isNotEmpty(android_id)) {
                return android_id;
            }

            String unique_id = UUID.randomUUID().toString();

            DebugLog.log("randomUUID", unique_id);

            return unique_id;

        } else if (Build.VERSION.SDK_INT <= 28) {
            if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                String imei = telephonyManager.getDeviceId();
                String imsi = telephonyManager.getSubscriberId();

                DebugLog.log("imei, imsi", imei, imsi);

                if (isNotEmpty(imei)) return imei;
                else if (isNotEmpty(imsi)) {
                    return imsi;
                } else {
                    String android_id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
                    DebugLog.log("android_id", android_id);
                    if (isNotEmpty(android_id)) return android_id;
                    else {
                        String unique_id = UUID.randomUUID().toString();
                        return unique_id;
                    }
                }
            } else {

                return "";
            }
        }

        // The two branches above cover every API level, so this return is not reached in practice.
        return "";
    }

    public static boolean isScreenOn() {
        final PowerManager pm;
        pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
        // isScreenOn is used on API 19 and below, and isInteractive on later levels.
        if (Build.VERSION.SDK_INT <= 19)
            return pm.isScreenOn();
        else return pm.isInteractive();
    }

    public static void refresh() {
        refreshWithBroadcast(true);
    }

    public static void refreshWithBroadcast(boolean shouldBroadcast) {
        // Takes the unread total from ChatDatabaseHelper and writes it to the launcher badge.
        int totalUnreadCountInServer = ChatDatabaseHelper.getTotalUnread();

        setBadgeCount(totalUnreadCountInServer);

        if (shouldBroadcast) {
            // setPackage limits the refresh broadcast to this app's package, so only its own
            // receivers get it.
            appContext.sendBroadcast(new Intent("com.renledor.ACTION_UPDATE").setPackage("com.renledor"));
        }
    }

    public static String getGenderText(int gen) {
        // Any value other than 0 yields 여.
        return gen == 0 ? "남" : "여";
    }

    public static String formatNameWithAge(String name, int gen, int age) {
        return name + " " + "[" + getGenderText(gen) + age + "세]";
    }

    public static String formatNameWithAgeStrings(String name, String gen, String age) {
        // Integer.valueOf throws NumberFormatException for non-numeric text, such as an empty age
        // string.
        return formatNameWithAge(name, Integer.valueOf(gen), Integer.valueOf(age));
    }


    public static boolean isNotEmpty(String txt) {
        return !TextUtils.isEmpty(txt);
    }

    public static boolean isEmpty(String txt) {
        return TextUtils.isEmpty(txt);
    }

    public static String getPhoneNumber() {
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);

            // Turns the +82 prefix into a leading 0, so +821012345678 becomes 01012345678. A null
            // number, a missing permission or any other exception returns "".
            String phoneNum = telephonyManager.getLine1Number().replace("+82", "0");

            return phoneNum;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


}
