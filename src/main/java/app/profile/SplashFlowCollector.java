/*
 * Reacts to each result of a splash start-up step by starting the next one. For both a failure and
 * a success, it passes the view model's ethnicGroup flow, a new SplashSuccessHandler and
 * viewModelScope to the same helper pair. A loading result or any other value has no effect.
 * create stores the emitted value, and invokeSuspend reads it once without suspending.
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

public final class SplashFlowCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The emitted value set by create. A null value matches no branch.
     */
    public Object result;
    public final SplashViewModel viewModel;

    public SplashFlowCollector(SplashViewModel splashViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = splashViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Runs a fresh copy made by create, so each emission carries its own result.
        return ((SplashFlowCollector) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SplashFlowCollector splashFlowCollector = new SplashFlowCollector(this.viewModel, continuation);
        splashFlowCollector.result = obj;
        return splashFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        x7.g0_2.z1(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.result;
        if (resultWrapper instanceof FailureResult) {
            // Failure and success take the same path, so a failed step does not halt the start-up
            // chain. Each emitted outcome starts the next step again.
            nc.b_2.j0(nc.b_2.l0(this.viewModel.ethnicGroup.invoke(), new SplashSuccessHandler(this.viewModel, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this.viewModel));
        } else if (resultWrapper instanceof SuccessResult) {
            nc.b_2.j0(nc.b_2.l0(this.viewModel.ethnicGroup.invoke(), new SplashSuccessHandler(this.viewModel, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(this.viewModel));
        } else {
            // A LoadingResult writes nothing, so the splash state does not change while this step
            // is in progress.
            boolean loading = resultWrapper instanceof LoadingResult;
        }
        return Unit.INSTANCE;
    }
}
