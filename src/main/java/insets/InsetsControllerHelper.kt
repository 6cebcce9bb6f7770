/*
 * Sets how the window's system bars behave while hidden. The controller exists only from Android
 * 11 on, so callers must check the API level first.
 */
package insets

import android.os.Build
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi

/** The step after showing or hiding the system bars (app.util.DisplayUtils.setSystemBarsVisible). */
object InsetsControllerHelper {
    /** Hidden bars come back for a moment on a swipe from the edge and hide again. */
    @RequiresApi(Build.VERSION_CODES.R)
    fun refresh(controller: WindowInsetsController) {
        controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
