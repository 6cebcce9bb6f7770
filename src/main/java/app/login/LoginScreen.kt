/*
 * Draws the sign-in form from a LoginPageState owned by the caller and reports every input as a
 * LoginPageEvent. The screen holds only one local flag, showRefusal. The result handler effect
 * sets it, the refusal message reads it, and ClearLoadingAction resets it. Navigation after a
 * result happens inside that effect, and the links navigate by route name straight from their
 * click handlers.
 */
package app.login

import androidx.compose.ui.platform.LocalContext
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import components.Button
import kotlinx.coroutines.CoroutineScope
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The sign-in screen (route LoginScreen): mobile number (with its phone code) or e-mail address,
 * and password; each field's text goes to [onEvent]. A successful sign-in opens the sub-profile
 * choice (SelectSubProfile/false: the tree's LoginResultHandler, with NavigationFromLogin popping the
 * sign-in); a refused one shows the server's message until it is dismissed (ClearLoadingAction).
 * Links lead to the password reset and to the registration.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun showLoginContent(navController: NavController?, state: LoginPageState?, onEvent: ((LoginPageEvent) -> Unit)? = null) {
    // A null state draws nothing and starts no effect.
    if (state == null) return
    val authResult = state.authResult
    // the tree's handler opens the profile choice after a sign-in, or raises the refusal's dialog
    val showRefusal = remember { mutableStateOf(false) }
    // The effect is keyed on the whole state, so every new state value cancels the handler and
    // starts it again with that state.
    LaunchedEffect(state, block = LoginResultHandler(state, navController, onEvent as Function1<*, *>?, showRefusal, null) as suspend CoroutineScope.() -> Unit)
    // portrait on a phone (the first commit's OrientationLockEffect)
    val context = LocalContext.current
    // The Unit key runs this effect once each time the screen enters composition, not on state
    // changes.
    LaunchedEffect(Unit, block = OrientationLockEffect(context, null) as suspend CoroutineScope.() -> Unit)
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.login_title), style = MaterialTheme.typography.headlineSmall)
        // The shared fields read the state's method, phone code, text and error, and wrap each
        // change in its event.
        MobileOrEmailFields(
            state.isLoginWithMobileSelected, state.phoneCode, state.mobileNumber, state.mobileNumberError,
            onMethodChanged = { onEvent?.invoke(LoginMethodChanged(it)) },
            onPhoneCodeChanged = { onEvent?.invoke(PhoneCodeChanged(it)) },
            onMobileNumberChanged = { onEvent?.invoke(MobileNumberChanged(it)) },
        )
        // Each keystroke sends the whole new text, which handle stores and uses to clear the
        // password error.
        TextField(
            value = state.password,
            onValueChange = { onEvent?.invoke(PasswordChanged(it)) },
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            label = { Text(stringResource(R.string.login_password)) },
            visualTransformation = PasswordVisualTransformation(),
            singleLine = true,
        )
        // The error is a string resource id, so its text follows the device language.
        state.passwordError?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
        // A refusal shows only after the handler has set the flag. A successful result never shows
        // here.
        if (showRefusal.value && authResult != null && !authResult.successful) {
            // The server's own message is used when present, and the generic failure text
            // otherwise.
            Text(authResult.errorMessage ?: stringResource(R.string.auth_failed), color = MaterialTheme.colorScheme.error)
            // OK hands the same flag to ClearLoadingAction, which is built with kind 0.
            TextButton(onClick = { ClearLoadingAction(onEvent as Function1<*, *>?, showRefusal, 0).invoke() }) { Text(stringResource(R.string.auth_ok)) }
        }
        // While a request is loading, the indicator takes the submit button's place, so a second
        // submit cannot be sent.
        if (state.isLoading) {
            LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
        } else {
            Button(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                text = stringResource(R.string.login_submit),
                onClick = { onEvent?.invoke(SubmitClicked.INSTANCE) },
            )
        }
        // These route names must match the ones registered in the sign-in graph of NavigationHost,
        // or navigate finds no destination.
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
