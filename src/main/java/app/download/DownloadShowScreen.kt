/*
 * Draws the downloaded shows page from its state and reports lifecycle resume and pause to the
 * handler. A quota line appears only when totalEpisodes is not empty. Below it, the page shows a
 * loader, an empty message, or one clickable row per show key of groupList, and a row click
 * navigates to that show's video route.
 */
package app.download

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.cyvoro.vod.domain.models.DownloadModel
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The downloaded shows (route `MyDownloadShowScreen`): the download quota used, then one row per
 * show of [state] with its number of downloaded videos; a show opens its videos. The activity's
 * resume and pause go to [onEvent] (a resume loads the list again).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun showDownloadShowsContent(navController: NavController, state: DownloadShowPageState?, onEvent: ((UiEvent) -> Unit)? = null) {
    // Taken from the composition's lifecycle owner. A different lifecycle restarts the effect,
    // which swaps the observer.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The observer is removed on dispose, so leaving the screen stops resume and pause events.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Adding an observer replays the events up to the current state, so a screen that
                // is already resumed sends a resume event at once.
                Lifecycle.Event.ON_RESUME -> onEvent?.invoke(ActivityResumeEvent.INSTANCE)
                Lifecycle.Event.ON_PAUSE -> onEvent?.invoke(ActivityPausedEvent.INSTANCE)
                else -> Unit
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    Column(Modifier.fillMaxSize()) {
        Text(stringResource(R.string.my_downloads_title), Modifier.padding(16.dp))
        if (state != null && state.totalEpisodes.isNotEmpty()) {
            Text(stringResource(R.string.my_downloads_quota, state.downloadedEpisode, state.totalEpisodes), Modifier.padding(horizontal = 16.dp))
        }
        // A missing state or groupList becomes an empty map. The cast is unchecked, so groupList
        // must map show ids to download lists.
        val shows = (state?.groupList ?: emptyMap<String, List<DownloadModel>>()) as Map<String, List<DownloadModel>>
        when {
            // A null state counts as loading, so the loader shows before the first state arrives.
            state == null || state.isLoading -> LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
            shows.isEmpty() -> Text(stringResource(R.string.my_downloads_empty), Modifier.padding(16.dp))
            else -> LazyColumn(Modifier.fillMaxSize()) {
                // Rows follow the map's iteration order, and the key is the show id placed into
                // the route.
                items(shows.entries.toList()) { (showID, videos) ->
                    Column(Modifier.fillMaxWidth().clickable { navController.navigate("MyDownloadVideoScreen/$showID") }
                        .padding(horizontal = 16.dp, vertical = 8.dp)) {
                        // first() throws on an empty list, so every group must hold at least one
                        // download.
                        Text(videos.first().showName)
                        // For example, a show with three videos passes 3 into the string.
                        Text(stringResource(R.string.my_downloads_videos, videos.size))
                    }
                }
            }
        }
    }
}
