/*
 * Fills the reset-password page state with the country list, a default phone code and the
 * mobile-login flag.
 */
package app.country

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.first

class CountryCodeLoader(private val viewModel: ResetPasswordViewModel, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>? = null) : Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
    suspend fun load() {
            val countries = viewModel.getCountryListUseCase()

            // Only the first emitted country code is used. A null code, or one matching no country
            // case-insensitively, falls back to "961".
            val currentCountryCode = viewModel.getCountryCodeUseCase().first() as String?
            val defaultPhoneCode = countries.find { currentCountryCode.equals(it.countryCode, ignoreCase = true) }?.phoneCode ?: "961"
            // The mobile-login selection follows whether the view model's timer is running.
            val isSelected = viewModel.timerRunning
            // The current state must be a ResetPasswordPageState; copy keeps its other fields
            // unchanged.
            viewModel.mutableState.value = (viewModel.mutableState.value as ResetPasswordPageState).copy(
                phoneCode = defaultPhoneCode,
                countryList = countries,
                isLoginWithMobileSelected = isSelected
            )
        }
    
    /** The loader as the view model launches it (a suspend block of the view model's scope). */
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
        (suspend { load() }).startCoroutineUninterceptedOrReturn(continuation)
}
