package app.ui

import androidx.lifecycle.ViewModel

import androidx.lifecycle.viewModelScope

import com.cyvoro.vod.data.remote.query.CatchupQuery
import com.cyvoro.vod.data.remote.query.LiveChannelGroupQuery
import com.cyvoro.vod.data.remote.query.SearchQuery
import com.cyvoro.vod.domain.useCases.CatchupUseCase
import com.cyvoro.vod.domain.useCases.GetCountryCodeUseCase
import com.cyvoro.vod.domain.useCases.LiveChannelUseCase
import com.cyvoro.vod.domain.useCases.LiveChannelsGroupUseCase
import com.cyvoro.vod.domain.useCases.SearchUseCase

import composables.SwitchComposables

import flow.Flows


import states.StateFactory

import tasks.LaunchedTask

class LiveChannelViewModel(
    liveChannelUseCase: LiveChannelUseCase,
    private val catchupUseCase: CatchupUseCase,
    private val searchUseCase: SearchUseCase,
    private val getCountryCodeUseCase: GetCountryCodeUseCase,
    private val liveChannelsGroupUseCase: LiveChannelsGroupUseCase,
) : ViewModel() {
    private val stateFlow = StateFactory.mutableStateOf(LiveChannelUiState(), androidx.compose.runtime.structuralEqualityPolicy())
    private val uiState = stateFlow

    private var channelJob: LaunchedTask? = null
    private var pendingJob: LaunchedTask? = null
    /**
     * Dates are built once from the clock at construction, so the list does not roll over while
     * this instance lives.
     */
    private val dates = SwitchComposables.buildDateList(System.currentTimeMillis())
    private var page = 1
    private var searchText: String? = null

    /**
     * Starts on the first date in the list; catchup queries use this value.
     */
    private var dateString = dates.first().dateString

    init {
        // The first day's name is read but not kept.
        dates.first().dayName
        loadChannelGroups()
    }

    fun loadSearchResults() {
        channelJob?.cancel(null)
        // A null search text is sent as empty text, and no selected channel gives an empty
        // radioId; page goes as a string with a fixed limit of 20.
        val query =
            SearchQuery.build(
                channelGroupId = uiState.value.channelGroupId,
                page = page.toString(), limit = "20",
                text = searchText.orEmpty(),
                type = "1",
                radioId = uiState.value.selectedChannel?.id.orEmpty(),
            )
        // Search, catchup and group loads share channelJob, so each cancels the previous stream
        // and only the latest one updates state.
        channelJob =
            Flows.launchIn(
                Flows.onEach(searchUseCase.invoke(query), SearchResultHandler(this)),
                this.viewModelScope,
            )
    }

    fun loadCatchupPage() {
        // Does nothing without a selected channel, and then the running job is not cancelled
        // either.
        uiState.value.selectedChannel?.let {
            val query = CatchupQuery.build(it.id, dateString, page.toString(), "20")
            channelJob?.cancel(null)
            channelJob =
                Flows.launchIn(
                    Flows.onEach(catchupUseCase.invoke(query), CatchupResultHandler(this)),
                    this.viewModelScope,
                )
        }
    }

    fun loadChannelGroups() {
        // This launch is not stored in channelJob, so later loads never cancel it.
        Flows.launch(
            this.viewModelScope,
            block = ResultLoader(this),
        )

        val query = LiveChannelGroupQuery.build(profileToken = "0")

        // Cancel before replacing so an older group stream cannot overwrite newer state.
        channelJob?.cancel(null)
        channelJob =
            Flows.launchIn(
                Flows.onEach(liveChannelsGroupUseCase(query, showCase = true), LiveChannelsSuspend(this)),
                this.viewModelScope,
            )
    }
}
