/*
 * Hides visible player controls five seconds after they appear, and restarts the wait whenever
 * control visibility or the episode dialog flag changes. Nothing is hidden while casting, while
 * the dialog is open, or while touch exploration is on.
 */
package app.player3

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.cast.CastSessionHelper
import kotlinx.coroutines.delay

@Composable
fun controlsAutoHide(
    isEpisodeDialogVisible: Boolean,
    context: Context,
    shouldShowControls: MutableState<Boolean>,
    showWaterMark: MutableState<Boolean>,
    isSkipOutroForcedHide: MutableState<Boolean>
) {
    LaunchedEffect(shouldShowControls.value, isEpisodeDialogVisible) {
        if (CastSessionHelper.isConnected() || isEpisodeDialogVisible) return@LaunchedEffect
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (am.isEnabled && am.isTouchExplorationEnabled) {
            return@LaunchedEffect
        }
        if (shouldShowControls.value) {
            delay(5000L)
            // showWaterMark is false while an ad has paused content, so the controls stay up until
            // content resumes.
            if (showWaterMark.value) {
                shouldShowControls.value = false
                isSkipOutroForcedHide.value = false
            }
        }
    }
}
