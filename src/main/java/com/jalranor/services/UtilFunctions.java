/*
 * isServiceRunning walks the running-services list and compares full class names exactly,
 * returning as soon as one matches.
 */
package com.jalranor.services;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Helpers of the radio service.
 */
public class UtilFunctions {

    /**
     * Whether a service of this app with the given class name is running.
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(String serviceName, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // serviceName must be the full class name, as from SongService.class.getName(); a
            // simple name never equals getClassName().
            if (serviceName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
