/*
 * Loads the radio channels once, when the view model is made, and keeps the selected channel and
 * its index in the state. A loading result leaves the state as it is. A success replaces it with
 * the channels and selects the first one, and a failure replaces it with the error. Selection
 * events only move the selection within the loaded list.
 */
package app.tv.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.LiveChannelQuery
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.useCases.LiveChannelUseCase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The radio page of the shows screen (RouteContent case 1, ViewModelInitializers.LIVE_CHANNEL_REPOSITORY):
 * the radio channels, loaded when the view model is made; a channel chosen (the first commit's
 * OnChannelSelected) becomes the selected one.
 */
class LiveChannelRepository(private val liveChannelUseCase: LiveChannelUseCase) : ViewModel() {
    @JvmField val uiState: MutableState<ShowRadioPageState> = mutableStateOf(ShowRadioPageState(true, null, 0x406))

    init {
        liveChannelUseCase(LiveChannelQuery.build(isRadio = "1")).onEach { result ->
            uiState.value = when (result) {
                is SuccessResult<*> -> {
                    // Items that aren't LiveChannelModel are dropped; an empty list selects
                    // nothing and gives index -1.
                    val channels = (result.data as List<*>).filterIsInstance<LiveChannelModel>()
                    ShowRadioPageState(false, channels, channels, null, null, false, false, false, false, channels.firstOrNull(), if (channels.isEmpty()) -1 else 0)
                }
                is FailureResult<*> -> ShowRadioPageState(false, result.error, 0x406)
                else -> uiState.value
            }
        }.launchIn(viewModelScope)
    }

    fun onEvent(event: Any?) {
        val state = uiState.value
        // Any other event, or null, is ignored.
        val channel = (event as? OnChannelSelected)?.channel ?: return
        val index = state.liveChannelList.indexOf(channel)
        // A channel not found in the list by equality leaves the state unchanged.
        if (index >= 0) {
            uiState.value = ShowRadioPageState(state.isLoading, state.mList, state.liveChannelList, state.error, state.detailError,
                state.isCarouselLoading, state.showProgressDialog, state.hasGeoError, state.showLoginDialog, channel, index)
        }
    }
}
