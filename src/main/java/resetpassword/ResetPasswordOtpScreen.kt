/*
 * Draws the reset password code step from one state snapshot and turns every input into an event
 * for the view model. Three text fields, the messages, a submit button or a loading indicator, and
 * a resend control are stacked in one column. Nothing at all is drawn while the state is null.
 * Success travels in two steps: the state's flag is mirrored into a remembered flag, a toggle
 * effect copies it into a leave trigger, and a second effect keyed on that trigger navigates. When
 * onEvent is null, every input is dropped silently.
 */
package resetpassword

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import components.Button
import kotlinx.coroutines.CoroutineScope
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The reset password code step (route ResetPasswordOTPScreen/{mobileNumber}/{phoneCode}/{email}/{isLoginWithMobileSelected}):
 * the code sent and the new password twice; the code sent again once the countdown has run out. A
 * changed password goes back to the sign-in (NavigationStartFromLogin, the tree's [LoginNavigation]
 * popping the steps before it) once the tree's [BooleanStateToggle] has set the trigger.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun showResetPasswordOtpContent(navController: NavController?, state: ResetPasswordOTPState?, onEvent: ((ResetPasswordAction) -> Unit)? = null) {
    // Returning before any remember call means nothing is composed until a state arrives; the
    // first real state then creates both remembered flags fresh.
    if (state == null) return
    // the page's flag, copied by the tree's BooleanStateToggle into the trigger that leaves for the sign-in
    val registered = remember { mutableStateOf(false) }
    // Reassigned on every recomposition, so the remembered flag the toggle reads always matches
    // the latest state.
    registered.value = state.isRegisterSuccessfully
    val leave = remember { mutableStateOf(false) }
    // Keyed on the success flag, so the toggle restarts only when that flag changes, never on a
    // keystroke.
    LaunchedEffect(state.isRegisterSuccessfully, block = BooleanStateToggle(registered, leave, null) as suspend CoroutineScope.() -> Unit)
    // Runs again each time the trigger flips; a false trigger or a null navController navigates
    // nowhere.
    LaunchedEffect(leave.value) {
        if (leave.value) navController?.navigate("NavigationStartFromLogin", LoginNavigation.navigateStart as NavOptionsBuilder.() -> Unit)
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.reset_title), style = MaterialTheme.typography.headlineSmall)
        // The destination follows the request's method: phone code 44 and number 7700 give "+44
        // 7700", while the mail method shows the address as it is.
        val sentTo = if (state.isLoginWithMobileSelected) "+" + state.phoneCode + " " + state.mobileNumber else state.email
        Text(stringResource(R.string.otp_sent_to, sentTo), Modifier.padding(top = 8.dp))
        Field(R.string.otp_code, state.otp, state.otpError, false) { onEvent?.invoke(OnOTPChanged(it)) }
        Field(R.string.reset_new_password, state.password, state.passwordError, true) { onEvent?.invoke(OnPasswordChanged(it)) }
        Field(R.string.register_confirm_password, state.confirmPassword, state.confirmPasswordError, true) { onEvent?.invoke(OnConfirmPasswordChanged(it)) }
        // An Int is a string resource id shown plainly, and a String is raw text shown as an
        // error. Any other value, null included, shows nothing.
        when (val message = state.toastMessage) {
            is Int -> Text(stringResource(message))
            is String -> Text(message, color = MaterialTheme.colorScheme.error)
        }
        // The API error carries a resource id in code, which is looked up like any other string.
        state.apiError?.let { Text(stringResource(it.code), color = MaterialTheme.colorScheme.error) }
        // While a submit is in flight the button is replaced by the indicator, so it cannot be
        // pressed twice.
        if (state.isLoading) {
            LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
        } else {
            Button(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                text = stringResource(R.string.reset_submit),
                onClick = { onEvent?.invoke(OnSubmitClicked.INSTANCE) },
            )
        }
        when {
            // The order matters: a resend in flight hides both the countdown and the button, and
            // the button appears only when neither the request nor the countdown is running.
            state.isLoadingForResendOTP -> LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
            state.isTimerRunning -> Text(stringResource(R.string.register_resend_in, state.timerString), Modifier.padding(top = 16.dp))
            else -> TextButton(onClick = { onEvent?.invoke(OnResendOTPClicked.INSTANCE) }) { Text(stringResource(R.string.otp_resend)) }
        }
    }
}

/**
 * One labeled single-line input with its error underneath; secret fields mask the typed
 * characters.
 */
@Composable
private fun Field(label: Int, value: String, error: Int?, secret: Boolean, onChange: (String) -> Unit) {
    TextField(
        value = value,
        onValueChange = onChange,
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        label = { Text(stringResource(label)) },
        singleLine = true,
        visualTransformation = if (secret) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
    )
    // The error is a string resource id, and null draws no error line.
    error?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
}
