package app.tasks

import app.otp.CaptureOtpState
import app.otp.OtpViewModel
import app.userstate.EditMobileVerifyOTPState
import app.userstate.EditMobileVerifyOTPViewModel
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * One tick (a second) of the code capture's resend countdown ([OtpViewModel.startTimer]): takes a
 * second off [time] and shows the rest as "mm.ss"; at zero the countdown stops and the code may be
 * sent again. [kind] is the tree's lambda-class selector (1: the code capture).
 */
class CountdownTask(private val time: Ref.LongRef, private val viewModel: Any, @Suppress("unused") private val kind: Int) : TimerTask() {
    override fun run() {
        if (viewModel is EditMobileVerifyOTPViewModel) return editMobileTick(viewModel)
        val viewModel = viewModel as OtpViewModel
        time.element = (time.element - 1000L).coerceAtLeast(0L)
        val seconds = time.element / 1000L
        val running = time.element > 0L
        val text = String.format("%02d.%02d", seconds / 60, seconds % 60)
        // mask 26623: every field kept but the timer's text and running flag
        viewModel.uiState.value = CaptureOtpState.copy(
            viewModel.uiState.value as CaptureOtpState, false, false, null, false, null, null, null, null, text, running, null, false, 26623,
        )
        if (!running) cancel()
    }

    /** Kind 2: the edited mobile number's code capture (EditMobileVerifyOTPViewModel), the same countdown. */
    private fun editMobileTick(viewModel: EditMobileVerifyOTPViewModel) {
        time.element = (time.element - 1000L).coerceAtLeast(0L)
        val seconds = time.element / 1000L
        val running = time.element > 0L
        val text = String.format("%02d.%02d", seconds / 60, seconds % 60)
        // mask 26623: every field kept but the timer's text (2048) and running flag (4096)
        viewModel.uiState.value = EditMobileVerifyOTPState.copy(
            viewModel.uiState.value as EditMobileVerifyOTPState, false, false, null, false, null, null, null, null, text, running, null, 26623,
        )
        if (!running) cancel()
    }
}
