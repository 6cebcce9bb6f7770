/*
 * Shows a paged list of one block's items and asks for more as the list scrolls. A keyed effect
 * watches the index of the last visible row and passes each distinct value, with the current item
 * count, to a page collector. The effect restarts when the count or the more-items flag changes.
 * The view picks loading, error with retry, empty, or the list, checked in that order.
 */
package app.carousel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.home.EffectDispatcher
import app.home.ItemCard
import com.cyvoro.vod.domain.models.BaseModel
import components.Button
import kotlinx.coroutines.flow.distinctUntilChanged
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The load-more screen (route `LoadMoreScreen/{blockID}/{api}/{title}/{carouselType}/{imageRatio}`):
 * the block's title and every item loaded so far; when the last item comes into view, the first commit's
 * [PageCollector] asks for the next page ([OnLoadMore]; the view model asks only while the last page came
 * full). A failed first page offers retry (EffectDispatcher's [OnRetryClick]).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LoadMoreScreen(navController: NavController, state: LoadMorePageState?, onEvent: ((LoadMoreEvent) -> Unit)? = null) {
    // Entries that are not BaseModel are dropped, and a null state or list gives an empty list.
    val items = (state?.mList ?: emptyList<Any?>()).filterIsInstance<BaseModel>()
    val error = state?.error
    val listState = rememberLazyListState()
    // Restarting on the item count gives the collector the new size after each page arrives.
    LaunchedEffect(listState, items.size, state?.hasMoreItem) {
        // distinctUntilChanged stops scrolling within the same last row from sending repeated
        // requests.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .distinctUntilChanged()
            .collect(PageCollector(items.size, 0, onEvent as ((Any?) -> Unit)?))
    }
    Column(Modifier.fillMaxSize()) {
        // Uses the English title, or the Arabic one when the English is empty; no block gives an
        // empty title.
        Text(
            state?.blockListModel?.let { it.titleEn.ifEmpty { it.titleAr } }.orEmpty(),
            Modifier.padding(16.dp),
            style = MaterialTheme.typography.titleLarge,
        )
        // Order matters here. A null state counts as loading, and an error hides any items already
        // loaded.
        when {
            state == null || state.isLoading -> LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
            error != null -> Column(Modifier.padding(16.dp)) {
                Text(stringResource(error.code))
                Button(text = stringResource(R.string.home_retry), onClick = EffectDispatcher(22, onEvent)::invoke)
            }
            items.isEmpty() -> Text(stringResource(R.string.load_more_empty), Modifier.padding(16.dp))
            else -> LazyColumn(Modifier.fillMaxSize(), state = listState) {
                items(items) { item -> ItemCard(navController, item) }
                // An extra spinner row follows the items while the next page loads.
                if (state.isPagingLoading) item { LoadingIndicator(Modifier.fillMaxWidth().padding(8.dp)) }
            }
        }
    }
}
