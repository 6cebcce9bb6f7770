/*
 * Static semantics setters. Several names mark a node as a traversal group, others set its
 * traversal index, and one hides the node from accessibility services.
 */
package e2

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex

object SemanticsUtils {
    @JvmStatic
    fun k(receiver: SemanticsPropertyReceiver) {
        // A traversal group keeps its children's reading order together before accessibility moves
        // on to the next sibling.
        receiver.isTraversalGroup = true
    }

    @JvmStatic
    fun l(receiver: SemanticsPropertyReceiver, index: Float) {
        receiver.traversalIndex = index
    }

    @JvmStatic
    fun clearSelection(receiver: SemanticsPropertyReceiver) {
        receiver.isTraversalGroup = true
    }

    @JvmStatic
    fun setProgress(receiver: SemanticsPropertyReceiver, index: Float) {
        // Lower indices are read earlier among siblings in the same traversal group; the default
        // is 0f.
        receiver.traversalIndex = index
    }

    @JvmStatic
    fun applySemantics(receiver: SemanticsPropertyReceiver) {
        receiver.isTraversalGroup = true
    }

    @JvmStatic
    @OptIn(ExperimentalComposeUiApi::class)
    fun hideFromAccessibility(receiver: SemanticsPropertyReceiver) {
        // Accessibility services skip the node and what it contains.
        receiver.invisibleToUser()
    }
}
