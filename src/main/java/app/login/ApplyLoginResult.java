/*
 * Applies one ResultWrapper from the sign-in flow to LoginViewModel.loginState. invoke builds a
 * fresh instance through create, which holds the wrapper in L$0, and then runs invokeSuspend at
 * once; that body never suspends. Success and failure both end loading and store an AuthResult,
 * and failure also records the error. Loading sets the flag and clears the earlier error and
 * result. Each branch reads the current LoginPageState and writes a copy, so the fields it does
 * not name keep their values.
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

public final class ApplyLoginResult extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final LoginViewModel viewModel;

    public ApplyLoginResult(LoginViewModel loginViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ApplyLoginResult applyLoginResult = new ApplyLoginResult(this.viewModel, continuation);
        // The wrapper is kept in this field because invokeSuspend receives only the resume value,
        // not the lambda's argument.
        applyLoginResult.L$0 = obj;
        return applyLoginResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ApplyLoginResult applyLoginResult = (ApplyLoginResult) create((ResultWrapper) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        applyLoginResult.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed kotlin.Result; invoke always passes Unit, so
        // nothing is thrown on that path.
        ResultKt.throwOnFailure(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.L$0;
        boolean isSuccess = resultWrapper instanceof SuccessResult;
        LoginViewModel loginViewModel = this.viewModel;
        MutableState loginState;
        LoginPageState loginPageState;
        if (isSuccess) {
            // Unchecked cast: data holding anything other than an AuthResult throws
            // ClassCastException here, while null passes through into the state.
            AuthResult authResult = (AuthResult) resultWrapper.data;
            loginState = loginViewModel.loginState;
            // mask 3069 keeps every field except isLoading and authResult
            loginPageState = LoginPageState.copy$default((LoginPageState) loginState.getValue(), null, false, null, null, null, null, null, null, authResult, false, 3069);
            loginState.setValue(loginPageState);
        } else if (resultWrapper instanceof FailureResult) {
            AppError error;
            AuthResult authResult;
            // A null error yields a null message instead of failing; the other AuthResult
            // arguments are fixed at UNDEFINED, false and an empty string.
            authResult = new AuthResult(com.cyvoro.vod.domain.models.AuthResultState.UNDEFINED, false, (error = resultWrapper.error) != null ? error.message : null, "");
            MutableState failureState = loginViewModel.loginState;
            // mask 3061 keeps every field except isLoading, apiError and authResult
            failureState.setValue(LoginPageState.copy$default((LoginPageState) failureState.getValue(), null, false, resultWrapper.error, null, null, null, null, null, authResult, false, 3061));
        } else if (resultWrapper instanceof LoadingResult) {
            loginState = loginViewModel.loginState;
            // This uses the same mask 3061 as failure, but here isLoading becomes true and
            // apiError and authResult become null, so a new attempt drops the previous error and
            // result.
            loginPageState = LoginPageState.copy$default((LoginPageState) loginState.getValue(), null, true, null, null, null, null, null, null, null, false, 3061);
            loginState.setValue(loginPageState);
        }
        // A wrapper of any other subtype matches no branch and leaves loginState as it was.
        return Unit.INSTANCE;
    }
}
