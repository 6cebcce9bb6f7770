/*
 * Holds the favorites screen's state flags, a favorite count and paging fields, and loads
 * favorites as soon as it is constructed. Every load goes through fetchFavorites, which starts a
 * FavoritesLoadJob for this model and attaches FavoritesCompletion to run when that job ends.
 */
package tv.cyvoro.vodView.pages.myfavorite;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t0_2;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f_2;

import coroutines.CoroutineLauncher;

import favorite.FavoritesCompletion;
import favorite.FavoritesLoadJob;

import itemlists.CarouselItemList;

import runtime.IntStateValue;
import runtime.MutableStateValue;
import runtime.StatePolicy;

public final class MyFavoriteScreenViewModel extends ViewModel {
    public final Application application;
    public final MutableStateValue isLoading;
    public final MutableStateValue hasError;
    public final MutableStateValue isEmpty;
    public boolean hasMore;
    /**
     * Paging starts at page 1; hasMore and totalPages start at the Java defaults false and 0.
     */
    public int currentPage = 1;
    public int totalPages;
    public final IntStateValue favoriteCount;
    public final CarouselItemList requestLock;
    public final MutableStateValue isSelectionMode;

    public MyFavoriteScreenViewModel(Application application) {
        super();
        this.application = application;
        this.isLoading = c_2.n0(false, StatePolicy.DEFAULT);
        this.hasError = c_2.n0(false, StatePolicy.DEFAULT);
        this.favoriteCount = f_2.F(0);
        this.isEmpty = c_2.n0(false, StatePolicy.DEFAULT);
        this.isSelectionMode = c_2.n0(false, StatePolicy.DEFAULT);
        this.requestLock = new CarouselItemList();
        // The count is turned into text and passed as is_radio, so a count of 0 sends "0";
        // requestLock is assigned just before, so the job receives a model whose fields are all
        // set.
        fetchFavorites("" + this.favoriteCount.getIntValue());
    }

    public final void fetchFavorites(String is_radio) {
        CoroutineLauncher.launch(t0_2.h(this), null, 0, new FavoritesLoadJob(this, is_radio, null), 3).invokeOnCompletion(false, true, FavoritesCompletion.INSTANCE);
    }
}
