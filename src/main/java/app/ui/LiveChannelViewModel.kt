/*
 * Holds the catch-up screen's state and runs its loads: channel groups at start and on retry, then
 * one channel's recordings for a chosen day, page by page, or search results within that channel.
 * Each load is a flow collected in viewModelScope whose values go to a handler holding this view
 * model (LiveChannelsSuspend, SearchPageListSuspend or SearchResultsSuspend). channelJob keeps
 * only the newest of these collections alive. onEvent turns screen events into state copies,
 * resets or advances page, and picks which load to run, while search typing goes through
 * pendingJob.
 */
package app.ui

import androidx.lifecycle.ViewModel

import androidx.lifecycle.viewModelScope

import com.cyvoro.vod.data.remote.query.CatchupQuery
import com.cyvoro.vod.data.remote.query.LiveChannelGroupQuery
import com.cyvoro.vod.data.remote.query.SearchQuery
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.useCases.CatchupUseCase
import com.cyvoro.vod.domain.useCases.GetCountryCodeUseCase
import com.cyvoro.vod.domain.useCases.LiveChannelUseCase
import com.cyvoro.vod.domain.useCases.LiveChannelsGroupUseCase
import com.cyvoro.vod.domain.useCases.SearchUseCase

import composables.SwitchComposables
import dates.SwitchComposables as DateList
import app.livechannel.dateString

import flow.Flows


import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.launch

import kotlinx.coroutines.Job as LaunchedTask

class LiveChannelViewModel(
    liveChannelUseCase: LiveChannelUseCase,
    private val catchupUseCase: CatchupUseCase,
    private val searchUseCase: SearchUseCase,
    val getCountryCodeUseCase: GetCountryCodeUseCase,
    private val liveChannelsGroupUseCase: LiveChannelsGroupUseCase,
) : ViewModel() {
    /**
     * Under structural equality, assigning a state equal to the current one records no change.
     * uiState below is this same object, so a write through either name reaches readers of both.
     */
    @JvmField val stateFlow = mutableStateOf(CatchupPageState(false, null, null, null, null, null, LIVE_CHANNEL_UI_STATE_DEFAULTS), androidx.compose.runtime.structuralEqualityPolicy())
    @JvmField val uiState = stateFlow

    /**
     * Holds the current group, catch-up or search collection; each load cancels what is held here
     * before storing its own job.
     */
    private var channelJob: LaunchedTask? = null
    /**
     * Holds the delayed search check started by the latest text change.
     */
    private var pendingJob: LaunchedTask? = null
    /**
     * The day list is computed once, from the clock at construction; OnDayChanged indexes into it.
     */
    private val dates = DateList.getDateTimes(System.currentTimeMillis())
    /**
     * Page number sent with catch-up and search queries. It is reset to 1 when the group, channel
     * or day changes or the search is cleared, and incremented on load-more.
     */
    @JvmField var page = 1
    var searchText: String? = null

    /**
     * Date used by catch-up queries; it starts as the first day's date and changes only on
     * OnDayChanged.
     */
    private var dateString = dates.first().dateString

    init {
        // The first day's name is read but not kept.
        dates.first().dayName
        // The channel groups load as soon as the view model exists, without waiting for any event.
        loadChannelGroups()
    }

    fun loadSearchResults() {
        // Cancelling first stops an older page from reaching the handlers after this one.
        channelJob?.cancel(null)
        val query =
            SearchQuery.build(
                query = searchText.orEmpty(),
                p = page.toString(), limit = "20",
                catchup = "1",
                channelID = uiState.value.selectedChannel?.id.orEmpty(),
            )
        channelJob =
            Flows.launchIn(
                Flows.onEach(searchUseCase.invoke(query), SearchResultsSuspend(this, null)),
                this.viewModelScope,
            )
    }

    fun loadCatchupPage() {
        // With no selected channel, nothing is cancelled or loaded.
        uiState.value.selectedChannel?.let {
            val query = CatchupQuery.build(it.id, dateString, page.toString(), "20")
            channelJob?.cancel(null)
            channelJob =
                Flows.launchIn(
                    Flows.onEach(catchupUseCase.invoke(query), SearchPageListSuspend(this, null)),
                    this.viewModelScope,
                )
        }
    }

    fun loadChannelGroups() {
        // ResultLoader runs as its own launch and is not stored in channelJob, so the cancel below
        // leaves it running.
        Flows.launch(
            this.viewModelScope,
            block = ResultLoader(this),
        )

        val query = LiveChannelGroupQuery.build(isRadio = "0")

        channelJob?.cancel(null)
        channelJob =
            Flows.launchIn(
                Flows.onEach(liveChannelsGroupUseCase(query, isFromCatchup = true), LiveChannelsSuspend(this, null)),
                this.viewModelScope,
            )
    }

    /*
     * Written: the screen's events (the router hands the screen viewModel::onEvent); the
     * group, channel and day open the chosen channel's recordings of that day, from the first page.
     */

    fun onEvent(event: CatchupEvent) {
        // Each branch copies from this one snapshot, taken when the event arrived.
        val state = uiState.value
        when (event) {
            is OnLiveChannelsGroupClicked -> event.item?.let { group ->
                uiState.value = state.copy(group = group, channels = group.channels, channel = group.channels.firstOrNull(), index = 0)
                page = 1
                loadCatchupPage()
            }
            is OnLiveChannelClick -> (state.channelList?.getOrNull(event.index) as LiveChannelModel?)?.let {
                uiState.value = state.copy(channel = it, index = event.index)
                page = 1
                loadCatchupPage()
            }
            is OnDayChanged -> dates.getOrNull(event.index)?.let {
                dateString = it.date
                uiState.value = state.copy(currentlySelectedDay = it.dayName)
                page = 1
                loadCatchupPage()
            }
            is OnLoadMore -> if (state.hasMoreItem && !state.isSubItemLoading) {
                page++
                if (state.searchText.isNotEmpty()) loadSearchResults() else loadCatchupPage()
            }
            is OnRetryClick -> loadChannelGroups()
            // the search: DelayedValidator searches the channel's recordings a second after the last
            // change, or asks for the too-short toast; an empty text goes back to the day's list
            is OnSearchTextChanged -> {
                searchText = event.value
                // Empty text drops the searched list; non-empty text keeps the old results until
                // new ones arrive.
                uiState.value = state.copy(searchText = event.value, searchedList = state.searchedList.takeIf { event.value.isNotEmpty() })
                // Cancelling the previous check means only the latest text reaches
                // DelayedValidator.
                pendingJob?.cancel(null)
                if (event.value.isNotEmpty()) {
                    pendingJob = viewModelScope.launch { DelayedValidator(event.value, this@LiveChannelViewModel).run() }
                } else if (state.searchText.isNotEmpty()) {
                    page = 1
                    loadCatchupPage()
                }
            }
            is AfterMinimumCharacterToastShown -> uiState.value = state.copy(showMinimumCharacterToast = false)
        }
    }
}
