package app.livechannel

import app.result.AppError
import app.result.UnknownError
import com.cyvoro.vod.domain.models.DateTimeModel
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.models.LiveChannelsGroupModel
import com.cyvoro.vod.domain.models.LiveEventModel
import com.cyvoro.vod.domain.models.ShareModel

/*
 * The live page state as the first commit's Kotlin code (LiveChannelViewModel.kt) builds and reads it.
 * LivePageState.java is the Java form of a Kotlin data class: these give it the constructor with
 * defaults and the copy with named arguments that such a class has, and the names that view model
 * reads for its fields (the page state it was written against).
 */

/** A new page state: [isLoading] given, every other field at its default (as the masked constructor gives them). */
fun LivePageState(isLoading: Boolean = false): LivePageState =
    LivePageState(isLoading, null, null, null, 0, false, null, null, null, null, 0x4 or 0x8 or 0x10 or 0x80 or 0x200 or 0x400 or
        0x1000 or 0x2000 or 0x8000 or 0x10000 or 0x4000000 or 0x40000000 or 0x80000000.toInt(), 0x2 or 0x8)

/**
 * A copy with the given fields changed; [playingLiveModel] is the playable channel
 * (LivePageState.playableLiveModel). LivePageState.copy (the data class's copy$default) takes only
 * the fields that its Java callers change, so this one builds the state itself.
 */
fun LivePageState.copy(
    isLoading: Boolean = this.isLoading,
    detailError: AppError? = this.detailError,
    mLiveChannelsGroupList: List<*> = this.mLiveChannelsGroupList,
    mList: List<*> = this.mList,
    selectedLiveChannelGroup: LiveChannelsGroupModel? = this.selectedLiveChannelGroup,
    selectedLiveModel: LiveChannelModel? = this.selectedLiveModel,
    playingLiveModel: LiveChannelModel? = this.playableLiveModel,
    selectedLiveModelIndex: Int = this.selectedLiveModelIndex,
    isChannelDetailLoading: Boolean = this.isChannelDetailLoading,
    isRadioSelected: Boolean = this.isRadioSelected,
    error: AppError? = this.error,
    epgList: List<*> = this.epgList,
    hasGeoError: Boolean = this.hasGeoError,
    showLoginDialog: Boolean = this.showLoginDialog,
    showReminderDialog: Boolean = this.showReminderDialog,
    selectedEpgEvent: LiveEventModel? = this.selectedEpgEvent,
    watermarkImageUrl: String = this.watermarkImageUrl,
    watermarkImagePosition: String = this.watermarkImagePosition,
    showProfileNotCompleteDialog: Boolean = this.showProfileNotCompleteDialog,
    needToCheckAccountCompletion: Boolean = this.needToCheckAccountCompletion,
    shareModel: ShareModel? = this.shareModel,
    isPlayerPrepared: Boolean = this.isPlayerPrepared,
) = LivePageState(
    isLoading, detailError, mLiveChannelsGroupList, mList, selectedLiveChannelGroup, selectedLiveModel, playingLiveModel,
    selectedLiveModelIndex, isChannelDetailLoading, isRadioSelected, error, isEpgLoading, epgList, allPrograms,
    epgErrorHandler, currentlySelectedDay, dayList, showProgressDialog, shareModel, hasGeoError, showLoginDialog,
    showReminderDialog, isReminderLoading, isPlayerPrepared, selectedEpgEvent, showEpgView, currentTimeInHHMM,
    isShowDetailLoading, showModel, selectedSeasonModel, watermarkImageUrl, watermarkImagePosition, showChannelEndError,
    selectedPlaybackQuality, showProfileNotCompleteDialog, needToCheckAccountCompletion, selectedVideoModel,
)

/** The open channel group. */
val LivePageState.selectedGroup: LiveChannelsGroupModel? get() = selectedLiveChannelGroup

/** Whether the guide's chosen programme has its reminder set (the live event card's button). */
val LivePageState.isReminderSet: Boolean get() = selectedEpgEvent?.reminderId?.isNotEmpty() == true

/** A refusal's message ([code], a string resource) as the page shows it. */
fun AppError(code: Int): AppError = UnknownError(code, "", 0)

/** The day as the guide's query takes it ("yyyy-MM-dd"). */
val DateTimeModel.dateString: String get() = date
