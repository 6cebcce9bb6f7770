/*
 * Holds a TV show listing's state: favorites and refresh flags, category, show and group lists,
 * and plain paging fields. The constructor picks a loader from the group_id in saved state,
 * launching a coroutine with this model in the view model's scope and attaching the matching
 * completion handler, and loadCategory does the same for one category id.
 */
package tv.cyvoro.vodView.pages.tvshows;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.c_2;

import java.util.ArrayList;

import compose.MutableState;
import compose.NeverEqualPolicy;

import tvshowstasks.LoadCategoryCoroutine;
import tvshowstasks.LoadFavoritesCoroutine;
import tvshowstasks.LoadGroupCoroutine;
import tvshowstasks.LoadCompletionHandlers;

import snapshots.CarouselItemList;

import states.StateFactory;

import coroutines.CoroutineLauncher;

public final class TVShowsScreenViewModel extends ViewModel {
    
    public final Application application;
    
    public final MutableState isFavoritesVisible$delegate;
    
    public final MutableState isRefreshing$delegate;
    
    public final MutableState categories$delegate;
    public int pageCount;
    
    public boolean isLoading;
    
    public final MutableState shows$delegate;
    
    public final MutableState groups$delegate;
    
    public final CarouselItemList showList;
    
    /**
     * Stays empty when no group_id was passed; the group loaders are given only the model, not the
     * id.
     */
    public String groupId = "";
    
    public String currentCategory = "";
    public int currentPage = 1;
    
    public TVShowsScreenViewModel(Application application, SavedStateHandle savedStateHandle) {
        super();
        Boolean initialValue = Boolean.FALSE;
        NeverEqualPolicy policy = NeverEqualPolicy.INSTANCE;
        isFavoritesVisible$delegate = c_2.n0(initialValue, policy);
        isRefreshing$delegate = c_2.n0(initialValue, policy);
        categories$delegate = StateFactory.newListState(policy);
        shows$delegate = StateFactory.newListState(policy);
        groups$delegate = StateFactory.newListState(policy);
        showList = new CarouselItemList();
        this.application = application;
        String group = (String) savedStateHandle.get("group_id");
        if (group != null) {
            // Must be assigned before either launch, since those coroutines get only this and may
            // start running before the constructor returns.
            groupId = group;
            // group "4" is loaded by its own coroutine
            if (!group.equals("4")) {
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new LoadGroupCoroutine(this, null), 3)
                        .invokeOnCompletion(false, true, LoadCompletionHandlers.GROUP_LOADED);
            } else {
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new LoadFavoritesCoroutine(this, null), 3)
                        .invokeOnCompletion(false, true, LoadCompletionHandlers.FAVORITES_LOADED);
            }
        }
    }
    
    /**
     * The cast assumes the shows state holds an ArrayList; any other List value throws
     * ClassCastException here.
     */
    public final ArrayList getShows() {
        return (ArrayList) shows$delegate.getValue();
    }
    
    public final void loadCategory(String cat_id) {
        // The category id goes to the coroutine as an argument; currentCategory is not written
        // here, and each call starts its own job without cancelling an earlier one.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new LoadCategoryCoroutine(this, cat_id, null), 3)
                .invokeOnCompletion(false, true, LoadCompletionHandlers.CATEGORY_LOADED);
    }
}
