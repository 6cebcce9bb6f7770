package app.otp

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay

/**
 * Waits half a second before clearing loading, so the indicator stays visible at least that long.
 */
private suspend fun clearOtpLoadingState(viewModel: OtpViewModel) {
    delay(500)
    viewModel.uiState.value = CaptureOtpState.copy(viewModel.uiState.value as CaptureOtpState, false, false, null, false, null, null, null, null, null, false, null, false, 32766)
}

/**
 * The coroutine [OtpViewModel.launchCheckOtp] starts once a code check or a resend has answered:
 * the indicator is cleared half a second later ([clearOtpLoadingState]).
 */
class OtpCheckCoroutine(private val viewModel: OtpViewModel, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?) :
    Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
        (suspend { clearOtpLoadingState(viewModel) }).startCoroutineUninterceptedOrReturn(continuation)
}
