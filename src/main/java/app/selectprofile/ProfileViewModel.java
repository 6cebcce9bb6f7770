/*
 * Holds the select-sub-profile screen's SelectSubProfileState in one Compose MutableState and the
 * use cases that feed it. The constructor builds the initial state from editMode and starts
 * InitialLoad on the view-model scope. Collectors such as AuthStateCollector and
 * ProfileAuthStateCollector replace the state through copy$default, handleAuthFailure turns a
 * failed AuthResult into one of three error states, and onEvent routes screen events.
 */
package app.selectprofile;

import androidx.lifecycle.ViewModel;

import androidx.compose.runtime.SnapshotStateKt;
import app.result.UnknownError;

import builders.CoroutineBuilders;

import com.cyvoro.vod.domain.models.AuthResult;
import com.cyvoro.vod.domain.models.UserModel;
import com.cyvoro.vod.domain.useCases.GetMainProfileDetailUseCase;
import com.cyvoro.vod.domain.useCases.GetTokenForProfileUseCase;
import com.cyvoro.vod.domain.useCases.GetUserDataUseCase;
import com.cyvoro.vod.domain.useCases.LogoutUseCase;
import com.cyvoro.vod.domain.useCases.SetPlaybackQualityUseCase;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.MutableState;

import text.StringUtils;

public final class ProfileViewModel extends ViewModel {
    public final GetUserDataUseCase getUserData;
    public final GetMainProfileDetailUseCase getProfileDetail;
    public final GetTokenForProfileUseCase getTokenForProfile;
    /**
     * state and mutableState refer to the same MutableState object, so writes through mutableState
     * are what readers of state observe.
     */
    public final MutableState state;
    public final LogoutUseCase logout;
    public final SetPlaybackQualityUseCase setPlaybackQuality;

    public final MutableState mutableState;
    public UserModel user;

    public ProfileViewModel(boolean editMode, GetUserDataUseCase getUserDataUseCase, GetMainProfileDetailUseCase getMainProfileDetailUseCase, GetTokenForProfileUseCase getTokenForProfileUseCase, SetPlaybackQualityUseCase setPlaybackQualityUseCase, LogoutUseCase logoutUseCase) {
        Intrinsics.checkNotNullParameter(getUserDataUseCase, "getUserDataUseCase");
        Intrinsics.checkNotNullParameter(getMainProfileDetailUseCase, "getProfileDetailUseCase");
        Intrinsics.checkNotNullParameter(getTokenForProfileUseCase, "getTokenForProfileUseCase");
        Intrinsics.checkNotNullParameter(setPlaybackQualityUseCase, "setPlaybackQualityUseCase");
        Intrinsics.checkNotNullParameter(logoutUseCase, "logoutUseCase");
        this.getUserData = getUserDataUseCase;
        this.getProfileDetail = getMainProfileDetailUseCase;
        this.getTokenForProfile = getTokenForProfileUseCase;
        this.setPlaybackQuality = setPlaybackQualityUseCase;
        this.logout = logoutUseCase;
        // Mask 4093 keeps editMode and forces invalidTokenDialog to false, so the screen starts
        // with every flag false and every reference null except isEditModeOn; the structural
        // equality policy means setting a state equal to the current one notifies no readers.
        MutableState createState = SnapshotStateKt.mutableStateOf(new SelectSubProfileState(editMode, false, 4093), SnapshotStateKt.structuralEqualityPolicy());
        this.mutableState = createState;
        this.state = createState;
        // Launched last, so both state fields are assigned before the coroutine can run.
        CoroutineBuilders.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new InitialLoad(this, null), 3);
    }

    public static final void handleAuthFailure(ProfileViewModel profileViewModel, AuthResult authResult) {
        String errorMessage = authResult.getErrorMessage();
        // INVALID_TOKEN is checked first, so a message containing both markers opens the
        // invalid-token dialog (mask 3998); otherwise PROFILE_NOT_FOUND opens the invalid-profile
        // dialog (mask 3934), and a null or other message becomes an UnknownError carrying it
        // (mask 4058). Every branch also sets isPageLoading and showProgressDialog to false.
        SelectSubProfileState newState = errorMessage == null || !StringUtils.contains(errorMessage, "INVALID_TOKEN") ? errorMessage == null || !StringUtils.contains(errorMessage, "PROFILE_NOT_FOUND") ? SelectSubProfileState.copy$default((SelectSubProfileState) profileViewModel.mutableState.getValue(), false, false, new UnknownError(0, errorMessage, 1), null, null, false, false, false, false, false, false, false, 4058) : SelectSubProfileState.copy$default((SelectSubProfileState) profileViewModel.mutableState.getValue(), false, false, null, null, null, false, false, true, false, false, false, false, 3934) : SelectSubProfileState.copy$default((SelectSubProfileState) profileViewModel.mutableState.getValue(), false, false, null, null, null, false, true, false, false, false, false, false, 3998);
        MutableState observableStateImpl = profileViewModel.mutableState;
        observableStateImpl.setValue(newState);
    }

    /** The screen's events (sent through the router's event adapter); SelectSubProfileEvents handles them. */
    public final void onEvent(SelectSubProfileEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        SelectSubProfileEvents.handle(this, event);
    }
}
