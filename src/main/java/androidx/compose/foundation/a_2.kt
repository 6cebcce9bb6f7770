package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

/** R8-merged ImageKt, BackgroundKt, BorderKt and ScrollKt of foundation, as the decompiled callers name them. */
object a_2 {
    /** Image(painter, ...): same parameters as the real one, so the Java call's $changed/$default fit. */
    @Composable @JvmStatic fun c(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        alignment: Alignment = Alignment.Center,
        contentScale: ContentScale = ContentScale.Fit,
        alpha: Float = DefaultAlpha,
        colorFilter: ColorFilter? = null,
    ) = Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter)

    /** background(brush) with the default rectangle shape and alpha. */
    @JvmStatic fun d(modifier: Modifier, brush: Brush): Modifier = modifier.background(brush)

    @JvmStatic fun e(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    @JvmStatic fun f(modifier: Modifier, color: Long): Modifier = modifier.background(Color(color.toULong()))

    /** border(width, brush, shape); R8 moved the width first. */
    @JvmStatic fun g(width: Float, modifier: Modifier, brush: Brush, shape: Shape): Modifier = modifier.border(Dp(width), brush, shape)

    /** rememberScrollState(), called with the caller's composer. */
    @JvmStatic fun l(composer: Composer): ScrollState {
        val remembered: @Composable () -> ScrollState = { rememberScrollState() }
        @Suppress("UNCHECKED_CAST")
        return (remembered as (Composer, Int) -> ScrollState).invoke(composer, 0)
    }

    @JvmStatic fun n(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

    /** clickable(onClick) of the TV app */
    @JvmStatic fun k(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
}
