/*
 * Renders the player's overlay inside an animated-visibility scope and picks one of four layouts
 * from the flags. When `expanded` is true it shows a dimmed full-size scrim with one centred
 * button that calls `onOpen`. Otherwise `compact` chooses between the simple and alternate
 * layouts, or, when false, every state value and callback goes to PlayerLayoutCompact. Before
 * choosing, it asks the system accessibility service whether touch exploration is on, and if so
 * gives the root Box an accessibility click action that forwards to `onOpen`. Apart from a
 * remembered interaction source it keeps no state, so playback state comes in only as parameters
 * and actions leave only through the callbacks.
 */
package app.player

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * Content of the player's animated overlay. When touch exploration is on,
 * the whole overlay becomes a labelled click target that opens the player.
 */
@Composable
fun AnimatedVisibilityScope.PlayerOverlay(
    context : Context, onOpen: () -> Any,
    expanded : Boolean,
    compact : Boolean,
    alternate : Boolean,
    showTitle : Boolean,
    showSubtitle : Boolean,
    showIcon : Boolean,
    onPrevious: () -> Any, onNext: () -> Any,
    onSeek: () -> Any, isPlaying: Boolean,
    onRewind: () -> Any,
    onToggle: (Boolean) -> Any,
    onSkip: () -> Any,
    onStop: () -> Any,
    onMute: () -> Any, isMuted: Boolean,
    onVolume: (Float, Float) -> Any, isLive: Boolean,
    onLike: () -> Any,
    onLikeChanged: (Boolean) -> Any,
    onQueue: (Int, Int) -> Any,
    isShuffle: Boolean,
    isRepeat: Boolean,
    isCast: Boolean,
    positionMillis: Long,
    durationMillis: Long,
    onSettings: () -> Any,
    onChapter: () -> Any,
    onSubtitle: () -> Any,
    isFullscreen: Boolean,
    onFullscreen: () -> Any,
    onBack: () -> Any,
    isLocked: Boolean,
    onLock: () -> Any,
    onUnlock: () -> Any,
    isBuffering: Boolean,
    onError: () -> Any,
    isReady: Boolean,
    onRetry: (Int) -> Any,
    onSwipe: (Int) -> Any,
    onTap: () -> Any,
    title: String,
    isAudioOnly: Boolean,
    onClose: (Int) -> Any,
    onHide: () -> Any
) {
    // The lookup runs on every recomposition and nothing observes it, so turning a screen reader
    // on or off changes the root modifier only when the overlay next recomposes.
    val accessibilityManager = context.getSystemService(
        Context.ACCESSIBILITY_SERVICE
    ) as AccessibilityManager
    // Both flags must be true, so a manager that is enabled without touch exploration leaves the
    // overlay with a plain modifier.
    val isTouchExplorationEnabled =
        accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled

    // For screen readers the overlay itself carries the click label and opens the player
    val modifier = if (isTouchExplorationEnabled) {
        // Remembered so the same interaction source survives recompositions while this branch
        // stays active.
        val interactionSource = remember { MutableInteractionSource() }
        // With `indication` null no ripple is drawn, and the empty `onClick` means an ordinary tap
        // on the root does nothing; the click label is what a screen reader announces for this
        // target.
        Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClickLabel = "Play Controller is Open",
                onClick = {}
            )
            .semantics(mergeDescendants = false) {
                // This semantics action replaces the click action exposed to accessibility
                // services, so activating the overlay with a screen reader calls `onOpen` rather
                // than the empty handler; `mergeDescendants = false` keeps the child controls
                // separately focusable.
                onClick {
                    onOpen()
                    // Returning true reports the accessibility action as handled.
                    true
                }
            }
    } else {
        // Without touch exploration the root adds no click behaviour, and the child layouts handle
        // their own input.
        Modifier
    }

    // Root Box
    Box(modifier = Modifier.fillMaxSize().then(modifier), contentAlignment = Alignment.Center) {
        // Branch inside root Box
        if (expanded) {
            // `expanded` is checked first, so it wins over `compact` and `alternate`; the scrim is
            // black at 50% alpha over the whole overlay.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tapping this button calls `onOpen`, the same callback the accessibility
                    // action uses.
                    IconButton(
                        modifier = Modifier.height(height = 50.dp),
                        onClick = { onOpen() }
                    ) {
                        // The icon has no content description of its own.
                        Icon(
                            imageVector = if (showSubtitle) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                            contentDescription = null
                        )
                    }
                }
            }
        } else if (compact) {
            // `alternate` is read only when `expanded` is false and `compact` is true.
            if (!alternate) {
                // The simple layout gets the transport callbacks and `isPlaying`, with its first
                // four arguments passed by position in this order.
                PlayerLayoutSimple(
                    showTitle,
                    onOpen,
                    showSubtitle,
                    showIcon,
                    onPrevious = onPrevious,
                    onNext = onNext,
                    onSeek = onSeek,
                    isPlaying = isPlaying,
                    onRewind = onRewind,
                    onToggle = onToggle,
                    onSkip = onSkip
                )
            } else {
                // The alternate layout also receives stop, mute, volume, live, like and queue
                // inputs.
                PlayerLayoutAlternate(
                    showTitle,
                    onOpen,
                    showSubtitle,
                    showIcon,
                    onPrevious = onPrevious,
                    onNext = onNext,
                    onStop = onStop,
                    onMute = onMute,
                    isMuted = isMuted,
                    onSeek = onSeek,
                    onVolume = onVolume,
                    isPlaying = isPlaying,
                    onRewind = onRewind,
                    onToggle = onToggle,
                    isLive = isLive,
                    onLike = onLike,
                    onLikeChanged = onLikeChanged,
                    onSkip = onSkip,
                    onQueue = onQueue
                )
            }
        } else {
            // This is the fallback when both `expanded` and `compact` are false; it receives every
            // state value and callback, and `onSwipe` is wrapped in a lambda that forwards the
            // index unchanged.
            PlayerLayoutCompact(
                showTitle,
                isShuffle = isShuffle,
                isRepeat = isRepeat,
                isCast = isCast,
                showSubtitle = showSubtitle,
                showIcon = showIcon,
                positionMillis = positionMillis,
                durationMillis = durationMillis,
                onOpen = onOpen,
                onSettings = onSettings,
                onChapter = onChapter,
                onSubtitle = onSubtitle,
                isFullscreen = isFullscreen,
                onFullscreen = onFullscreen,
                onBack = onBack,
                isLocked = isLocked,
                onLock = onLock,
                onPrevious = onPrevious,
                onUnlock = onUnlock,
                isBuffering = isBuffering,
                onError = onError,
                isReady = isReady,
                onSeek = onSeek,
                onNext = onNext,
                onRetry = onRetry,
                onSwipe = { index: Int -> onSwipe(index) },
                onTap = onTap,
                onStop = onStop,
                onMute = onMute,
                title = title,
                isAudioOnly = isAudioOnly,
                onClose = onClose,
                onHide = onHide,
                isPlaying = isPlaying,
                onRewind = onRewind,
                onToggle = onToggle,
                isLive = isLive,
                onLike = onLike,
                onLikeChanged = onLikeChanged,
                onSkip = onSkip,
                onQueue = onQueue
            )
        }
    }
}
