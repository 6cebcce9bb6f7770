/*
 * Gives Java callers static wrappers for Compose animation builders that take a bit mask in place
 * of Kotlin default arguments: a set bit picks the library default, and a null threshold or easing
 * does the same. For example, t(500, 100, null, 2) becomes tween(500, 0, FastOutSlowInEasing), and
 * s(1f, 0.5f, 2) uses Spring.DefaultDisplacementThreshold instead of 0.5f.
 */
package u

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween

/** R8-merged animation-core top-level functions as the decompiled callers name them. */
object e_2 {
    /** infiniteRepeatable(animation) with the default repeat mode and offset. */
    @JvmStatic fun <T> q(animation: DurationBasedAnimationSpec<T>): InfiniteRepeatableSpec<T> = infiniteRepeatable(animation)

    /**
     * Passes the builder block straight to keyframes, which runs it on a fresh config to collect
     * the frames and their times.
     */
    @JvmStatic fun <T> r(init: KeyframesSpec.KeyframesSpecConfig<T>.() -> Unit): KeyframesSpec<T> = keyframes(init)

    /** Animatable(initialValue, visibilityThreshold); bit 2 of [mask] takes the default threshold. */
    @JvmStatic fun s(initialValue: Float, visibilityThreshold: Float?, mask: Int): Animatable<Float, AnimationVector1D> =
        Animatable(initialValue, if (mask and 2 != 0 || visibilityThreshold == null) Spring.DefaultDisplacementThreshold else visibilityThreshold)

    /** tween(durationMillis, delayMillis, easing); bits 1/2/4 of [mask] take the defaults. */
    @JvmStatic fun <T> t(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<T> = tween(
        if (mask and 1 != 0) AnimationConstants.DefaultDurationMillis else durationMillis,
        if (mask and 2 != 0) 0 else delayMillis,
        if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing,
    )
}
