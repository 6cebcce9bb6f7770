/*
 * Holds the playlists screen's loading, refresh and empty flags and a playlist list state, and
 * starts a PlaylistLoadJob from the constructor.
 */
package tv.cyvoro.vodView.pages.myplaylist;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t0_2;

import com.bumptech.glide.c_2;

import coroutines.CoroutineLauncher;

import liststate.StateFactory;

import playlist.PlaylistLoadJob;

import runtime.MutableStateValue;
import runtime.StatePolicy;

public final class MyPlaylistScreenViewModel extends ViewModel {
    public final MutableStateValue isLoading;
    public final MutableStateValue isRefreshing;
    public final MutableStateValue isEmpty;
    public final MutableStateValue playlists;

    public MyPlaylistScreenViewModel(Application application) {
        super();
        this.isLoading = c_2.n0(false, StatePolicy.DEFAULT);
        this.isRefreshing = c_2.n0(false, StatePolicy.DEFAULT);
        this.isEmpty = c_2.n0(false, StatePolicy.DEFAULT);
        this.playlists = StateFactory.emptyListState(StatePolicy.DEFAULT);
        // The application is not kept in a field; it goes straight to the job, which also receives
        // this model, after all four state fields are assigned.
        CoroutineLauncher.launch(t0_2.h(this), null, 0, new PlaylistLoadJob(this, application, null), 3);
    }
}
