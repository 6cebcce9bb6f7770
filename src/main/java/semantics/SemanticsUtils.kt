/*
 * Four names for one semantics action: each marks the receiving node as a traversal group, so
 * accessibility services read its children together before moving on.
 */
@file:JvmName("SemanticsUtils")

package semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup

fun configure(receiver: SemanticsPropertyReceiver) {
    receiver.isTraversalGroup = true
}

fun setup(receiver: SemanticsPropertyReceiver) {
    receiver.isTraversalGroup = true
}

fun clearSemantics(receiver: SemanticsPropertyReceiver) {
    receiver.isTraversalGroup = true
}

fun applySemantics(receiver: SemanticsPropertyReceiver) {
    receiver.isTraversalGroup = true
}
