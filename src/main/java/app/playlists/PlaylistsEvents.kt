/*
 * Applies the playlists screen's events to PlaylistsViewModel. Page loads go through the view
 * model's counter and fetchPlaylists. Rename, delete and share each start a flow in
 * viewModelScope, and a lambda folds its answers into uiState. State is rebuilt positionally by
 * withEdit and copy, so both must follow MyPlaylistPageState's constructor order.
 */
package app.playlists

import androidx.lifecycle.viewModelScope
import com.cyvoro.vod.data.remote.query.DeletePlaylistQuery
import com.cyvoro.vod.data.remote.query.EditPlaylistQuery
import com.cyvoro.vod.data.remote.query.ShareQuery
import com.cyvoro.vod.domain.models.ShareModel
import com.cyvoro.vod.domain.models.PlaylistModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** The playlist load that [PlaylistsViewModel.fetchPlaylists] launches ([fetchPlaylistsForProfile]). */
class FetchPlaylistsForProfile(
    private val viewModel: PlaylistsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the top-level load runs for the stored view model.
     */
    override suspend fun invoke(scope: CoroutineScope) = fetchPlaylistsForProfile(viewModel)
}

/**
 * The playlists screen's events (route `MyPlaylistScreen`), as [PlaylistsViewModel] answers them:
 * retry and a resumed activity load page 1 again, load-more asks for the next page only while the
 * state says more may come; rename opens the edit dialog for one playlist, its save sends the new
 * title and [SharePlaylistLambda] applies the answer, its cancel closes it; a deletion goes through
 * [DeletePlaylistLambda]; a share asks for the playlist's short link, which [ApplyShareResult] keeps for the screen.
 */
@Suppress("UNCHECKED_CAST")
fun PlaylistsViewModel.onEvent(event: PlaylistAction) {
    // The snapshot and token are taken once per event, and the token is empty when no profile has
    // been loaded.
    val state = uiState.value as MyPlaylistPageState
    val token = profile?.profileToken.orEmpty()
    when (event) {
        is OnRetryClick, is OnActivityResumed -> {
            // Both events restart from the first page, so a resumed screen reloads from the start.
            page = 1
            fetchPlaylists()
        }
        is OnLoadMore -> if (state.hasMoreItem && !state.isSubItemLoading) {
            // The guard ignores load-more while a sub-page loads or when the state expects no more
            // items.
            page++
            fetchPlaylists()
        }
        is OnEditPlaylistClicked -> uiState.value = state.withEdit(event.selectedPlaylistModel, dialog = true, loading = false)
        is OnEditPlaylistDialogCancelClicked -> uiState.value = state.withEdit(null, dialog = false, loading = false)
        is OnEditPlaylistDialogSaveClicked -> {
            // Without a selected playlist the save does nothing. The new title and the playlist
            // are passed to SharePlaylistLambda together with each answer.
            val playlist = event.selectedPlaylistModel ?: return
            editPlaylist(EditPlaylistQuery(playlist.id, event.newTitle, token))
                .onEach(SharePlaylistLambda(this, event.newTitle, playlist, null) as suspend (Any?) -> Unit)
                .launchIn(viewModelScope)
        }
        is OnDeletePlaylistClicked -> {
            // A deletion without a selected playlist does nothing.
            val playlist = event.selectedPlaylistModel ?: return
            deletePlaylist(DeletePlaylistQuery(playlist.id, token))
                .onEach(DeletePlaylistLambda(this, playlist, null) as suspend (Any?) -> Unit)
                .launchIn(viewModelScope)
        }
        is OnSharePlaylistClicked -> {
            val playlist = event.selectedPlaylistModel ?: return
            // The query is built once and given to both the request and ApplyShareResult.
            val query = ShareQuery(mediaID = playlist.id, mediaTitle = playlist.title, uuid = playlist.uuid, type = ShareQuery.ShareType.PLAYLIST)
            sharePlaylist(query).onEach(ApplyShareResult(query, this) as suspend (Any?) -> Unit).launchIn(viewModelScope)
        }
    }
}

/** This state with the edit dialog shown or hidden for [selected]. */
private fun MyPlaylistPageState.withEdit(selected: PlaylistModel?, dialog: Boolean, loading: Boolean) = MyPlaylistPageState(
    isLoading, listOfPlaylist, selected, error, isSubItemLoading, hasShowFetched, showProgressDialog, dialog, loading,
    toastMessage, shareModel, hasMoreItem,
)

/** This state with [isLoading] and [shareModel] (the named copy that [ApplyShareResult] makes). */
fun MyPlaylistPageState.copy(isLoading: Boolean = this.isLoading, shareModel: ShareModel? = this.shareModel) = MyPlaylistPageState(
    isLoading, listOfPlaylist, selectedPlaylistModel, error, isSubItemLoading, hasShowFetched, showProgressDialog, showEditPlaylistDialog,
    isPlaylistEditLoading, toastMessage, shareModel, hasMoreItem,
)

/** The delayed clear that [SharePlaylistLambda] launches after a refused rename ([clearStateAfterDelay]). */
class ClearStateAfterDelay(
    private val viewModel: PlaylistsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    // The scope argument is ignored; the delayed clear runs for the stored view model.
    override suspend fun invoke(scope: CoroutineScope) = clearStateAfterDelay(viewModel)
}
