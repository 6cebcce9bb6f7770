/*
 * Builds Compose spacing arrangements from a raw float read as dp.
 */
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

/** Arrangement.spacedBy (Dp parameters, so hyphenated JVM names) as the decompiled callers name it; the other members were pointed at Arrangement. */
object Arrangements {
    /**
     * Puts space dp only between neighbouring children, on either axis.
     */
    @JvmStatic fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space))

    /**
     * This form is for rows only; alignment places the group when the row has spare width.
     */
    @JvmStatic fun spacedBy(space: Float, alignment: Alignment.Horizontal): Arrangement.Horizontal = Arrangement.spacedBy(Dp(space), alignment)
}
