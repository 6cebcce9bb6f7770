/*
 * Stateless static helpers; none of them keeps anything between calls.
 */
package com.jalranor.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.request.RequestOptions;
import com.jalranor.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers of the radio app: logging, display sizes, dates, image options and in-app
 * broadcasts.
 */
public class UtilMethods {

    // Logging is disabled.
    public static void LogMethod(String tag, Object description) {
    }

    public static boolean isTablet(Context context) {
        // A resource boolean, so its value comes from whichever resource qualifier matches the
        // device.
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    public static int dpToPx(int dp) {
        // Uses the system display metrics, not a Context's, and the cast truncates: 10 dp at
        // density 2.625 gives 26 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getDisplayWidth(Context context) {
        // The width in the current orientation, so it swaps with the height on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getTimeFromMilli(long milliseconds, String pattern) {
        // Locale.US keeps digits and month names fixed whatever the device language, and the
        // default time zone applies. A new formatter on each call avoids sharing one
        // SimpleDateFormat across threads.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(milliseconds));
    }

    /**
     * The placeholder shows while the image loads and stays when it fails.
     */
    public static RequestOptions glideRequestOption(int placeholder) {
        return new RequestOptions().placeholder(placeholder).error(placeholder);
    }

    /**
     * Sent inside the app only, to receivers registered with LocalBroadcastManager.
     */
    public static void sendCustomBroadcast(Context context, String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }
}
