/*
 * Builds a rounded-corner shape from a plain float radius, taken as dp and used for all four
 * corners.
 */
package app.ui.shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** RoundedCornerShape(size: Dp) as the decompiled callers name it. */
object CornerShapes {
    @JvmStatic fun rounded(radius: Float): RoundedCornerShape = RoundedCornerShape(Dp(radius))
}
