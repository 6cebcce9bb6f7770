/*
 * Holds the avatar picker's loading and saving flags and an avatar list, and starts an
 * AvatarLoadJob in its constructor with AvatarCompletion attached for when the job ends.
 */
package tv.cyvoro.vodView.pages.pickavatar;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t0_2;

import avatar.AvatarCompletion;
import avatar.AvatarLoadJob;

import com.bumptech.glide.c_2;

import coroutines.CoroutineLauncher;

import liststate.StateFactory;

import runtime.MutableStateValue;
import runtime.StatePolicy;

public final class PickAvatarScreenViewModel extends ViewModel {
    public final MutableStateValue isLoading;
    public final MutableStateValue isSaving;
    public final MutableStateValue avatars;
    public final Context context;

    public PickAvatarScreenViewModel(Application context) {
        super();
        // isLoading is given true here while isSaving gets false; the load job starts at the end
        // of this constructor.
        this.isLoading = c_2.n0(true, StatePolicy.DEFAULT);
        this.isSaving = c_2.n0(false, StatePolicy.DEFAULT);
        this.avatars = StateFactory.emptyListState(StatePolicy.DEFAULT);
        this.context = context;
        CoroutineLauncher.launch(t0_2.h(this), null, 0, new AvatarLoadJob(this, null), 3).invokeOnCompletion(false, true, AvatarCompletion.INSTANCE);
    }
}
