/*
 * Every change replaces the view model's state through CaptureOtpState.copy, which takes
 * positional values plus a mask of the fields to keep, so unused slots get filler values. Submit
 * and resend run in viewModelScope. They pick the mobile or email use case from the login mode,
 * and each answer is handed to a collector object that writes the state.
 */
@file:JvmName("OtpEvents")

package app.otp

import androidx.lifecycle.viewModelScope
import com.cyvoro.vod.data.remote.query.CheckOTPQuery
import com.cyvoro.vod.data.remote.query.SendOTPQuery
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The code capture's events, as [OtpViewModel.onEvent] hands them on: the code replaces its value
 * (and clears its error); submit validates it (ValidateOTPUseCase) and has the server check it for
 * the number or the address it was sent to, [AuthResultCollector] folding the answer into the state
 * (a checked code sets isRegisterSuccessfully, a wrong one shows the server's message); resend asks
 * for a new code ([OtpSendResultCollector], which restarts the countdown), not while the countdown
 * runs.
 */
fun handle(viewModel: OtpViewModel, event: OtpEvent) {
    // An unchecked cast: the state must already be a CaptureOtpState.
    val state = viewModel.uiState.value as CaptureOtpState
    when (event) {
        // mask 32383: all kept but otp and otpError
        is OtpChangedEvent -> viewModel.uiState.value =
            CaptureOtpState.copy(state, false, false, null, false, event.value, null, null, null, null, false, null, false, 32383)
        is SubmitClickedEvent -> submit(viewModel, state)
        is ResendOtpClickedEvent -> resend(viewModel, state)
        // mask 23035: all kept but apiError, authResult, authErrorMessage and toastMessage
        is ResetAuthResultEvent -> viewModel.uiState.value =
            CaptureOtpState.copy(state, false, false, null, false, null, null, null, null, null, false, null, false, 23035)
    }
}

private fun submit(viewModel: OtpViewModel, state: CaptureOtpState) {
    // Trimmed once, so the same text is validated and sent; for example, " 1234 " goes out as
    // 1234.
    val otp = state.otp.trim()
    val result = viewModel.validateOtpUseCase.execute(otp)
    // mask 32511: all kept but otpError
    viewModel.uiState.value = CaptureOtpState.copy(state, false, false, null, false, null, result.errorMessageId, null, null, null, false, null, false, 32511)
    // An invalid code stops here without any request.
    if (!result.successful) return
    viewModel.viewModelScope.launch {
        // Mobile mode checks the code against the number; otherwise it is checked against the
        // address.
        val answers = if (state.isLoginWithMobileSelected) {
            viewModel.checkOtpUseCase(CheckOTPQuery(otp, mobile = state.mobileNumber, isMobileModeOn = true))
        } else {
            viewModel.checkOtpEmailUseCase(CheckOTPQuery(otp, email = state.email))
        }
        answers.onEach { AuthResultCollector(viewModel, null).invoke(it, null) }.collect()
    }
}

private fun resend(viewModel: OtpViewModel, state: CaptureOtpState) {
    // The guard reads the state from when the event arrived, so a resend is ignored while that
    // state shows the countdown running.
    if (state.isTimerRunning) return
    viewModel.viewModelScope.launch {
        val answers = if (state.isLoginWithMobileSelected) {
            viewModel.sendOtpUseCase(SendOTPQuery(mobile = state.mobileNumber, isMobileSelected = true))
        } else {
            viewModel.sendOtpEmailUseCase(SendOTPQuery(email = state.email))
        }
        answers.onEach { OtpSendResultCollector(viewModel, null).invoke(it, null) }.collect()
    }
}
