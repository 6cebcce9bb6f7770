package timers

import app.register.RegisterMobileState
import app.register.RegisterViewModel
import java.util.TimerTask
import profile.ProfileState

/**
 * One tick (a second) of the registration's resend countdown: takes a second off [time] and shows
 * the rest as "mm.ss" in the page state; at zero the countdown stops and the code may be sent again.
 * [kind] is the tree's lambda-class selector (4: the registration).
 */
class CountdownTask(private val time: ProfileState, private val viewModel: RegisterViewModel, @Suppress("unused") private val kind: Int) : TimerTask() {
    override fun run() {
        time.remainingTime = (time.remainingTime - 1000L).coerceAtLeast(0L)
        val seconds = time.remainingTime / 1000L
        val running = time.remainingTime > 0L
        val text = String.format("%02d.%02d", seconds / 60, seconds % 60)
        val state = viewModel.mutableState.value as RegisterMobileState
        // mask 13311: every field kept but the timer's text and running flag
        viewModel.mutableState.value = RegisterMobileState.`copy$default`(
            state, false, null, false, null, null, null, null, null, null, text, running, false, 13311,
        )
        viewModel.timerRunning = running
        if (!running) cancel()
    }
}
