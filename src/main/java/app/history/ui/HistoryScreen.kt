/*
 * Builds the watch-history page from parts remembered across compositions. The same scope, sheet
 * state and selection go to both the page content and the sheet content, so the item chosen in the
 * grid is what the sheet then plays or removes. The tree's content objects are called as untyped
 * Function3 values, with the current composer and zero flags.
 */
package app.history.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import app.favorites.BottomSheetContentAction
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.theme.ChannelListColors
import ui.theme.Dimens

/**
 * The watch-history screen (route `MyHistoryScreen`): the tree's [HistoryPageContent] (its first kind) in a
 * bottom-sheet scaffold: the top bar, the watched videos' grid (a video opens its player page, its options button
 * the sheet), the empty text, the error with retry and the progress. The sheet is the tree's
 * [BottomSheetContentAction] (its watched-video kind: play, or remove from the history); the grid's end asks for the
 * next page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showHistoryContent(navController: NavController, state: MyHistoryPageState?, onEvent: ((HistoryEvent) -> Unit)? = null) {
    val page = rememberPageParts()
    // The effect is keyed on the grid state only, so it keeps the callback passed in its first
    // composition.
    page.grid.onEndReached { onEvent?.invoke(OnLoadMore.INSTANCE) }
    val content = HistoryPageContent(page.scope, page.sheet, state, onEvent, navController, 2, Dimens(0f, 0f, -1), false, page.grid, page.selected,
        ChannelListColors(), 0)
    page.Scaffold(content, treeSheet(BottomSheetContentAction(Dimens(0f, 0f, -1), navController, onEvent, page.selected, page.scope, page.sheet, 1)))
}

/** What a grid screen of the library keeps between compositions: its scope, sheet, grid and chosen item. */
@OptIn(ExperimentalMaterial3Api::class)
class PageParts(val scope: CoroutineScope, val sheet: BottomSheetScaffoldState, val grid: LazyGridState, val selected: MutableState<Any?>) {
    /** Closes the sheet, then runs [action]. */
    fun close(action: () -> Unit) {
        // hide() suspends until the sheet's animation ends, so it runs in its own coroutine. That
        // way action starts at once rather than after the sheet has closed.
        scope.launch { sheet.bottomSheetState.hide() }
        action()
    }

    /** [content] (a page content of the tree: a Function3 of the scaffold's padding, the composer and its flags) with [sheetContent] as its sheet. */
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun Scaffold(content: Any, sheetContent: @Composable ColumnScope.() -> Unit) {
        // With a zero peek height, the collapsed sheet is fully hidden. The scaffold's padding
        // goes to the content as its first argument, and a content that is not a Function3 throws
        // ClassCastException here.
        BottomSheetScaffold(sheetContent = sheetContent, scaffoldState = sheet, sheetPeekHeight = 0.dp) { padding ->
            (content as Function3<Any?, Any?, Any?, Any?>).invoke(padding, currentComposer, 0)
        }
    }
}

/** A sheet content of the tree (a Function3 of the sheet's column scope, the composer and its flags) as the scaffold's sheet. */
@Suppress("UNCHECKED_CAST")
fun treeSheet(content: Any): @Composable ColumnScope.() -> Unit = { (content as Function3<Any?, Any?, Any?, Any?>).invoke(this, currentComposer, 0) }

/**
 * Returns the remembered parts of a grid page: a coroutine scope tied to the composition, the
 * sheet state, the grid state and a selection that starts empty.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberPageParts(): PageParts {
    val scope = rememberCoroutineScope()
    // hidden at first, and no partly open state (the sheet has no peek height), so that show() opens it as expand() does
    val sheet = rememberBottomSheetScaffoldState(rememberModalBottomSheetState(skipPartiallyExpanded = true))
    val grid = rememberLazyGridState()
    val selected = remember { mutableStateOf<Any?>(null) }
    // Keyed on three remembered objects that keep their identity across compositions, so the same
    // PageParts, and with it the same selection, comes back each time.
    return remember(scope, sheet, grid) { PageParts(scope, sheet, grid, selected) }
}

/** Calls [onEnd] when the grid's last item comes into view (the next page is asked for). */
@Composable
fun LazyGridState.onEndReached(onEnd: () -> Unit) {
    LaunchedEffect(this) {
        // snapshotFlow emits only when the Boolean changes, so onEnd runs once per arrival at the
        // end. With 20 items, last visible indices 17, 19, 19 give false, then true, with no
        // repeat until the index drops below 19. An empty grid never counts as at its end.
        snapshotFlow { layoutInfo.totalItemsCount > 0 && layoutInfo.visibleItemsInfo.lastOrNull()?.index == layoutInfo.totalItemsCount - 1 }
            .collect { atEnd -> if (atEnd) onEnd() }
    }
}
