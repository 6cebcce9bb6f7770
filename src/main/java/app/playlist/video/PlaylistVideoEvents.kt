/*
 * Loads the playlist's videos page by page and applies the screen's events to the view model. Each
 * load reads the chosen profile again, cancels the running job and keeps the new collection in
 * loadJob, so only the latest request writes the state. The page counter lives in the view model,
 * and the events set it before calling fetchPlaylist.
 */
package app.playlist.video

import androidx.lifecycle.viewModelScope
import com.cyvoro.vod.data.remote.query.PlaylistDetailQuery
import com.cyvoro.vod.data.remote.query.RemoveItemFromPlaylistQuery
import com.cyvoro.vod.domain.models.ProfileModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The playlist load that [MyPlaylistVideoPageViewModel.fetchPlaylist] launches: reads the chosen
 * profile, stops the previous load and asks for page [MyPlaylistVideoPageViewModel.page] of the
 * playlist's videos; [LoadPlaylistPageLambda] applies each answer.
 */
class FetchPlaylistLambda(
    private val viewModel: MyPlaylistVideoPageViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Read before the query so the token matches the profile chosen now; with no profile the
        // token is empty.
        viewModel.profile = viewModel.getSubProfileDataUseCase.invoke().first() as ProfileModel?
        viewModel.loadJob?.cancel(null)
        // Limit and page are sent as strings, for example limit "30" and page "2".
        val query = PlaylistDetailQuery.build(limit = "30", page = viewModel.page.toString(), playlistID = viewModel.playlistID,
            token = viewModel.profile?.profileToken.orEmpty())
        // Stored so the next load can cancel this collection before starting its own.
        viewModel.loadJob = viewModel.playlistDetailUseCase(query)
            .onEach(LoadPlaylistPageLambda(viewModel, null) as suspend (Any?) -> Unit)
            .launchIn(viewModel.viewModelScope)
    }
}

/**
 * The playlist videos screen's events (route `MyPlaylistVideoScreen/{playlistID}`): retry loads
 * page 1 again, load-more asks for the next page only while the state says more may come, and
 * OnDeletePlaylistClicked removes its video from the playlist through [RemoveVideoFromPlaylistLambda].
 */
@Suppress("UNCHECKED_CAST")
fun MyPlaylistVideoPageViewModel.onEvent(event: MyPlaylistVideoPageEvent) {
    val current = state.value as MyPlaylistVideoPageState
    when (event) {
        is OnRetryClick -> {
            // Retry always restarts from the first page.
            page = 1
            fetchPlaylist()
        }
        is OnLoadMore -> if (current.hasMoreItem && !current.isSubItemLoading) {
            // The page grows only when more items are expected and no sub-page is loading, so
            // repeated load-more taps during a load are ignored.
            page++
            fetchPlaylist()
        }
        is OnDeletePlaylistClicked -> {
            // A removal without a chosen video does nothing.
            val video = event.selectedVideoModel ?: return
            // The token comes from the profile read by the last load, and it is empty if no
            // profile has been read.
            removeItemFromPlaylistUseCase(RemoveItemFromPlaylistQuery(video.id, playlistID, profile?.profileToken.orEmpty()))
                .onEach(RemoveVideoFromPlaylistLambda(this, video, null) as suspend (Any?) -> Unit)
                .launchIn(viewModelScope)
        }
    }
}
