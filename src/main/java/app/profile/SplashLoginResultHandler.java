package app.profile;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import zh.q_2;

/**
 * Loads provinces after the login call ends, whether it succeeded or failed.
 */
public final class SplashLoginResultHandler extends fi.i_2 implements li.n_2 {
    public Object result;
    public final SplashViewModel viewModel;

    public SplashLoginResultHandler(SplashViewModel splashViewModel, di.e_2 continuation) {
        super(2, continuation);
        this.viewModel = splashViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SplashLoginResultHandler) create(obj, (di.e_2) continuation)).invokeSuspend(q_2.a);
    }

    @Override
    public final di.e_2 create(Object obj, di.e_2 continuation) {
        SplashLoginResultHandler splashLoginResultHandler = new SplashLoginResultHandler(this.viewModel, continuation);
        splashLoginResultHandler.result = obj;
        return splashLoginResultHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ei.a_2 coroutineSingletons = ei.a_2.COROUTINE_SUSPENDED;
        x7.g0_2.z1(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.result;
        if (resultWrapper instanceof FailureResult) {
            SplashViewModel.loadProvinces(this.viewModel);
        } else if (resultWrapper instanceof SuccessResult) {
            SplashViewModel.loadProvinces(this.viewModel);
        } else {
            // A loading result changes nothing; the next emission decides.
            boolean loading = resultWrapper instanceof LoadingResult;
        }
        return q_2.a;
    }
}
