/*
 * Runs each time the effect starts for a new drawer value: it requests focus only for Open, does
 * nothing for Closed, and returns Unit without suspending.
 */
package tg

import androidx.compose.material3.DrawerValue
import androidx.compose.ui.focus.FocusRequester
import kotlin.coroutines.Continuation

/** The effect of a focusable drawer item, keyed on the drawer value: when the drawer opens, focus moves to the item. */
class q_2(
    private val drawerValue: DrawerValue,
    private val focusRequester: FocusRequester,
    private val completion: Continuation<*>?,
) : Function2<Any?, Continuation<Unit>, Any?> {
    override fun invoke(scope: Any?, continuation: Continuation<Unit>): Any? {
        if (drawerValue == DrawerValue.Open) focusRequester.requestFocus()
        return Unit
    }
}
