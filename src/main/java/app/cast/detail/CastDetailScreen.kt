/*
 * Lays out the cast member page as a lazy list with a single item that draws the whole content.
 * That item receives the list state and a fixed set of dimensions.
 */
package app.cast.detail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import ui.theme.Dimens

/**
 * The cast member screen (route `CastDetailScreen/{castID}`), as the router calls it: a list whose
 * item is the first commit's CastDetailContent (the header with the name, or the loading and the
 * failure with retry, then the radio shows and the TV shows, each opening its page).
 */
@Composable
fun showCastDetailScreen(navController: NavController, state: CastDetailPageState?, onEvent: ((UiEvent) -> Unit)? = null) {
    val listState = rememberLazyListState()
    // Remembered, so the same dimensions object is passed on every recomposition.
    val dimens = remember { Dimens(0f, 0f, -1) }
    // A missing state is replaced by a default page state, so the content can draw before the
    // first state arrives.
    val page = state ?: CastDetailPageState(true, null, null, 6)
    LazyColumn(Modifier.fillMaxSize(), state = listState) {
        item { CastDetailContent(navController, page, onEvent, listState, dimens).invoke(this, currentComposer, 0) }
    }
}
