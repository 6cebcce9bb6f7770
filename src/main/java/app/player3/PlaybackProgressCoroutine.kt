/*
 * Polls the playback position once a second and publishes it, together with the duration, to the
 * caller and to the skip-intro and skip-outro flags. While casting, the position comes from the
 * cast player core; otherwise the local position is read and also copied into that core. The loop
 * restarts, with a fresh one-second delay, whenever control visibility changes, and it runs until
 * the effect leaves composition.
 */
package app.player3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.cast.CastSessionHelper
import app.player.model.PlayerMetaData
import kotlinx.coroutines.delay
import androidx.media3.exoplayer.ExoPlayer

@Composable
fun playbackProgress(
    player: ExoPlayer,
    metaData: PlayerMetaData,
    showRemainingTimer: MutableState<Boolean>,
    onProgressUpdate: ((Long, Long) -> Unit)?,
    currentPosition: MutableLongState,
    shouldShowControls: MutableState<Boolean>,
    totalDuration: MutableLongState,
    isAdPlaying: MutableState<Boolean>,
    isSkipIntroVisible: MutableState<Boolean>,
    isSkipVisible: MutableState<Boolean>,
    isSkipOutroForcedHide: MutableState<Boolean>
) {
    LaunchedEffect(shouldShowControls.value) {
        delay(1000)
        while (true) {
            if (CastSessionHelper.isConnected()) {
                currentPosition.longValue = CastSessionHelper.playerCore.currentPosition
            } else {
                currentPosition.longValue = player.currentPosition
                CastSessionHelper.playerCore.currentPosition = currentPosition.longValue
            }

            // ExoPlayer reports an unknown duration as a negative value, so it is published as 0.
            totalDuration.longValue = if (player.duration < 0) 0L else player.duration

            if (!isAdPlaying.value) {
                val skipIntro = metaData.skipIntroTime?.toLong()
                if (skipIntro != null && showRemainingTimer.value) {
                    // The intro button shows strictly between the two times; for example,
                    // skipIntroAfter 5000 and skipIntroTime 30000 show it from 5001 to 29999.
                    isSkipIntroVisible.value =
                        currentPosition.longValue < skipIntro && currentPosition.longValue > metaData.skipIntroAfter
                }
                val skipOutro = metaData.skipOutroTime?.toLong()
                if (skipOutro != null && !isSkipOutroForcedHide.value) {
                    if (totalDuration.longValue > 0L) {
                        // skipOutroTime counts back from the end: with a duration of 600000 and
                        // skipOutroTime 30000, the button shows after 570000. The check is skipped
                        // while the duration is 0, so an unknown length never shows the button.
                        isSkipVisible.value = currentPosition.longValue > (totalDuration.longValue - skipOutro)
                    }
                }
            }

            onProgressUpdate?.invoke(currentPosition.longValue, totalDuration.longValue)
            delay(1000)
        }
    }
}
