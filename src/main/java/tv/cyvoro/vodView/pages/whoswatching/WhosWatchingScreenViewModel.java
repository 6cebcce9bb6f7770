/*
 * Holds the state for the profile chooser screen: five boolean mode flags, the profile list state
 * and the Application. Construction immediately launches InitProfilesTask in viewModelScope with
 * ProfilesCompletionHandler attached, so loading the list begins as soon as the ViewModel exists
 * and is cancelled when it is cleared.
 */
package tv.cyvoro.vodView.pages.whoswatching;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.c_2;

import coroutines.CoroutineLauncher;

import models.ProfileItem;

import profiletasks.InitProfilesTask;
import profiletasks.ProfilesCompletionHandler;

import runtime.MutableState;
import runtime.NeverEqualPolicy;

import stateutil.StateFactory;

public final class WhosWatchingScreenViewModel extends ViewModel {
    public final MutableState isAddingProfile;
    public final MutableState isEditingProfile;
    public final MutableState isDeletingProfile;
    public final MutableState isEditing;
    public final MutableState isSelectMode;
    public final MutableState profiles;
    public final Application application;

    public WhosWatchingScreenViewModel(Application application) {
        super();
        Boolean bool = Boolean.FALSE;
        NeverEqualPolicy policy = NeverEqualPolicy.INSTANCE;
        this.isAddingProfile = c_2.n0(bool, policy);
        this.isEditingProfile = c_2.n0(bool, policy);
        this.isDeletingProfile = c_2.n0(bool, policy);
        this.isEditing = c_2.n0(bool, policy);
        this.isSelectMode = c_2.n0(bool, policy);
        // Unlike the flags, this state is made by StateFactory with the same policy but no
        // starting value given here.
        this.profiles = StateFactory.create(policy);
        this.application = application;

        // Because onCancelling is false, the handler runs after the job has finished by success,
        // failure or cancellation, and invokeImmediately true runs it at once if the job is
        // already done.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this),
                null, 0,
                        new InitProfilesTask(this, null), 3).invokeOnCompletion(false, true, ProfilesCompletionHandler.INSTANCE);
    }

    // Placeholder profile with id "-1"
    public static final ProfileItem createPlaceholderProfile(WhosWatchingScreenViewModel model) {
        ProfileItem profile = new ProfileItem("", "", "", "", "", "", "", 2432);
        // The id and name set here replace whatever the constructor arguments put in those fields.
        profile.id = "-1";
        profile.name = "";
        return profile;
    }
}
