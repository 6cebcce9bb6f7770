/*
 * Drives the live channel page in TV or radio mode. It loads the channel groups and opens one,
 * then fetches a channel's detail. It gates playback behind login, account completion, geo and
 * digital rights checks, and loads the programme guide for the selected group and day. Results are
 * written into one Compose state object, stateFlow, which the screen reads through uiState or
 * stateFlowView; handlers replace its value wholesale rather than mutate it. Flows are collected
 * in viewModelScope, onEvent is the screen's entry point, and java.util.Timer instances drive the
 * periodic detail and guide refreshes.
 */
package app.livechannel

import com.cyvoro.vod.data.remote.query.LiveChannelDetailQuery
import com.cyvoro.vod.data.remote.query.LiveEpgQuery
import com.cyvoro.vod.data.remote.query.ShareQuery
import com.cyvoro.vod.data.remote.query.ShowDetailQuery
import com.cyvoro.vod.domain.models.LiveChannelModel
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
import app.result.AnalyticsViewModel
import app.result.AppError
import app.util.DisplayUtils
import app.player.model.PlayerMetaData as ChannelRequestModel
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.viewModelScope
import java.util.Timer
import app.tasks2.ScheduledTask
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.AddLiveEventReminderQuery
import com.cyvoro.vod.data.remote.query.LiveChannelGroupQuery
import com.cyvoro.vod.data.remote.query.RemoveLiveEventReminderQuery
import com.cyvoro.vod.domain.models.LiveChannelsGroupModel
import com.cyvoro.vod.domain.models.LiveEventModel
import flow.Flows
import kotlin.concurrent.timerTask

/**
 * The autoPlay flag sets the starting mode: as the code uses it, true selects radio group and
 * detail queries, starts in the loading state and requests the route channel's detail at once.
 */
class LiveChannelViewModel(
    mangoAnalyticsUseCase: MangoAnalyticsUseCase,
    autoPlay: Boolean,
    private val channelId: String,
    private val liveChannelUseCase: LiveChannelUseCase,
    val liveChannelDetailUseCase: LiveChannelDetailUseCase,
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

    /**
     * Single source of page state. Updates replace the whole value, mostly by copy, so Compose
     * sees a new object each time; it starts loading only when autoPlay is true.
     */
    @JvmField val stateFlow = mutableStateOf(
        LivePageState(
            isLoading = autoPlay
        )
    )
    /**
     * uiState and stateFlowView are read-only views of this same object, not copies, so both
     * always show what stateFlow holds.
     */
    val uiState: State<LivePageState> = stateFlow
    /** The page state as the router reads it (RouteContent: stateFlowView). */
    @JvmField val stateFlowView: State<LivePageState> = stateFlow

    /**
     * Current mode flag, changed by OnRadioTVModeChanged; group and detail queries send isRadio
     * "1" when it is true and "0" otherwise.
     */
    var autoPlay = autoPlay
    /**
     * Signed-in sub-profile, refreshed on each channel update; its token goes into guide queries,
     * and an empty token is sent while it is null.
     */
    private var profile: ProfileModel? = null
    private var availableForCasting = false
    /**
     * The week's dates, built once from the clock at construction; the first entry is the default
     * day, and OnDayChanged picks the others by index.
     */
    private val dateTimes = DisplayUtils.buildWeekDates(System.currentTimeMillis())
    private var dateString = dateTimes.first().dateString
    @JvmField var dayName = dateTimes.first().dayName
    /**
     * Shared by loadEpg and startDetailLoading: each cancels whatever the other started, so at
     * most one guide or detail collection lives in this slot.
     */
    private var activeJob: Job? = null
    /**
     * Cleared on every channel update; an unscheduled scheduleRefresh call runs only while this is
     * true.
     */
    private var refreshPending = false
    private var refreshTimer: Timer? = null
    private var pendingItem: ChannelRequestModel? = null
    /**
     * Periodic detail timer, recreated on each successful detail answer and cancelled in
     * onCleared.
     */
    private var retryTimer: Timer? = null
    private var channelNumber: Int? = null
    private var watermarkImageKey: String? = null
    private var watermarkPositionKey: String? = null
    /** The TV channel that played when the app stopped, played again on its resume. */
    private var pausedChannel: LiveChannelModel? = null

    init {
        showLoading(autoPlay)
        // isRadioSelected mirrors autoPlay, so the screen's toggle matches the mode the queries
        // use.
        stateFlow.value = stateFlow.value.copy(isRadioSelected = autoPlay)
        loadGroups()
    }

    fun showLoading(value: Boolean) {
        viewModelScope.launch {
            // The watermark keys are read first in the same coroutine, so a detail load started
            // here always finds them set when updateSelectedChannel builds the watermark; only the
            // first emission of each flow is taken.
            watermarkImageKey = getWatermarkImageUseCase().first()
            watermarkPositionKey = getWatermarkPositionUseCase().first()
            if (value) {
                startDetailLoading(LiveChannelDetailQuery.build(channelId))
            }
        }
    }

    fun loadEpg() {
        // An empty group id is sent when no group is selected; the date string comes from the
        // chosen day.
        val query = LiveEpgQuery.build(
            uiState.value.selectedGroup?.id ?: "",
            dateString,
            token = profile?.profileToken ?: ""
        )
        // The previous guide or detail collection is cancelled before the new one is stored, so
        // the replaced request stops feeding the page.
        activeJob?.cancel()
        activeJob = liveChannelEpgUseCase(query)
            .let { Flows.onEach(it, LiveEpgUpdater(this, null)) }
            .launchIn(viewModelScope)
    }

    private fun startDetailLoading(query: LiveChannelDetailQuery) {
        activeJob?.cancel()
        activeJob = liveChannelDetailUseCase(query)
            .onEach { result -> onDetailResult(result) }
            .launchIn(viewModelScope)
    }

    private suspend fun updateSelectedChannel(liveChannelModel: LiveChannelModel?) {
        // Profile and country code are read before the null check, so even a null channel
        // refreshes the profile whose token loadEpg sends.
        refreshPending = false
        profile = getSubProfileDataUseCase().first()
        val countryCode = getCountryCodeUseCase().first()
        if (liveChannelModel == null) {
            return
        }
        // Premium channels need a signed-in profile
        val hasAccess = liveChannelModel.premium != "1" || profile != null
        // Access example: premium "1" with no profile gives hasAccess false and the login branch
        // at the end; any other premium value gives true whatever the profile. Account completion
        // is checked before access. When it applies, the channel is selected but not played, and
        // needToCheckAccountCompletion stays set, while every other branch clears it.
        if (uiState.value.needToCheckAccountCompletion && profile != null &&
            liveChannelModel.needCompleteAccount.equals("yes", ignoreCase = true)
        ) {
            stateFlow.value = stateFlow.value.copy(
                error = null,
                selectedLiveModel = liveChannelModel,
                playingLiveModel = null,
                showLoginDialog = false,
                showProfileNotCompleteDialog = true
            )
        } else if (hasAccess) {
            // Both checks are computed, but a geo failure is reported first. The first live
            // event's countries and rights feed them, and rights default to "1" when the channel
            // has no events.
            checkGeoBlockUseCase.execute(
                true,
                countryCode,
                liveChannelModel.geoStatus,
                liveChannelModel.geoCountries,
                liveChannelModel.liveEventLists.firstOrNull()?.geoCountries
            ).let { checkGeoBlock ->
                checkDigitalRightsUseCase.execute(
                    liveChannelModel.liveEventLists.firstOrNull()?.digitalRights ?: "1"
                ).let { checkDigitalRight ->
                    if (!checkGeoBlock.successful) {
                        // On a refusal the channel still becomes both selected and playing, with
                        // the check's message id wrapped in AppError; a null message id leaves
                        // error null.
                        stateFlow.value = stateFlow.value.copy(
                            error = checkGeoBlock.errorMessageId?.let {
                                AppError(
                                    it
                                )
                            },
                            selectedLiveModel = liveChannelModel,
                            playingLiveModel = liveChannelModel,
                            showLoginDialog = false,
                            needToCheckAccountCompletion = false
                        )
                    } else {
                        if (!checkDigitalRight.successful) {
                            stateFlow.value = stateFlow.value.copy(
                                error = checkDigitalRight.errorMessageId?.let {
                                    AppError(
                                        it
                                    )
                                },
                                selectedLiveModel = liveChannelModel,
                                playingLiveModel = liveChannelModel,
                                showLoginDialog = false,
                                needToCheckAccountCompletion = false
                            )
                        } else {
                            // Only a channel that passed every check gets a watermark, built from
                            // the keys read in showLoading.
                            stateFlow.value = stateFlow.value.copy(
                                error = null,
                                watermarkImageUrl = liveChannelModel.getWatermarkImage(
                                    watermarkImageKey
                                ),
                                watermarkImagePosition = liveChannelModel.getWatermarkPosition(
                                    watermarkPositionKey
                                ),
                                selectedLiveModel = liveChannelModel,
                                playingLiveModel = liveChannelModel,
                                showLoginDialog = false,
                                needToCheckAccountCompletion = false
                            )
                        }
                    }
                }
            }
        } else {
            // Without access nothing plays and the login dialog opens.
            stateFlow.value = stateFlow.value.copy(
                error = null,
                selectedLiveModel = liveChannelModel,
                playingLiveModel = null,
                showLoginDialog = true,
                needToCheckAccountCompletion = false
            )
        }
    }

    fun scheduleRefresh(autoPlay: ChannelRequestModel, scheduled: Boolean) {
        // An unscheduled call does nothing unless a refresh is pending; a scheduled call always
        // goes ahead.
        if (!scheduled && !refreshPending) {
            return
        }
        stateFlow.value = stateFlow.value.copy(
            isChannelDetailLoading = false
        )
        var scheduledTimer: Timer? = null
        // Example: scheduled true gives a first tick after 90000 ms and then one every 90000 ms;
        // scheduled false with a pending refresh gives a single tick at once.
        val delay = if (scheduled) 90000L else 0L
        // Each tick records the request and the timer, then reloads the guide; it runs on the
        // Timer's own thread, not on the main thread.
        val onTick = {
            pendingItem = autoPlay
            refreshTimer = scheduledTimer
            loadEpg()
        }
        // DisplayUtils.timer is one shared slot: cancelling it stops whatever refresh an earlier
        // call scheduled there, so this slot holds one refresh timer at a time.
        DisplayUtils.timer?.cancel()
        DisplayUtils.timer = Timer()
        val task = timerTask { onTick() }
        // Scheduled refreshes repeat every 90 seconds; otherwise run once right away
        if (scheduled) {
            DisplayUtils.timer?.schedule(task, delay, 90000L)
        } else {
            DisplayUtils.timer?.schedule(task, 0L)
        }
        scheduledTimer = DisplayUtils.timer
    }

    /*
     * Written: what the first commit's view model names or needs and no file holds: the
     * screen's events (the router hands the screen viewModel::onEvent), the channel groups (the first
     * commit's loader, LoadLiveChannelsCoroutine.kt with FindChannelInGroupsLambda, is written against
     * another page state), the channel detail's answers (its collector, LiveChannelCollector.kt, answers
     * through classes no file holds; the refresh timer it starts, app/tasks2/ScheduledTask, starts here) and the
     * reminders (ReminderStateCollector / ReminderStateUpdater apply the answers).
     */

    fun onEvent(event: IndexProvider) {
        // Every branch copies from this snapshot, taken once on entry.
        val state = stateFlow.value
        when (event) {
            is OnLiveChannelsGroupClicked -> event.item?.let { openGroup(it, null) }
            is OnLiveChannelClick -> (state.mList.getOrNull(event.index) as LiveChannelModel?)?.let {
                // An index outside mList yields null and the click is ignored. A valid one becomes
                // the selection, and its detail loads with the current mode.
                stateFlow.value = state.copy(selectedLiveModelIndex = event.index)
                startDetailLoading(LiveChannelDetailQuery.build(it.id, isRadio = if (autoPlay) "1" else "0"))
            }
            is OnDayChanged -> dateTimes.getOrNull(event.index)?.let {
                // Out-of-range day indices are ignored; a valid one sets the date and day name
                // used by the next guide query.
                dateString = it.date
                dayName = it.dayName
                loadEpg()
            }
            is OnEpgProgramClicked -> stateFlow.value = state.copy(selectedEpgEvent = event.item, showReminderDialog = event.item != null)
            is OnReminderClicked -> event.item?.let { toggleReminder(it) }
            is OnCloseReminderDialog -> stateFlow.value = state.copy(showReminderDialog = false, selectedEpgEvent = null)
            is OnLoginDialogClosed -> stateFlow.value = state.copy(showLoginDialog = false)
            is OnNotAllowedInCountryDialogClosed -> stateFlow.value = state.copy(error = null)
            is OnAccountCompletionCancelButtonClicked -> stateFlow.value = state.copy(showProfileNotCompleteDialog = false)
            // the radio ready, then stopped (the audio controller reports them: ChannelReadyEffect, ChannelSelectedEffect)
            is OnPreparedAudioPlayer -> stateFlow.value = state.copy(isPlayerPrepared = true)
            is OnStopAudioMedia -> stateFlow.value = state.copy(playingLiveModel = null, isPlayerPrepared = false)
            // the app stopped and resumed (LifecycleEventMapping): the TV channel stops meanwhile and then plays
            // again; the radio goes on in the audio service, whose notification controls it
            is OnActivityPaused -> if (!state.isRadioSelected) {
                // The saved channel may be null, in which case a later resume has nothing to
                // restore.
                pausedChannel = state.playableLiveModel
                stateFlow.value = state.copy(playingLiveModel = null)
            }
            is OnActivityResume -> pausedChannel?.let {
                // Cleared before restoring, so a second resume without a pause in between changes
                // nothing.
                pausedChannel = null
                stateFlow.value = state.copy(playingLiveModel = it)
            }
            is OnRadioTVModeChanged -> if (event.isRadioSelected != autoPlay) {
                autoPlay = event.isRadioSelected
                stateFlow.value = LivePageState(isLoading = true).copy(isRadioSelected = autoPlay)
                loadGroups()
            }
            is OnRetryClick -> loadGroups()
            // the playing channel shared: its short link (ShareStateUpdater), then the share sheet (ShareContentEffect)
            is OnShareButtonClick -> state.playableLiveModel?.let { channel ->
                val type = if (state.isRadioSelected) ShareQuery.ShareType.RADIO else ShareQuery.ShareType.LIVE
                // The link is requested only when something is playable, and the share type
                // follows the radio toggle in the state.
                Flows.onEach(shareUseCase(ShareQuery(channel.id, channel.titleEn, type = type)), ShareStateUpdater(this, null)).launchIn(viewModelScope)
            }
            is OnShareEventCompleted -> stateFlow.value = state.copy(shareModel = null)
            // the chosen programme's show and its season (LiveEventSeasonUpdater)
            is GetShowDetail -> state.selectedEpgEvent?.takeIf { it.bcmSeasonShowId.isNotEmpty() }?.let { event ->
                Flows.onEach(showDetailUseCase(ShowDetailQuery.build(event.bcmSeasonShowId, season = event.bcmSeasonId)),
                    LiveEventSeasonUpdater(event, this, null)).launchIn(viewModelScope)
            }
            // the TV player's reports
            is OnPreparedPlayer -> stateFlow.value = state.copy(isPlayerPrepared = true)
            is OnStopMedia -> stateFlow.value = state.copy(isPlayerPrepared = false)
        }
    }

    /** The channel groups of the page's mode (TV, or radio with autoPlay); the group holding the route's channel opens. */
    fun loadGroups() {
        // Each call starts a new collection in viewModelScope. It is not stored in activeJob, so
        // guide and detail loads don't cancel it.
        liveChannelsGroupUseCase(LiveChannelGroupQuery.build(isRadio = if (autoPlay) "1" else "0")).onEach { result ->
            when (result) {
                is LoadingResult -> stateFlow.value = stateFlow.value.copy(isLoading = true, detailError = null)
                is FailureResult -> stateFlow.value = stateFlow.value.copy(isLoading = false, detailError = result.error)
                is SuccessResult -> {
                    @Suppress("UNCHECKED_CAST")
                    val groups = (result.data as List<LiveChannelsGroupModel>).filter { it.channels.isNotEmpty() }
                    stateFlow.value = stateFlow.value.copy(isLoading = false, mLiveChannelsGroupList = groups)
                    // The group containing channelId opens at that channel; if none holds it, the
                    // first group opens, and with no groups nothing opens. Example: groups [news,
                    // sport] with channelId in sport opens sport.
                    val start = groups.firstOrNull { group -> group.channels.any { it.id == channelId } }
                    (start ?: groups.firstOrNull())?.let { openGroup(it, channelId) }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Shows [group]'s channels. Opened for the route's channel ([play]) on TV, that channel (or the
     * first) plays and its answer loads the guide; radio plays the route's channel from the start
     * (showLoading). A group clicked loads its guide.
     */
    private fun openGroup(group: LiveChannelsGroupModel, play: String?) {
        // indexOfFirst gives -1 for a missing id and coerceAtLeast turns that into 0, so a route
        // channel absent from the group falls back to the first channel. Example: channels [a, b,
        // c] with play "b" give 1; play "x" gives 0.
        val index = group.channels.indexOfFirst { it.id == play.orEmpty() }.coerceAtLeast(0)
        // A clicked group (play null) keeps the earlier selection index instead of the computed
        // one.
        stateFlow.value = stateFlow.value.copy(selectedLiveChannelGroup = group, mList = group.channels,
            selectedLiveModelIndex = if (play == null) stateFlow.value.selectedLiveModelIndex else index)
        // In radio mode with a route channel, no detail load starts here.
        when {
            play == null -> loadEpg()
            // channels[index] is in range here because play is non-null only for groups from
            // loadGroups, which are non-empty.
            !autoPlay -> startDetailLoading(LiveChannelDetailQuery.build(group.channels[index].id))
        }
    }

    /** The channel detail's answers: loading, its error, or the channel that the checks then let play or refuse. */
    private suspend fun onDetailResult(result: ResultWrapper<*>) {
        when (result) {
            is LoadingResult -> stateFlow.value = stateFlow.value.copy(detailError = null, isChannelDetailLoading = true)
            is FailureResult -> stateFlow.value = stateFlow.value.copy(detailError = result.error, isChannelDetailLoading = false)
            is SuccessResult -> {
                // refresh the channel data periodically, as LiveChannelCollector does: one timer, first after 5 s, then
                // every 60 s; ScheduledTask kind 1 re-reads the channel once its event on air has ended (LiveChannelUpdater)
                retryTimer?.cancel()
                retryTimer = Timer()
                retryTimer?.schedule(ScheduledTask(this, 1), 5000, 60000)
                stateFlow.value = stateFlow.value.copy(isChannelDetailLoading = false)
                // A null payload reaches updateSelectedChannel, which then only refreshes the
                // profile and country code and leaves the page's channel unchanged.
                updateSelectedChannel(result.data as LiveChannelModel?)
                // Load EPG right after the channel fetch if autoPlay is off and the EPG list is empty
                if (!autoPlay && stateFlowView.value.epgList.isEmpty()) loadEpg()
            }
        }
    }

    /**
     * Sets the programme's reminder, or removes the one it has. A filler of the guide (id "-1") has
     * nothing to remind of; without a signed-in profile the login dialog shows.
     */
    private fun toggleReminder(item: LiveEventModel) {
        if (item.id == "-1") return
        viewModelScope.launch {
            // The profile is read fresh rather than from the cached field, so a sign-in since the
            // last channel update counts.
            val profile = getSubProfileDataUseCase().first()
            if (profile == null) {
                stateFlow.value = stateFlow.value.copy(showLoginDialog = true, showReminderDialog = false)
                return@launch
            }
            if (item.reminderId.isEmpty()) {
                // collect() suspends until the add or remove flow finishes, so the list copy below
                // runs only after its answers were handled.
                Flows.onEach(addLiveEventReminderUseCase(AddLiveEventReminderQuery.build(item.id, profile.profileToken)),
                    ReminderStateCollector(item, this@LiveChannelViewModel, null)).collect()
            } else {
                Flows.onEach(removeLiveEventReminderUseCase(RemoveLiveEventReminderQuery(item.reminderId, profile.profileToken)),
                    ReminderStateUpdater(item, this@LiveChannelViewModel, null)).collect()
            }
            // the programme's reminder id changed in place: a new list shows it
            stateFlow.value = stateFlow.value.copy(epgList = ArrayList(stateFlow.value.epgList))
        }
    }

    override fun onCleared() {
        // Timer threads are not tied to viewModelScope, so the detail timer is cancelled by hand
        // before the view model goes away.
        retryTimer?.cancel()
        retryTimer = null
        super.onCleared()
    }
}
