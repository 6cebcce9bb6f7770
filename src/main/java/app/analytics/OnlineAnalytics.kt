/*
 * Runs a repeating heartbeat on one shared, process-wide timer. Starting cancels any running
 * heartbeat, then schedules the callback at once and every 90 seconds on a daemon thread. Stopping
 * cancels the timer and fires the callback one last time on the calling thread.
 */
@file:JvmName("OnlineAnalytics")

package app.analytics

import app.util.DisplayUtils
import java.util.Timer
import kotlin.concurrent.timerTask

/** How often a playing item reports that it is still being watched or listened to. */
const val ONLINE_ANALYTICS_PERIOD_MS = 90_000L

/**
 * The "update online" heartbeat of what plays (the view models post it through
 * `AnalyticsViewModel.postUpdateOnline`): when playback [started], [post] runs now and then every
 * 90 seconds; when it stopped, the heartbeat ends and [post] runs once more. One heartbeat runs at
 * a time, on the program's shared timer (`DisplayUtils.timer`, as the main activity's view model
 * uses it), so a new start replaces the previous one.
 */
fun trackOnlineAnalytics(started: Boolean, post: () -> Unit) {
    // Cancelling first keeps at most one heartbeat alive. On a stop it also ensures no scheduled
    // tick follows the final post.
    DisplayUtils.timer?.cancel()
    DisplayUtils.timer = null
    if (started) {
        // A delay of 0 sends the first post immediately. Because the thread is a daemon, it never
        // keeps the process alive on its own.
        DisplayUtils.timer = Timer("online-analytics", true).also { it.schedule(timerTask { post() }, 0L, ONLINE_ANALYTICS_PERIOD_MS) }
    } else {
        post()
    }
}
