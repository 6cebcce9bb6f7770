/*
 * Drives the step where the user enters a one-time code for a new mobile number or e-mail address.
 * The composable reads the view model's state, starts the countdown once, and turns typing and
 * clicks into events. onEvent builds each new state as a copy of the current one and, for verify
 * and resend, launches a flow whose collector writes the server's answer back into that state.
 * When the state reports success, the composable hands the trimmed code to its caller.
 */
package app.userstate

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.otp.OtpChangedEvent
import app.otp.OtpEvent
import app.otp.ResendOtpClickedEvent
import app.otp.ResetAuthResultEvent
import app.otp.SubmitClickedEvent
import com.cyvoro.vod.data.remote.query.CheckOTPQuery
import com.cyvoro.vod.data.remote.query.SendOTPQuery
import components.Button
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The code step's events (the code capture's [OtpEvent]s): the code typed replaces its value; verify checks it
 * (ValidateOTPUseCase), then has the server check it for the new number or address, [VerifyOtpLoginCollector] or
 * [VerifyOtpResultCollector] folding the answer into the state; resend (not while the countdown runs) asks for a new code
 * ([ResendOtpCollector], [ResendEmailOtpCollector], which restart the countdown).
 */
@Suppress("UNCHECKED_CAST")
fun EditMobileVerifyOTPViewModel.onEvent(event: OtpEvent) {
    // One snapshot taken per event; every branch builds its replacement from it rather than
    // reading mutableState again.
    val state = mutableState.value as EditMobileVerifyOTPState
    // The number sent to the server is the dial code followed by the local number, e.g. "44" and
    // "7700900" give "447700900".
    val number = phoneCode + mobileNumber
    // With no user or no token, the e-mail calls get an empty token rather than null.
    val token = userModel?.token.orEmpty()
    // Each event either replaces the state at once or launches a coroutine in viewModelScope,
    // which stops when the view model is cleared.
    when (event) {
        // mask 32383: all kept but otp and otpError
        is OtpChangedEvent -> mutableState.value =
            EditMobileVerifyOTPState.copy(state, false, false, null, false, event.value, null, null, null, null, false, null, 32383)
        is SubmitClickedEvent -> {
            // The code is trimmed here and again for the query, so spaces around it neither fail
            // validation nor reach the server.
            val result = validateOTPUseCase.execute(state.otp.trim())
            // mask 32511: all kept but otpError
            mutableState.value = EditMobileVerifyOTPState.copy(state, false, false, null, false, null, result.errorMessageId, null, null, null, false, null, 32511)
            // A failed check has already stored its error message id, so the field shows why and
            // no request is made.
            if (!result.successful) return
            // the new number's check answers through VerifyOtpLoginCollector (the server's message as it comes), the
            // e-mail address's through VerifyOtpResultCollector (an address or number in use named), as the resends pair them
            val answers = if (loginWithMobile) checkOTPUseCase(CheckOTPQuery(state.otp.trim(), mobile = number, isMobileModeOn = true))
                else checkOTPEmailUseCase(CheckOTPQuery(state.otp.trim(), email = email, token = token))
            val collector: Any = if (loginWithMobile) VerifyOtpLoginCollector(this, null) else VerifyOtpResultCollector(this, null)
            // onEach hands every emitted answer to the collector; the bare collect() only drives
            // the flow until it completes or the scope ends.
            viewModelScope.launch { (answers as Flow<Any?>).onEach(collector as suspend (Any?) -> Unit).collect() }
        }
        is ResendOtpClickedEvent -> if (!state.isTimerRunning) viewModelScope.launch {
            // Resend follows the same flag as verify: the full number when set, otherwise the
            // e-mail address with the user's token.
            if (loginWithMobile) (sendOTPUseCase(SendOTPQuery(mobile = number, isMobileSelected = true)) as Flow<Any?>)
                .onEach(ResendOtpCollector(this@onEvent, null) as suspend (Any?) -> Unit).collect()
            else (sendOTPEmailUseCase(SendOTPQuery(email = email, token = token)) as Flow<Any?>)
                .onEach(ResendEmailOtpCollector(this@onEvent, null) as suspend (Any?) -> Unit).collect()
        }
        // mask 23035: all kept but apiError, authResult, authErrorMessage and the toast
        is ResetAuthResultEvent -> mutableState.value =
            EditMobileVerifyOTPState.copy(state, false, false, null, false, null, null, null, null, null, false, null, 23035)
    }
}

/**
 * The account's code step: the code sent to the new number (or address), verify, and its resend once the
 * two-minute countdown has run out. [onVerified] gets the checked code.
 */
@Composable
fun EditMobileVerifyOTPContent(viewModel: EditMobileVerifyOTPViewModel, onVerified: (String) -> Unit) {
    // The state is cast once per composition, and every field below comes from this one value.
    val state = viewModel.uiState.value as EditMobileVerifyOTPState
    // Keyed on the view model, the countdown starts when the content enters composition and is not
    // restarted by recomposition.
    LaunchedEffect(viewModel) { viewModel.startCountdown(1000L) }
    // The effect reruns whenever the success flag changes but calls onVerified only when it has
    // turned true, passing the same trimmed code that was verified.
    LaunchedEffect(state.isRegisterSuccessfully) { if (state.isRegisterSuccessfully) onVerified(state.otp.trim()) }
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // Each keystroke sends the whole field text; the field takes its error look and shows the
        // message only while otpError holds a string resource id.
        OutlinedTextField(state.otp, { viewModel.onEvent(OtpChangedEvent(it)) }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.otp_code)) },
            isError = state.otpError != null, supportingText = state.otpError?.let { error -> @Composable { Text(stringResource(error)) } })
        state.authErrorMessage?.let { Text(it) }
        // A toast message may be a resource id or plain text; text equal to the auth error is
        // skipped so the same line never shows twice, and any other type shows nothing.
        when (val message = state.toastMessage) {
            is Int -> Text(stringResource(message))
            is String -> if (message != state.authErrorMessage) Text(message)
        }
        // An API error shows its own message when it is non-empty, otherwise the string resource
        // named by its code.
        state.apiError?.let { Text(it.message?.takeIf { it.isNotEmpty() } ?: stringResource(it.code)) }
        // Verify resets the previous auth result before submitting, so an old server message is
        // gone before the new check; while loading, the indicator replaces the button, so it can't
        // be pressed again.
        if (state.isLoading) LoadingIndicator(Modifier.fillMaxWidth()) else Button(text = stringResource(R.string.otp_verify), onClick = {
            viewModel.onEvent(ResetAuthResultEvent.INSTANCE)
            viewModel.onEvent(SubmitClickedEvent.INSTANCE)
        })
        // The first matching case wins: a spinner while a resend request runs, then the remaining
        // time while the countdown runs, otherwise the resend link.
        when {
            state.isLoadingForResendOTP -> LoadingIndicator(Modifier.fillMaxWidth())
            state.isTimerRunning -> Text(stringResource(R.string.register_resend_in, state.timerString))
            else -> TextButton(onClick = { viewModel.onEvent(ResendOtpClickedEvent.INSTANCE) }) { Text(stringResource(R.string.otp_resend)) }
        }
    }
}
