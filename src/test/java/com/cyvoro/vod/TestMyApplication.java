/*
 * Writes a fixed Android ID into the secure settings and only then runs the real application
 * start-up.
 */
package com.cyvoro.vod;

import android.provider.Settings;

/**
 * What Robolectric starts for the manifest's MyApplication (it picks a "Test" + name class when
 * there is one): the host has no Android ID, which every device has, so one is put in place
 * before MyApplication.onCreate reads it.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        super.onCreate();
    }
}
