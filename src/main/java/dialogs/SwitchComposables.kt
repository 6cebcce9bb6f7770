/*
 * Shows a playlist title editor centred over the full screen, with its text and error flag held in
 * state remembered for each playlist.
 */
package dialogs

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.playlist.PlaylistEditorContent
import com.cyvoro.vod.domain.models.PlaylistModel
import ui.theme.ChannelListColors
import ui.theme.Dimens

/** Own composables R8 merged into one class, as the decompiled callers name them. */
object SwitchComposables {
    /**
     * The playlists page's rename dialog (app/playlists/PlaylistContentLambda), drawn over the page: the tree's
     * [PlaylistEditorContent] (its title field, save and cancel icon) with [playlist]'s title; save hands the new
     * title to [onTitleChange], the cancel icon calls [onDismiss], back calls [onDismissRequest]; [loading] while
     * the server answers.
     */
    @JvmStatic @Composable
    fun editDialog(playlist: PlaylistModel?, onTitleChange: (String) -> Unit, onDismissRequest: () -> Unit, loading: Boolean, onDismiss: () -> Unit,
        @Suppress("UNUSED_PARAMETER") dismissOnClickOutside: Boolean = false) {
        // Keyed by playlist, so switching playlists resets the field to the new title; a null
        // playlist or title starts empty.
        val title = remember(playlist) { mutableStateOf(playlist?.title.orEmpty()) }
        // The error flag also starts false again for each new playlist.
        val error = remember(playlist) { mutableStateOf(false) }
        // Takes back presses while the dialog is composed and calls onDismissRequest instead.
        BackHandler(onBack = onDismissRequest)
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The editor is built as an object and invoked with the current composer and changed
            // flags 0. Dimens and ChannelListColors are created anew on each composition, and the
            // title and error states are passed in so the editor writes to them.
            PlaylistEditorContent(Dimens(0f, 0f, -1), ChannelListColors(), onDismiss, loading, onTitleChange, title, error).invoke(currentComposer, 0)
        }
    }
}
