package app.userstate

import kotlinx.coroutines.delay

/**
 * Waits 500 ms, then clears loading, errors, timer, toast and the registration and mobile-login
 * flags in one state write.
 */
internal suspend fun delayedStateReset(viewModel: EditMobileVerifyOTPViewModel) {
    delay(500)
    val state = viewModel.uiState
    state.value = state.value.copy(
        isLoading = false,
        apiError = null,
        isRegisterSuccessfully = false,
        phoneCode = null,
        otpError = null,
        authErrorMessage = null,
        timerString = null,
        isTimerRunning = false,
        toastMessage = null,
        isLoginWithMobileSelected = false
    )
}
