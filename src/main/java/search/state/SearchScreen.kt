package search.state

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.models.ShowModel
import com.cyvoro.vod.domain.models.VideoModel
import components.Button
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

@Composable
private fun SearchResults(navController: NavController, state: SearchPageState, onEvent: ((SearchEvent) -> Unit)?) {
    val pages = state.searchPageList as List<SearchPageModel>
    val videos = (state.searchModel?.videos ?: emptyList()).takeIf { state.isCatchup }.orEmpty()
    if (state.searchModel != null && pages.isEmpty() && videos.isEmpty()) {
        Text(stringResource(R.string.search_no_results), Modifier.padding(16.dp))
        return
    }
    LazyColumn(Modifier.fillMaxSize()) {
        if (state.isCatchup && videos.isNotEmpty()) {
            item { SectionTitle(stringResource(R.string.search_catchup_results), state.searchModel?.totalVideos) }
            items(videos) { video -> ResultRow(video.titleEn) { navController.navigate("FullVideoScreen/" + video.id) } }
        }
        for (page in pages) {
            item { SectionTitle(stringResource(page.title), page.totalCount) }
            items(page.list as List<Any?>) { item -> ResultItem(navController, item) }
            item {
                when {
                    page.isLoadMoreLoading -> LoadingIndicator(Modifier.fillMaxWidth().padding(8.dp))
                    page.hasMore -> Button(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(R.string.search_load_more),
                        onClick = { onEvent?.invoke(OnLoadMore(page)) },
                    )
                }
            }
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

@Composable
private fun ResultItem(navController: NavController, item: Any?) {
    when (item) {
        is LiveChannelModel -> ResultRow(item.titleEn) { navController.navigate("LiveScreen/" + (item.isRadio == "1") + "/" + item.id) }
        is ShowModel -> ResultRow(item.titleEn) {
            navController.navigate((if (item.isRadio == "1") "RadioDetailScreen/" else "ShowDetailScreen/") + item.id + "/null")
        }
        is VideoModel -> ResultRow(item.titleEn) { navController.navigate("FullVideoScreen/" + item.id) }
    }
}

@Composable
private fun ResultRow(title: String, onClick: () -> Unit) {
    Text(title, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp))
}
