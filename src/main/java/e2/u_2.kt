/*
 * Top-level semantics setters, including one that maps an integer role code to a Compose Role.
 */
@file:JvmName("u_2")

package e2

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.traversalIndex

fun i(receiver: SemanticsPropertyReceiver, role: Int) {
    receiver.role = role(role)
}

fun k(receiver: SemanticsPropertyReceiver) {
    receiver.isTraversalGroup = true
}

fun l(receiver: SemanticsPropertyReceiver, index: Float) {
    receiver.traversalIndex = index
}

/**
 * Codes 1 to 6 give checkbox, switch, radio button, tab, image and dropdown list; 0, 7 and any
 * other value fall back to Button.
 */
fun role(value: Int): Role = when (value) {
    1 -> Role.Checkbox
    2 -> Role.Switch
    3 -> Role.RadioButton
    4 -> Role.Tab
    5 -> Role.Image
    6 -> Role.DropdownList
    else -> Role.Button
}
