/*
 * Forwards Spacer and symmetric padding to a_2's c and p. Setting mask bit 1 or 2 zeroes the
 * horizontal or the vertical padding.
 */
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Spacer and padding(horizontal, vertical)$default as the decompiled callers name them (see a_2). */
object LayoutModifiers {
    @JvmStatic fun Spacer(modifier: Modifier, composer: Composer) = a_2.c(modifier, composer)

    @JvmStatic fun padding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = a_2.p(modifier, horizontal, vertical, mask)
}
