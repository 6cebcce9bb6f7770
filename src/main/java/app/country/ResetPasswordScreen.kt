package app.country

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.navigation.NavHostController
import components.Button
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The reset password request (route ResetPasswordScreen): the mobile number with its phone code, or
 * the e-mail address, to send the reset code to. A sent code opens the code and new password step
 * through the tree's [ResetPasswordNavigationEffect]
 * (ResetPasswordOTPScreen/{mobileNumber}/{phoneCode}/{email}/{isLoginWithMobileSelected}).
 */
@Composable
fun showResetPasswordContent(navController: NavController?, state: ResetPasswordPageState?, onEvent: ((ResetPasswordEvent) -> Unit)? = null) {
    if (state == null) return
    LaunchedEffect(state.isRegisterSuccessfully) {
        if (state.isRegisterSuccessfully) {
            val onDone: (Any?) -> Unit = { onEvent?.invoke(it as ResetPasswordEvent) }
            ResetPasswordNavigationEffect(onDone, navController as? NavHostController, state, mutableStateOf(true), null).invoke(this, null)
        }
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.reset_title), style = MaterialTheme.typography.headlineSmall)
        Row {
            TextButton(onClick = { onEvent?.invoke(ResetMethodChanged(true)) }) { Text(stringResource(R.string.login_with_mobile)) }
            TextButton(onClick = { onEvent?.invoke(ResetMethodChanged(false)) }) { Text(stringResource(R.string.login_with_email)) }
        }
        if (state.isLoginWithMobileSelected) {
            TextField(
                value = state.phoneCode,
                onValueChange = { onEvent?.invoke(OnPhoneCodeChanged(it)) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.login_phone_code)) },
                singleLine = true,
            )
        }
        TextField(
            value = state.mobileNumber,
            onValueChange = { onEvent?.invoke(OnMobileNumberChanged(it)) },
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            label = { Text(stringResource(if (state.isLoginWithMobileSelected) R.string.login_mobile_number else R.string.login_email)) },
            singleLine = true,
        )
        state.mobileNumberError?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
        when (val message = state.authErrorMessage) {
            is Int -> Text(stringResource(message), color = MaterialTheme.colorScheme.error)
            is String -> Text(message, color = MaterialTheme.colorScheme.error)
        }
        state.apiError?.let { Text(stringResource(it.code), color = MaterialTheme.colorScheme.error) }
        when {
            state.isLoading -> LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
            state.isTimerRunning -> Text(stringResource(R.string.register_resend_in, state.timerString), Modifier.padding(top = 16.dp))
            else -> Button(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                text = stringResource(R.string.register_send_code),
                onClick = { onEvent?.invoke(OnSubmitClicked.instance) },
            )
        }
    }
}
