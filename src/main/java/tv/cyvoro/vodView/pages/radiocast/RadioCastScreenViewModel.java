/*
 * Holds cast and crew lists for one cast id plus loading, refresh and selection state. The
 * constructor looks up the "cast_id" key and, if a value comes back, starts a CastLoadJob for this
 * model with CastCompletion attached; getCast and getCrew read the two lists back as ArrayList.
 */
package tv.cyvoro.vodView.pages.radiocast;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t0_2;

import com.bumptech.glide.c_2;

import coroutines.CoroutineLauncher;

import java.util.ArrayList;

import liststate.StateFactory;

import radiocast.CastCompletion;
import radiocast.CastLoadJob;

import runtime.MutableStateValue;
import runtime.StatePolicy;

public final class RadioCastScreenViewModel extends ViewModel {
    public final Application application;

    public final MutableStateValue isLoading;

    public final MutableStateValue isRefreshing;

    public final MutableStateValue cast;

    public final MutableStateValue crew;

    public final MutableStateValue selectedCastId;

    public RadioCastScreenViewModel(Application application, SavedStateHandle savedStateHandle) {
        super();
        this.application = application;
        this.isLoading = c_2.n0(false, StatePolicy.DEFAULT);
        this.isRefreshing = c_2.n0(false, StatePolicy.DEFAULT);
        this.cast = StateFactory.emptyListState(StatePolicy.DEFAULT);
        this.crew = StateFactory.emptyListState(StatePolicy.DEFAULT);
        this.selectedCastId = c_2.n0(null, StatePolicy.DEFAULT);
        String castId = (String) savedStateHandle.b("cast_id");
        // A missing cast_id leaves cast and crew at their empty starting lists and starts no job.
        if (castId != null) {
            CoroutineLauncher.launch(t0_2.h(this), null, 0, new CastLoadJob(this, castId, null), 3).invokeOnCompletion(false, true, CastCompletion.INSTANCE);
        }
    }

    /**
     * The unchecked cast assumes the state holds an ArrayList; another list type would throw
     * ClassCastException.
     */
    public final ArrayList getCast() {
        return (ArrayList) this.cast.getValue();
    }

    public final ArrayList getCrew() {
        return (ArrayList) this.crew.getValue();
    }
}
