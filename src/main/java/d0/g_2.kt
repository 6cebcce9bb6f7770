/*
 * Builds a shape whose four corners are all rounded by the same radius, read as dp.
 */
package d0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** R8 name of RoundedCornerShapeKt, as the TV app names it. */
object g_2 {
    @JvmStatic fun a(radius: Float): RoundedCornerShape = RoundedCornerShape(Dp(radius))
}
