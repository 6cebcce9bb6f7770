/*
 * Each load is preceded by a change to the view model's page counter, because loadWatchHistory
 * reads page from the view model rather than taking it as an argument.
 */
package app.history.ui

import androidx.lifecycle.viewModelScope
import com.cyvoro.vod.data.remote.query.RemoveWatchHistoryQuery
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The watch-history screen's events (route `MyHistoryScreen`), as [WatchHistoryViewModel] answers
 * them: retry loads page 1 again, load-more asks for the next page only while the state says more
 * may come, and a removal sends the video to the server and applies the answer through
 * [WatchHistoryRemoveCollector].
 */
@Suppress("UNCHECKED_CAST")
fun WatchHistoryViewModel.onEvent(event: HistoryEvent) {
    val state = uiState.value as MyHistoryPageState
    when (event) {
        is OnRetryClick -> {
            page = 1
            loadWatchHistory()
        }
        is OnLoadMore -> if (state.hasMoreItem && !state.isSubItemLoading) {
            // The counter goes up only when the guard passes, so repeated end-of-list events
            // during a running page load ask for the next page once.
            page++
            loadWatchHistory()
        }
        is OnDeleteWatchHistoryClicked -> {
            // Without a selected video the event is ignored and nothing is sent.
            val video = event.selectedVideoModel ?: return
            removeWatchHistoryUseCase(RemoveWatchHistoryQuery(video.id, profile?.profileToken.orEmpty()))
                .onEach(WatchHistoryRemoveCollector(this, video, null) as suspend (Any?) -> Unit)
                .launchIn(viewModelScope)
        }
    }
}
