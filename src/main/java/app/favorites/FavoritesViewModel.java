/*
 * Owns the favorites page state as a Compose MutableState and starts loading as soon as it is
 * built. The constructor stores its three use cases, publishes an empty initial state and sets
 * pageNumber to 1 before calling loadFavorites, so loading begins from page 1 with a ready state.
 * The result observers in this package read and write favoritesState and pageNumber directly.
 */
package app.favorites;

import app.channels.f0_2;

import androidx.lifecycle.ViewModel;

import com.cyvoro.vod.domain.models.ProfileModel;
import com.cyvoro.vod.domain.useCases.AddRemoveFavoriteUseCase;
import com.cyvoro.vod.domain.useCases.FavoriteShowsUseCase;
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase;

import java.util.ArrayList;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.Job;
import androidx.compose.runtime.SnapshotStateKt;

public final class FavoritesViewModel extends ViewModel
{
    public ProfileModel profile;
    public Job loadJob;
    public final GetSubProfileDataUseCase getSubProfileData;
    public final FavoriteShowsUseCase favoriteShows;
    public final AddRemoveFavoriteUseCase addRemoveFavorite;
    public final MutableState favoritesState;
    public final MutableState favoritesStateSnapshot;
    public int pageNumber;

    public FavoritesViewModel(final GetSubProfileDataUseCase getSubProfileData, final FavoriteShowsUseCase favoriteShows, final AddRemoveFavoriteUseCase addRemoveFavorite) {
        f0_2.N(getSubProfileData, "getSubProfileDataUseCase");
        f0_2.N(favoriteShows, "favoriteShowsUseCase");
        f0_2.N(addRemoveFavorite, "addRemoveFavoriteUseCase");
        this.favoriteShows = favoriteShows;
        this.getSubProfileData = getSubProfileData;
        this.addRemoveFavorite = addRemoveFavorite;
        final ArrayList list = new ArrayList<>();
        // The last flag uses the same 30-item test as the load observer, and on the empty list it
        // is false.
        final MyFavoritePageState state = new MyFavoritePageState(false, list, null, null, false, false, false, false, list.size() >= 30);
        // With structural equality, a setValue with an equal state does not notify readers.
        this.favoritesState = SnapshotStateKt.mutableStateOf(state, SnapshotStateKt.structuralEqualityPolicy());
        // Both fields refer to the same MutableState object.
        this.favoritesStateSnapshot = this.favoritesState;
        this.pageNumber = 1;
        this.loadFavorites();
    }

    public final void loadFavorites() {
        // Uses viewModelScope, which is cancelled when the view model is cleared.
        nc.b_2.i0(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new ProfileFavoritesContinuation(this), 3);
    }
}
