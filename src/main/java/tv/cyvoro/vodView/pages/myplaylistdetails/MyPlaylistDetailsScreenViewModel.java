/*
 * Holds one playlist's detail state and loads it by the value returned for the key "id" from the
 * SavedStateHandle. The constructor copies a non-null id into playlistId and passes it to
 * loadPlaylistDetails, which starts a PlaylistDetailsLoadJob for this model and attaches
 * PlaylistDetailsCompletion for when the job ends; loadPlaylistDetails can also be called again
 * with another id.
 */
package tv.cyvoro.vodView.pages.myplaylistdetails;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t0_2;

import com.bumptech.glide.c_2;

import coroutines.CoroutineLauncher;

import itemlists.CarouselItemList;

import privimex.abdelbasset.mangolibrary.CustomObjects.ItemCarousel;

import playlistdetails.PlaylistDetailsCompletion;
import playlistdetails.PlaylistDetailsLoadJob;

import runtime.MutableStateValue;
import runtime.StatePolicy;

public final class MyPlaylistDetailsScreenViewModel extends ViewModel {
    public final Application application;
    public final MutableStateValue isLoading;
    public final MutableStateValue hasError;
    public final MutableStateValue isEmpty;
    public final MutableStateValue playlistId;

    public boolean hasMore;

    /**
     * currentPage starts at 1; hasMore and totalItems start as the Java defaults false and 0.
     */
    public int currentPage = 1;

    public int totalItems;

    public final MutableStateValue playlistState;

    public final CarouselItemList requestLock;

    public MyPlaylistDetailsScreenViewModel(Application application, SavedStateHandle savedStateHandle) {
        super();
        this.application = application;
        this.isLoading = c_2.n0(false, StatePolicy.DEFAULT);
        this.hasError = c_2.n0(false, StatePolicy.DEFAULT);
        this.isEmpty = c_2.n0(false, StatePolicy.DEFAULT);
        this.playlistId = c_2.n0("", StatePolicy.DEFAULT);
        this.playlistState = c_2.n0(new ItemCarousel(), StatePolicy.DEFAULT);
        this.requestLock = new CarouselItemList();
        String id = (String) savedStateHandle.b("id");
        // With no id, no load starts and playlistId keeps the value it was created with.
        if (id != null) {
            this.playlistId.setValue(id);
            loadPlaylistDetails(id);
        }
    }

    public final void loadPlaylistDetails(String id) {
        CoroutineLauncher.launch(t0_2.h(this), null, 0, new PlaylistDetailsLoadJob(this, id, null), 3).invokeOnCompletion(false, true, PlaylistDetailsCompletion.INSTANCE);
    }
}
