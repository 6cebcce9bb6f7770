/*
 * Exposes Compose's internal shared RowScope as a field, so row-scope modifiers such as weight can
 * be applied through it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package layout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance

/** The Row scope instance (foundation-layout's RowScopeInstance) as the decompiled caller names it. */
object ThemeStyleKeys {
    @JvmField val DEFAULT: RowScope = RowScopeInstance
}
