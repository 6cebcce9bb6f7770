/*
 * Turns each channel search result into view model updates. On success it restarts a repeating
 * refresh timer, applies the channel and may load the EPG; on error or loading it only sets the
 * detail error and loading flags. The returned flow does nothing until something collects it.
 */
package app.livechannel

import app.livechannel.result.ChannelSearchError
import app.livechannel.result.ChannelSearchLoading
import app.livechannel.result.ChannelSearchResult
import app.livechannel.result.ChannelSearchSuccess
import app.tasks2.ScheduledTask
import com.cyvoro.vod.domain.models.LiveChannelModel
import java.util.Timer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

fun Flow<ChannelSearchResult<LiveChannelModel>>.collectLiveChannel(viewModel: LiveChannelViewModel) = onEach {

    when (it) {
        is ChannelSearchSuccess -> {

            val channel = it.data
            // refresh the channel data periodically
            viewModel.retryTimer?.cancel()
            viewModel.retryTimer = Timer()
            val updateTime = ScheduledTask(viewModel, 1)
            viewModel.retryTimer?.schedule(updateTime, 5000, 60000)
            viewModel.applyChannelModel(channel)

            // Load EPG right after the channel fetch if autoPlay is off and the EPG list is empty
            if (!viewModel.autoPlay && viewModel.stateFlowView.value.epgList.isEmpty()) {
                viewModel.loadEpg()
            }

        }
        is ChannelSearchError -> {
            // Clearing the loading flag here lets the UI show detailError instead of a spinner.
            viewModel.stateFlow.value = viewModel.stateFlow.value.copy(
                detailError = it.error,
                isChannelDetailLoading = false
            )
        }
        is ChannelSearchLoading -> {
            viewModel.stateFlow.value = viewModel.stateFlow.value.copy(
                detailError = null,
                isChannelDetailLoading = true
            )
        }
    }
}
