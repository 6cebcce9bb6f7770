/*
 * Draws the categories row, then the radio channels row when a radio state is given. Below them
 * comes one of four views for the shows: an error with retry, a loader, an empty message or the
 * show list. Nothing is kept here: every choice is sent back as an event, and the view models' new
 * state redraws the screen. Untyped lists are filtered to their model types first, so other
 * entries are never drawn.
 */
package app.tv.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cyvoro.vod.domain.models.CategoryModel
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.models.ShowModel
import app.show.ShowClickHandler
import components.Button
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The shows screen (route `ShowScreen`, RouteContent case 1): the categories of [tvState] (the
 * chosen one marked selected), then the TV shows of the chosen category; a show (the tree's ShowClickHandler) opens
 * `ShowDetailScreen/{showID}/{seasonID}`, and "Load more" asks for the next page while one came
 * full. The radio page ([radioState], LiveChannelRepository's) is a row of its radio channels, the chosen one marked selected.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
fun ShowScreen(
    navController: NavController,
    tvState: ShowTVPageState?,
    onTvEvent: ((TvUiEvent) -> Unit)? = null,
    radioState: Any? = null,
    onRadioEvent: ((Any?) -> Unit)? = null,
) {
    // A null state gives empty rows rather than no screen.
    val categories = (tvState?.categoryList ?: emptyList<Any?>()).filterIsInstance<CategoryModel>()
    val shows = (tvState?.showList ?: emptyList<Any?>()).filterIsInstance<ShowModel>()
    val error = tvState?.error
    Column(Modifier.fillMaxSize()) {
        LazyRow(Modifier.fillMaxWidth()) {
            items(categories) { category ->
                val chosen = category == tvState?.selectedCategoryModel
                // The chosen category is marked both for accessibility, as selected, and visually,
                // with the larger style; titleAr is shown when titleEn is empty.
                Text(
                    category.titleEn.ifEmpty { category.titleAr },
                    Modifier.semantics { selected = chosen }.clickable { onTvEvent?.invoke(OnCategorySelected(category)) }.padding(12.dp),
                    style = if (chosen) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // the radio page's channels (LiveChannelRepository's); a channel chosen goes to it as OnChannelSelected
        (radioState as? ShowRadioPageState)?.let { radio ->
            LazyRow(Modifier.fillMaxWidth()) {
                // The chosen channel is found by equality with selectedLiveModel.
                items(radio.liveChannelList.filterIsInstance<LiveChannelModel>()) { channel ->
                    val chosen = channel == radio.selectedLiveModel
                    Text(
                        channel.titleEn,
                        Modifier.semantics { selected = chosen }.clickable { onRadioEvent?.invoke(OnChannelSelected(channel)) }.padding(12.dp),
                        style = if (chosen) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
        when {
            // The branches are tried in order, so an error hides everything below it, even shows
            // already loaded.
            error != null -> Column(Modifier.padding(16.dp)) {
                Text(stringResource(error.code))
                Button(text = stringResource(R.string.home_retry), onClick = { onTvEvent?.invoke(OnRetryClick.INSTANCE) })
            }
            // The full-width loader shows only while nothing is listed; a later page keeps the
            // list and shows its loader at the end instead.
            tvState == null || (tvState.isSubItemLoading && shows.isEmpty()) -> LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
            // Needs hasShowFetched as well; an empty list without it falls to the list branch,
            // which then draws only its footer.
            tvState.hasShowFetched && shows.isEmpty() -> Text(stringResource(R.string.load_more_empty), Modifier.padding(16.dp))
            else -> LazyColumn(Modifier.fillMaxSize()) {
                // The season part of the route is the literal text null: a show with id 7 opens
                // ShowDetailScreen/7/null.
                val onShowClick = { show: Any? -> navController.navigate("ShowDetailScreen/" + (show as ShowModel).id + "/null") }
                items(shows) { show ->
                    Text(
                        show.titleEn,
                        Modifier.fillMaxWidth().clickable(onClick = ShowClickHandler(onShowClick, show, 0)::invoke).padding(horizontal = 16.dp, vertical = 12.dp),
                    )
                }
                // The list's last item: a loader while a page loads, otherwise Load more while
                // more pages exist, otherwise nothing.
                item {
                    when {
                        tvState.isSubItemLoading -> LoadingIndicator(Modifier.fillMaxWidth().padding(8.dp))
                        tvState.hasMoreItem -> Button(text = stringResource(R.string.shows_load_more), onClick = { onTvEvent?.invoke(OnLoadMore.INSTANCE) })
                    }
                }
            }
        }
    }
}
