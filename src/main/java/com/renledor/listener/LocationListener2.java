package com.renledor.listener;

import android.location.Location;

/**
 * Reports a location result as a success flag plus the Location.
 */
public interface LocationListener2 {
    void onLocation(boolean isSuccess, Location location);
}
