@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package layouts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance

/** foundation-layout's RowScopeInstance as the decompiled callers name it. */
object RowScopeImpl : RowScope by RowScopeInstance
