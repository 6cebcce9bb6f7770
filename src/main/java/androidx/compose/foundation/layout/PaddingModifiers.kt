/*
 * Forwards the symmetric and four-side padding forms to a_2's p and q. Each set mask bit zeroes
 * its side, so mask 3 in paddingSides zeroes start and top.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

/** PaddingKt's padding$default variants as the decompiled callers name them (see a_2). */
object PaddingModifiers {
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = a_2.p(modifier, horizontal, vertical, mask)

    @JvmStatic fun paddingSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = a_2.q(modifier, start, top, end, bottom, mask)
}
