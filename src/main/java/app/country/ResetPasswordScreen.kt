/*
 * Draws the reset request form from the page state and turns every input into an event for the
 * caller's handler. The form shows the method choice, the phone code, the number or address and
 * its error. Below that, a footer shows the server error, loading, countdown and send button. Once
 * isRegisterSuccessfully turns true, a launched effect runs ResetPasswordNavigationEffect.
 */
package app.country

import app.login.MobileOrEmailFields
import app.login.SendCodeFooter
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import tv.cyvoro.vod.R

/**
 * The reset password request (route ResetPasswordScreen): the mobile number with its phone code, or
 * the e-mail address, to send the reset code to. A sent code opens the code and new password step
 * through the tree's [ResetPasswordNavigationEffect]
 * (ResetPasswordOTPScreen/{mobileNumber}/{phoneCode}/{email}/{isLoginWithMobileSelected}).
 */
@Composable
fun showResetPasswordContent(navController: NavController?, state: ResetPasswordPageState?, onEvent: ((ResetPasswordEvent) -> Unit)? = null) {
    // A null state draws nothing.
    if (state == null) return
    // Keyed on the flag, so the effect reruns only when the flag changes, and it acts only when
    // the flag is true.
    LaunchedEffect(state.isRegisterSuccessfully) {
        if (state.isRegisterSuccessfully) {
            // Casts back to ResetPasswordEvent, so any other value passed by the effect throws
            // ClassCastException. With no handler, nothing is cast.
            val onDone: (Any?) -> Unit = { onEvent?.invoke(it as ResetPasswordEvent) }
            // A controller that is not a NavHostController is passed as null. The effect gets a
            // fresh state holding true and runs inside this effect's coroutine.
            ResetPasswordNavigationEffect(onDone, navController as? NavHostController, state, mutableStateOf(true), null).invoke(this, null)
        }
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.reset_title), style = MaterialTheme.typography.headlineSmall)
        MobileOrEmailFields(
            state.isLoginWithMobileSelected, state.phoneCode, state.mobileNumber, state.mobileNumberError,
            onMethodChanged = { onEvent?.invoke(ResetMethodChanged(it)) },
            onPhoneCodeChanged = { onEvent?.invoke(OnPhoneCodeChanged(it)) },
            onMobileNumberChanged = { onEvent?.invoke(OnMobileNumberChanged(it)) },
        )
        // The footer receives only the error code of apiError, or null when there is no API error.
        SendCodeFooter(state.authErrorMessage, state.apiError?.code, state.isLoading, state.isTimerRunning, state.timerString) {
            // Every submit sends the same shared OnSubmitClicked object.
            onEvent?.invoke(OnSubmitClicked.instance)
        }
    }
}
