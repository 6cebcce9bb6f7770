/*
 * Copies a share request's progress into home state. Loading sets isShareLoading. Success and
 * failure both clear it and store the returned share model with the query's media title applied.
 */
package app.home

import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.ShareQuery
import com.cyvoro.vod.domain.models.ShareModel

class ShareStateLambda(
    private val query: ShareQuery,
    private val viewModel: HomeViewModel,
) : suspend (ResultWrapper<ShareModel?>) -> Unit {
    override suspend fun invoke(p1: ResultWrapper<ShareModel?>) {
        // This handler reads mutableState.value directly before copying it, rather than state.
        when (p1) {
            is FailureResult -> viewModel.mutableState.value = viewModel.mutableState.value.copy(
                shareModel = p1.data?.copy(mediaTitle = query.mediaTitle),
                isShareLoading = false
            )
            is SuccessResult -> viewModel.mutableState.value = viewModel.mutableState.value.copy(
                shareModel = p1.data?.copy(mediaTitle = query.mediaTitle),
                isShareLoading = false
            )
            is LoadingResult -> viewModel.mutableState.value = viewModel.mutableState.value.copy(
                isShareLoading = true
            )
        }
    }
}
