package app.userdata;

import androidx.lifecycle.ViewModel;

import app.channels.Intrinsics;

import com.cyvoro.vod.domain.useCases.GetUserDataUseCase;

import launcher.CoroutineLauncher;

import runtime.EqualityPolicy;
import runtime.StateCell;

import snapshots.StateFactory;

/**
 * Holds the user-data UI state and starts loading it as soon as the view model is created.
 */
public final class SearchViewModel extends ViewModel {
    public final StateCell mutableState;
    public final StateCell state;
    public final GetUserDataUseCase userDataUseCase;

    public SearchViewModel(GetUserDataUseCase getUserDataUseCase) {
        Intrinsics.checkNotNullParameter(getUserDataUseCase, "getUserDataUseCase");
        this.userDataUseCase = getUserDataUseCase;
        // mutableState and state are the same cell, so writes through either are seen by readers
        // of both.
        StateCell initialState = StateFactory.stateOf(new UiState(null, false), EqualityPolicy.INSTANCE);
        this.mutableState = initialState;
        this.state = initialState;
        // UserDataLoader runs in a scope tied to this view model.
        CoroutineLauncher.launch(com.android.manifmerger.a_2.B0(this), null, 0, new UserDataLoader(this, null), 3);
    }
}
