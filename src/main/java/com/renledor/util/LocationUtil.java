package com.renledor.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.renledor.listener.LocationListener2;

import java.util.ArrayList;
import java.util.List;

/**
 * Device location from the platform LocationManager. Without a location permission every lookup
 * finds nothing.
 */
public class LocationUtil {

    private static final long UPDATE_TIMEOUT_MS = 10000;

    public static boolean hasPermission() {
        return ContextCompat.checkSelfPermission(AppGlobals.appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(AppGlobals.appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static LocationManager getManager() {
        return (LocationManager) AppGlobals.appContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The newest last-known fix over the enabled providers. Null without permission or any fix.
     */
    @SuppressLint("MissingPermission")
    public static Location getLastKnownLocation() {
        if (!hasPermission())
            return null;
        Location best = null;
        try {
            LocationManager lm = getManager();
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime()))
                    best = l;
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    /**
     * Straight-line distance rounded to whole kilometres, for example "3Km". The same point gives
     * "0Km".
     */
    public static String distanceKm(double lat1, double lon1, double lat2, double lon2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, result);
        return Math.round(result[0] / 1000) + "Km";
    }

    /**
     * Always answers once with a non-null location, on the main thread: the last known fix, else
     * one fresh update (isSuccess true). Without permission, without a provider, or when no update
     * comes within 10 seconds, it gives the location stored in prefs (0,0 if none was ever saved)
     * with isSuccess false.
     */
    @SuppressLint("MissingPermission")
    public void requestLocation(final LocationListener2 listener) {
        Location last = getLastKnownLocation();
        if (last != null) {
            listener.onLocation(true, last);
            return;
        }
        final LocationManager lm = getManager();
        String provider = null;
        if (hasPermission()) {
            List<String> providers = new ArrayList<>(lm.getProviders(true));
            providers.remove(LocationManager.PASSIVE_PROVIDER);
            if (providers.contains(LocationManager.NETWORK_PROVIDER))
                provider = LocationManager.NETWORK_PROVIDER;
            else if (!providers.isEmpty())
                provider = providers.get(0);
        }
        if (provider == null) {
            listener.onLocation(false, getStoredLocation());
            return;
        }

        // Both the update and the timeout run on the main looper, so whichever comes first
        // cancels the other.
        final Handler handler = new Handler(Looper.getMainLooper());
        final LocationListener update = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                handler.removeCallbacksAndMessages(null);
                lm.removeUpdates(this);
                listener.onLocation(true, location);
            }

            // Declared because they are abstract before API 30.
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {}

            @Override
            public void onProviderEnabled(String provider) {}

            @Override
            public void onProviderDisabled(String provider) {}
        };
        lm.requestLocationUpdates(provider, 0, 0, update, Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lm.removeUpdates(update);
                listener.onLocation(false, getStoredLocation());
            }
        }, UPDATE_TIMEOUT_MS);
    }

    private static Location getStoredLocation() {
        Location location = new Location("prefs");
        location.setLatitude(AppGlobals.prefs.getLati());
        location.setLongitude(AppGlobals.prefs.getLongi());
        return location;
    }
}
