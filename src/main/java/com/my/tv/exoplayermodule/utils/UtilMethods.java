/*
 * Static helpers for the player module that load drawables, format millisecond durations as clock
 * text, read a tablet flag from resources, and convert between dp and px using the system display
 * density.
 */
package com.my.tv.exoplayermodule.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.my.tv.exoplayermodule.R;

import java.util.Locale;

public class UtilMethods {

    public static Drawable resolveDrawable(Context mContext, int resourceId) {
        return mContext.getResources().getDrawable(resourceId);
    }

    /**
     * @param millis time in milliseconds.
     * @return time in hour, minute, seconds format
     */
    public static String convertMiliToTime(long millis) {
        // Milliseconds below a whole second are dropped. For example, 3,725,000 ms gives 3725 s,
        // which is hour 1, minute 2, second 5, formatted as "01:02:05". 65,000 ms has hour 0 and
        // becomes "01:05".
        long total_sec = (millis / 1000);

        int hour = (int) (total_sec / 3600);
        int minute = (int) ((total_sec % 3600) / 60);
        int sec = (int) (total_sec % 60);

        if (hour==0)
            return String.format(Locale.US, "%02d:%02d", minute,sec);
        else
            return String.format(Locale.US,"%02d:%02d:%02d", hour,minute,sec);
    }

    public static boolean isTabletExo(Context context) {
        // The answer comes from the isTablet boolean resource, so it follows whichever resource
        // qualifier the system selects for the device.
        if (context.getResources().getBoolean(R.bool.isTablet)) {
            return true;
        } else {
            return false;
        }
    }

    public static int dpToPx(int dp) {
        LogMethod("display123_density", String.valueOf(Resources.getSystem().getDisplayMetrics().density));
        LogMethod("display123_dp", String.valueOf(dp));
        // The result is truncated, not rounded: 10 dp at density 2.625 gives 26.25, returned as
        // 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        // Also truncated, so dpToPx followed by pxToDp can come back one lower than the starting
        // value.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    // Logging is disabled.
    public static void LogMethod(String tag, Object Description){
    }
}
