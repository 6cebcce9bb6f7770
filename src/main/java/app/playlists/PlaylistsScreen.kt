package app.playlists

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.favorites.BottomSheetContentAction
import app.history.ui.onEndReached
import app.history.ui.rememberPageParts
import app.history.ui.treeSheet
import ui.theme.ChannelListColors
import ui.theme.Dimens

/**
 * The playlists screen (route `MyPlaylistScreen`): the tree's [PlaylistContentLambda] in a bottom-sheet scaffold:
 * the top bar, the playlists' grid (a playlist's title opens its videos, its options button the sheet), the empty
 * text, the error with retry, the progress and the rename dialog. The sheet is the tree's [BottomSheetContentAction]
 * (its playlist kind: rename, share, delete); the grid's end asks for the next page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showPlaylistsContent(navController: NavController, state: MyPlaylistPageState?, onEvent: ((PlaylistAction) -> Unit)? = null) {
    val page = rememberPageParts()
    page.grid.onEndReached { onEvent?.invoke(OnLoadMore.INSTANCE) }
    val dimens = Dimens(0f, 0f, -1)
    val content = PlaylistContentLambda(page.scope, page.sheet, state, onEvent, navController, 2, dimens, false, page.grid, page.selected,
        ChannelListColors(), LocalContext.current)
    page.Scaffold(content, treeSheet(BottomSheetContentAction(dimens, navController, onEvent, page.selected, page.scope, page.sheet, 2)))
}
