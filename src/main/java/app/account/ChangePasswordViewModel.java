/*
 * Holds the state of a change-password screen and the four use cases it is built with. A Compose
 * state object is created holding a fresh ChangePasswordPageState, and uiState points to that same
 * object. Construction at once starts LoadUserCoroutine in the view model's scope. Each input
 * event is passed, together with this view model, to
 * ChangePasswordContentKt.onChangePasswordEvent.
 */
package app.account;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelKt;
import com.cyvoro.vod.domain.models.UserModel;
import com.cyvoro.vod.domain.useCases.ChangePasswordUseCase;
import com.cyvoro.vod.domain.useCases.GetUserDataUseCase;
import com.cyvoro.vod.domain.useCases.ValidateConfirmPasswordUseCase;
import com.cyvoro.vod.domain.useCases.ValidatePasswordUseCase;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import app.launch.CoroutineLauncher;

public final class ChangePasswordViewModel extends ViewModel {

    public final ValidatePasswordUseCase validatePassword;
    public final ValidateConfirmPasswordUseCase validateConfirmPassword;
    public final GetUserDataUseCase getUserData;
    public final ChangePasswordUseCase changePassword;

    /**
     * Snapshot-backed page state, so composables that read it recompose when a different value is
     * set.
     */
    public final MutableState mutableState;
    public final MutableState uiState;
    /**
     * Starts null; nothing in this class assigns it after construction.
     */
    public UserModel user;

    public ChangePasswordViewModel(ValidatePasswordUseCase validatePasswordUseCase, ValidateConfirmPasswordUseCase validateConfirmPasswordUseCase, GetUserDataUseCase getUserDataUseCase, ChangePasswordUseCase changePasswordUseCase) {
        super();
        // Each dependency is checked before it is stored, so a null argument fails construction
        // with the parameter name in the message.
        Intrinsics.checkNotNullParameter(validatePasswordUseCase, "validatePasswordUseCase");
        Intrinsics.checkNotNullParameter(validateConfirmPasswordUseCase, "validateConfirmPasswordUseCase");
        Intrinsics.checkNotNullParameter(getUserDataUseCase, "getUserDataUseCase");
        Intrinsics.checkNotNullParameter(changePasswordUseCase, "changePasswordUseCase");
        this.validatePassword = validatePasswordUseCase;
        this.validateConfirmPassword = validateConfirmPasswordUseCase;
        this.getUserData = getUserDataUseCase;
        this.changePassword = changePasswordUseCase;
        // The seed passes false four times, empty strings three times and null for the rest. Under
        // structural equality, setting a value equal to the current one does not notify readers.
        this.mutableState = SnapshotStateKt.mutableStateOf(new ChangePasswordPageState(false, null, false, "", null, "", null, "", null, false, false, null, null, null), SnapshotStateKt.structuralEqualityPolicy());
        // Same object as mutableState, not a copy, so writes through either field are seen through
        // both.
        this.uiState = this.mutableState;
        // Runs as soon as the view model exists; because it uses viewModelScope it is cancelled
        // when the view model is cleared.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new LoadUserCoroutine(this, null), 3);
    }

    /** The screen's events (ScreenEventAdapter); ChangePasswordContent.kt handles them. */
    public final void onEvent(ChangePasswordInputEvent event) {
        ChangePasswordContentKt.onChangePasswordEvent(this, event);
    }
}
