/*
 * Hosts the show detail page inside a bottom-sheet scaffold: the page content fills the body, and
 * the sheet shows the episode held in the shared selected state. The sheet state, list scroll
 * state, cast switch, selection and the two focus requesters are remembered here and handed down.
 * The content and the sheet therefore read and write the same objects across recompositions. The
 * share effect runs apart from the layout and restarts only when the state's share model changes.
 */
package app.showdetail

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import ui.theme.Dimens

/**
 * The show detail screen (route `ShowDetailScreen/{showID}/{seasonID}`), as the router calls it: the
 * first commit's content (ShowDetailContent: the list of VideoListContent and VideoListItemContent,
 * the top bar, the page's dialogs and toasts) in a bottom-sheet scaffold whose sheet holds the
 * episode chosen from the list (share, add to a playlist, download); a share link that has come is
 * offered to the apps that send text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showShowDetailContent(navController: NavController, state: ShowDetailPageState?, onEvent: ((ShowDetailAction) -> Unit)? = null) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Starts Hidden, and skipHiddenState = false lets the sheet go back to Hidden after it has
    // been shown; with the peek height of 0 below, nothing of the sheet is visible until it is
    // expanded.
    val sheet = rememberBottomSheetScaffoldState(rememberStandardBottomSheetState(SheetValue.Hidden, skipHiddenState = false))
    val listState = rememberLazyListState()
    // the episodes-or-cast switch and the episode chosen for the sheet
    val castShown = remember { mutableStateOf<Any?>(false) }
    // Null means no episode is chosen; the list writes it and the sheet reads it, which is why the
    // same state object goes to both.
    val selected = remember { mutableStateOf<Any?>(null) }
    val playFocus = remember { FocusRequester() }
    val backFocus = remember { FocusRequester() }
    val dimens = remember { Dimens(0f, 0f, -1) }
    // A controller that isn't a NavHostController gives null here, and null is what the content
    // then receives.
    val host = navController as? NavHostController
    // a share link that has come is offered to the apps that send text (the first commit's ShareContinuation)
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(state?.shareModel, ShareContinuation(state, context, null) as suspend CoroutineScope.() -> Unit)
    // The sheet and the body get the same scope and scaffold state, so either side can expand or
    // hide the sheet; the body's scaffold padding is passed on to the content unchanged.
    BottomSheetScaffold(
        sheetContent = { ShowDetailEpisodeSheet(selected, onEvent, scope, sheet) },
        scaffoldState = sheet,
        sheetPeekHeight = 0.dp,
    ) { padding ->
        ShowDetailContent(scope, sheet, state, dimens, host, 0f, playFocus, backFocus, onEvent, listState, false, castShown, context,
            selected, host).invoke(padding, currentComposer, 0)
    }
}
