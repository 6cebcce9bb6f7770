/*
 * Gives a Row child weight 1, so it takes a share of the row's remaining width alongside other
 * weighted children.
 */
package foundation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

/** R8-outlined RowScope.weight(Modifier, 1f) as the decompiled caller names it. */
object InteractionSourceFactory {
    @JvmStatic fun create(scope: RowScope): Modifier = with(scope) { Modifier.weight(1f) }
}
