/*
 * Stand-in for Google Cast (play-services-cast / play-services-cast-framework), which is not served
 * here: only the members this tree calls. There is no cast device to find, so no session starts.
 */
package com.google.android.gms.cast;

import android.os.Bundle;

public class CastDevice {

    private static final String EXTRA_FRIENDLY_NAME = "com.google.android.gms.cast.FRIENDLY_NAME";

    private final String friendlyName;

    private CastDevice(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    /**
     * The device a media route's extras describe; null when they describe none.
     */
    public static CastDevice getFromBundle(Bundle extras) {
        // Looks only for a friendly-name string, whereas the Cast SDK reads a whole parcelled
        // CastDevice from the extras.
        if (extras == null || !extras.containsKey(EXTRA_FRIENDLY_NAME)) {
            return null;
        }
        return new CastDevice(extras.getString(EXTRA_FRIENDLY_NAME));
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
