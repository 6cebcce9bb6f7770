package app.tasks2

import app.country.ResetPasswordPageState
import app.country.ResetPasswordViewModel
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * One tick (a second) of the reset password request's resend countdown
 * ([ResetPasswordViewModel.startCountdown]): takes a second off [time] and shows the rest as
 * "mm.ss"; at zero the countdown stops and a code may be asked for again. [kind] is the tree's
 * lambda-class selector (5: the reset password request).
 */
class CountdownTimerTask(private val time: Ref.LongRef, private val viewModel: ResetPasswordViewModel, @Suppress("unused") private val kind: Int) : TimerTask() {
    override fun run() {
        time.element = (time.element - 1000L).coerceAtLeast(0L)
        val seconds = time.element / 1000L
        val running = time.element > 0L
        val text = String.format("%02d.%02d", seconds / 60, seconds % 60)
        // mask 6655: every field kept but the timer's text and running flag
        viewModel.mutableState.value = ResetPasswordPageState.copy(
            viewModel.mutableState.value as ResetPasswordPageState, false, null, false, null, null, null, null, null, text, running, false, 6655,
        )
        viewModel.timerRunning = running
        if (!running) cancel()
    }
}
