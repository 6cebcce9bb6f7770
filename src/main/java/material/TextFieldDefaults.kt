/*
 * Builds Material 3 text field colors from packed color Longs. It sets the container and indicator
 * colors for the focused and unfocused states and leaves every other color at the library default.
 */
@file:Suppress("UNCHECKED_CAST")

package material

import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.TextFieldDefaults as M3TextFieldDefaults

object TextFieldDefaults {
    /**
     * Each Long holds a Color's raw bits, and toULong rebuilds the color unchanged.
     */
    private val impl: @Composable (Long, Long, Long, Long) -> TextFieldColors = { focusedContainer, unfocusedContainer, focusedIndicator, unfocusedIndicator ->
        M3TextFieldDefaults.colors(
            focusedContainerColor = Color(focusedContainer.toULong()),
            unfocusedContainerColor = Color(unfocusedContainer.toULong()),
            focusedIndicatorColor = Color(focusedIndicator.toULong()),
            unfocusedIndicatorColor = Color(unfocusedIndicator.toULong()),
        )
    }

    /**
     * The four middle Longs supply the colors. The cast exposes the composer and changed
     * parameters that a composable lambda takes last, and changed is passed as 0.
     */
    @JvmStatic
    fun colors(
        a: Long, b: Long, focusedContainer: Long, unfocusedContainer: Long, focusedIndicator: Long, unfocusedIndicator: Long,
        g: Long, h: Long, composer: Composer, mask: Int,
    ): TextFieldColors = (impl as (Long, Long, Long, Long, Composer, Int) -> TextFieldColors)(
        focusedContainer, unfocusedContainer, focusedIndicator, unfocusedIndicator, composer, 0,
    )
}
