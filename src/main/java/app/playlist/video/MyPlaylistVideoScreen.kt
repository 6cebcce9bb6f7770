/*
 * Builds the page parts once and hands the same scope, sheet state, grid state and selected video
 * to both the page content and the sheet action. That sharing is why the video picked in the grid
 * is the one the sheet acts on.
 */
package app.playlist.video

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.favorites.BottomSheetContentAction
import app.history.ui.HistoryPageContent
import app.history.ui.rememberPageParts
import app.history.ui.treeSheet
import ui.theme.ChannelListColors
import ui.theme.Dimens

/**
 * One playlist's videos (route `MyPlaylistVideoScreen/{playlistID}`): the tree's [HistoryPageContent] (its playlist
 * kind) in a bottom-sheet scaffold: the playlist's title, its videos' grid (a video opens its player page, its options
 * button the sheet), the empty text, the error with retry and the progress. The sheet is the tree's
 * [BottomSheetContentAction] (its playlist-video kind: play, or remove from the playlist); the grid's load-more button
 * (LoadMoreItemContent) asks for the next page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyPlaylistVideoScreen(navController: NavController, state: MyPlaylistVideoPageState?, onEvent: ((MyPlaylistVideoPageEvent) -> Unit)? = null) {
    val page = rememberPageParts()
    // The numeric arguments are passed as they stand, selecting the playlist variant of the shared
    // history page.
    val content = HistoryPageContent(page.scope, page.sheet, state, onEvent, navController, 2, Dimens(0f, 0f, -1), false, page.grid, page.selected,
        ChannelListColors(), 1)
    // The sheet action gets the same selection, scope and sheet as the content, plus the navigator
    // and onEvent for play and remove.
    page.Scaffold(content, treeSheet(BottomSheetContentAction(Dimens(0f, 0f, -1), navController, onEvent, page.selected, page.scope, page.sheet, 3)))
}
