/*
 * Applies weight 1f in a row, so the child fills its share of the width not taken by unweighted
 * siblings.
 */
package layouts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

/** R8-outlined RowScope.weight(Modifier, 1f) as the decompiled caller names it. */
object RowWeights {
    @JvmStatic fun weighted(scope: RowScope): Modifier = with(scope) { Modifier.weight(1f) }
}
