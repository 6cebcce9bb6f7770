/*
 * Animates a scroll by an Int number of pixels, converted to Float, and returns the distance
 * actually consumed, which can be less at the end of the content.
 */
package app.tasks2

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.animateScrollBy

/** R8-merged ScrollExtensionsKt: r = animateScrollBy (the Kotlin caller passes an Int delta). */
object e_2 {
    @JvmStatic suspend fun r(state: ScrollableState, value: Int, animationSpec: AnimationSpec<Float>): Float = state.animateScrollBy(value.toFloat(), animationSpec)
}
