package app.profile;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import zh.q_2;

/**
 * Starts SplashProfileLoader once the ethnic-group call ends, whatever its outcome.
 */
public final class SplashSuccessHandler extends fi.i_2 implements li.n_2 {
    public Object result;
    public final SplashViewModel viewModel;

    public SplashSuccessHandler(SplashViewModel splashViewModel, di.e_2 continuation) {
        super(2, continuation);
        this.viewModel = splashViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SplashSuccessHandler) create(obj, (di.e_2) continuation)).invokeSuspend(q_2.a);
    }

    @Override
    public final di.e_2 create(Object obj, di.e_2 continuation) {
        SplashSuccessHandler splashSuccessHandler = new SplashSuccessHandler(this.viewModel, continuation);
        splashSuccessHandler.result = obj;
        return splashSuccessHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ei.a_2 coroutineSingletons = ei.a_2.COROUTINE_SUSPENDED;
        x7.g0_2.z1(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.result;
        if (resultWrapper instanceof FailureResult) {
            // A new coroutine is launched for each terminal result, so two terminal emissions
            // launch the loader twice.
            nc.b_2.i0(androidx.lifecycle.ViewModelKt.getViewModelScope(this.viewModel), null, 0, new SplashProfileLoader(this.viewModel, null), 3);
        } else if (resultWrapper instanceof SuccessResult) {
            nc.b_2.i0(androidx.lifecycle.ViewModelKt.getViewModelScope(this.viewModel), null, 0, new SplashProfileLoader(this.viewModel, null), 3);
        } else {
            // A loading result changes nothing here.
            boolean loading = resultWrapper instanceof LoadingResult;
        }
        return q_2.a;
    }
}
