/*
 * Provides the playlist editor's save button and its selectable list of playlists as stateless
 * composables. The loading flags swap or add a spinner, and all taps go to the caller's callbacks.
 * onCreate is accepted but never called here.
 */
package com.android.manifmerger

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.cyvoro.vod.domain.models.PlaylistModel
import components.Button
import widgets.LoadingIndicator

/** Own composables of the playlist editor panel (app/ui/playlist/PlaylistEditorContent), R8 merged into one class. */
object EditorButtons {
    /** The panel's save button: [label] calling [onClick], a progress in its place while [loading]; [color] 0 is the theme's. */
    @JvmStatic @Composable
    fun actionButton(modifier: Modifier, loading: Boolean, label: String, color: Long = 0L, onClick: () -> Unit, textStyle: TextStyle? = null) {
        // The Long is reinterpreted as the packed ULong that Color(ULong) expects, so callers must
        // pass a packed Compose colour rather than an ARGB int. While loading, the spinner
        // replaces the button, so it cannot be tapped twice.
        if (loading) LoadingIndicator(modifier)
        else Button(modifier = modifier, text = label, color = if (color == 0L) Color.Unspecified else Color(color.toULong()), onClick = onClick, textStyle = textStyle)
    }

    /** The panel's list of [items] (playlists): a click hands the playlist to [onSelect], a progress while [loading]. */
    @JvmStatic @Composable
    fun itemList(modifier: Modifier, items: List<*>, onSelect: (Any?) -> Unit, @Suppress("UNUSED_PARAMETER") onCreate: ((Any?) -> Unit)?, loading: Boolean = false) =
        Column(modifier) {
            // Items that are not PlaylistModel still get a row, with an empty title, and are still
            // passed to onSelect when tapped.
            for (item in items) Text((item as? PlaylistModel)?.title.orEmpty(), Modifier.clickable { onSelect(item) }.padding(8.dp))
            // The spinner sits below the rows, so existing items stay visible while more load.
            if (loading) LoadingIndicator()
        }
}
