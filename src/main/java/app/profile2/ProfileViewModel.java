/*
 * Keeps the profile page's state in one snapshot MutableState and changes it in response to auth
 * results. The constructor takes four use cases, seeds an all-default ProfilePageState, and passes
 * two loader coroutines along with viewModelScope. The result collectors in this package write
 * back through state, or through handleAuthError for unsuccessful results.
 */
package app.profile2;

import androidx.lifecycle.ViewModel;

import app.result.UnknownError;

import com.cyvoro.vod.domain.models.AuthResult;
import com.cyvoro.vod.domain.models.UserModel;
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase;
import com.cyvoro.vod.domain.useCases.GetTokenForProfileUseCase;
import com.cyvoro.vod.domain.useCases.GetUserDataUseCase;
import com.cyvoro.vod.domain.useCases.LogoutUseCase;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class ProfileViewModel extends ViewModel {
    public final GetSubProfileDataUseCase getSubProfileDataUseCase;
    public final GetTokenForProfileUseCase getTokenForProfileUseCase;
    public final GetUserDataUseCase getUserDataUseCase;
    public final LogoutUseCase logoutUseCase;
    public UserModel currentUser;
    public final MutableState state;
    public final MutableState uiState;

    public ProfileViewModel(GetUserDataUseCase getUserDataUseCase, GetSubProfileDataUseCase getSubProfileDataUseCase, GetTokenForProfileUseCase getTokenForProfileUseCase, LogoutUseCase logoutUseCase) {
        ag.f0_2.N(getUserDataUseCase, "getUserDataUseCase");
        ag.f0_2.N(getSubProfileDataUseCase, "getSubProfileDataUseCase");
        ag.f0_2.N(getTokenForProfileUseCase, "getTokenForProfileUseCase");
        ag.f0_2.N(logoutUseCase, "logoutUseCase");
        this.getUserDataUseCase = getUserDataUseCase;
        this.getSubProfileDataUseCase = getSubProfileDataUseCase;
        this.getTokenForProfileUseCase = getTokenForProfileUseCase;
        this.logoutUseCase = logoutUseCase;
        // With structural equality, setting a copy equal to the current value does not notify
        // readers.
        MutableState mutableState = SnapshotStateKt.mutableStateOf(new ProfilePageState(null, null, false, false, null, false, false, false, false), SnapshotStateKt.structuralEqualityPolicy());
        this.state = mutableState;
        // state and uiState are the same object; writes through either are seen through both.
        this.uiState = mutableState;
        // Both loaders are created with this view model during construction, so they are started
        // before any screen event arrives. The order they start in says nothing about which one
        // finishes first.
        nc.b_2.i0(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new ProfileModelLoader(this, null), 3);
        nc.b_2.i0(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new UserProfileLoader(this, null), 3);
    }

    /** The screen's events (ScreenEventAdapter); MyProfileScreen.kt handles them. */
    public final void onEvent(ProfileEvent event) {
        MyProfileScreenKt.onProfileEvent(this, event);
    }

    /**
     * Static and given the view model explicitly, so each collector can call it with its own
     * viewModel reference.
     */
    public static final void handleAuthError(ProfileViewModel profileViewModel, AuthResult authResult) {
        String errorMessage = authResult.getErrorMessage();
        MutableState state = profileViewModel.state;
        ProfilePageState newState;
        // INVALID_TOKEN is tested first, so a message matching both markers gets the token flag.
        // 499 is 0b111110011, clearing bits 2 and 3: the third field becomes false and the fourth
        // becomes true.
        if (errorMessage != null && qk.n_2.o1(errorMessage, "INVALID_TOKEN")) {
            boolean showInvalidTokenDialog = true;
            newState = ProfilePageState.copy$default((ProfilePageState) state.getValue(), null, null, false, showInvalidTokenDialog, null, false, false, false, false, 499);
        } else if (errorMessage == null || !qk.n_2.o1(errorMessage, "PROFILE_NOT_FOUND")) {
            newState = ProfilePageState.copy$default((ProfilePageState) state.getValue(), null, null, false, false, new UnknownError(0, errorMessage, 1), false, false, false, false, 491);
        } else {
            boolean showInvalidProfileTokenDialog = true;
            // 251 is 0b011111011, clearing bits 2 and 8: the third field becomes false and the
            // ninth becomes true. In all three branches the third field ends up false.
            newState = ProfilePageState.copy$default((ProfilePageState) state.getValue(), null, null, false, false, null, false, false, false, showInvalidProfileTokenDialog, 251);
        }
        state.setValue(newState);
    }
}
