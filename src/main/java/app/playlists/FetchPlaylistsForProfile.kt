/*
 * Loads the sub-profile once, then starts a playlist fetch for it in viewModelScope, replacing any
 * earlier fetch job.
 */
package app.playlists

import androidx.lifecycle.viewModelScope
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.FetchAllPlaylistQuery
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.first

internal suspend fun fetchPlaylistsForProfile(viewModel: PlaylistsViewModel) {
    val profile = viewModel.getSubProfileData()
        .first()
    viewModel.profile = profile as com.cyvoro.vod.domain.models.ProfileModel?
    // Cancel the previous playlist request before starting a new one
    viewModel.profileSelection?.cancel(null)
    val page = viewModel.page.toString()
    // No profile or no token sends an empty token.
    val profileToken = viewModel.profile?.profileToken ?: ""
    // Asks for page size 30 at the current page; FetchPlaylistsLambda handles each emitted result.
    val invoke = FetchAllPlaylistQuery.build(
        "30",
        page,
        token = profileToken
    )
        .let { query ->
            viewModel.fetchAllPlaylist(query)
                .onEach(FetchPlaylistsLambda(viewModel, null) as suspend (Any?) -> Unit)
        }
        .launchIn(viewModel.viewModelScope)
    // Kept so the next call can cancel this job first.
    viewModel.profileSelection = invoke
}
