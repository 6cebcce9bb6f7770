/*
 * Builds a seven-day list of labels and date strings, reads the current window's pixel size, shows
 * or hides the status and navigation bars together, and classifies the device as a tablet by its
 * smallest width. Most functions branch on the API level: java.time, WindowMetrics and the insets
 * controller on newer releases, and Calendar with SimpleDateFormat, Display metrics and
 * systemUiVisibility flags on older ones. The functions keep no state between calls, and timer is
 * the singleton's only mutable field.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager

import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.domain.models.DateTimeModel

import formatting.DateFormats

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.Timer

import insets.InsetsControllerHelper

import java.time.ZoneId

import ui.dialog.confirm.getConfiguration

object DisplayUtils {

    /**
     * Always returns seven entries starting at the given instant's day, labelled "Today" and then
     * by full localized weekday names, so a Friday start yields Today, Saturday … Thursday.
     */
    @JvmStatic
    fun buildWeekDates(currentMillis: Long): ArrayList<DateTimeModel> {
        val datesList = arrayListOf<DateTimeModel>()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The instant is mapped to a date in the device zone, so a time near midnight can land
            // on different days on devices set to different zones.
            val today = java.time.Instant.ofEpochMilli(currentMillis)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()

            val dateFormatter = DateFormats.dateTimeFormatter()

            for (i in 0..6) {
                // plusDays rolls over months and years, so December 30 plus 2 gives January 1.
                val date = today.plusDays(i.toLong())
                val formatted = date.format(dateFormatter)
                val label =
                    if (i == 0) "Today" else date.dayOfWeek.getDisplayName(
                        java.time.format.TextStyle.FULL,
                        Locale.getDefault()
                    )
                datesList.add(DateTimeModel(label, formatted))
            }
        } else {
            // Calendar and formatting both use the device zone, so the date and label agree.
            val calendar = Calendar.getInstance().apply {
                // The time of day is kept, and only the date part advances in the loop below.
                timeInMillis = currentMillis
            }

            val fullDateFormat =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
                    // Dates are rendered in the device zone, matching the O+ branch.
                    timeZone = TimeZone.getDefault()
                }

            for (i in 0..6) {
                val formatted = fullDateFormat.format(calendar.time)
                val label =
                    if (i == 0) "Today" else SimpleDateFormat("EEEE", Locale.getDefault()).format(
                        calendar.time
                    )
                datesList.add(DateTimeModel(label, formatted))
                // Advancing after formatting makes the first entry the starting day, and
                // DAY_OF_YEAR crosses year ends.
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }
        }

        return datesList
    }

    /**
     * Returns (width, height) in pixels; if defaultDisplay is null on older releases, the metrics
     * keep their default zero values.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getScreenSize(context: Context): Pair<Int, Int> {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val metrics = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )

            // Use the full window bounds, including the system bar areas.
            val width = windowMetrics.bounds.width()
            val height = windowMetrics.bounds.height()

            // Only the pixel sizes are filled in, since only these are read below.
            DisplayMetrics().apply {
                widthPixels = width
                heightPixels = height
            }
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay?.getMetrics(displayMetrics)
            displayMetrics
        }

        return Pair(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * On R and later, nothing happens when the insets controller is null; otherwise the same
     * controller is then passed to InsetsControllerHelper.refresh.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun setSystemBarsVisible(mContext: Activity, visible: Boolean) {
        val window = mContext.window
        if (visible) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.let { insetsController ->
                    insetsController.show(
                        WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                    )
                    InsetsControllerHelper.refresh(insetsController)
                }
            } else {
                // Assignment replaces every flag set by the hide branch, which brings the bars
                // back.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.let { insetsController ->
                    insetsController.hide(
                        WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                    )
                    InsetsControllerHelper.refresh(insetsController)
                }
            } else {
                // Layout-fullscreen lets content extend beneath the hidden bars, and IMMERSIVE
                // keeps them hidden until the user swipes from an edge.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LOW_PROFILE
            }
        }
    }

    /**
     * Starts null and is shared by every caller of the singleton.
     */
    var timer: Timer? = null

    @JvmStatic
    fun isTablet(): Boolean {
        val configuration: Configuration = getConfiguration(MyApplication.instance)

        val isTablet = configuration.smallestScreenWidthDp >= 600

        return isTablet
    }


}
