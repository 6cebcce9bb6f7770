/*
 * Forwards Spacer and two padding forms to a_2's c, p and q, so the masks follow a_2's rules. For
 * example, mask 1 in paddingSymmetric drops the horizontal padding to 0.dp.
 */
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Spacer and padding$default variants as the decompiled callers name them (see a_2). */
object LayoutHelpers {
    @JvmStatic fun spacer(modifier: Modifier, composer: Composer) = a_2.c(modifier, composer)

    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier = a_2.p(modifier, horizontal, vertical, mask)

    @JvmStatic fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = a_2.q(modifier, start, top, end, bottom, mask)
}
