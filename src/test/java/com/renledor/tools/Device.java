/*
 * Simulates device features for an app run under Robolectric. The constructor feeds a GPS fix to
 * the shadow location service and registers a contacts provider. opens() answers a permission
 * request at once, or records a gallery or camera request and returns true. pick() completes the
 * recorded request by delivering an activity result to the activity that started it. screen() sets
 * the shadow PowerManager's interactive flag. The asker and pick fields link opens() and pick():
 * only one request is pending at a time, and a later gallery or camera request replaces an earlier
 * one.
 */
package com.renledor.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the phone's own parts that the start command's device (Robolectric) lacks: the
 * permission dialog (the user taps Allow; the asking screen gets the result), a GPS fix in Seoul
 * (Gwanghwamun), three contacts with phone numbers (one is the seeded VIP member yuna@vip.test's),
 * the gallery and the camera (they answer with a picture file the user names, else a plain
 * picture), and the screen (off and on).
 */
public class Device {

    /**
     * Decimal degrees, copied into the fix that the constructor builds.
     */
    private static final double LATITUDE = 37.5725, LONGITUDE = 126.9769;

    private final Application app;
    /**
     * The activity that started the pending gallery or camera request; opens() sets it together
     * with pick.
     */
    private Activity asker;
    /**
     * The pending request, or null when nothing waits; pick() checks it first and clears it once
     * answered.
     */
    private Intent pick;

    Device(Application app) {
        this.app = app;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LATITUDE);
        fix.setLongitude(LONGITUDE);
        // Accuracy is in metres, so the fix claims an 8 m radius.
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The fix goes to Robolectric's shadow of the location service, so the app's location
        // lookups see it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Contact queries under ContactsContract.AUTHORITY now reach the Contacts class below.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    /**
     * True when the intent asks the user for permissions (answered at once as a tap on Allow) or
     * opens the gallery or the camera (answered by "pick").
     */
    boolean opens(Intent intent, Activity top) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            String[] asked = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            // One PERMISSION_GRANTED per asked name, in the same order, as a permission result
            // pairs them. A request without the names extra leaves asked null and throws
            // NullPointerException here.
            int[] results = new int[asked.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            // Granting them on the shadow application makes later permission checks report them as
            // held.
            shadowOf(app).grantPermissions(asked);
            System.out.println("(permission granted: " + String.join(", ", asked) + ")");
            // receiveResult delivers this as the result of the intent top started. The names and
            // grant codes use the extras a permission result carries, so the activity's permission
            // callback runs.
            shadowOf(top).receiveResult(intent, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
            return true;
        }
        boolean camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction());
        if (!camera && !(Intent.ACTION_GET_CONTENT.equals(intent.getAction()) && String.valueOf(intent.getType()).startsWith("image/")))
            return false;
        // An earlier pending request is overwritten without being answered.
        asker = top;
        pick = intent;
        System.out.println("(" + (camera ? "the camera" : "the gallery") + " is open: pick [FILE])");
        return true;
    }

    /** The gallery or camera answers the pending pick with this picture file, or with a plain one. */
    void pick(String file) throws Exception {
        if (pick == null) {
            System.out.println("no gallery or camera is open");
            return;
        }
        // Without a file name a generated picture is used; a relative name resolves against the
        // working directory.
        File picture = file == null ? plainPicture() : new File(file).getAbsoluteFile();
        // A missing file or a directory leaves the request pending, so pick can be called again.
        if (!picture.isFile()) {
            System.out.println("no such file: " + file);
            return;
        }
        Intent data = null;
        // For the camera, the picture bytes go to the URI the app passed in EXTRA_OUTPUT, and the
        // result carries no data. For the gallery, the result's data is a file: URI to the
        // picture.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(pick.getAction())) {
            try (OutputStream out = app.getContentResolver().openOutputStream(pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                out.write(Files.readAllBytes(picture.toPath()));
            }
        } else {
            data = new Intent().setData(Uri.fromFile(picture));
        }
        // pick is cleared before the result is delivered. If the result handler opens a new
        // request, that request survives instead of being wiped afterwards.
        Intent answered = pick;
        pick = null;
        shadowOf(asker).receiveResult(answered, Activity.RESULT_OK, data);
    }

    /**
     * Builds a 640x480 light-blue JPEG (quality 90) with a yellow circle of radius 120 at its
     * centre. The temporary file is deleted when the JVM exits.
     */
    private static File plainPicture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(120, 170, 220));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(250, 220, 90));
        canvas.drawCircle(320, 240, 120, paint);
        File file = File.createTempFile("picture", ".jpg");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Turns the screen off or on (PowerManager's interactive state). */
    void screen(String state) {
        // Only the exact strings "on" and "off" pass; anything else throws
        // IllegalArgumentException, and null throws NullPointerException.
        boolean on = state.equals("on");
        if (!on && !state.equals("off")) throw new IllegalArgumentException("screen on|off");
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(on);
        System.out.println("(the screen is " + state + ")");
    }

    /** The phone's contacts: id, name, number. */
    public static class Contacts extends ContentProvider {
        /**
         * Column 0 is the contact id that a phones query matches against its first selection
         * argument.
         */
        private static final String[][] PEOPLE = {
                {"1", "엄마", "010-5555-0101"}, {"2", "유나", "010-2000-1001"}, {"3", "회사", "02-555-0100"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A URI with a "phones" path segment (as in Phone.CONTENT_URI) gets the number
            // columns; any other URI gets the contact list.
            boolean phones = uri.getPathSegments().contains("phones");
            MatrixCursor cursor = new MatrixCursor(phones
                    ? new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER}
                    : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            // The contact list gives every person with HAS_PHONE_NUMBER 1. For phones, the
            // selection text is ignored and only args[0] is compared with the id. For example,
            // args {"2"} yields one row with the second person's number, and no args yields all
            // three. Projection and sortOrder are ignored.
            for (String[] p : PEOPLE)
                if (!phones) cursor.addRow(new Object[]{p[0], p[1], 1});
                else if (args == null || args.length == 0 || args[0].equals(p[0])) cursor.addRow(new Object[]{p[0], p[2]});
            return cursor;
        }

        /**
         * The provider is read-only: getType and insert return null, and delete and update report
         * 0 rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
