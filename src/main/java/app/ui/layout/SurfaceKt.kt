/*
 * Draws a material3 Surface for callers that supply content as a plain function of composer and
 * flags instead of a composable lambda. The one static method fills omitted styling from the
 * theme, never draws a border and holds no state.
 */
package app.ui.layout

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface as M3Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * SurfaceKt: material3 Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, content)
 * as the decompiled callers name it; R8 dropped the always-null border parameter, the rest keep
 * their positions, so the Java call's composer, $changed and $default fit.
 */
object SurfaceKt {
    /**
     * The content runs inside a new composable block that calls it with the current composer and
     * zero flags, so it joins the surface's composition. An omitted contentColor follows the fill,
     * e.g. a primary fill gets onPrimary.
     */
    @Composable @JvmStatic @JvmName("Surface")
    fun Surface(
        modifier: Modifier = Modifier,
        shape: Shape = RectangleShape,
        color: Color = MaterialTheme.colorScheme.surface,
        contentColor: Color = contentColorFor(color),
        tonalElevation: Dp = 0.dp,
        shadowElevation: Dp = 0.dp,
        content: Function2<Composer, Int, Any?>,
    ) = M3Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, null) { content(currentComposer, 0) }
}
