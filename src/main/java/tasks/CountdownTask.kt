package tasks

import app.userstate.EditMobileVerifyOTPState
import app.userstate.EditMobileVerifyOTPViewModel
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * One tick (a second) of the account's code step countdown ([EditMobileVerifyOTPViewModel.startCountdown]):
 * takes a second off [time] and shows the rest as "mm.ss"; at zero the countdown stops and the code may
 * be sent again. [kind] is the tree's lambda-class selector (2: the account's code step).
 */
class CountdownTask(private val time: Ref.LongRef, private val viewModel: EditMobileVerifyOTPViewModel, @Suppress("unused") private val kind: Int) :
    TimerTask() {
    override fun run() {
        time.element = (time.element - 1000L).coerceAtLeast(0L)
        val seconds = time.element / 1000L
        val running = time.element > 0L
        val text = String.format("%02d.%02d", seconds / 60, seconds % 60)
        // mask 26623: every field kept but the timer's text and running flag
        viewModel.mutableState.value = EditMobileVerifyOTPState.copy(
            viewModel.mutableState.value as EditMobileVerifyOTPState, false, false, null, false, null, null, null, null, text, running, null, 26623,
        )
        if (!running) cancel()
    }
}
