/*
 * Opens the app's own store listing from the main activity. It builds a market details URI from
 * the activity's package name and starts a view intent for it in a new task.
 */
package app.actions

import android.content.Intent
import android.net.Uri
import com.cyvoro.vod.presentation.screens.mainActivity.MainActivity

/** An action on the main activity (kind 19: the update dialog's update button, which opens the app's store page). */
class MainActivityAction(private val activity: MainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val store = Uri.parse("market://details?id=" + activity.packageName)
        activity.startActivity(Intent(Intent.ACTION_VIEW, store).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
