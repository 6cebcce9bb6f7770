/*
 * Writes two shared states on every focus change, so their readers recompose: gaining focus sets
 * true and scale 1.1 (10% larger), losing it sets false and 1.0.
 */
package tg

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/** Focus handler of the account header's avatar (variant 0): marks it focused and scales it up while focused. */
class t_2(
    private val isFocused: MutableState<Boolean>,
    private val scale: MutableFloatState,
    private val variant: Int,
) : Function1<FocusState, Unit> {
    override fun invoke(state: FocusState) {
        isFocused.value = state.isFocused
        scale.floatValue = if (state.isFocused) 1.1f else 1.0f
    }
}
