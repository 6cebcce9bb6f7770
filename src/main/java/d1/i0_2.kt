/*
 * Exposes Compose's shared rectangle shape as a static field.
 */
package d1

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** R8 name of RectangleShapeKt, as the TV app names it. */
object i0_2 {
    @JvmField val a: Shape = RectangleShape
}
