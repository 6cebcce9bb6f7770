package app.fullvideo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

public final class DelayedStateReset(public val viewModel: FullVideoViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits half a second, then clears the toast message; the rest of the page state is kept by
        // copying.
        delay(500L)
        val mutableState = viewModel.mutableState
        mutableState.value = mutableState.value.copy(toastMessage = null)
    }
}
