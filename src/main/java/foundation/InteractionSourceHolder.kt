@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package foundation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance

/** foundation-layout's RowScopeInstance as the decompiled caller names it (used inside a Row). */
object InteractionSourceHolder : RowScope by RowScopeInstance
