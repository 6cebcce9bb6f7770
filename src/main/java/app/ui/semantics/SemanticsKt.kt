/*
 * Lets Java code add a semantics modifier through a static method.
 */
package app.ui.semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics as uiSemantics

/** SemanticsModifierKt.semantics as the decompiled caller names it. */
object SemanticsKt {
    /**
     * With mergeDescendants true, the children's semantics merge into this node, so accessibility
     * treats them as one element.
     */
    @JvmStatic fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
        modifier.uiSemantics(mergeDescendants, properties)
}
