/*
 * Gives static callers a rounded-corner shape with the same radius at all four corners.
 */
package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object Shapes {
    /** RoundedCornerShape(size) (RoundedCornerShapeKt.RoundedCornerShape-0680j_4 has a hyphen). */
    @JvmStatic
    @JvmName("rounded")
    fun rounded(size: Dp): RoundedCornerShape = RoundedCornerShape(size)
}
