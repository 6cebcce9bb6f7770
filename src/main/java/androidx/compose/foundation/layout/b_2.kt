@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** R8 name of BoxScopeInstance: `b_2.a` is the instance, `a(modifier, alignment)` is align. */
object b_2 : BoxScope by BoxScopeInstance {
    @JvmField val a: b_2 = this

    fun a(modifier: Modifier, alignment: Alignment): Modifier = modifier.align(alignment)
}
