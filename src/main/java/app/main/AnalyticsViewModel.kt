/*
 * Turns audio playback events into analytics posts and changes to the main screen state. At
 * construction it takes one of two paths: it either subscribes the device to messaging topics and
 * fetches remote config, or it loads the profile and app-version result. For on-demand clips,
 * handleEvent buffers a Start event when the player is prepared, then on stop appends a Stop event
 * and posts the whole batch. For live streams it instead schedules a repeating update task on the
 * shared DisplayUtils timer. The loading flag ties startTimer to updateProfile.
 */
package app.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.AppVersionQuery
import com.cyvoro.vod.data.remote.query.OmnyAnalytics
import com.cyvoro.vod.data.remote.query.OmnyAnalyticsEvents
import com.cyvoro.vod.data.remote.query.OmnyAnalyticsQuery
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.useCases.AppVersionUseCase
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase
import com.cyvoro.vod.domain.useCases.MangoAnalyticsUseCase
import app.player2.AudioModel
import app.actions.DispatchLambda
import events.UiEvent as MainActivityEvent
import app.tasks2.ScheduledTask
import app.util.DisplayUtils
import app.result.ResultWrapper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Timer
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds

internal class AnalyticsViewModel(
    isFirebaseOnly: Boolean,
    mangoAnalyticsUseCase: MangoAnalyticsUseCase,
    val getSubProfileDataUseCase: GetSubProfileDataUseCase,
    deviceType: String?,
    val versionUseCase: AppVersionUseCase,
) : app.result.AnalyticsViewModel(mangoAnalyticsUseCase) {

    /**
     * Latest profile from getSubProfileDataUseCase, written by loadProfileAndAppVersion and by
     * updateProfile.
     */
    var profile: ProfileModel? = null

    /**
     * Cleared when a live stream is prepared and set to true by updateProfile; a live stop only
     * reaches the timer code once this is true.
     */
    var loading = false

    @JvmField val uiState = mutableStateOf(
        MainActivityState(
            null, false, deviceType, false,
        ),
    )

    /**
     * Same object as uiState, so a write through either one is seen by both.
     */
    val stateFlow: MutableState<MainActivityState> = uiState

    /**
     * Event batch for the current on-demand session; it is cleared on each prepare and is not
     * cleared after a post, so each Stop post sends the Start plus every Stop since it.
     */
    val pendingEvents = ArrayList<OmnyAnalyticsEvents>()

    /**
     * Only one of the two setup paths runs for a given instance.
     */
    init {
        if (isFirebaseOnly) {
            subscribeToTopicsAndFetchRemoteConfig()
        } else {
            loadProfileAndAppVersion()
        }
    }

    fun handleEvent(event: MainActivityEvent) {
        when (event) {
            OnNotAllowedInCountryDialogClosed.INSTANCE -> {
                uiState.value = MainActivityState.copy(uiState.value, null, false, false, 7)
            }

            OnSkipUpdateClicked.INSTANCE -> {
                uiState.value = MainActivityState.copy(uiState.value, null, false, false, 13)
            }

            is OnPreparedAudioPlayer -> {
                val playerMetaData = event.playerMetaData
                if (playerMetaData.isLive) {
                    loading = false
                    startTimer(playerMetaData, true)
                } else {
                    pendingEvents.clear()
                    // The list was just cleared, so size + 1 gives this Start the sequence number
                    // 1.
                    pendingEvents.add(
                        OmnyAnalyticsEvents(
                            clipId = playerMetaData.audioID,
                            sessionId = playerMetaData.sessionID,
                            type = "Start",
                            position = 0f,
                            seqNumber = pendingEvents.size + 1,
                        ),
                    )
                }
            }

            is OnStopAudioMedia -> {
                val playerMetaData = event.playerMetaData
                if (playerMetaData.isLive) {
                    startTimer(playerMetaData, false)
                } else {
                    // After a single Start the size is 1, so this Stop gets sequence number 2; the
                    // position is the player's position divided by 1000.
                    pendingEvents.add(
                        OmnyAnalyticsEvents(
                            clipId = playerMetaData.audioID,
                            sessionId = playerMetaData.sessionID,
                            type = "Stop",
                            position = (playerMetaData.currentPosition / 1000).toFloat(),
                            seqNumber = pendingEvents.size + 1,
                        ),
                    )
                    val omnyAnalytics =
                        OmnyAnalytics(
                            eventList = pendingEvents,
                        )
                    // Launched in GlobalScope with an empty collector, so the post is not
                    // cancelled with the view model and its result is ignored.
                    useCase.postOmnyAnalytics(
                        data = omnyAnalytics,
                        query = OmnyAnalyticsQuery.build(),
                    ).onEach { }
                        .launchIn(GlobalScope)
                }
            }

            ResetSubNav.INSTANCE -> {
                uiState.value = MainActivityState.copy(uiState.value, null, false, false, 11)
            }
        }
    }

    private fun loadProfileAndAppVersion() {
        viewModelScope.launch {
            // first() takes only the first emission and ends collection.
            profile = getSubProfileDataUseCase().first() as ProfileModel?
        }

        // Version results are handled by AppVersionCollector, which is collected in
        // viewModelScope.
        versionUseCase(AppVersionQuery.build())
            .onEach(AppVersionCollector(this, null) as suspend (ResultWrapper<*>) -> Unit)
            .launchIn(viewModelScope)
    }
    /**
     * Subscribes to one fixed topic and to one per-device topic built from the Android id, then
     * fetches and activates remote config.
     */
    private fun subscribeToTopicsAndFetchRemoteConfig() {
        val firebaseAppInstance = Firebase.messaging
        val topicRequest = "mangomolo_194_47"
        firebaseAppInstance.subscribeToTopic(topicRequest)
            .addOnCompleteListener { it.isSuccessful }

        val deviceIds =
            "mangomolo_194_47_${MyApplication.androidId}"
        Firebase.messaging.subscribeToTopic(deviceIds)
            .addOnCompleteListener { it.isSuccessful }

        val build = remoteConfigSettings {
            // 3600 seconds caps remote fetches at one per hour; within that window, cached values
            // are used.
            minimumFetchIntervalInSeconds = 3600
        }
        val firebaseRemoteConfig = Firebase.remoteConfig
        firebaseRemoteConfig.setConfigSettingsAsync(build)

        // RemoteConfigCompleteListener receives this view model to act on the activated values.
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(RemoteConfigCompleteListener(1, firebaseRemoteConfig, this))
    }

    private fun startTimer(playerMetaData: AudioModel, isStart: Boolean) {
        // A live stop returns early unless updateProfile has already set loading.
        if (!isStart && !loading) {
            if (playerMetaData.isLive) return
        }
        uiState.value = MainActivityState.copy(uiState.value, null, false, false, 7)
         // Filled in at the end so the dispatched task can reach the Timer created below.
         val timer: Ref.ObjectRef<Timer?> = Ref.ObjectRef<Timer?>()
        // Live playback waits 90 seconds before the first update when starting.
        val milliseconds = if (playerMetaData.isLive && isStart) 90.seconds else 0.seconds

        val postUpdate = DispatchLambda(10, this, playerMetaData, timer)
        // DisplayUtils.timer is shared, so the previous schedule is cancelled first and at most
        // one is ever active.
        DisplayUtils.timer?.cancel()
        DisplayUtils.timer = Timer()
        val scheduledTask = ScheduledTask(postUpdate, 4)
        if (isStart) {
            // A live start first runs after 90000 ms and then repeats every 90000 ms.
            DisplayUtils.timer?.schedule(scheduledTask, milliseconds.inWholeMilliseconds, 90 * 1000L)
        } else {
            // A stop runs the task once, immediately.
            DisplayUtils.timer?.schedule(scheduledTask, 0L)
        }
        timer.element = DisplayUtils.timer
    }
}
