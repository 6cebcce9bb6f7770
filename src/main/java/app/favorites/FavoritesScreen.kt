/*
 * Wires the favourites grid and its options sheet to shared page parts: the grid fills
 * page.selected and the sheet acts on it. Reaching the grid's end is turned into OnLoadMore
 * events, and the view model decides whether a page is fetched.
 */
package app.favorites

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.history.ui.onEndReached
import app.history.ui.rememberPageParts
import app.history.ui.treeSheet
import ui.theme.ChannelListColors
import ui.theme.Dimens

/**
 * The favourites screen (route `MyFavoritesScreen`): the tree's [FavoritesScreenContent] in a bottom-sheet scaffold:
 * the top bar, the TV/radio choice, the favourite shows' grid (a show's tile opens the sheet of its options), the
 * empty text, the error with retry and the progress. The sheet is the tree's [BottomSheetContentAction] (its show
 * kind: open the show, or remove it from the favourites); the grid's end asks for the next page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showFavoritesContent(navController: NavController, state: MyFavoritePageState?, onEvent: ((MyFavoriteEvent) -> Unit)? = null) {
    val page = rememberPageParts()
    // Sends load-more every time the end is reached; FavoritesViewModel.onEvent drops the event
    // when no more items are expected or a page is already loading.
    page.grid.onEndReached { onEvent?.invoke(OnLoadMore.instance) }
    // One Dimens instance feeds both the content and the sheet.
    val dimens = Dimens(0f, 0f, -1)
    // The controller is cast to NavHostController, so this screen must be given the host's
    // controller.
    val content = FavoritesScreenContent(page.scope, page.sheet, state, onEvent, navController as NavHostController, false, dimens, LocalContext.current, 2,
        page.grid, LocalDensity.current, 0, dimens.two, page.selected, ChannelListColors())
    // The sheet shares the selection, scope and sheet state with the content, so it acts on the
    // tile that opened it.
    page.Scaffold(content, treeSheet(BottomSheetContentAction(dimens, navController, onEvent, page.selected, page.scope, page.sheet, 0)))
}
