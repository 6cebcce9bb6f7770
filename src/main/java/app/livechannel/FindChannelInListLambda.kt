/*
 * Handles emissions of a flat channel list the same way the grouped handler does, with no groups
 * involved. Failure, loading and empty results become error or loading states, and autoPlay is
 * always kept. On success the whole list becomes allPrograms and the channel matching
 * viewModel.channelId is selected. After that, the sub-profile is fetched and collectDetail gets a
 * query for that channel.
 */
package app.livechannel

import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.result.UnknownError
import com.cyvoro.vod.data.remote.query.LiveChannelDetailQuery
import com.cyvoro.vod.domain.models.LiveChannelModel
import kotlinx.coroutines.flow.first
import tv.cyvoro.vod.R

internal class FindChannelInListLambda(
    private val viewModel: LiveChannelViewModel,
) : suspend (ResultWrapper<List<LiveChannelModel>>) -> Unit {
    override suspend fun invoke(result: ResultWrapper<List<LiveChannelModel>>) {
        when (result) {
            is FailureResult -> {
                viewModel.stateFlow.value = LivePageState(isLoading = false, detailError = result.error, autoPlay = viewModel.autoPlay)
            }
            is LoadingResult -> {
                viewModel.stateFlow.value = LivePageState(isLoading = true, autoPlay = viewModel.autoPlay)
            }
            is SuccessResult -> {
                val data = result.data
                if (data.isNullOrEmpty()) {
                    val e = UnknownError(R.string.str_no_result_found)
                    viewModel.stateFlow.value = LivePageState(isLoading = false, detailError = e, autoPlay = viewModel.autoPlay)
                    return
                }
                // When channelId is not in the list, index stays 0, so the first channel is used.
                // Example: ids [5, 8, 9] with channelId 8 give index 1, while channelId 7 gives 0.
                var index = 0
                val found = data.indexOfFirst {
                    it.id == viewModel.channelId
                }
                if (found != -1) {
                    index = found
                }
                viewModel.stateFlow.value = LivePageState(
                    isLoading = false,
                    allPrograms = ArrayList(data),
                    selectedChannelIndex = index,
                    autoPlay = viewModel.autoPlay,
                    detailError = null,
                    watermarkImageKey = null,
                    watermarkPositionKey = null,
                    channelNumber = viewModel.channelNumber,
                )
                viewModel.profile = viewModel.getSubProfileDataUseCase().first()
                val m = viewModel.stateFlowView.value
                // get is used here rather than getOrNull, so an index outside allPrograms would
                // throw.
                val channelId = m.allPrograms?.get(index)?.id ?: ""
                val playOrCast = if (viewModel.autoPlay) "1" else "0"
                val profileId = viewModel.profile?.id ?: ""
                viewModel.collectDetail(LiveChannelDetailQuery.build(channelId, null, null, null, playOrCast, profileId))
            }
            else -> {}
        }
    }
}
