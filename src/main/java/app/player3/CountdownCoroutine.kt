/*
 * Counts the next-episode dialog down once per second while isAdPlaying is true and skip-outro is
 * not forced hidden. Each decrement changes the effect key, which restarts the effect and its
 * one-second wait. In any other case the count resets to 7.
 */
package app.player3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.player.model.PlayerMetaData
import kotlinx.coroutines.delay

@Composable
fun runCountdown(
    onDialogDismiss: ((PlayerMetaData) -> Unit)?,
    metaData: PlayerMetaData,
    isAdPlaying: MutableState<Boolean>,
    isSkipOutroForcedHide: MutableState<Boolean>,
    nextEpisodeCountdown: MutableIntState
) {
    LaunchedEffect(nextEpisodeCountdown.intValue, isAdPlaying.value) {
        if (isAdPlaying.value && !isSkipOutroForcedHide.value) {
            delay(1000L)
            // Starting from 7, the count reaches 1 after six ticks; the seventh tick clears the
            // flag and calls onDialogDismiss instead of going to 0.
            if (nextEpisodeCountdown.intValue <= 1) {
                isAdPlaying.value = false
                onDialogDismiss?.invoke(metaData)
            } else {
                nextEpisodeCountdown.intValue--
            }
        } else {
            nextEpisodeCountdown.intValue = 7
        }
    }
}
