/*
 * Runs once per timer tick to count down a resend wait. Each tick takes 1000 ms off the remaining
 * time and writes it back to the shared holder. It then pushes the minutes-and-seconds text and a
 * running flag into the view model's state. Because the same holder object is read and written on
 * every tick, its value carries the countdown from one run to the next. When the time reaches zero
 * the task cancels itself.
 */
package app.tasks

import app.country.ResetPasswordPageState
import app.country.ResetPasswordViewModel
import app.otp.CaptureOtpState
import app.otp.OtpViewModel
import app.register.RegisterMobileState
import app.register.RegisterViewModel
import app.userstate.EditMobileVerifyOTPState
import app.userstate.EditMobileVerifyOTPViewModel
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import profile.ProfileState

/**
 * One tick (a second) of a resend countdown (the tree's one countdown class, [kind] its selector): takes a
 * second off the time left ([time], a Ref.LongRef or the registration's ProfileState) and shows the rest as
 * "mm.ss" in the page state; at zero the countdown stops and the code may be sent again.
 * 1: the code capture ([OtpViewModel.startTimer]), 2: the account's code step (EditMobileVerifyOTPViewModel),
 * 4: the registration (RegisterViewModel), 5: the reset password request (ResetPasswordViewModel).
 */
class CountdownTask(private val time: Any, private val viewModel: Any, private val kind: Int) : TimerTask() {
    override fun run() {
        // Never goes below zero: 500 ms left becomes 0, not -500.
        val left = ((if (time is ProfileState) time.remainingTime else (time as Ref.LongRef).element) - 1000L).coerceAtLeast(0L)
        if (time is ProfileState) time.remainingTime = left else (time as Ref.LongRef).element = left
        val seconds = left / 1000L
        // False only at zero, which both the state and the cancel below depend on.
        val running = left > 0L
        // Example: 61000 ms becomes 60000, so seconds is 60 and the text is "01.00"; 1000 ms
        // becomes 0 and "00.00".
        val text = String.format("%02d.%02d", seconds / 60, seconds % 60)
        // each mask keeps every field but the timer's text and running flag
        when (kind) {
            1 -> with(viewModel as OtpViewModel) {
                uiState.value = CaptureOtpState.copy(uiState.value as CaptureOtpState, false, false, null, false, null, null, null, null, text, running, null, false, 26623)
            }
            2 -> with(viewModel as EditMobileVerifyOTPViewModel) {
                mutableState.value = EditMobileVerifyOTPState.copy(mutableState.value as EditMobileVerifyOTPState, false, false, null, false, null, null, null, null, text, running, null, 26623)
            }
            4 -> with(viewModel as RegisterViewModel) {
                mutableState.value = RegisterMobileState.`copy$default`(mutableState.value as RegisterMobileState, false, null, false, null, null, null, null, null, null, text, running, false, 13311)
                // These view models also keep their own timerRunning, updated on the same tick as
                // the state.
                timerRunning = running
            }
            else -> with(viewModel as ResetPasswordViewModel) {
                // Every kind other than 1, 2 and 4 lands here, so the view model must then be a
                // ResetPasswordViewModel.
                mutableState.value = ResetPasswordPageState.copy(mutableState.value as ResetPasswordPageState, false, null, false, null, null, null, null, null, text, running, false, 6655)
                timerRunning = running
            }
        }
        // Cancels only this task, after the "00.00" text and the stopped flag are written, so the
        // page shows zero when the ticks end.
        if (!running) cancel()
    }
}
