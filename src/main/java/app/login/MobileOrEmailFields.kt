/*
 * Holds two stateless composables shared by the sign-in, registration and reset screens. The
 * caller owns every value and gets changes back through callbacks. MobileOrEmailFields emits its
 * fields straight into the caller's layout, with no container of its own. SendCodeFooter shows the
 * error lines and then exactly one of three bottom elements.
 */
package app.login

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.Button
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The first fields of the sign-in, registration and reset-password screens: the switch between mobile
 * number and e-mail, the phone code (by mobile only), and the number or address with its error.
 */
@Composable
fun MobileOrEmailFields(
    byMobile: Boolean,
    phoneCode: String,
    mobileNumber: String,
    mobileNumberError: Int?,
    onMethodChanged: (Boolean) -> Unit,
    onPhoneCodeChanged: (String) -> Unit,
    onMobileNumberChanged: (String) -> Unit,
) {
    // Both buttons always show, and neither marks the chosen method. Clicking the current method
    // sends it again, which on the sign-in screen still clears the typed text.
    Row {
        TextButton(onClick = { onMethodChanged(true) }) { Text(stringResource(R.string.login_with_mobile)) }
        TextButton(onClick = { onMethodChanged(false) }) { Text(stringResource(R.string.login_with_email)) }
    }
    // The phone code field is hidden for e-mail, but its value stays with the caller.
    if (byMobile) {
        TextField(
            value = phoneCode,
            onValueChange = onPhoneCodeChanged,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.login_phone_code)) },
            singleLine = true,
        )
    }
    // One field serves both methods; only its label changes with byMobile.
    TextField(
        value = mobileNumber,
        onValueChange = onMobileNumberChanged,
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        label = { Text(stringResource(if (byMobile) R.string.login_mobile_number else R.string.login_email)) },
        singleLine = true,
    )
    // A null id shows no error line.
    mobileNumberError?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
}

/**
 * The end of the registration's and the reset request's send-code step: the server's message (a
 * resource id or its own text), the API error, then the loading indicator, the resend countdown or the
 * send button.
 */
@Composable
fun SendCodeFooter(
    authErrorMessage: Any?,
    apiErrorCode: Int?,
    isLoading: Boolean,
    isTimerRunning: Boolean,
    timerString: Any,
    onSubmit: () -> Unit,
) {
    // Only an Int resource id or a String is shown; null or any other type draws nothing.
    when (authErrorMessage) {
        is Int -> Text(stringResource(authErrorMessage), color = MaterialTheme.colorScheme.error)
        is String -> Text(authErrorMessage, color = MaterialTheme.colorScheme.error)
    }
    apiErrorCode?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
    when {
        // Loading beats the timer, and the timer beats the button. For example, loading true with
        // the timer running shows only the indicator.
        isLoading -> LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
        // timerString is formatted into the resource text as its argument.
        isTimerRunning -> Text(stringResource(R.string.register_resend_in, timerString), Modifier.padding(top = 16.dp))
        else -> Button(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            text = stringResource(R.string.register_send_code),
            onClick = onSubmit,
        )
    }
}
