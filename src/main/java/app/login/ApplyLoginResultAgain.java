/*
 * Writes each ResultWrapper it is handed into LoginViewModel.loginState as a new LoginPageState
 * copy. Every invoke makes a fresh instance via create with the wrapper stored in L$0, then runs
 * invokeSuspend directly, with no suspension point. A SuccessResult stores its AuthResult and
 * clears loading, and a FailureResult stores the error plus a synthesized AuthResult. A
 * LoadingResult turns loading on and wipes the previous error and result. Fields outside each
 * branch's mask are carried over from the current state.
 */
package app.login;

import com.cyvoro.vod.domain.models.AuthResult;

import app.result.AppError;
import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ApplyLoginResultAgain extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final LoginViewModel viewModel;

    public ApplyLoginResultAgain(LoginViewModel loginViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ApplyLoginResultAgain applyLoginResultAgain = new ApplyLoginResultAgain(this.viewModel, continuation);
        // invokeSuspend takes only the resume value, so the wrapper must travel in this field.
        applyLoginResultAgain.L$0 = obj;
        return applyLoginResultAgain;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ApplyLoginResultAgain applyLoginResultAgain = (ApplyLoginResultAgain) create((ResultWrapper) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        applyLoginResultAgain.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only when resumed with a failed kotlin.Result; the Unit that invoke passes never
        // triggers it.
        ResultKt.throwOnFailure(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.L$0;
        boolean isSuccess = resultWrapper instanceof SuccessResult;
        LoginViewModel loginViewModel = this.viewModel;
        MutableState loginState;
        LoginPageState loginPageState;
        if (isSuccess) {
            // The cast assumes the success payload is an AuthResult; a different type throws
            // ClassCastException, and a null payload is stored as is.
            AuthResult authResult = (AuthResult) resultWrapper.data;
            loginState = loginViewModel.loginState;
            // mask 3069 keeps every field except isLoading and authResult
            loginPageState = LoginPageState.copy$default((LoginPageState) loginState.getValue(), null, false, null, null, null, null, null, null, authResult, false, 3069);
            loginState.setValue(loginPageState);
        } else if (resultWrapper instanceof FailureResult) {
            AppError error;
            AuthResult authResult;
            // When error is null the message is null; the state UNDEFINED, false and the empty
            // string are always the same.
            authResult = new AuthResult(com.cyvoro.vod.domain.models.AuthResultState.UNDEFINED, false, (error = resultWrapper.error) != null ? error.message : null, "");
            MutableState failureState = loginViewModel.loginState;
            // mask 3061 keeps every field except isLoading, apiError and authResult
            failureState.setValue(LoginPageState.copy$default((LoginPageState) failureState.getValue(), null, false, resultWrapper.error, null, null, null, null, null, authResult, false, 3061));
        } else if (resultWrapper instanceof LoadingResult) {
            loginState = loginViewModel.loginState;
            // Mask 3061 again replaces isLoading, apiError and authResult: loading is set to true
            // and the old error and auth result are cleared before the new attempt reports.
            loginPageState = LoginPageState.copy$default((LoginPageState) loginState.getValue(), null, true, null, null, null, null, null, null, null, false, 3061);
            loginState.setValue(loginPageState);
        }
        // Wrappers that are none of the three handled types fall through and change nothing.
        return Unit.INSTANCE;
    }
}
