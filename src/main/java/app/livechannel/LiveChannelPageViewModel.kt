package app.livechannel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.result.AnalyticsViewModel
import app.result.AppError
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.result.UnknownError
import app.util.DisplayUtils
import com.cyvoro.vod.data.remote.query.AddLiveEventReminderQuery
import com.cyvoro.vod.data.remote.query.LiveChannelDetailQuery
import com.cyvoro.vod.data.remote.query.LiveChannelGroupQuery
import com.cyvoro.vod.data.remote.query.LiveEpgQuery
import com.cyvoro.vod.data.remote.query.RemoveLiveEventReminderQuery
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.models.LiveChannelsGroupModel
import com.cyvoro.vod.domain.models.LiveEventModel
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.useCases.AddLiveEventReminderUseCase
import com.cyvoro.vod.domain.useCases.CheckDigitalRightsUseCase
import com.cyvoro.vod.domain.useCases.CheckGeoBlockUseCase
import com.cyvoro.vod.domain.useCases.GetCountryCodeUseCase
import com.cyvoro.vod.domain.useCases.GetPlaybackQualityUseCase
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase
import com.cyvoro.vod.domain.useCases.GetUserDataUseCase
import com.cyvoro.vod.domain.useCases.GetWatermarkImageUseCase
import com.cyvoro.vod.domain.useCases.GetWatermarkPositionUseCase
import com.cyvoro.vod.domain.useCases.LiveChannelDetailUseCase
import com.cyvoro.vod.domain.useCases.LiveChannelEpgUseCase
import com.cyvoro.vod.domain.useCases.LiveChannelUseCase
import com.cyvoro.vod.domain.useCases.LiveChannelsGroupUseCase
import com.cyvoro.vod.domain.useCases.MangoAnalyticsUseCase
import com.cyvoro.vod.domain.useCases.RemoveLiveEventReminderUseCase
import com.cyvoro.vod.domain.useCases.ShareUseCase
import com.cyvoro.vod.domain.useCases.ShowDetailUseCase
import flow.Flows
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The live screen's view model (route `LiveScreen/{isRadio}/{channelID}`, built by
 * app.factory.LiveChannelSupplier case 0). It loads the TV (or, with [isRadio], the radio)
 * channel groups, opens the first group, or the one holding [channelId], and plays that channel;
 * a clicked channel's detail is asked for and, when the geo and rights checks pass, becomes the
 * playable channel whose stream URL the screen gives the player. The group's programme guide is
 * loaded for the chosen day (gaps filled by LiveChannelEpgUseCase), and a programme's reminder is
 * set or removed (ReminderStateCollector / ReminderStateUpdater apply the answers).
 * [uiState], [stateFlow] and [stateFlowView] are the same cell.
 *
 * The first commit's LiveChannelViewModel.kt beside it was written against another page state
 * (fields LivePageState does not have) and handles no events; it stays out of the build.
 */
class LiveChannelViewModel(
    mangoAnalyticsUseCase: MangoAnalyticsUseCase,
    @JvmField val isRadio: Boolean,
    private val channelId: String,
    private val liveChannelUseCase: LiveChannelUseCase,
    private val liveChannelDetailUseCase: LiveChannelDetailUseCase,
    private val liveChannelEpgUseCase: LiveChannelEpgUseCase,
    private val getCountryCodeUseCase: GetCountryCodeUseCase,
    private val checkGeoBlockUseCase: CheckGeoBlockUseCase,
    private val checkDigitalRightsUseCase: CheckDigitalRightsUseCase,
    private val shareUseCase: ShareUseCase,
    private val getUserDataUseCase: GetUserDataUseCase,
    private val getSubProfileDataUseCase: GetSubProfileDataUseCase,
    private val addLiveEventReminderUseCase: AddLiveEventReminderUseCase,
    private val removeLiveEventReminderUseCase: RemoveLiveEventReminderUseCase,
    private val showDetailUseCase: ShowDetailUseCase,
    private val getWatermarkImageUseCase: GetWatermarkImageUseCase,
    private val getWatermarkPositionUseCase: GetWatermarkPositionUseCase,
    private val getPlaybackQualityUseCase: GetPlaybackQualityUseCase,
    private val liveChannelsGroupUseCase: LiveChannelsGroupUseCase
) : AnalyticsViewModel(mangoAnalyticsUseCase) {

    /** The week of the guide: today first, then the six days after it. */
    private val weekDates = DisplayUtils.buildWeekDates(System.currentTimeMillis())

    // masks: empty group and channel lists, EPG lists, the week's day names, the current time,
    // empty watermark fields, no playback quality
    @JvmField val uiState: MutableState<LivePageState> = mutableStateOf(
        LivePageState(true, null, null, null, 0, isRadio, null, null, null, null, 0xC401B00C.toInt(), 2)
            .with(currentlySelectedDay = weekDates.first().date)
    )
    @JvmField val stateFlow: MutableState<LivePageState> = uiState
    @JvmField val stateFlowView: State<LivePageState> = uiState

    private var detailJob: Job? = null
    private var epgJob: Job? = null

    init {
        loadGroups()
    }

    fun onEvent(event: IndexProvider) {
        val state = uiState.value
        when (event) {
            is OnLiveChannelsGroupClicked -> event.item?.let { openGroup(it, null) }
            is OnLiveChannelClick -> state.mList.getOrNull(event.index)?.let { playChannel(it as LiveChannelModel, event.index) }
            is OnDayChanged -> weekDates.getOrNull(event.index)?.let {
                uiState.value = state.with(currentlySelectedDay = it.date)
                loadEpg()
            }
            is OnEpgProgramClicked -> uiState.value = state.with(selectedEpgEvent = event.item, showReminderDialog = event.item != null)
            is OnReminderClicked -> event.item?.let { toggleReminder(it) }
            is OnCloseReminderDialog -> uiState.value = state.with(showReminderDialog = false, selectedEpgEvent = null)
            is OnLoginDialogClosed -> uiState.value = state.with(showLoginDialog = false)
            is OnNotAllowedInCountryDialogClosed -> uiState.value = state.with(error = null)
            is OnStopRadio -> uiState.value = state.with(playableLiveModel = null)
            is OnRetryClick -> if (state.mLiveChannelsGroupList.isEmpty()) loadGroups() else loadEpg()
        }
    }

    /** The channel groups of the screen's mode; the group holding [channelId] (or the first) opens. */
    fun loadGroups() {
        val query = LiveChannelGroupQuery.build(isRadio = if (isRadio) "1" else "0")
        viewModelScope.launch {
            liveChannelsGroupUseCase(query).collect { result ->
                when (result) {
                    is LoadingResult -> uiState.value = uiState.value.with(isLoading = true, error = null)
                    is FailureResult -> uiState.value = uiState.value.with(isLoading = false, error = result.error)
                    is SuccessResult -> {
                        @Suppress("UNCHECKED_CAST")
                        val groups = (result.data as List<LiveChannelsGroupModel>).filter { it.channels.isNotEmpty() }
                        uiState.value = uiState.value.with(isLoading = false, groups = groups)
                        val start = groups.firstOrNull { g -> g.channels.any { it.id == channelId } } ?: groups.firstOrNull()
                        start?.let { openGroup(it, channelId) }
                    }
                }
            }
        }
    }

    /** Shows [group]'s channels and guide; with [play] set, that channel (or the first) plays. */
    private fun openGroup(group: LiveChannelsGroupModel, play: String?) {
        uiState.value = uiState.value.with(group = group, channels = group.channels)
        loadEpg()
        if (play != null) {
            val index = group.channels.indexOfFirst { it.id == play }.coerceAtLeast(0)
            playChannel(group.channels[index], index)
        }
    }

    /** The channel's detail: allowed, it becomes the playable channel; else the error or login shows. */
    private fun playChannel(channel: LiveChannelModel, index: Int) {
        detailJob?.cancel()
        val query = LiveChannelDetailQuery.build(channel.id, isRadio = if (isRadio) "1" else "0")
        detailJob = viewModelScope.launch {
            liveChannelDetailUseCase(query).collect { result ->
                when (result) {
                    is LoadingResult -> uiState.value = uiState.value.with(isChannelDetailLoading = true, selectedLiveModelIndex = index, selected = channel)
                    is FailureResult -> uiState.value = uiState.value.with(isChannelDetailLoading = false, detailError = result.error)
                    is SuccessResult -> allow(result.data as LiveChannelModel)
                }
            }
        }
    }

    private suspend fun allow(channel: LiveChannelModel) {
        // Everything asked for before the state is read: the guide's answers may come meanwhile.
        val profile = getSubProfileDataUseCase().first() as ProfileModel?
        val country = getCountryCodeUseCase().first() as String?
        val watermarkImage = getWatermarkImageUseCase().first() as String?
        val watermarkPosition = getWatermarkPositionUseCase().first() as String?
        val state = uiState.value.with(isChannelDetailLoading = false, detailError = null, selected = channel)
        // Premium channels need a signed-in profile
        if (channel.premium == "1" && profile == null) {
            uiState.value = state.with(playableLiveModel = null, showLoginDialog = true)
            return
        }
        val event = channel.liveEventLists.firstOrNull()
        val geo = checkGeoBlockUseCase.execute(true, country, channel.geoStatus, channel.geoCountries, event?.geoCountries)
        val rights = checkDigitalRightsUseCase.execute(event?.digitalRights ?: "1")
        val refused = if (!geo.successful) geo else if (!rights.successful) rights else null
        uiState.value = if (refused != null) {
            state.with(playableLiveModel = null, hasGeoError = !geo.successful, error = refused.errorMessageId?.let { UnknownError(it, "", 0) })
        } else {
            state.with(
                playableLiveModel = channel, error = null, hasGeoError = false, isPlayerPrepared = false,
                watermarkImageUrl = channel.getWatermarkImage(watermarkImage),
                watermarkImagePosition = channel.getWatermarkPosition(watermarkPosition)
            )
        }
    }

    /** The open group's guide for the chosen day; each channel's day comes with its gaps filled. */
    fun loadEpg() {
        val group = uiState.value.selectedLiveChannelGroup ?: return
        epgJob?.cancel()
        epgJob = viewModelScope.launch {
            val token = (getSubProfileDataUseCase().first() as ProfileModel?)?.profileToken.orEmpty()
            liveChannelEpgUseCase(LiveEpgQuery.build(group.id, uiState.value.currentlySelectedDay, token = token)).collect { result ->
                when (result) {
                    is LoadingResult -> uiState.value = uiState.value.with(isEpgLoading = true, epgErrorHandler = null)
                    is FailureResult -> uiState.value = uiState.value.with(isEpgLoading = false, epgErrorHandler = result.error, epgList = emptyList<Any>())
                    is SuccessResult -> uiState.value = uiState.value.with(isEpgLoading = false, epgList = result.data as List<*>)
                }
            }
        }
    }

    /**
     * Sets the programme's reminder, or removes the one it has. A filler of the guide (id "-1")
     * has nothing to remind of; without a signed-in profile the login dialog shows.
     */
    private fun toggleReminder(item: LiveEventModel) {
        if (item.id == "-1") return
        viewModelScope.launch {
            val profile = getSubProfileDataUseCase().first() as ProfileModel?
            if (profile == null) {
                uiState.value = uiState.value.with(showLoginDialog = true, showReminderDialog = false)
                return@launch
            }
            if (item.reminderId.isEmpty()) {
                Flows.onEach(addLiveEventReminderUseCase(AddLiveEventReminderQuery.build(item.id, profile.profileToken)),
                    ReminderStateCollector(item, this@LiveChannelViewModel, null)).collect()
            } else {
                Flows.onEach(removeLiveEventReminderUseCase(RemoveLiveEventReminderQuery(item.reminderId, profile.profileToken)),
                    ReminderStateUpdater(item, this@LiveChannelViewModel, null)).collect()
            }
            uiState.value = uiState.value.with(epgList = ArrayList(uiState.value.epgList))
        }
    }
}

/** The radio's stop button: the playing channel ends (the screen stops the audio service). */
object OnStopRadio : IndexProvider()

/** A new page state with the given fields changed (LivePageState is Java: no copy of Kotlin's). */
internal fun LivePageState.with(
    isLoading: Boolean = this.isLoading,
    detailError: AppError? = this.detailError,
    groups: List<*> = this.mLiveChannelsGroupList,
    channels: List<*> = this.mList,
    group: LiveChannelsGroupModel? = this.selectedLiveChannelGroup,
    selected: LiveChannelModel? = this.selectedLiveModel,
    playableLiveModel: LiveChannelModel? = this.playableLiveModel,
    selectedLiveModelIndex: Int = this.selectedLiveModelIndex,
    isChannelDetailLoading: Boolean = this.isChannelDetailLoading,
    error: AppError? = this.error,
    isEpgLoading: Boolean = this.isEpgLoading,
    epgList: List<*> = this.epgList,
    epgErrorHandler: AppError? = this.epgErrorHandler,
    currentlySelectedDay: String = this.currentlySelectedDay,
    hasGeoError: Boolean = this.hasGeoError,
    showLoginDialog: Boolean = this.showLoginDialog,
    showReminderDialog: Boolean = this.showReminderDialog,
    isPlayerPrepared: Boolean = this.isPlayerPrepared,
    selectedEpgEvent: LiveEventModel? = this.selectedEpgEvent,
    watermarkImageUrl: String = this.watermarkImageUrl,
    watermarkImagePosition: String = this.watermarkImagePosition,
) = LivePageState(
    isLoading, detailError, groups, channels, group, selected, playableLiveModel, selectedLiveModelIndex,
    isChannelDetailLoading, isRadioSelected, error, isEpgLoading, epgList, allPrograms, epgErrorHandler,
    currentlySelectedDay, dayList, showProgressDialog, shareModel, hasGeoError, showLoginDialog, showReminderDialog,
    isReminderLoading, isPlayerPrepared, selectedEpgEvent, showEpgView, currentTimeInHHMM, isShowDetailLoading,
    showModel, selectedSeasonModel, watermarkImageUrl, watermarkImagePosition, showChannelEndError,
    selectedPlaybackQuality, showProfileNotCompleteDialog, needToCheckAccountCompletion, selectedVideoModel
)
