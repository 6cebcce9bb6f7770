/*
 * ViewModel that holds user-data UI state as a Compose MutableState and starts loading it on
 * construction. The state is seeded with UiState(null, false), and both fields point to that same
 * object before UserDataLoader is launched in viewModelScope, which ties the load to this
 * ViewModel's lifetime.
 */
package app.userdata;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.useCases.GetUserDataUseCase;

import launcher.CoroutineLauncher;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.SnapshotStateKt;

public final class SearchViewModel extends ViewModel {
    public final MutableState mutableState;
    public final MutableState state;
    public final GetUserDataUseCase userDataUseCase;

    public SearchViewModel(GetUserDataUseCase getUserDataUseCase) {
        Intrinsics.checkNotNullParameter(getUserDataUseCase, "getUserDataUseCase");
        this.userDataUseCase = getUserDataUseCase;
        MutableState initialState = SnapshotStateKt.mutableStateOf(new UiState(null, false), SnapshotStateKt.structuralEqualityPolicy());
        this.mutableState = initialState;
        this.state = initialState;
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new UserDataLoader(this, null), 3);
    }
}
