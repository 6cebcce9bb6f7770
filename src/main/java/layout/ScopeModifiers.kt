/*
 * Sizes a box child to the box after the other children are measured, without the child affecting
 * the box's own size.
 */
package layout

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Modifier

/** R8-outlined BoxScope.matchParentSize(Modifier) as the decompiled caller names it. */
object ScopeModifiers {
    @JvmStatic fun matchParentSize(scope: BoxScope): Modifier = with(scope) { Modifier.matchParentSize() }
}
