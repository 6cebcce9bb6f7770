/*
 * Draws a Material 3 icon from a painter, forwarding every argument.
 */
package material

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

object IconComponent {
    /**
     * The tint defaults to the content color in scope. Color.Unspecified draws the painter's own
     * colors, and a null description marks the icon decorative.
     */
    @Composable @JvmStatic @JvmName("render")
    fun render(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        tint: Color = LocalContentColor.current,
    ) = Icon(painter, contentDescription, modifier, tint)
}
