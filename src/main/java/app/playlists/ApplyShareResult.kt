package app.playlists

import com.cyvoro.vod.data.remote.query.ShareQuery
import com.cyvoro.vod.domain.models.ShareModel
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult

private suspend fun applyShareResult(
    result: ResultWrapper<ShareModel?>,
    query: ShareQuery,
    viewModel: PlaylistsViewModel
) {
    val state = viewModel.uiState
    when (result) {
        is FailureResult -> {
            state.value = state.value.copy(
                isLoading = false,
                shareModel = result.data?.copy(mediaTitle = query.mediaTitle)
            )
        }
        is SuccessResult -> {
            // On success only loading is cleared; shareModel is not updated from the result.
            state.value = state.value.copy(
                isLoading = false
            )
        }
        is LoadingResult -> {
            state.value = state.value.copy(
                isLoading = true,
            )
        }
        else -> Unit
    }
}
