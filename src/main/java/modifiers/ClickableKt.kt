/*
 * Static bridge that returns the modifier with Compose's clickable added; only onClick is set, and
 * every other option keeps its default.
 */
package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** R8-reduced Modifier.clickable(onClick = ...) as the decompiled caller names it. */
object ClickableKt {
    @JvmStatic fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
}
