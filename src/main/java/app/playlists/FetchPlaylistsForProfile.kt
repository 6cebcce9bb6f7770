package app.playlists

import androidx.lifecycle.viewModelScope
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.FetchAllPlaylistQuery
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.first

/**
 * Reads the current sub-profile once, then starts a playlist fetch for it in viewModelScope.
 */
internal suspend fun fetchPlaylistsForProfile(viewModel: PlaylistsViewModel) {
    val profile = viewModel.getSubProfileData()
        .first()
    viewModel.profile = profile
    // Cancel the previous playlist request before starting a new one
    viewModel.profileSelection?.cancel(null)
    val page = viewModel.page.toString()
    // Without a profile token the query is built with an empty token.
    val profileToken = viewModel.profile?.profileToken ?: ""
    val invoke = FetchAllPlaylistQuery.build(
        "30",
        page,
        profileToken = profileToken
    )
        .let { query ->
            viewModel.fetchAllPlaylist(query)
                .onEach { result ->
                    val state = viewModel.uiState
                    when (result) {
                        is FailureResult -> state.value = state.value.copy(isLoading = false)
                        is SuccessResult -> state.value = state.value.copy(isLoading = false)
                        is LoadingResult -> state.value = state.value.copy(isLoading = true)
                        else -> Unit
                    }
                }
        }
        .launchIn(viewModel.viewModelScope)
    // Kept so the next call can cancel this job.
    viewModel.profileSelection = invoke
}
