package app.account2;

import androidx.lifecycle.ViewModel;
import com.cyvoro.vod.domain.models.UserModel;
import com.cyvoro.vod.domain.useCases.AccountDeleteReasonUseCase;
import com.cyvoro.vod.domain.useCases.DeleteMainAccountUseCase;
import com.cyvoro.vod.domain.useCases.GetUserDataUseCase;
import java.util.ArrayList;
import s0.q1_2;
import s0.u3_2;

public final class AccountDeleteViewModel extends ViewModel {
    public final AccountDeleteReasonUseCase accountDeleteReasonUseCase;
    public final DeleteMainAccountUseCase deleteMainAccountUseCase;
    public final GetUserDataUseCase getUserDataUseCase;
    public final q1_2 state;
    // Same state instance, exposed to the screen.
    public final q1_2 uiState;
    public UserModel user;

    public AccountDeleteViewModel(GetUserDataUseCase getUserDataUseCase, DeleteMainAccountUseCase deleteMainAccountUseCase, AccountDeleteReasonUseCase accountDeleteReasonUseCase) {
        this.getUserDataUseCase = getUserDataUseCase;
        this.deleteMainAccountUseCase = deleteMainAccountUseCase;
        this.accountDeleteReasonUseCase = accountDeleteReasonUseCase;
        // Starts from an empty reasons list and an empty string in the third field, so the screen
        // can render before any data arrives.
        final q1_2 mutableState = mb.a_2.R(new DeleteAccountPageState(false, null, "", null, false, false, null, null, null, null, null, false, false, false, new ArrayList()), u3_2.a);
        this.state = mutableState;
        this.uiState = mutableState;

        // Initial loading starts in the viewModel's own scope, so it is cancelled when the
        // viewModel is cleared.
        nc.b_2.i0(com.android.manifmerger.a_2.B0(this), null, 0, new AccountDeleteInitTask(this, null), 3);
    }
}
