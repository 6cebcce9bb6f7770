/*
 * Stand-in for Google Play services' availability check (play-services-base), which is not served
 * here: only the members this tree calls. Play services are not on this device.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    public static final int SERVICE_MISSING = 1;

    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
