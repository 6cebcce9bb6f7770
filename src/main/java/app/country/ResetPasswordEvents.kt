/*
 * Turns reset password events into new page states. Field and method events replace the view
 * model's state at once through a masked copy. Submit validates the login, records its error and,
 * if the login passes, starts a coroutine that asks the server for a reset code. The two
 * collectors fold each answer of the chosen flow into the state. The named-argument copy at the
 * end lets the country loader set the phone code, country list and method without the mask.
 */
@file:JvmName("ResetPasswordEvents")

package app.country

import androidx.lifecycle.viewModelScope
import com.cyvoro.vod.data.remote.query.ForgotPasswordQuery
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * An event of the reset password request (ResetPasswordScreen), sent to [ResetPasswordViewModel.onEvent]:
 * [OnMobileNumberChanged] (the number, or the e-mail address), [OnPhoneCodeChanged], [ResetMethodChanged],
 * [OnSubmitClicked], [OnResetNavigation] and [ResetAuthResult].
 */
abstract class ResetPasswordEvent

/** A reset by mobile number ([isLoginWithMobileSelected] true) or by e-mail address. */
data class ResetMethodChanged(val isLoginWithMobileSelected: Boolean) : ResetPasswordEvent()

/**
 * The request's events, as [ResetPasswordViewModel.onEvent] hands them on: the field replaces its
 * value (and clears its error); submit validates the number (ValidateMobileNumberUseCase) or the
 * address (ValidateEmailUseCase) and asks the server for a reset code, [MobileAuthResultCollector]
 * and [EmailAuthResultCollector] folding the answer into the state (a sent code starts the resend
 * countdown; an account the server does not know shows its message). While the countdown runs,
 * submit sends nothing.
 */
fun handle(viewModel: ResetPasswordViewModel, event: ResetPasswordEvent) {
    /**
     * This is an unchecked cast: the state must already be a ResetPasswordPageState, or a
     * ClassCastException is thrown.
     */
    val state = viewModel.mutableState.value as ResetPasswordPageState
    /**
     * Each branch replaces the whole state with a copy. The final number selects which of the
     * given values are used, and the rest are kept from state.
     */
    viewModel.mutableState.value = when (event) {
        // mask 8167: all kept but the number and its error
        is OnMobileNumberChanged -> ResetPasswordPageState.copy(state, false, null, false, event.mobileNumber, null, null, null, null, null, false, false, 8167)
        is OnPhoneCodeChanged -> ResetPasswordPageState.copy(state, false, null, false, null, null, event.phoneCode, null, null, null, false, false, 8159)
        // mask 4071: the number emptied, its error cleared, the method switched
        is ResetMethodChanged -> ResetPasswordPageState.copy(state, false, null, false, "", null, null, null, null, null, false, event.isLoginWithMobileSelected, 4071)
        is OnResetNavigation -> ResetPasswordPageState.copy(state, false, null, false, null, null, null, null, null, null, false, false, 8187)
        // mask 5821: apiError, authResult, authErrorMessage and toastMessage cleared
        is ResetAuthResult -> ResetPasswordPageState.copy(state, false, null, false, null, null, null, null, null, null, false, false, 5821)
        is OnSubmitClicked -> { submit(viewModel, state); return }
        else -> return
    }
}

/**
 * Validates the trimmed login by the selected method, stores the result's error, and on success
 * collects the matching reset request flow.
 */
private fun submit(viewModel: ResetPasswordViewModel, state: ResetPasswordPageState) {
    // While the resend countdown runs, nothing is validated, stored or sent.
    if (viewModel.timerRunning) return
    val byMobile = state.isLoginWithMobileSelected
    // Trimmed before both validation and sending, so surrounding spaces never reach the use cases.
    val login = state.mobileNumber.trim()
    val result = if (byMobile) viewModel.validateMobileNumberUseCase.execute(login) else viewModel.validateEmailUseCase.execute(login)
    // mask 8175: all kept but the number's error
    viewModel.mutableState.value = ResetPasswordPageState.copy(state, false, null, false, null, result.errorMessageId, null, null, null, null, false, false, 8175)
    // An invalid login stops here and no request is made.
    if (!result.successful) return
    // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
    viewModel.viewModelScope.launch {
        if (byMobile) {
            // Mobile resets go through forgotPasswordUseCase and e-mail resets through
            // forgotPasswordSendCodeUseCase, each with the login in its matching query field.
            viewModel.forgotPasswordUseCase(ForgotPasswordQuery(mobile = login))
                .onEach { MobileAuthResultCollector(viewModel, null).invoke(it, null) }.collect()
        } else {
            viewModel.forgotPasswordSendCodeUseCase(ForgotPasswordQuery(email = login))
                .onEach { EmailAuthResultCollector(viewModel, null).invoke(it, null) }.collect()
        }
    }
}

/** The page state with the loader's fields replaced (CountryCodeLoader's named-argument copy). */
fun ResetPasswordPageState.copy(
    phoneCode: String = this.phoneCode,
    countryList: List<*> = this.countryList,
    isLoginWithMobileSelected: Boolean = this.isLoginWithMobileSelected,
): ResetPasswordPageState =
    // mask 3935: all kept but the phone code, the country list and the method
    ResetPasswordPageState.copy(this, false, null, false, null, null, phoneCode, countryList, null, null, false, isLoginWithMobileSelected, 3935)
