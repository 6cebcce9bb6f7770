package app.ui

import app.result.AppError
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.models.LiveChannelsGroupModel

/*
 * The catch-up page state (CatchupPageState, which the first commit's catch-up code also names
 * LiveChannelUiState) as its Kotlin view model (app/ui/LiveChannelViewModel.kt) builds and reads it.
 */

/** Every field at its default, as LiveChannelUiState() gives it (the masked constructor's defaults). */
internal const val LIVE_CHANNEL_UI_STATE_DEFAULTS = 0x1 or 0x4 or 0x8 or 0x10 or 0x40 or 0x100 or 0x200 or 0x400 or 0x4000

/** The chosen channel. */
val CatchupPageState.selectedChannel: LiveChannelModel? get() = selectedLiveModel

/** A copy with the given fields changed (CatchupPageState.copy takes only what its Java callers change). */
internal fun CatchupPageState.copy(
    isLoading: Boolean = this.isLoading,
    group: LiveChannelsGroupModel? = this.selectedLiveChannelGroup,
    channels: List<*>? = this.channelList,
    channel: LiveChannelModel? = this.selectedLiveModel,
    index: Int = this.selectedLiveModelIndex,
    error: AppError? = this.error,
    currentlySelectedDay: String = this.currentlySelectedDay,
    searchText: String = this.searchText,
    showMinimumCharacterToast: Boolean = this.showMinimumCharacterToast,
    searchedList: List<*>? = this.searchedList,
) = CatchupPageState(
    isLoading, isCatchupLoading, mLiveChannelsGroupList, group, channels, selectedCatchupList, channel, index, error,
    currentlySelectedDay, dayList, hasMoreItem, isSubItemLoading, hasShowFetched, searchText, showMinimumCharacterToast,
    searchModel, searchedList,
)
