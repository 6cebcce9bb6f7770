/*
 * Draws a rectangle filled with a brush for callers that pass offset and size as packed Longs plus
 * a mask of defaults.
 */
package drawscope

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

object DrawScope {
    @JvmStatic
    fun drawRect(scope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle, mask: Int) {
        // Each Long holds two Float bit patterns, x or width in the high 32 bits and y or height
        // in the low 32. Mask bits 2, 4 and 8 replace them with the origin, the whole draw area
        // and full opacity.
        scope.drawRect(
            brush = brush,
            topLeft = if (mask and 2 != 0) Offset.Zero else Offset(Float.fromBits((topLeft shr 32).toInt()), Float.fromBits(topLeft.toInt())),
            size = if (mask and 4 != 0) scope.size else Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt())),
            alpha = if (mask and 8 != 0) 1.0f else alpha,
            style = style,
        )
    }
}
