package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.AppError
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.CatchupQuery
import com.cyvoro.vod.data.remote.query.LiveChannelGroupQuery
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.models.LiveChannelsGroupModel
import com.cyvoro.vod.domain.models.SearchModel
import com.cyvoro.vod.domain.useCases.CatchupUseCase
import com.cyvoro.vod.domain.useCases.GetCountryCodeUseCase
import com.cyvoro.vod.domain.useCases.LiveChannelUseCase
import com.cyvoro.vod.domain.useCases.LiveChannelsGroupUseCase
import com.cyvoro.vod.domain.useCases.SearchUseCase
import dates.SwitchComposables
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The catch-up screen's view model (route `CatchupScreen`, ScreenRouter case 23). It loads the
 * channel groups that have catch-up, opens the first group and its first channel, and lists what
 * that channel recorded on the chosen day (today or one of the six before), twenty programmes a
 * page; a group, a channel, a day, load-more and retry come as [CatchupEvent]s. [stateFlow] is the
 * page state.
 *
 * The first commit's LiveChannelViewModel.kt beside it names a state class (LiveChannelUiState),
 * result handlers and helpers that no file holds; it stays out of the build.
 */
class LiveChannelViewModel(
    private val liveChannelUseCase: LiveChannelUseCase,
    private val catchupUseCase: CatchupUseCase,
    private val searchUseCase: SearchUseCase,
    private val getCountryCodeUseCase: GetCountryCodeUseCase,
    private val liveChannelsGroupUseCase: LiveChannelsGroupUseCase,
) : ViewModel() {
    private val dates = SwitchComposables.getDateTimes(System.currentTimeMillis())

    // mask: empty group list, no group, channels, channel or error; an empty day, the days' names; empty search text
    @JvmField val stateFlow: MutableState<CatchupPageState> = mutableStateOf(
        CatchupPageState(true, null, null, null, null, null, 0x4 or 0x8 or 0x10 or 0x40 or 0x100 or 0x200 or 0x400 or 0x4000)
            .with(currentlySelectedDay = dates.first().date)
    )

    private var page = 1
    private var catchupJob: Job? = null

    init {
        loadChannelGroups()
    }

    fun onEvent(event: CatchupEvent) {
        val state = stateFlow.value
        when (event) {
            is OnLiveChannelsGroupClicked -> event.item?.let { openGroup(it) }
            is OnLiveChannelClick -> (state.channelList?.getOrNull(event.index) as LiveChannelModel?)?.let {
                stateFlow.value = state.with(channel = it, index = event.index)
                loadCatchupPage(1)
            }
            is OnDayChanged -> dates.getOrNull(event.index)?.let {
                stateFlow.value = state.with(currentlySelectedDay = it.date)
                loadCatchupPage(1)
            }
            is OnLoadMore -> if (state.hasMoreItem && !state.isSubItemLoading) loadCatchupPage(page + 1)
            is OnRetryClick -> if (state.mLiveChannelsGroupList.isNullOrEmpty()) loadChannelGroups() else loadCatchupPage(1)
        }
    }

    fun loadChannelGroups() {
        viewModelScope.launch {
            liveChannelsGroupUseCase(LiveChannelGroupQuery.build(), isFromCatchup = true).collect { result ->
                when (result) {
                    is LoadingResult -> stateFlow.value = stateFlow.value.with(isLoading = true, error = null)
                    is FailureResult -> stateFlow.value = stateFlow.value.with(isLoading = false, error = result.error)
                    is SuccessResult -> {
                        @Suppress("UNCHECKED_CAST")
                        val groups = (result.data as List<LiveChannelsGroupModel>).filter { it.channels.isNotEmpty() }
                        stateFlow.value = stateFlow.value.with(isLoading = false, groups = groups)
                        groups.firstOrNull()?.let { openGroup(it) }
                    }
                }
            }
        }
    }

    private fun openGroup(group: LiveChannelsGroupModel) {
        stateFlow.value = stateFlow.value.with(group = group, channels = group.channels, channel = group.channels.first(), index = 0)
        loadCatchupPage(1)
    }

    /** The chosen channel's recordings of the chosen day: page 1 replaces the list, a later page adds to it. */
    private fun loadCatchupPage(next: Int) {
        val channel = stateFlow.value.selectedLiveModel ?: return
        catchupJob?.cancel()
        page = next
        val query = CatchupQuery.build(channel.id, stateFlow.value.currentlySelectedDay, next.toString(), "20")
        catchupJob = viewModelScope.launch {
            catchupUseCase(query).collect { result ->
                val state = stateFlow.value
                when (result) {
                    is LoadingResult -> stateFlow.value = if (next == 1) state.with(isCatchupLoading = true, error = null, catchups = emptyList<Any>())
                        else state.with(isSubItemLoading = true)
                    is FailureResult -> stateFlow.value = state.with(isCatchupLoading = false, isSubItemLoading = false, error = result.error)
                    is SuccessResult -> {
                        val found = result.data as List<*>
                        stateFlow.value = state.with(
                            isCatchupLoading = false, isSubItemLoading = false, hasShowFetched = true,
                            catchups = (if (next == 1) emptyList() else state.selectedCatchupList.orEmpty()) + found,
                            hasMoreItem = found.size >= 20,
                        )
                    }
                }
            }
        }
    }
}

/** A new page state with the given fields changed (CatchupPageState is Java: no copy of Kotlin's). */
internal fun CatchupPageState.with(
    isLoading: Boolean = this.isLoading,
    isCatchupLoading: Boolean = this.isCatchupLoading,
    groups: List<*>? = this.mLiveChannelsGroupList,
    group: LiveChannelsGroupModel? = this.selectedLiveChannelGroup,
    channels: List<*>? = this.channelList,
    catchups: List<*>? = this.selectedCatchupList,
    channel: LiveChannelModel? = this.selectedLiveModel,
    index: Int = this.selectedLiveModelIndex,
    error: AppError? = this.error,
    currentlySelectedDay: String = this.currentlySelectedDay,
    hasMoreItem: Boolean = this.hasMoreItem,
    isSubItemLoading: Boolean = this.isSubItemLoading,
    hasShowFetched: Boolean = this.hasShowFetched,
) = CatchupPageState(
    isLoading, isCatchupLoading, groups, group, channels, catchups, channel, index, error, currentlySelectedDay,
    dayList, hasMoreItem, isSubItemLoading, hasShowFetched, searchText, showMinimumCharacterToast,
    searchModel as SearchModel?, searchedList
)
