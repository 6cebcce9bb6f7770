/*
 * Exposes three ComposeUiNode setter functions as fields, so callers can apply composition locals,
 * a measure policy or a composite key hash to a layout node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package s1

import androidx.compose.ui.node.ComposeUiNode

/** R8 name of ComposeUiNode.Companion's setters, as the TV app names them. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
object k_2 {
    @JvmField val d: Function2<*, *, *> = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val e: Function2<*, *, *> = ComposeUiNode.SetMeasurePolicy
    @JvmField val f: Function2<*, *, *> = ComposeUiNode.SetCompositeKeyHash
}
