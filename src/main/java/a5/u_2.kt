/*
 * Builds a vertical gradient between startY and endY from boxed Color values; any element that is
 * not a Color throws ClassCastException.
 */
package a5

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** The R8-merged holder the decompiled callers name a5.u_2: z0 is Brush.verticalGradient (its JVM name has a hyphen), the colours as packed longs boxed. */
object u_2 {
    @JvmStatic
    fun z0(colors: List<*>, startY: Float, endY: Float): Brush = Brush.verticalGradient(colors.map { it as Color }, startY, endY)
}
