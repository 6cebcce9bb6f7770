/*
 * Builds layout modifiers from plain Floats taken as dp. In a, p and q, each set mask bit replaces
 * its argument with 0.dp whatever was passed. For example, p(m, 8f, 4f, 2) pads 8.dp horizontally
 * and nothing vertically, and q with mask 5 keeps only top and bottom. c composes Spacer in the
 * caller's composition.
 */
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** R8-merged PaddingKt, SpacerKt and AspectRatioKt of foundation-layout, as the decompiled callers name them. */
object a_2 {
    /** PaddingValues(horizontal, vertical); bit 1/2 of [mask] takes the default 0.dp. */
    @JvmStatic fun a(horizontal: Float, vertical: Float, mask: Int): PaddingValues =
        PaddingValues(Dp(if (mask and 1 != 0) 0f else horizontal), Dp(if (mask and 2 != 0) 0f else vertical))

    /** Spacer(modifier), called with the caller's composer. */
    @JvmStatic fun c(modifier: Modifier, composer: Composer) {
        // The lambda runs with the caller's composer and changed flags of 0, so Spacer is composed
        // at this call's position in the caller's composition.
        val spacer: @Composable () -> Unit = { Spacer(modifier) }
        @Suppress("UNCHECKED_CAST")
        (spacer as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * The ratio is width over height, so 16f / 9f on a full-width element gives it a 16:9 height.
     */
    @JvmStatic fun e(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)

    @JvmStatic fun m(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)

    /**
     * Applies the same dp value to all four sides.
     */
    @JvmStatic fun n(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

    /** padding(horizontal, vertical); bit 1/2 of [mask] takes the default 0.dp. */
    @JvmStatic fun p(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(Dp(if (mask and 1 != 0) 0f else horizontal), Dp(if (mask and 2 != 0) 0f else vertical))

    /** padding(start, top, end, bottom); bits 1/2/4/8 of [mask] take the default 0.dp. */
    @JvmStatic fun q(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            Dp(if (mask and 1 != 0) 0f else start),
            Dp(if (mask and 2 != 0) 0f else top),
            Dp(if (mask and 4 != 0) 0f else end),
            Dp(if (mask and 8 != 0) 0f else bottom),
        )
}
