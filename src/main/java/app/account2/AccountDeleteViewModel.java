/*
 * Holds the account deletion screen state as one Compose MutableState and owns the three use cases
 * for user data, account deletion and delete reasons. The state starts with an empty reasons list
 * and an empty string. At construction an AccountDeleteInitTask built with this view model is
 * handed, together with viewModelScope, to nc.b_2.i0. Screen events are forwarded to
 * DeleteAccountContentKt.onDeleteAccountEvent, and the collectors in this package write back into
 * state by copying its current value.
 */
package app.account2;

import androidx.lifecycle.ViewModel;
import com.cyvoro.vod.domain.models.UserModel;
import com.cyvoro.vod.domain.useCases.AccountDeleteReasonUseCase;
import com.cyvoro.vod.domain.useCases.DeleteMainAccountUseCase;
import com.cyvoro.vod.domain.useCases.GetUserDataUseCase;
import java.util.ArrayList;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class AccountDeleteViewModel extends ViewModel {
    public final AccountDeleteReasonUseCase accountDeleteReasonUseCase;
    public final DeleteMainAccountUseCase deleteMainAccountUseCase;
    public final GetUserDataUseCase getUserDataUseCase;
    public final MutableState state;
    // Same state instance, exposed to the screen.
    public final MutableState uiState;
    public UserModel user;

    public AccountDeleteViewModel(GetUserDataUseCase getUserDataUseCase, DeleteMainAccountUseCase deleteMainAccountUseCase, AccountDeleteReasonUseCase accountDeleteReasonUseCase) {
        this.getUserDataUseCase = getUserDataUseCase;
        this.deleteMainAccountUseCase = deleteMainAccountUseCase;
        this.accountDeleteReasonUseCase = accountDeleteReasonUseCase;
        // structuralEqualityPolicy means that setting a value equal to the current one does not
        // count as a change, so an identical copy does not trigger recomposition.
        final MutableState mutableState = SnapshotStateKt.mutableStateOf(new DeleteAccountPageState(false, null, "", null, false, false, null, null, null, null, null, false, false, false, new ArrayList()), SnapshotStateKt.structuralEqualityPolicy());
        this.state = mutableState;
        this.uiState = mutableState;

        nc.b_2.i0(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new AccountDeleteInitTask(this, null), 3);
    }

    /** The screen's events (ScreenEventAdapter); DeleteAccountContent.kt handles them. */
    public final void onEvent(DeleteAccountAction event) {
        DeleteAccountContentKt.onDeleteAccountEvent(this, event);
    }
}
