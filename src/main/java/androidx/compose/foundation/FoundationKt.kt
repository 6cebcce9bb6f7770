/*
 * Forwards Image and background to foundation with the same parameters and defaults. The Long
 * passed to background is a packed Color value, turned back into a Color through its ULong bits
 * rather than read as an ARGB int.
 */
package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/** ImageKt.Image and BackgroundKt.background as the decompiled callers name them (see a_2). */
object FoundationKt {
    /**
     * Defaults match foundation's Image, so leaving out a parameter behaves the same as calling
     * Image directly.
     */
    @Composable @JvmStatic fun Image(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        alignment: Alignment = Alignment.Center,
        contentScale: ContentScale = ContentScale.Fit,
        alpha: Float = DefaultAlpha,
        colorFilter: ColorFilter? = null,
    ) = androidx.compose.foundation.Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter)

    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
}
