/*
 * Wraps a float as Dp, so spacedBy(8f) puts 8 dp gaps between the children of a Row or Column.
 */
package foundation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

/** Arrangement.spacedBy (Dp parameter, so a hyphenated JVM name) as the decompiled callers name it; the other members were pointed at Arrangement. */
object Arrangements {
    @JvmStatic fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space))
}
