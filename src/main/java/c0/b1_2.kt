package c0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

/** R8-outlined RowScope.weight call. */
object b1_2 {
    /** Modifier.weight(1f) in [scope]. */
    @JvmStatic fun a(scope: RowScope): Modifier = with(scope) { Modifier.weight(1f) }
}
