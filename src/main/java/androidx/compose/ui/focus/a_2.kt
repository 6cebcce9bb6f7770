/*
 * Attaches a FocusRequester, or a callback that receives the new FocusState each time focus
 * changes.
 */
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

/** R8-merged FocusRequesterModifierKt and FocusChangedModifierKt, as the TV app names them. */
object a_2 {
    @JvmStatic fun k(modifier: Modifier, focusRequester: FocusRequester): Modifier = modifier.focusRequester(focusRequester)

    @JvmStatic fun v(modifier: Modifier, onFocusChanged: (FocusState) -> Unit): Modifier = modifier.onFocusChanged(onFocusChanged)
}
