/*
 * Keeps the player overlay in step with ad playback. When content pauses for an ad, it hides the
 * watermark and forces the skip-outro button hidden, then restores both when content resumes.
 * onVisibilityChanged gets true on pause and false on resume or load. Controls are hidden or
 * toggled only when touch exploration is off, matching the other accessibility checks.
 */
package app.player3

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.MutableState
import com.google.ads.interactivemedia.v3.api.AdEvent

class AdStateListener(
    private val context: Context,
    private val onVisibilityChanged: ((Boolean) -> Unit)?,
    private val shouldShowControls: MutableState<Boolean>,
    private val showWaterMark: MutableState<Boolean>,
    private val isSkipOutroForcedHide: MutableState<Boolean>,
) : AdEvent.AdEventListener {

    override fun onAdEvent(event: AdEvent) {
        when (event.type) {
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                // With touch exploration on, the controls are left as they are so a screen reader
                // can still reach them.
                if (!am.isEnabled || !am.isTouchExplorationEnabled) {
                    shouldShowControls.value = false
                }
                showWaterMark.value = false
                // This also stops playbackProgress from updating skip-outro visibility, and it
                // makes runCountdown keep resetting to 7.
                isSkipOutroForcedHide.value = true
                onVisibilityChanged?.invoke(true)
            }

            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                showWaterMark.value = true
                isSkipOutroForcedHide.value = false
                onVisibilityChanged?.invoke(false)
            }

            AdEvent.AdEventType.TAPPED -> {
                val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                if (!am.isEnabled || !am.isTouchExplorationEnabled) {
                    // Each tap on the ad flips the controls between shown and hidden.
                    shouldShowControls.value = !shouldShowControls.value
                }
            }

            AdEvent.AdEventType.LOADED -> {
                onVisibilityChanged?.invoke(false)
            }

            else -> {}
        }
    }
}
