package app.account

import kotlinx.coroutines.flow.first

// Loads the province, country and ethnic group lists and the country code into the page state.
internal suspend fun loadFormOptionsCoroutine(viewModel: EditProfileViewModel) {
    val provinceList = viewModel.getProvinceList()
    val countryList = viewModel.getCountryList()

    val countryCode = viewModel.getCountryCode().first()
    val ethnicGroups = viewModel.getEthnicGroup()

    // All four lists are written in one copy, so the page never sees a partial set of options.
    viewModel.mutableState.value = viewModel.mutableState.value.copy(
        countryList = countryList,
        provinceList = provinceList,
        ethnicityList = ethnicGroups,
        countryCode = countryCode
    )
}
