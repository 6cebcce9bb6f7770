package app.livechannel

import com.cyvoro.vod.data.remote.query.LiveChannelDetailQuery
import com.cyvoro.vod.data.remote.query.LiveEpgQuery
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
import app.player.model.ChannelRequestModel
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.viewModelScope
import java.util.Timer
import kotlin.concurrent.timerTask

class LiveChannelViewModel(
    mangoAnalyticsUseCase: MangoAnalyticsUseCase,
    autoPlay: Boolean,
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

    /**
     * Loading starts as true only when autoPlay is set, matching whether init starts detail
     * loading.
     */
    private val stateFlow = mutableStateOf(
        LivePageState(
            isLoading = autoPlay
        )
    )
    val uiState: State<LivePageState> = stateFlow

    private var autoPlay = autoPlay
    private var profile: ProfileModel? = null
    private var availableForCasting = false
    /**
     * The week dates are built once at construction; dateString and dayName start at the first
     * entry and do not follow the clock afterwards.
     */
    private val dateTimes = DisplayUtils.buildWeekDates(System.currentTimeMillis())
    private var dateString = dateTimes.first().dateString
    private var dayName = dateTimes.first().dayName
    private var activeJob: Job? = null
    private var refreshPending = false
    private var refreshTimer: Timer? = null
    private var pendingItem: ChannelRequestModel? = null
    private var retryTimer: Timer? = null
    private var channelNumber: Int? = null
    private var watermarkImageKey: String? = null
    private var watermarkPositionKey: String? = null

    init {
        showLoading(autoPlay)
    }

    fun showLoading(value: Boolean) {
        viewModelScope.launch {
            // The watermark keys are read before detail loading starts, so the first allowed
            // channel update already sees them.
            watermarkImageKey = getWatermarkImageUseCase().first()
            watermarkPositionKey = getWatermarkPositionUseCase().first()
            if (value) {
                startDetailLoading(LiveChannelDetailQuery.build(channelId))
            }
        }
    }

    fun loadEpg() {
        // With no selected group or no profile the query gets empty strings rather than failing.
        val query = LiveEpgQuery.build(
            uiState.value.selectedGroup?.id ?: "",
            dateString,
            profileToken = profile?.profileToken ?: ""
        )
        // EPG and detail loading share activeJob, so loading the EPG cancels any detail collection
        // still running, and the reverse.
        activeJob?.cancel()
        activeJob = liveChannelEpgUseCase(query)
            .onEach { epg ->
                stateFlow.value = stateFlow.value.copy(liveEpg = epg)
            }
            .launchIn(viewModelScope)
    }

    private fun startDetailLoading(query: LiveChannelDetailQuery) {
        activeJob?.cancel()
        activeJob = liveChannelDetailUseCase(query)
            .onEach { liveChannelModel -> updateSelectedChannel(liveChannelModel) }
            .launchIn(viewModelScope)
    }

    /**
     * The profile and country code are read before the null check, so a null emission still
     * refreshes profile and clears refreshPending while leaving the UI state untouched.
     */
    private suspend fun updateSelectedChannel(liveChannelModel: LiveChannelModel?) {
        refreshPending = false
        profile = getSubProfileDataUseCase().first()
        val countryCode = getCountryCodeUseCase().first()
        if (liveChannelModel == null) {
            return
        }
        // Premium channels need a signed-in profile
        val hasAccess = liveChannelModel.premium != "1" || profile != null
        // The account-completion check runs before access checks, so a signed-in profile with an
        // incomplete account sees that dialog even for channels it could otherwise play, and
        // nothing starts playing.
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
            // The geo check runs first, so a geo-block error wins over a rights error when both
            // fail; the rights check still executes in either case.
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
                        // Blocked channels still set playingLiveModel, so the blocked channel
                        // stays in the playing slot and the error is what the UI shows.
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
                            // Only this fully allowed path sets the watermark fields; error paths
                            // keep whatever watermark values the state already held.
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
            // Without access the channel is selected but not playing, and the login dialog is
            // shown.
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
        // An unscheduled call does nothing unless refreshPending is set; updateSelectedChannel
        // clears that flag each time a detail emission arrives.
        if (!scheduled && !refreshPending) {
            return
        }
        stateFlow.value = stateFlow.value.copy(
            isChannelDetailLoading = false
        )
        var scheduledTimer: Timer? = null
        // The 90000L period is 90 seconds; with scheduled false the delay is 0 and the task is
        // scheduled once below, so only a scheduled refresh repeats.
        val delay = if (scheduled) 90000L else 0L
        val onTick = {
            pendingItem = autoPlay
            refreshTimer = scheduledTimer
            loadEpg()
        }
        // The timer lives on DisplayUtils, not this instance, so cancelling it here also stops a
        // refresh that another caller started; at most one refresh timer runs through that field.
        DisplayUtils.timer?.cancel()
        DisplayUtils.timer = Timer()
        val task = timerTask { onTick() }
        // Scheduled refreshes repeat every 90 seconds; otherwise run once right away
        if (scheduled) {
            DisplayUtils.timer?.schedule(task, delay, 90000L)
        } else {
            DisplayUtils.timer?.schedule(task, 0L)
        }
        // onTick reads scheduledTimer when it runs, not when the lambda is built, so this
        // assignment must come after the schedule call; a tick before it would store null into
        // refreshTimer.
        scheduledTimer = DisplayUtils.timer
    }
}
