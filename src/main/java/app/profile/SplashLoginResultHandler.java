/*
 * Handles each result of the splash login step. Whether the step failed or succeeded, it calls
 * SplashViewModel.loadProvinces to move start-up forward, and loading or other values are ignored.
 * create stores the emitted value in result, and invokeSuspend reads it once without suspending.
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

public final class SplashLoginResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the emitted value. A null value falls through all branches with no
     * effect.
     */
    public Object result;
    public final SplashViewModel viewModel;

    public SplashLoginResultHandler(SplashViewModel splashViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = splashViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SplashLoginResultHandler) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SplashLoginResultHandler splashLoginResultHandler = new SplashLoginResultHandler(this.viewModel, continuation);
        splashLoginResultHandler.result = obj;
        return splashLoginResultHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        x7.g0_2.z1(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.result;
        // Both outcomes lead to loadProvinces, so a login failure does not stop start-up. Each
        // success or failure emitted causes another call, so repeated emissions load provinces
        // repeatedly.
        if (resultWrapper instanceof FailureResult) {
            SplashViewModel.loadProvinces(this.viewModel);
        } else if (resultWrapper instanceof SuccessResult) {
            SplashViewModel.loadProvinces(this.viewModel);
        } else {
            boolean loading = resultWrapper instanceof LoadingResult;
        }
        return Unit.INSTANCE;
    }
}
