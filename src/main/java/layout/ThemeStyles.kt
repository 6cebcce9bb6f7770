/*
 * Returns weight 1f for a row child; with fill on, the child takes its equal part of the width
 * left after unweighted children.
 */
package layout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

/** R8-outlined RowScope.weight(Modifier, 1f) as the decompiled caller names it. */
object ThemeStyles {
    @JvmStatic fun modifierFor(scope: RowScope): Modifier = with(scope) { Modifier.weight(1f) }
}
