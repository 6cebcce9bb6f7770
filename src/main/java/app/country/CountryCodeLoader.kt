package app.country

import kotlinx.coroutines.flow.first

class CountryCodeLoader(private val viewModel: ResetPasswordViewModel) {
    suspend fun load() {
            val countries = viewModel.getCountryListUseCase()

            val currentCountryCode = viewModel.getCountryCodeUseCase().first()
            // The phone code comes from the country matching the stored country code, compared
            // case-insensitively; with no match it falls back to "961".
            val defaultPhoneCode = countries.find { currentCountryCode.equals(it.countryCode, ignoreCase = true) }?.phoneCode ?: "961"
            val isSelected = viewModel.timerRunning
            // The state copy keeps all other fields; this cast throws if the state holds another
            // page-state type.
            viewModel.mutableState.value = (viewModel.mutableState.value as ResetPasswordPageState).copy(
                phoneCode = defaultPhoneCode,
                countryList = countries,
                isLoginWithMobileSelected = isSelected
            )
        }
    }
