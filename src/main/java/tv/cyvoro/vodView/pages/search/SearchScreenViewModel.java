/*
 * Holds the search screen's state: active and loading flags, a hint text, the query and two result
 * lists, plus plain paging counters. search launches a SearchCoroutine in the view model's scope,
 * handing it the model itself so the coroutine works against these fields, and attaches the
 * SEARCH_FINISHED handler to run when that job ends.
 */
package tv.cyvoro.vodView.pages.search;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.c_2;

import compose.MutableState;
import compose.NeverEqualPolicy;

import searchtasks.SearchCompletion;
import searchtasks.SearchCoroutine;

import snapshots.CarouselItemList;

import coroutines.CoroutineLauncher;

public final class SearchScreenViewModel extends ViewModel {
    
    public final Application application;
    
    public final MutableState isSearchActive$delegate;
    
    public final MutableState isLoadingResults$delegate;
    
    public final MutableState searchHint$delegate;
    
    public final MutableState query;
    
    public int totalPages;
    
    public int totalResults;
    
    public boolean isLoading;
    
    /**
     * Paging starts at 1, not 0; like totalPages, totalResults and isLoading it is a plain field,
     * so writing it notifies no state reader.
     */
    public int page = 1;
    
    public SearchScreenViewModel(Application application) {
        super();
        Boolean initialValue = Boolean.FALSE;
        NeverEqualPolicy policy = NeverEqualPolicy.INSTANCE;
        isSearchActive$delegate = c_2.n0(initialValue, policy);
        isLoadingResults$delegate = c_2.n0(initialValue, policy);
        searchHint$delegate = c_2.n0("Search for your TV show, series", policy);
        this.query = c_2.n0("", policy);
        results = new CarouselItemList();
        suggestions = new CarouselItemList();
        this.application = application;
    }
    
    public final CarouselItemList results;
    
    public final CarouselItemList suggestions;
    
    /**
     * Each call starts a new job in viewModelScope, which is cancelled when the view model is
     * cleared; this method does not cancel a job left from an earlier call.
     */
    public final void search(String query) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new SearchCoroutine(this, query, null), 3)
                .invokeOnCompletion(false, true, SearchCompletion.SEARCH_FINISHED);
    }
}
