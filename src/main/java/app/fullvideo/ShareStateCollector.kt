/*
 * Turns each status of a share-link request into the progress dialog flag and the share model on
 * the page state. It copies the current state each time so the other fields stay as they are.
 */
package app.fullvideo

import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.ShareQuery
import com.cyvoro.vod.domain.models.ShareModel

public final class ShareStateCollector(
    public val query: ShareQuery,
    public val viewModel: FullVideoViewModel
) : suspend (ResultWrapper<ShareModel>) -> Unit {
    override suspend fun invoke(status: ResultWrapper<ShareModel>) {
        val mutableState = viewModel.mutableState
        when (status) {
            is SuccessResult -> {
                // The share link carries the title of the media being shared
                val model = status.data?.copy(extraText = query.mediaTitle)
                // A success with no data leaves shareModel null, as OnShareButtonClick set it.
                mutableState.value = mutableState.value.copy(showProgressDialog = false, shareModel = model)
            }
            is FailureResult -> {
                // The share model stays as it was, which is null after a new share click.
                mutableState.value = mutableState.value.copy(showProgressDialog = false)
            }
            is LoadingResult -> {
                mutableState.value = mutableState.value.copy(showProgressDialog = true)
            }
            else -> {
                return
            }
        }
    }
}
