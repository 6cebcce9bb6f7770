package app.otp

import kotlinx.coroutines.delay

/**
 * Waits half a second before clearing loading, so the indicator stays visible at least that long.
 */
private suspend fun clearOtpLoadingState(viewModel: OtpViewModel) {
    delay(500)
    viewModel.uiState.value = viewModel.uiState.value.copy(loading = false)
}
