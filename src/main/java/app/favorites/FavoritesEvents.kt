/*
 * Handles the favourites screen's events as an extension on FavoritesViewModel. The page state is
 * read once per event, and pageNumber is changed before each loadFavorites, so the loader fetches
 * whatever page the counter names. Only the removal goes to the server directly, and its answer is
 * applied as it arrives.
 */
package app.favorites

import androidx.lifecycle.viewModelScope
import com.cyvoro.vod.data.remote.query.AddRemoveFavoriteQuery
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The favourites screen's events (route `MyFavoritesScreen`), as [FavoritesViewModel] answers them:
 * retry and a new TV/radio choice load page 1 again, load-more asks for the next page only while
 * the state says more may come, and a removal sends the show to the favourite toggle and applies
 * the answer through [FavoriteRemoveObserver].
 */
fun FavoritesViewModel.onEvent(event: MyFavoriteEvent) {
    // The snapshot read here guards load-more and the mode change; the cast expects the cell to
    // hold a MyFavoritePageState.
    val state = favoritesState.value as MyFavoritePageState
    when (event) {
        is OnRetryClick -> {
            pageNumber = 1
            loadFavorites()
        }
        is OnLoadMore -> if (state.hasMoreItem && !state.isSubItemLoading) {
            // The counter rises only while more items may come and no page is loading, so repeated
            // end-of-grid calls load each page once. From page 2, the next allowed call asks for
            // page 3.
            pageNumber++
            loadFavorites()
        }
        is OnRadioTVModeChanged -> if (event.isRadioSelected != state.isRadioSelected) {
            // bits 0x17F: keep every field except isRadioSelected
            favoritesState.value = MyFavoritePageState.copy(state, false, null, null, false, false, false, event.isRadioSelected, false, 0x17F)
            // The new mode is written before the reload, so the load sees it; choosing the current
            // mode again changes nothing.
            pageNumber = 1
            loadFavorites()
        }
        is OnDeleteWatchHistoryClicked -> {
            val show = event.show ?: return
            // A missing profile token is sent as an empty string, and the request still goes out.
            val query = AddRemoveFavoriteQuery("show_id", show.id, profile?.profileToken.orEmpty())
            // launchIn ties the request to viewModelScope; FavoriteRemoveObserver applies each
            // emitted answer for this show.
            addRemoveFavorite(query).onEach(FavoriteRemoveObserver(this, show, null) as suspend (Any) -> Unit).launchIn(viewModelScope)
        }
    }
}
