/*
 * Builds the playlists page from one remembered set of page parts. The grid state, coroutine
 * scope, sheet state and selection go to both the grid content and the bottom sheet, so a sheet
 * option acts on the playlist the grid selected. Events leave only through the optional onEvent.
 * Paging is driven by watching the grid's reported index rather than by a button.
 */
package app.playlists

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.favorites.BottomSheetContentAction
import app.history.ui.rememberPageParts
import app.history.ui.treeSheet
import ui.theme.ChannelListColors
import kotlinx.coroutines.CoroutineScope
import ui.theme.Dimens

/**
 * The playlists screen (route `MyPlaylistScreen`): the tree's [PlaylistContentLambda] in a bottom-sheet scaffold:
 * the top bar, the playlists' grid (a playlist's title opens its videos, its options button the sheet), the empty
 * text, the error with retry, the progress and the rename dialog. The sheet is the tree's [BottomSheetContentAction]
 * (its playlist kind: rename, share, delete; an option closes it through [TriggerRefreshCoroutine]); a short link that has
 * come is offered to the apps that send text ([ShareLinkJob]); the grid's end asks for the next page ([CollectFlowIntoState]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showPlaylistsContent(navController: NavController, state: MyPlaylistPageState?, onEvent: ((PlaylistAction) -> Unit)? = null) {
    val page = rememberPageParts()
    val context = LocalContext.current
    // Keyed on the grid and the state, so collection restarts whenever a new state arrives; with a
    // null state no paging runs. The trailing (this) runs the returned block in the effect's
    // scope. More is asked only when the reported index equals totalItemsCount - 1: with 20 items,
    // index 19.
    if (state != null) LaunchedEffect(page.grid, state) {
        CollectFlowIntoState(page.grid, state) { last -> if (last == page.grid.layoutInfo.totalItemsCount - 1) onEvent?.invoke(OnLoadMore.INSTANCE) }(this)
    }
    // Relaunches only when shareModel changes. The job is built from the current state and context
    // on every composition, but only the key decides when it runs again.
    LaunchedEffect(state?.shareModel, ShareLinkJob(state, context, null) as suspend CoroutineScope.() -> Unit)
    val dimens = Dimens(0f, 0f, -1)
    val content = PlaylistContentLambda(page.scope, page.sheet, state, onEvent, navController, 2, dimens, false, page.grid, page.selected,
        ChannelListColors(), context)
    // The sheet takes the same dimens, scope, sheet state, selection and 2 as the content, so both
    // act on the same selected playlist.
    page.Scaffold(content, treeSheet(BottomSheetContentAction(dimens, navController, onEvent, page.selected, page.scope, page.sheet, 2)))
}
