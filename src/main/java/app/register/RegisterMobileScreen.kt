/*
 * Draws the registration's first step from RegisterMobileState and sends its inputs as events.
 * Navigation happens in an effect once the state reports a sent code. The flag is then reset, so
 * coming back to this screen does not navigate again.
 */
package app.register

import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.login.MobileOrEmailFields
import app.login.SendCodeFooter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import tv.cyvoro.vod.R

/**
 * The registration's first step (route RegistrationWithMobileScreen): the mobile number with its
 * phone code, or the e-mail address, to send the code to. A sent code opens the code capture
 * (RegistrationCaptureOTPScreen/{mobileNumber}/{phoneCode}/{email}/{isLoginWithMobileSelected}; the
 * unused one of number and address goes as "null"); while the resend countdown runs its time shows.
 */
@Composable
fun RegisterMobileScreen(navController: NavController?, state: RegisterMobileState?, onEvent: ((RegisterEvent) -> Unit)? = null) {
    // Nothing is drawn and no effect runs while the state is null.
    if (state == null) return
    // portrait on a phone (the first commit's ScreenOrientationLock)
    val context = LocalContext.current
    // Keyed on Unit, so the lock runs once each time the screen enters composition.
    LaunchedEffect(Unit, block = ScreenOrientationLock(context, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(state.isRegisterSuccessfully) {
        if (state.isRegisterSuccessfully) {
            val byMobile = state.isLoginWithMobileSelected
            val login = state.mobileNumber.trim()
            // Number and address share mobileNumber, so the unused slot gets the literal "null".
            // For example, number 5551234 with code 44 gives
            // RegistrationCaptureOTPScreen/5551234/44/null/true.
            navController?.navigate(
                "RegistrationCaptureOTPScreen/" + (if (byMobile) login else "null") + "/" + state.phoneCode + "/" +
                    (if (byMobile) "null" else login) + "/" + byMobile,
            )
            // Clearing isRegisterSuccessfully after navigating changes the key back, so a
            // recomposition cannot send the user forward twice.
            onEvent?.invoke(ResetNavigation.INSTANCE)
        }
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.register_title), style = MaterialTheme.typography.headlineSmall)
        MobileOrEmailFields(
            state.isLoginWithMobileSelected, state.phoneCode, state.mobileNumber, state.mobileNumberError,
            onMethodChanged = { onEvent?.invoke(RegisterMethodChanged(it)) },
            onPhoneCodeChanged = { onEvent?.invoke(PhoneCodeChanged(it)) },
            onMobileNumberChanged = { onEvent?.invoke(MobileNumberChanged(it)) },
        )
        // The footer's click sends SubmitClicked; while the countdown runs, the view model ignores
        // it.
        SendCodeFooter(state.authErrorMessage, state.apiError?.code, state.isLoading, state.isTimerRunning, state.timerString) {
            onEvent?.invoke(SubmitClicked.INSTANCE)
        }
        // Goes back one entry rather than to a fixed route.
        Text(
            stringResource(R.string.register_have_account),
            Modifier.padding(top = 16.dp).clickable { navController?.popBackStack() },
        )
    }
}
