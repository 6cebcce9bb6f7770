/*
 * Lets Java code reach material3 Icon through a static method named icon.
 */
package app.ui.layout

import androidx.compose.material3.Icon as M3Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/** IconViews: material3 Icon(painter, contentDescription, modifier, tint) as the decompiled callers name it (same parameters, so composer/$changed/$default fit). */
object IconViews {
    /**
     * Forwards all four arguments in order; the default tint is the content colour of the
     * surrounding composition.
     */
    @Composable @JvmStatic @JvmName("icon")
    fun icon(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        tint: Color = LocalContentColor.current,
    ) = M3Icon(painter, contentDescription, modifier, tint)
}
