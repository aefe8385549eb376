/*
 * Computes the short app hashes used by the SMS Retriever API from this app's package name and
 * signing certificates. getAppSignatureHashes reads the package's signatures through the wrapped
 * Context and passes each one to hashPackageSignature, collecting the non-null results into a
 * list.
 */
package com.renledor.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

public class SignatureHasher extends ContextWrapper {
    public static final String TAG = SignatureHasher.class.getSimpleName();

    public SignatureHasher(Context base) {
        super(base);
    }

    /**
     * Hash the app signature.
     * @param pkg Package Name
     * @param appSignature App Signature
     * @return Hashed app signature
     */
    private static String hashPackageSignature(String pkg, String appSignature) {

        // The hashed input is the package name, one space, then the signature's hex character
        // string, encoded as UTF-8.
        String packageNSignature = pkg + " " + appSignature;

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(packageNSignature.getBytes(StandardCharsets.UTF_8));
            // The digest is 32 bytes. The steps below keep the first 9 bytes, whose 72 bits encode
            // to exactly 12 Base64 characters, and then cut the text to 11 characters.
            byte[] hashSignature = messageDigest.digest();

            // truncated to the first 9 bytes
            hashSignature = Arrays.copyOfRange(hashSignature, 0, 9);
            // encode into Base64
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            // truncate
            base64Hash = base64Hash.substring(0, 11);

            // Logs the package and hash at debug level, so the value can be read from logcat.
            Log.d(TAG, String.format("pkg: %s -- hash: %s", pkg, base64Hash));
            return base64Hash;
        } catch (NoSuchAlgorithmException ex) {
            Log.e(TAG, "hash:NoSuchAlgorithm", ex);
        }
        // Reached only when SHA-256 is unavailable; the caller skips null results.
        return null;
    }

    /**
     * Get Application Signature hashes.
     */
    public ArrayList<String> getAppSignatureHashes() {
        ArrayList<String> appCodes = new ArrayList<>();

        try {
            // Get all package signatures for the current package
            String packageName = getPackageName();
            PackageManager packageManager = getPackageManager();
            // GET_SIGNATURES returns every certificate the package is signed with, so an app with
            // several certificates yields several hashes.
            Signature[] signatures = packageManager.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES).signatures;

            // For each signature create a compatible hash
            for (Signature signature : signatures) {
                String hash = hashPackageSignature(packageName,
                        signature.toCharsString());
                if (hash != null) {
                    appCodes.add(String.format("%s", hash));
                }
            }
        } catch (PackageManager.NameNotFoundException ex) {
            // A failed package lookup leaves the list empty rather than null.
            Log.e(TAG, "Unable to find package to obtain hash.", ex);
        }

        return appCodes;
    }
}
