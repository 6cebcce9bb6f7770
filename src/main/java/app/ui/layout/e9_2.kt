/*
 * Shows a material3 Tab through two static overloads that share the name a and differ only in how
 * the tab's content arrives: as a ColumnScope composable, or as a ComposableLambda built
 * elsewhere. The second wraps its lambda and hands it to the first, so every tab ends up in the
 * same material3 call.
 */
package app.ui.layout

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** R8 name of material3 TabKt: a = Tab(selected, onClick, ..., content: ColumnScope.() -> Unit), same parameters so composer/$changed/$default fit. */
object e9_2 {
    /**
     * unselectedContentColor defaults to the selected colour, so a tab looks the same in both
     * states unless both colours are given. A null interactionSource lets the tab make its own.
     */
    @Composable @JvmStatic @JvmName("a")
    fun a(
        selected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        selectedContentColor: Color = LocalContentColor.current,
        unselectedContentColor: Color = selectedContentColor,
        interactionSource: MutableInteractionSource? = null,
        content: @Composable ColumnScope.() -> Unit,
    ) = Tab(selected, onClick, modifier, enabled, selectedContentColor, unselectedContentColor, interactionSource, content)

    /** [a] with its content as the composable lambda that `u_2.n` makes (app/cast/ui2/ItemListContent). */
    @Composable @JvmStatic @JvmName("a")
    fun a(
        selected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        selectedContentColor: Color = LocalContentColor.current,
        unselectedContentColor: Color = selectedContentColor,
        interactionSource: MutableInteractionSource? = null,
        content: androidx.compose.runtime.internal.ComposableLambda,
    ) = a(selected, onClick, modifier, enabled, selectedContentColor, unselectedContentColor, interactionSource) {
        // The wrapped lambda receives the tab's column scope as its first argument, then the
        // current composer and zero flags.
        content.invoke(this, androidx.compose.runtime.currentComposer, 0)
    }
}
