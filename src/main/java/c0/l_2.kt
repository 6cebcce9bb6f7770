/*
 * Static handles to common layout arrangements, plus a builder for evenly spaced children given a
 * gap in dp.
 */
package c0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

/** R8 name of foundation-layout's Arrangement object, whose vals R8 made static fields. */
object l_2 {
    /** A HorizontalOrVertical arrangement (guess: Center). */
    @JvmField val a: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val e: Arrangement.Horizontal = Arrangement.Start
    @JvmField val g: Arrangement.Horizontal = Arrangement.End

    /**
     * E.g. 8f puts an 8 dp gap between neighbours; any leftover space goes after the last child.
     */
    @JvmStatic fun i(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space))
}
