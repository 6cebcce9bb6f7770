/*
 * Keeps one inactivity countdown in MainActivity.countDownTimer, restarting it from the full
 * timeout on each interaction until stop clears the action.
 */
package interaction

import android.os.CountDownTimer
import tv.cyvoro.vodView.MainActivity

/**
 * The TV app's inactivity countdown: [start] runs MainActivity.countDownTimer (timeout, tick) and calls the timeout
 * action when it runs out; MainActivity.onUserInteraction cancels the running one and calls [onInteraction], which
 * starts it again from the full timeout.
 */
object InteractionHelper {
    /**
     * These three fields are shared by every caller, so a second start replaces the first screen's
     * timeout and action.
     */
    private var timeoutMillis = 0L
    private var tickMillis = 0L
    private var onTimeout: Runnable? = null

    /**
     * Stores the settings before restart reads them.
     */
    @JvmStatic fun start(timeoutMillis: Long, tickMillis: Long, onTimeout: Runnable) {
        this.timeoutMillis = timeoutMillis
        this.tickMillis = tickMillis
        this.onTimeout = onTimeout
        restart()
    }

    @JvmStatic fun onInteraction() {
        // Does nothing before start or after stop, because onTimeout is null then.
        if (onTimeout != null) restart()
    }

    /** Cancels the countdown and forgets its action (the screen that started it is gone). */
    @JvmStatic fun stop() {
        // Cancels the timer, but the reference stays in MainActivity until the next restart
        // replaces it.
        MainActivity.countDownTimer?.cancel()
        onTimeout = null
    }

    private fun restart() {
        // Cancels any running countdown first, so at most one timer can fire.
        MainActivity.countDownTimer?.cancel()
        MainActivity.countDownTimer = object : CountDownTimer(timeoutMillis, tickMillis) {
            // Ticks are ignored; only the end of the countdown matters.
            override fun onTick(millisUntilFinished: Long) = Unit

            // CountDownTimer calls this on the looper of the thread that created it, so that
            // thread must have one.
            override fun onFinish() {
                onTimeout?.run()
            }
        }.start()
    }
}
