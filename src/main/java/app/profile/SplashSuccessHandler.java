/*
 * Handles each result of the ethnic group step started by SplashFlowCollector. For both a failure
 * and a success, it passes a new SplashProfileLoader with viewModelScope to the same helper, so
 * the splash chain reaches SplashProfileLoader either way. Loading results and any other value
 * have no effect. create stores the emitted value, and invokeSuspend reads it once without
 * suspending.
 */
package app.profile;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import kotlin.Unit;

public final class SplashSuccessHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the emitted value. A null value matches no branch.
     */
    public Object result;
    public final SplashViewModel viewModel;

    public SplashSuccessHandler(SplashViewModel splashViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = splashViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Runs a fresh copy made by create, so each emission keeps its own result.
        return ((SplashSuccessHandler) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SplashSuccessHandler splashSuccessHandler = new SplashSuccessHandler(this.viewModel, continuation);
        splashSuccessHandler.result = obj;
        return splashSuccessHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        x7.g0_2.z1(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.result;
        if (resultWrapper instanceof FailureResult) {
            // Both outcomes act the same way, so every failure or success that is emitted hands
            // over another SplashProfileLoader, and repeated emissions repeat that step.
            nc.b_2.i0(androidx.lifecycle.ViewModelKt.getViewModelScope(this.viewModel), null, 0, new SplashProfileLoader(this.viewModel, null), 3);
        } else if (resultWrapper instanceof SuccessResult) {
            nc.b_2.i0(androidx.lifecycle.ViewModelKt.getViewModelScope(this.viewModel), null, 0, new SplashProfileLoader(this.viewModel, null), 3);
        } else {
            // A LoadingResult writes nothing, so the splash state stays as it was while the step
            // runs.
            boolean loading = resultWrapper instanceof LoadingResult;
        }
        return Unit.INSTANCE;
    }
}
