@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package layout

import androidx.compose.foundation.layout.RowScope

/** foundation-layout's RowScopeInstance as the decompiled callers name it. */
object RowScopeInstance : RowScope by androidx.compose.foundation.layout.RowScopeInstance
