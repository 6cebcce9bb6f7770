/*
 * Maps each share request result onto the playlists page state: loading turns the spinner on,
 * failure turns it off, and success turns it off and stores the share model with the query's media
 * title as its extra text. The class wraps the function as a suspend callback bound to one query
 * and one view model.
 */
package app.playlists

import com.cyvoro.vod.data.remote.query.ShareQuery
import com.cyvoro.vod.domain.models.ShareModel
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import androidx.compose.runtime.MutableState

private suspend fun applyShareResult(
    result: ResultWrapper<ShareModel?>,
    query: ShareQuery,
    viewModel: PlaylistsViewModel
) {
    @Suppress("UNCHECKED_CAST")
    val state = viewModel.uiState as MutableState<MyPlaylistPageState>
    when (result) {
        is SuccessResult -> {
            // A null result data leaves shareModel null; otherwise the copy carries
            // query.mediaTitle as extraText.
            state.value = state.value.copy(
                isLoading = false,
                shareModel = result.data?.copy(extraText = query.mediaTitle)
            )
        }
        is FailureResult -> {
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

/** The share answers that [PlaylistsViewModel.onEvent] collects for a playlist ([applyShareResult]). */
class ApplyShareResult(private val query: ShareQuery, private val viewModel: PlaylistsViewModel) : suspend (ResultWrapper<ShareModel?>) -> Unit {
    override suspend fun invoke(result: ResultWrapper<ShareModel?>) = applyShareResult(result, query, viewModel)
}
