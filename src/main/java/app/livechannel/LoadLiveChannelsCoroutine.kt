/*
 * Reads the profile, user, watermark and quality settings as the first value of each use case
 * flow, then resets the state and starts one channel query in the view model scope. isAll chooses
 * between the paged channel list (page "1") and the channel groups query (page "0"), and it also
 * sets autoPlay. Any earlier query job is cancelled first, so only the newest query delivers
 * results.
 */
package app.livechannel

import androidx.lifecycle.viewModelScope
import com.cyvoro.vod.data.remote.query.LiveChannelGroupQuery
import com.cyvoro.vod.data.remote.query.LiveChannelQuery
import f8.parseQuality
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun loadLiveChannels(
    isAll: Boolean,
    viewModel: LiveChannelViewModel
) {
    // get profile
    viewModel.profile = viewModel.getSubProfileDataUseCase.invoke().first()
    // get user
    val userData = viewModel.getUserDataUseCase.invoke().first()

    // get watermark config
    viewModel.watermarkImageKey = viewModel.getWatermarkImageUseCase.invoke().first()
    viewModel.watermarkPositionKey = viewModel.getWatermarkPositionUseCase.invoke().first()

    // With no profile, the quality lookup runs with an empty id.
    val quality = viewModel.getPlaybackQualityUseCase.invoke(viewModel.profile?.id ?: "")
    // "Auto" leaves the current value untouched
    quality?.quality?.let {
        if (it != "Auto") viewModel.channelNumber = parseQuality(it)
    }

    viewModel.autoPlay = isAll
    // The state is replaced rather than copied, so any earlier error, loading flag and lists are
    // dropped before the new query starts.
    viewModel.stateFlow.value = LiveChannelState(showAllChannelsList = isAll)

    if (isAll) {

        val query = LiveChannelQuery.build(page = "1")

        viewModel.activeJob?.cancel()
        viewModel.activeJob = viewModel.liveChannelUseCase.invoke(query)
            .onEach { it.findChannelInList(viewModel) }
            .launchIn(viewModel.viewModelScope)

    } else {

        val query = LiveChannelGroupQuery.build(page = "0")

        viewModel.activeJob?.cancel()
        viewModel.activeJob =
            viewModel.liveChannelsGroupUseCase.invoke(query)
                .onEach { it.findChannelInGroups(viewModel) }
                .launchIn(viewModel.viewModelScope)
    }
}
