package c

import android.os.Build
import androidx.lifecycle.Lifecycle
import com.cyvoro.vod.presentation.screens.mainActivity.MainActivity

/**
 * MainActivity's picture-in-picture check (kind 25), posted a second after the activity enters
 * picture-in-picture: where the picture-in-picture window was closed (the activity no longer
 * started), the activity finishes; while it stays open, the check runs again a second later.
 */
class ActivityRunnable(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !activity.isInPictureInPictureMode) return
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            activity.finish()
        } else {
            activity.mainHandler.postDelayed(this, 1000L)
        }
    }
}
