@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package layout

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance

/** foundation-layout's BoxScopeInstance as the decompiled caller names it. */
object ScopeInstance : BoxScope by BoxScopeInstance
