/*
 * Draws a Material 3 Surface from a flat argument list. Colors arrive as packed Longs, elevations
 * arrive as raw dp floats, and a default mask picks which arguments take library defaults. surface
 * runs the stored composable lambda with the composer, and draw is a second name for the same
 * call.
 */
@file:Suppress("UNCHECKED_CAST")

package material

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object Surfaces {
    /**
     * Mask bits are 1 modifier, 2 shape, 4 color, 8 content color, 16 tonal elevation and 32
     * shadow elevation; a null modifier or shape also falls back. With default 12, the surface
     * gets the scheme's surface color and the matching contentColorFor, whatever color and
     * contentColor hold. Content color follows the chosen surface color, so bit 8 alone pairs the
     * caller's color with its matching content color.
     */
    private val impl: @Composable (Modifier?, Shape?, Long, Long, Float, Float, @Composable () -> Unit, Int) -> Unit =
        { modifier, shape, color, contentColor, tonal, shadow, content, default ->
            val surfaceColor = if (default and 4 != 0) MaterialTheme.colorScheme.surface else Color(color.toULong())
            Surface(
                modifier = if (default and 1 != 0 || modifier == null) Modifier else modifier,
                shape = if (default and 2 != 0 || shape == null) RectangleShape else shape,
                color = surfaceColor,
                contentColor = if (default and 8 != 0) contentColorFor(surfaceColor) else Color(contentColor.toULong()),
                tonalElevation = if (default and 16 != 0) 0.dp else tonal.dp,
                shadowElevation = if (default and 32 != 0) 0.dp else shadow.dp,
                content = content,
            )
        }

    /**
     * The lambda runs with a changed mask of 0, so Compose compares every argument; content must
     * be a composable lambda with no parameters.
     */
    @JvmStatic
    fun surface(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        content: Any, composer: Composer, changed: Int, default: Int,
    ) {
        (impl as ComposableLambda).invoke(
            modifier, shape, color, contentColor, tonalElevation, shadowElevation, content, default, composer, 0,
        )
    }

    @JvmStatic
    fun draw(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        content: Any, composer: Composer, changed: Int, default: Int,
    ) = surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, content, composer, changed, default)
}
