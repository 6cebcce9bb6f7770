package app.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Toggles a Boolean state variable `state` after a 1-second pause.
 */
internal class BlinkToggle(private val state: MutableState<Boolean>) {
    /**
     * Suspends for 1 second, then inverts the value of `state`.
     */
    internal suspend fun toggleAfterDelay() {
        // Suspends without blocking the thread; cancelling the coroutine during the pause skips
        // the inversion.
        delay(timeMillis = 1000)
        // Reads and writes in two steps, so two overlapping calls can each invert once, leaving
        // the original value.
        state.value = !state.value
    }
}
