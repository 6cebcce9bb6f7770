package app.login

import androidx.compose.foundation.clickable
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import components.Button
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The sign-in screen (route LoginScreen): mobile number (with its phone code) or e-mail address,
 * and password; each field's text goes to [onEvent]. A successful sign-in opens the sub-profile
 * choice (SelectSubProfile/false, as the tree's NavigationFromLogin pops the sign-in); a refused one
 * shows the server's message until it is dismissed. Links lead to the password reset and to the
 * registration.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun showLoginContent(navController: NavController?, state: LoginPageState?, onEvent: ((LoginPageEvent) -> Unit)? = null) {
    if (state == null) return
    val authResult = state.authResult
    LaunchedEffect(authResult) {
        if (authResult != null && authResult.successful) {
            navController?.navigate("SelectSubProfile/false", NavigationFromLogin.navigateOptions as NavOptionsBuilder.() -> Unit)
            onEvent?.invoke(ResetAuthResult.INSTANCE)
        }
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.login_title), style = MaterialTheme.typography.headlineSmall)
        MobileOrEmailFields(
            state.isLoginWithMobileSelected, state.phoneCode, state.mobileNumber, state.mobileNumberError,
            onMethodChanged = { onEvent?.invoke(LoginMethodChanged(it)) },
            onPhoneCodeChanged = { onEvent?.invoke(PhoneCodeChanged(it)) },
            onMobileNumberChanged = { onEvent?.invoke(MobileNumberChanged(it)) },
        )
        TextField(
            value = state.password,
            onValueChange = { onEvent?.invoke(PasswordChanged(it)) },
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            label = { Text(stringResource(R.string.login_password)) },
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true,
        )
        state.passwordError?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
        if (authResult != null && !authResult.successful) {
            Text(authResult.errorMessage ?: stringResource(R.string.auth_failed), color = MaterialTheme.colorScheme.error)
            TextButton(onClick = { onEvent?.invoke(ResetAuthResult.INSTANCE) }) { Text(stringResource(R.string.auth_ok)) }
        }
        if (state.isLoading) {
            LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
        } else {
            Button(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                text = stringResource(R.string.login_submit),
                onClick = { onEvent?.invoke(SubmitClicked.INSTANCE) },
            )
        }
        Text(
            stringResource(R.string.login_forgot_password),
            Modifier.padding(top = 16.dp).clickable { navController?.navigate("ResetPasswordScreen") },
        )
        Text(
            stringResource(R.string.login_register),
            Modifier.padding(top = 8.dp).clickable { navController?.navigate("RegistrationWithMobileScreen") },
        )
    }
}
