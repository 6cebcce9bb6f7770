/*
 * Reacts to each ResultWrapper emitted for the account deletion request by writing a new
 * DeleteAccountPageState into the view model's shared state. invoke builds a fresh collector
 * through create, which stores the emitted value in L$0, and then runs invokeSuspend at once.
 * invokeSuspend never suspends: it reads the current state, makes a copy with new values and sets
 * it back. Success, failure and loading each produce a different copy, and a success that carries
 * null data leaves the state untouched.
 */
package app.account2;

import app.channels.f0_2;
import com.cyvoro.vod.MyApplication;
import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;
import app.result.UnknownError;
import kotlin.ResultKt;
import app.utils.StringUtils;
import com.cyvoro.vod.domain.models.AuthResult;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import tv.cyvoro.vod.R;

// Applies the result of the account deletion request to the screen state.
public final class AccountDeleteAuthCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the emitted ResultWrapper that create places here, and invokeSuspend casts it back.
     */
    public Object L$0;
    public final AccountDeleteViewModel viewModel;

    public AccountDeleteAuthCollector(AccountDeleteViewModel accountDeleteViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = accountDeleteViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AccountDeleteAuthCollector accountDeleteAuthCollector = new AccountDeleteAuthCollector(this.viewModel, continuation);
        accountDeleteAuthCollector.L$0 = obj;
        return accountDeleteAuthCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is made for each emitted value, so the value stored in one instance's L$0
        // is never overwritten by the next value.
        AccountDeleteAuthCollector accountDeleteAuthCollector = (AccountDeleteAuthCollector) create((ResultWrapper) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        accountDeleteAuthCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when obj is a failed kotlin.Result; invoke passes Unit, which goes through
        // unchanged.
        ResultKt.throwOnFailure(obj);
        final ResultWrapper resultWrapper = (ResultWrapper) this.L$0;
        if (resultWrapper instanceof SuccessResult) {
            final AuthResult authResult = (AuthResult) resultWrapper.data;
            // A successful wrapper with null data falls through and changes nothing.
            if (authResult != null) {
                if (!authResult.getSuccessful()) {
                    AccountDeleteViewModel accountDeleteViewModel = this.viewModel;
                    String errorMessage = authResult.getErrorMessage();
                    MutableState mutableState = accountDeleteViewModel.state;
                    // A null message skips this check and takes the generic error branch. A
                    // message containing INVALID_TOKEN records no error; it clears the first value
                    // and sets the sixth value after the current state to true.
                    if (errorMessage != null && StringUtils.containsText(errorMessage, "INVALID_TOKEN")) {
                        mutableState.setValue(DeleteAccountPageState.copy((DeleteAccountPageState) mutableState.getValue(), false, null, null, null, false, true, null, null, false, false, false, null, 32734));
                    } else {
                        DeleteAccountPageState value = (DeleteAccountPageState) mutableState.getValue();
                        // The server text is replaced by the localized str_wrong_password string
                        // only when f0_2.G yields true for the message and NOT_VALID_PASSWORD.
                        // Otherwise the raw message, which may be null, goes into the
                        // UnknownError.
                        if (f0_2.G(errorMessage, "NOT_VALID_PASSWORD")) {
                            errorMessage = MyApplication.instance.getString(R.string.str_wrong_password);
                        }
                        mutableState.setValue(DeleteAccountPageState.copy(value, false, new UnknownError(0, errorMessage, 1), null, null, false, false, null, null, false, false, false, null, 32764));
                    }
                } else {
                    final MutableState mutableState2 = this.viewModel.state;
                    // On success the AuthResult itself is stored as the seventh value after the
                    // current state, and the first value is cleared.
                    mutableState2.setValue(DeleteAccountPageState.copy((DeleteAccountPageState) mutableState2.getValue(), false, null, null, null, false, false, authResult, null, false, false, false, null, 32700));
                }
            }
        } else if (resultWrapper instanceof FailureResult) {
            final MutableState mutableState3 = this.viewModel.state;
            // The wrapper's own error object is stored as it is, unlike the
            // unsuccessful-AuthResult path, which wraps the message in a new UnknownError.
            mutableState3.setValue(DeleteAccountPageState.copy((DeleteAccountPageState) mutableState3.getValue(), false, resultWrapper.error, null, null, false, false, null, null, false, false, false, null, 32700));
        } else if (resultWrapper instanceof LoadingResult) {
            final MutableState mutableState4 = this.viewModel.state;
            // Loading is the only case here that sets the first value after the current state to
            // true.
            mutableState4.setValue(DeleteAccountPageState.copy((DeleteAccountPageState) mutableState4.getValue(), true, null, null, null, false, false, null, null, false, false, false, null, 28604));
        }
        return Unit.INSTANCE;
    }
}
