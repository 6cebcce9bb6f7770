/*
 * Builds option lists for a favourite show and for a playlist from two small shared blocks: Sheet
 * draws an optional title followed by the options, and Option draws one text button. The show
 * sheet builds a route for onOpen and emits its removal event directly. The playlist sheet hands
 * every choice to a freshly built PlaylistPrimaryAction. navController is accepted but not read by
 * either sheet.
 */
package com.android.manifmerger

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.ui.playlist.PlaylistPrimaryAction
import com.cyvoro.vod.domain.models.PlaylistModel
import com.cyvoro.vod.domain.models.ShowModel
import tv.cyvoro.vod.R
import ui.theme.ChannelListColors

/** The option sheets of the library's shows and playlists (own composables R8 merged into one class). */
object ItemSheets {
    /** A favourite show's options: open it, or remove it from the favourites (then the sheet closes). */
    @JvmStatic @Composable
    @Suppress("UNUSED_PARAMETER")
    fun ShowOptionsSheet(
        modifier: Modifier = Modifier,
        navController: NavController,
        show: ShowModel?,
        onEvent: ((Any?) -> Unit)?,
        onDismiss: () -> Unit,
        onOpen: (String) -> Unit,
    ) = Sheet(modifier, show?.titleEn) {
        // With no show the title is null too, so the sheet is an empty column.
        if (show == null) return@Sheet
        // The route depends on isRadio being exactly "1". For example, a radio show with id 42
        // gives "RadioDetailScreen/42/null", and any other show gives "ShowDetailScreen/42/null".
        Option(stringResource(R.string.item_open)) { onOpen((if (show.isRadio == "1") "RadioDetailScreen/" else "ShowDetailScreen/") + show.id + "/null") }
        Option(stringResource(R.string.my_favorites_remove)) {
            // The event goes out before onDismiss, so the handler runs while the sheet is still
            // shown.
            onEvent?.invoke(app.favorites.OnDeleteWatchHistoryClicked(show))
            onDismiss()
        }
    }

    /** A playlist's options: rename, share or delete it, then the sheet closes (the first commit's app/ui/playlist/PlaylistPrimaryAction). */
    @JvmStatic @Composable
    @Suppress("UNUSED_PARAMETER")
    fun PlaylistOptionsSheet(modifier: Modifier = Modifier, navController: NavController, playlist: PlaylistModel?, onEvent: ((Any?) -> Unit)?, onDismiss: () -> Unit) =
        Sheet(modifier, playlist?.title) {
            // With no playlist the sheet shows neither a title nor options.
            if (playlist == null) return@Sheet
            // Each tap builds a new PlaylistPrimaryAction and runs it at once; the last argument,
            // 0, 1 or 2, matches the three labels in order, and onDismiss is handed over too.
            Option(stringResource(R.string.my_playlists_rename)) { PlaylistPrimaryAction(onEvent, playlist, onDismiss, 0).invoke() }
            Option(stringResource(R.string.item_share)) { PlaylistPrimaryAction(onEvent, playlist, onDismiss, 1).invoke() }
            Option(stringResource(R.string.my_playlists_delete)) { PlaylistPrimaryAction(onEvent, playlist, onDismiss, 2).invoke() }
        }
}

/** An option sheet: the item's [title], then its options. */
@Composable
internal fun Sheet(modifier: Modifier, title: String?, options: @Composable () -> Unit) = Column(modifier) {
    // A null title draws nothing, so a sheet can consist of options alone; its colour comes from
    // ChannelListColors' packed textColor.
    if (title != null) Text(title, color = Color(ChannelListColors().textColor.toULong()))
    // Options are drawn in the order the caller emits them.
    options()
}

/** One option of a sheet. */
@Composable
internal fun Option(label: String, onClick: () -> Unit) = TextButton(onClick = onClick) { Text(label) }
