/*
 * Holds the search page state and turns screen events into paged search requests. Typed text is
 * debounced in one job, which any newer text or request cancels, so only the latest search can
 * finish. The last accepted query is kept so that retry and load-more reuse it. Each request reads
 * the country code once, builds a query for currentPage and hands every emitted result to
 * SearchStateUpdater.
 */
package search.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.AppError
import com.cyvoro.vod.data.remote.query.SearchQuery
import com.cyvoro.vod.domain.models.SearchModel
import com.cyvoro.vod.domain.useCases.GetCountryCodeUseCase
import com.cyvoro.vod.domain.useCases.SearchUseCase
import flow.Flows
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The search screen's view model (route `SearchScreen/{isCatchup}`). A typed text is searched one
 * second after the last change: three characters or more start a search at page 1, a shorter text
 * only asks the screen for the minimum-character toast, and an empty one sends nothing. With
 * [isCatchup] the server searches the catch-up programmes. [SearchStateUpdater] applies each answer
 * to [mutableState] ([state] and [searchState] are the same cell).
 */
class SearchStateHolder(
    @JvmField val isCatchup: Boolean,
    private val searchUseCase: SearchUseCase,
    private val getCountryCodeUseCase: GetCountryCodeUseCase,
) : ViewModel() {
    // mask 290: empty text, no error, an empty section list
    @JvmField val mutableState: MutableState<SearchPageState> = mutableStateOf(SearchPageState(null, isCatchup, 290))
    @JvmField val state: MutableState<SearchPageState> = mutableState
    @JvmField val searchState: State<SearchPageState> = mutableState

    /** The page being asked for: 1 for a new search, the section's next page for load-more. */
    @JvmField var currentPage = 1

    /** The text of the last search, kept for retry (a failed search empties the state's text). */
    private var query = ""
    /**
     * At most one search is pending or running; starting another cancels this one first.
     */
    private var searchJob: Job? = null

    fun onEvent(event: SearchEvent) {
        when (event) {
            is OnSearchTextChanged -> onTextChanged(event.value)
            is OnLoadMore -> {
                // Asks for the next page of that section, so a section on page 2 asks for page 3.
                currentPage = event.model.currentPageNumber + 1
                search(event.model)
            }
            is OnRetryClick -> {
                // Retry restarts from page 1 with the kept query.
                currentPage = 1
                search(null)
            }
            is AfterMinimumCharacterToastShown -> mutableState.value = mutableState.value.copy(showMinimumCharacterToast = false)
        }
    }

    private fun onTextChanged(text: String) {
        mutableState.value = mutableState.value.copy(searchText = text)
        // Cancelled before the blank check, so clearing the field also drops a pending search.
        searchJob?.cancel()
        if (text.isBlank()) return
        searchJob = viewModelScope.launch {
            // This is the debounce: typing again within the second cancels this job before it
            // searches.
            delay(1000L)
            // Counts trimmed characters: " ab " counts 2 and only raises the toast flag, while
            // "abc" searches.
            if (text.trim().length < 3) {
                mutableState.value = mutableState.value.copy(showMinimumCharacterToast = true)
            } else {
                query = text.trim()
                currentPage = 1
                runSearch(null)
            }
        }
    }

    private fun search(pageModel: SearchPageModel?) {
        // Before a first accepted query there is nothing to repeat, so retry and load-more do
        // nothing.
        if (query.isEmpty()) return
        searchJob?.cancel()
        searchJob = viewModelScope.launch { runSearch(pageModel) }
    }

    private suspend fun runSearch(pageModel: SearchPageModel?) {
        // Takes only the first emitted country code; a null one is sent as an empty string.
        val countryCode = getCountryCodeUseCase.invoke().first() as String? ?: ""
        val request = SearchQuery.build(
            query = query,
            p = currentPage.toString(),
            countryCode = countryCode,
            catchup = if (isCatchup) "1" else "",
        )
        // Suspends until the search flow completes; the updater gets pageModel, which is null for
        // a new search or retry and the section for load-more.
        Flows.onEach(searchUseCase(request), SearchStateUpdater(this, pageModel, null)).collect()
    }
}

/**
 * Replaces only the text and the toast flag. Every other field is passed through in the
 * constructor's positional order, which must match SearchPageState's.
 */
private fun SearchPageState.copy(
    searchText: String = this.searchText,
    showMinimumCharacterToast: Boolean = this.showMinimumCharacterToast,
): SearchPageState = SearchPageState(
    isLoading, searchText, showMinimumCharacterToast, isPagingLoading, searchModel as SearchModel?, error as AppError?,
    isCatchup, needUpdate, searchPageList, hasMoreItem,
)
