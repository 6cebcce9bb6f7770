package app.userstate

import kotlinx.coroutines.delay

/**
 * Waits 500 ms, then clears loading and the toast in one state write.
 */
internal suspend fun delayedStateReset(viewModel: EditMobileVerifyOTPViewModel) {
    delay(500)
    val state = viewModel.uiState
    // mask 24574: every field kept but the loading flag and the toast, both cleared
    state.value = EditMobileVerifyOTPState.copy(state.value as EditMobileVerifyOTPState, false, false, null, false, null, null, null, null, null, false, null, 24574)
}

/** The coroutine the resend collectors start once the server has answered ([delayedStateReset]). */
class DelayedStateReset(private val viewModel: EditMobileVerifyOTPViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = delayedStateReset(viewModel)
}
