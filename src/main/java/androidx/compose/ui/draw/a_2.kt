/*
 * Forwards alpha, clip, drawWithContent, paint and rotate. g always sizes to the painter's
 * intrinsic size. Each set mask bit swaps one argument for its default: 4 turns alignment to
 * Center, 8 turns contentScale to Inside, 16 turns alpha to DefaultAlpha, and 32 turns colorFilter
 * to null. A null alignment or contentScale also takes its default, so mask 12 keeps only alpha
 * and the filter.
 */
package androidx.compose.ui.draw

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** R8-merged AlphaKt, ClipKt, DrawModifierKt, PainterModifierKt and RotateKt, as the decompiled callers name them. */
object a_2 {
    @JvmStatic fun a(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)

    @JvmStatic fun b(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /**
     * The element's own content is drawn only if onDraw calls drawContent.
     */
    @JvmStatic fun f(modifier: Modifier, onDraw: ContentDrawScope.() -> Unit): Modifier = modifier.drawWithContent(onDraw)

    /** paint$default with sizeToIntrinsics (always default) dropped by R8; mask bits: 2 alignment, 3 contentScale, 4 alpha, 5 colorFilter. */
    @JvmStatic fun g(
        modifier: Modifier,
        painter: Painter,
        alignment: Alignment?,
        contentScale: ContentScale?,
        alpha: Float,
        colorFilter: ColorFilter?,
        mask: Int,
    ): Modifier = modifier.paint(
        painter,
        true,
        if (mask and 4 != 0 || alignment == null) Alignment.Center else alignment,
        if (mask and 8 != 0 || contentScale == null) ContentScale.Inside else contentScale,
        if (mask and 16 != 0) DefaultAlpha else alpha,
        if (mask and 32 != 0) null else colorFilter,
    )

    /**
     * Positive degrees rotate clockwise around the centre.
     */
    @JvmStatic fun h(modifier: Modifier, degrees: Float): Modifier = modifier.rotate(degrees)
}
