/*
 * Turns each emission of a grouped channel list into live-page state, then asks for detail on the
 * chosen channel. Failure and loading results replace the whole state with an error or a loading
 * flag, and autoPlay is kept in every case. On success it picks the group holding
 * viewModel.channelId, finds that channel's position, publishes a full LivePageState, loads the
 * sub-profile and calls collectDetail. The detail query reads the channel id from stateFlowView
 * only after the new state has been written.
 */
package app.livechannel

import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.result.UnknownError
import com.cyvoro.vod.data.remote.query.LiveChannelDetailQuery
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.models.LiveChannelsGroupModel
import kotlinx.coroutines.flow.first
import tv.cyvoro.vod.R

internal class FindChannelInGroupsLambda(
    private val viewModel: LiveChannelViewModel,
) : suspend (ResultWrapper<List<LiveChannelsGroupModel>>) -> Unit {
    override suspend fun invoke(result: ResultWrapper<List<LiveChannelsGroupModel>>) {
        when (result) {
            is FailureResult -> {
                viewModel.stateFlow.value = LivePageState(isLoading = false, detailError = result.error, autoPlay = viewModel.autoPlay)
            }
            is LoadingResult -> {
                viewModel.stateFlow.value = LivePageState(isLoading = true, autoPlay = viewModel.autoPlay)
            }
            is SuccessResult -> {
                val groups = result.data
                // A null or empty list exits here, so groups.first() below is always called on a
                // non-empty list and cannot throw.
                if (groups.isNullOrEmpty()) {
                    val e = UnknownError(R.string.str_no_result_found)
                    viewModel.stateFlow.value = LivePageState(isLoading = false, detailError = e, autoPlay = viewModel.autoPlay)
                    return
                }
                // Example: with group A holding ids 1 and 2 and group B holding 3 and 4, channelId
                // 4 matches B.
                val matchingGroup = groups.firstOrNull { group ->
                    group.channels.any {
                        it.id == viewModel.channelId
                    }
                }
                // No group holds the requested channel: fall back to the first group
                val selectedGroup = matchingGroup ?: groups.first()
                // channelIndex stays 0 when the channel is not in the selected group, which covers
                // the fallback to the first group. In that case the first channel of that group is
                // selected.
                var channelIndex = 0
                if (selectedGroup != null && selectedGroup.channels != null) {
                    val found = selectedGroup.channels.indexOfFirst {
                        it.id == viewModel.channelId
                    }
                    if (found != -1) {
                        channelIndex = found
                    }
                }
                viewModel.stateFlow.value = LivePageState(
                    isLoading = false,
                    mList = ArrayList(groups),
                    allPrograms = (if (selectedGroup != null && selectedGroup.channels != null) ArrayList(selectedGroup.channels) else null) as ArrayList<LiveChannelModel>?,
                    selectedLiveChannelGroup = selectedGroup,
                    selectedChannelIndex = channelIndex,
                    autoPlay = viewModel.autoPlay,
                    detailError = null,
                    watermarkImageKey = viewModel.watermarkImageKey ?: "",
                    watermarkPositionKey = viewModel.watermarkPositionKey ?: "",
                    channelNumber = viewModel.channelNumber,
                )
                // Suspends until the sub-profile flow emits once, and only that first value is
                // used.
                viewModel.profile = viewModel.getSubProfileDataUseCase().first()
                val m = viewModel.stateFlowView.value
                // getOrNull, together with a null allPrograms, turns a missing channel into an
                // empty channel id instead of an exception.
                val channelId = m.allPrograms?.getOrNull(channelIndex)?.id ?: ""
                // autoPlay is sent as "1" or "0".
                val playOrCast = if (viewModel.autoPlay) "1" else "0"
                val profileId = viewModel.profile?.id ?: ""
                viewModel.collectDetail(LiveChannelDetailQuery.build(channelId, null, null, null, playOrCast, profileId))
            }
            else -> {}
        }
    }
}
