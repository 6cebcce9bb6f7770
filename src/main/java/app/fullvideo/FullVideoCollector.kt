/*
 * Turns each status of the full-video request into page state: loading puts up a fresh loading
 * state that carries the view model's player settings, and failure replaces the state with just
 * the error. Success runs the access check, the player setup and the episode list load, in that
 * order.
 */
package app.fullvideo

import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import com.cyvoro.vod.domain.models.FullVideoModel

public final class FullVideoCollector(public val viewModel: FullVideoViewModel) : suspend (ResultWrapper<out FullVideoModel?>) -> Unit {
    override suspend fun invoke(status: ResultWrapper<out FullVideoModel?>) {
        when (status) {
            is SuccessResult -> {
                val model = status.data
                // This must run first, because preparePlayer and loadShowDetail both read the
                // videoModel it writes, and they find none when the video is blocked.
                viewModel.updateAccessState(model)
                viewModel.preparePlayer()
                viewModel.categoryId = model?.catId ?: ""
                viewModel.loadShowDetail()
            }
            is FailureResult -> {
                viewModel.mutableState.value = PageState(error = status.error)
            }
            is LoadingResult -> {
                viewModel.mutableState.value = PageState(
                    isLoading = true,
                    showCompleteAccountDialog = false,
                    nextEpisodePercentage = viewModel.nextEpisodePercentage,
                    skipIntroAfter = viewModel.skipIntroAfter,
                    playbackQuality = viewModel.playbackQuality
                )
            }
            else -> {
                return
            }
        }
    }
}
