/*
 * Loads the categories when the view model is made, then pages through the shows of the selected
 * category. The profile token is read from the first profile emission and reused for every show
 * request. loadShows builds its query from the current page and selected category, so callers set
 * those first. Only one show request runs at a time: a new one cancels the last. That way an older
 * category's or page's answer can't land after a newer request.
 */
package app.tv.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyvoro.vod.data.remote.query.CategoryQuery
import com.cyvoro.vod.data.remote.query.ShowByGenreQuery
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.useCases.CategoriesUseCase
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase
import com.cyvoro.vod.domain.useCases.ShowByGenreUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The view model of the shows screen's TV page (route `ShowScreen`, RouteContent case 1): the
 * categories ("All categories" first, the last one chosen at the start, [CategoryResultCollector])
 * and the TV shows of the chosen category, [PAGE_SIZE] a page ([ShowListResultCollector] appends a
 * later page and sets hasMoreItem while a page comes full).
 */
@Suppress("UNCHECKED_CAST")
class CategoriesDependencies(
    private val categoriesUseCase: CategoriesUseCase,
    private val showByGenreUseCase: ShowByGenreUseCase,
    private val getSubProfileDataUseCase: GetSubProfileDataUseCase,
) : ViewModel() {
    /**
     * Starts empty: not loading, no category selected and no more items offered.
     */
    @JvmField val _uiState: MutableState<ShowTVPageState> = mutableStateOf(
        ShowTVPageState(false, ArrayList<Any?>(), ArrayList<Any?>(), ArrayList<Any?>(), ArrayList<Any?>(), null, false, "", null, null, false, false)
    )
    /**
     * The same object as _uiState, exposed read-only.
     */
    @JvmField val stateFlow: State<ShowTVPageState> = _uiState

    /** The page of shows asked for last: 1 for a newly chosen category. */
    @JvmField var page = 1
    /**
     * The show request in flight, cancelled before each new one starts.
     */
    private var showJob: Job? = null
    /**
     * Empty until the profile arrives; a null profile or token keeps it empty.
     */
    private var token = ""

    init {
        loadCategories()
    }

    fun onEvent(event: TvUiEvent) {
        val state = _uiState.value
        when (event) {
            is OnCategorySelected -> {
                // A new category empties the shows and clears the error before its first page is
                // asked for, so the old category's shows don't stay on screen.
                _uiState.value = ShowTVPageState(state.isLoading, state.groupList, state.channelList, state.categoryList, ArrayList<Any?>(), null,
                    true, state.selectedGroupID, state.selectedChannelModel, event.category, false, false)
                page = 1
                loadShows()
            }
            is OnLoadMore -> if (state.hasMoreItem && !state.isSubItemLoading) {
                // Only while a full page came and nothing is loading, so repeated taps don't skip
                // pages: from page 1 this asks for page 2.
                page++
                loadShows()
            }
            is OnRetryClick -> loadCategories()
        }
    }

    private fun loadCategories() {
        // A retry runs this again, rereading the token and starting a new categories collection.
        viewModelScope.launch {
            // first() waits for the profile's first emission before the categories are requested.
            token = (getSubProfileDataUseCase().first() as ProfileModel?)?.profileToken.orEmpty()
            categoriesUseCase(CategoryQuery.build())
                .onEach(CategoryResultCollector(this@CategoriesDependencies, null) as suspend (Any?) -> Unit)
                .launchIn(viewModelScope)
        }
    }

    /** The categories' answer is in (or failed): the chosen category's first page of shows. */
    fun onResultReceived() {
        page = 1
        loadShows()
    }

    private fun loadShows() {
        showJob?.cancel()
        // Page 2 gives p "2" and limit "10"; with no category selected, catID is empty.
        val query = ShowByGenreQuery.build(p = page.toString(), limit = PAGE_SIZE.toString(), token = token, catID = _uiState.value.selectedCategoryModel?.id.orEmpty())
        showJob = showByGenreUseCase(query)
            .onEach(ShowListResultCollector(this, null) as suspend (Any?) -> Unit)
            .launchIn(viewModelScope)
    }

    companion object {
        /** ShowListResultCollector counts a page of 10 or more as full. */
        const val PAGE_SIZE = 10
    }
}
