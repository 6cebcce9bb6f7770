/*
 * Renders a drawer item's one-line label and chooses its colour each time it is invoked, from the
 * shared focus state and the selection flag.
 */
package tg

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * The label of a drawer item (renderDrawerItem, variant 0; renderFocusableDrawerItem, variant 1), shown while the
 * drawer is open: black on the focused (white) row, white when selected, gray otherwise.
 */
class o_2(
    private val isSelected: Boolean,
    private val text: String,
    private val isFocused: MutableState<Boolean>,
    private val variant: Int,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // Focus is checked first, so a row that is both focused and selected gets black; reading
        // isFocused.value here makes the label recompose when focus moves.
        val color = when {
            isFocused.value -> Color.Black
            isSelected -> Color.White
            else -> Color(0xFF555555)
        }
        val label: @Composable () -> Unit = { Text(text, color = color, fontSize = 10.sp, maxLines = 1) }
        @Suppress("UNCHECKED_CAST")
        (label as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
