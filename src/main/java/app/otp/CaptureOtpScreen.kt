/*
 * Shows the code entry from a given state and sends every action to onEvent, keeping no state of
 * its own. Navigation to the registration form runs in an effect keyed on the success flag and
 * acts only when that flag is true. The verify button and the resend control each turn into a
 * spinner while their own request runs.
 */
package app.otp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import components.Button
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The code capture (route RegistrationCaptureOTPScreen/{mobileNumber}/{phoneCode}/{email}/{isLoginWithMobileSelected}):
 * the code sent to the number or address, checked on submit; its resend, with the countdown's time
 * while it runs. A checked code opens the registration form through the tree's
 * [RegistrationFormNavigationCoroutine] (RegistrationWithFormScreen/{mobile}/{phoneCode}/{otp}/{email}/{isLoginWithMobileSelected}).
 */
@Composable
fun showOtpContent(navController: NavController?, state: CaptureOtpState?, onEvent: ((OtpEvent) -> Unit)? = null) {
    // A null state draws nothing and registers no effect.
    if (state == null) return
    LaunchedEffect(state.isRegisterSuccessfully) {
        // The navigation coroutine runs inline in the effect's scope and gets a fresh flag set to
        // true each time.
        if (state.isRegisterSuccessfully) RegistrationFormNavigationCoroutine(navController, state, mutableStateOf(true), null).invoke(this, null)
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.otp_title), style = MaterialTheme.typography.headlineSmall)
        // For example, phone code 49 and number 123 show as +49 123; in email mode the address is
        // shown as it is.
        val sentTo = if (state.isLoginWithMobileSelected) "+" + state.phoneCode + " " + state.mobileNumber else state.email
        Text(stringResource(R.string.otp_sent_to, sentTo), Modifier.padding(top = 8.dp))
        TextField(
            value = state.otp,
            onValueChange = { onEvent?.invoke(OtpChangedEvent(it)) },
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            label = { Text(stringResource(R.string.otp_code)) },
            singleLine = true,
        )
        state.otpError?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
        state.authErrorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // The sent-successfully toast is hidden while an auth error shows, and a text toast equal
        // to the auth error is not shown a second time.
        when (val message = state.toastMessage) {
            is Int -> if (message != R.string.otp_sent_successfully || state.authErrorMessage == null) Text(stringResource(message))
            is String -> if (message != state.authErrorMessage) Text(message)
        }
        // The API error's code is used directly as a string resource id.
        state.apiError?.let { Text(stringResource(it.code), color = MaterialTheme.colorScheme.error) }
        if (state.isLoading) {
            LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
        } else {
            Button(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                text = stringResource(R.string.otp_verify),
                onClick = { onEvent?.invoke(SubmitClickedEvent.INSTANCE) },
            )
        }
        when {
            // Resend is offered only when no resend is loading and the countdown has stopped;
            // while it runs, its remaining time is shown instead.
            state.isLoadingForResendOtp -> LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
            state.isTimerRunning -> Text(stringResource(R.string.register_resend_in, state.timerString), Modifier.padding(top = 16.dp))
            else -> TextButton(onClick = { onEvent?.invoke(ResendOtpClickedEvent.INSTANCE) }) { Text(stringResource(R.string.otp_resend)) }
        }
    }
}
