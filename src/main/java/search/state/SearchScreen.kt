package search.state

import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import components.Button
import paging.PagingHelper
import ui.theme.ChannelListColors
import ui.theme.Dimens
import kotlinx.coroutines.CoroutineScope
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The search screen (route `SearchScreen/{isCatchup}`): the search field, then the result sections
 * of [state] (channels, top results) or, for a catch-up search, the catch-up programmes found. A
 * result opens its page. The field's text goes to [onEvent] as [OnSearchTextChanged] through the
 * tree's [SearchTextEffect] (an empty text sends nothing).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SearchScreen(navController: NavController, state: SearchPageState?, onEvent: ((SearchEvent) -> Unit)? = null) {
    val context = LocalContext.current
    val text = remember { mutableStateOf(TextFieldValue("")) }
    val send: (Any?) -> Unit = { event -> onEvent?.invoke(event as SearchEvent) }
    LaunchedEffect(text.value.text, block = SearchTextEffect(text, send, null) as suspend CoroutineScope.() -> Unit)
    val minimumMessage = stringResource(R.string.search_minimum_characters)
    LaunchedEffect(state?.showMinimumCharacterToast) {
        if (state?.showMinimumCharacterToast == true) {
            Toast.makeText(context, minimumMessage, Toast.LENGTH_SHORT).show()
            onEvent?.invoke(AfterMinimumCharacterToastShown.INSTANCE)
        }
    }
    Column(Modifier.fillMaxSize()) {
        TextField(
            value = text.value,
            onValueChange = { text.value = it },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            placeholder = { Text(stringResource(if (state?.isCatchup == true) R.string.search_catchup_hint else R.string.search_hint)) },
            singleLine = true,
        )
        val error = state?.error
        when {
            state == null || state.isLoading -> LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
            error != null -> Column(Modifier.padding(16.dp)) {
                Text(stringResource(error.code))
                Button(text = stringResource(R.string.search_retry), onClick = { onEvent?.invoke(OnRetryClick.INSTANCE) })
            }
            else -> SearchResults(navController, state, onEvent)
        }
    }
}

/** The result sections, each a title and the tree's [SearchResultsColumn] (its rows ask for the next page at the section's end). */
@Composable
private fun SearchResults(navController: NavController, state: SearchPageState, onEvent: ((SearchEvent) -> Unit)?) {
    val pages = state.searchPageList as List<SearchPageModel>
    val videos = (state.searchModel?.videos ?: emptyList()).takeIf { state.isCatchup }.orEmpty()
    if (state.searchModel != null && pages.isEmpty() && videos.isEmpty()) {
        Text(stringResource(R.string.search_no_results), Modifier.padding(16.dp))
        return
    }
    val dimens = Dimens(0f, 0f, -1)
    val colors = ChannelListColors()
    val helpers = remember(state.searchText) { mutableMapOf<Int, PagingHelper>() }
    LazyColumn(Modifier.fillMaxSize()) {
        if (state.isCatchup && videos.isNotEmpty()) {
            item { SectionTitle(stringResource(R.string.search_catchup_results), state.searchModel?.totalVideos) }
            SearchResultsColumn(videos, false, videos.size, 1, dimens, colors, navController, PagingHelper(), null).invoke(this)
        }
        for (page in pages) {
            item { SectionTitle(stringResource(page.title), page.totalCount) }
            SearchResultsColumn(page.list, page.isLoadMoreLoading, if (page.hasMore) Int.MAX_VALUE else page.list.size, page.currentPageNumber + 1, dimens,
                colors, navController, helpers.getOrPut(page.title) { PagingHelper() }, { _: Any? -> onEvent?.invoke(OnLoadMore(page)) }).invoke(this)
        }
    }
}

@Composable
private fun SectionTitle(title: String, total: Int?) {
    Text(
        if (total != null) "$title ($total)" else title,
        Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
        style = MaterialTheme.typography.titleMedium,
    )
}
