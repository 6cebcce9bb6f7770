/*
 * Holds one show's detail page state: loading, error, refresh, playback and expansion flags, show
 * and season ids, the shown item, selected item and episode, season and episode lists and related
 * shows. The constructor reads show_id and season_id from saved state and, when a show id is
 * present, starts loading through loadShowDetails, which runs LoadShowDetailsCoroutine against
 * this model and attaches the DETAILS_LOADED handler. toggleFavorite flips a marker on the shown
 * item and keeps the favorites label in step with it.
 */
package tv.cyvoro.vodView.pages.showdetails;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.c_2;

import privimex.abdelbasset.mangolibrary.CustomObjects.ItemCarousel;

import java.util.ArrayList;

import compose.MutableState;
import compose.MutableStringState;
import compose.NeverEqualPolicy;

import showdetailstasks.ShowDetailsCompletion;
import showdetailstasks.LoadShowDetailsCoroutine;

import text.StringExtensions;

import snapshots.CarouselItemList;

import states.StateFactory;

import coroutines.CoroutineLauncher;

public final class ShowDetailsViewModel extends ViewModel {
    
    public final Application application;
    public int selectedIndex;
    
    public final MutableState isLoading$delegate;
    
    public final MutableState isError$delegate;
    
    public final MutableState isRefreshing$delegate;
    
    public final MutableState isPlaying$delegate;
    
    public final MutableState isExpanded$delegate;
    public int page = 1;
    
    /**
     * Starts at "0" and is stored as text, not an int; page and selectedIndex beside it are plain
     * fields that notify no state reader.
     */
    public String selectedSeason = "0";
    
    public final MutableState showId$delegate;
    
    public final MutableState seasonId$delegate;
    
    public final MutableState favoriteLabel;
    public boolean isFavoriteUpdating;
    
    public final MutableState carouselItem$delegate;
    
    public final MutableState selectedItem$delegate;
    
    public final MutableState selectedEpisode$delegate;
    
    public final MutableState episodes$delegate;
    
    public final CarouselItemList seasonList;
    
    public final CarouselItemList episodeList;
    
    public final MutableState relatedShows$delegate;
    
    public ShowDetailsViewModel(Application application, SavedStateHandle savedStateHandle) {
        super();
        Boolean initialValue = Boolean.FALSE;
        NeverEqualPolicy policy = NeverEqualPolicy.INSTANCE;
        isLoading$delegate = c_2.n0(initialValue, policy);
        isError$delegate = c_2.n0(initialValue, policy);
        isRefreshing$delegate = c_2.n0(initialValue, policy);
        isPlaying$delegate = c_2.n0(initialValue, policy);
        isExpanded$delegate = c_2.n0(initialValue, policy);
        showId$delegate = c_2.n0("", policy);
        seasonId$delegate = c_2.n0("", policy);
        favoriteLabel = c_2.n0("Add to favorites", policy);
        // Starts null, so until it is set getCarouselItem returns null and toggleFavorite only
        // resets the label.
        carouselItem$delegate = c_2.n0(null, policy);
        selectedItem$delegate = c_2.n0(null, policy);
        selectedEpisode$delegate = c_2.n0(null, policy);
        episodes$delegate = StateFactory.newListState(policy);
        seasonList = new CarouselItemList();
        episodeList = new CarouselItemList();
        relatedShows$delegate = StateFactory.newListState(policy);
        this.application = application;
        // Without a show_id nothing loads and showId stays empty; season_id is optional.
        String showId = (String) savedStateHandle.get("show_id");
        if (showId != null) {
            showId$delegate.setValue(showId);
            String seasonId = (String) savedStateHandle.get("season_id");
            // A missing season id is stored as an empty string, but loadShowDetails below reads
            // season_id again and so receives null in that case.
            seasonId$delegate.setValue(seasonId != null ? seasonId : "");
            loadShowDetails(showId, (String) savedStateHandle.get("season_id"));
        }
    }
    
    // is_radio carries the favorite marker: "-1" after adding, "0" after removing
    public static final void toggleFavorite(ShowDetailsViewModel model) {
        ItemCarousel item = model.getCarouselItem();
        String isRadio = item != null ? item.getIs_radio() : null;
        MutableState label = model.favoriteLabel;
        // Traced cases: a marker of "0", or any value other than null, "null" and "-1", sets the
        // label to Added to favorites and the marker to "-1"; a marker of "-1" or "null", or a
        // null item, falls through to the end, setting Add to favorites and marker "0".
        if (isRadio != null) {
            ItemCarousel current = model.getCarouselItem();
            if (!StringExtensions.equals(current != null ? current.getIs_radio() : null, "null", true)) {
                current = model.getCarouselItem();
                String currentIsRadio = current != null ? current.getIs_radio() : null;
                if (!StringExtensions.equals(currentIsRadio, "-1", true)) {
                    label.setValue("Added to favorites");
                    ItemCarousel target = model.getCarouselItem();
                    if (target == null) {
                        return;
                    }
                    target.setIs_radio("-1");
                    return;
                }
            }
        }
        // Also reached when there is no item at all: the label is still reset, and the early
        // return below only skips the marker write.
        label.setValue("Add to favorites");
        ItemCarousel target = model.getCarouselItem();
        if (target == null) {
            return;
        }
        target.setIs_radio("0");
    }
    
    public final void loadShowDetails(String showId, String seasonId) {
        // Each call starts a new job in viewModelScope, cancelled when the view model is cleared;
        // the completion handler runs once the job ends, whether it finished, failed or was
        // cancelled, and at once if it has already ended.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new LoadShowDetailsCoroutine(this, seasonId, showId, null), 3)
                .invokeOnCompletion(false, true, ShowDetailsCompletion.DETAILS_LOADED);
    }
    
    /**
     * The cast assumes the list state holds an ArrayList; any other List value throws
     * ClassCastException here.
     */
    public final ArrayList getEpisodes() {
        return (ArrayList) episodes$delegate.getValue();
    }
    
    public final ItemCarousel getCarouselItem() {
        return (ItemCarousel) carouselItem$delegate.getValue();
    }
}
