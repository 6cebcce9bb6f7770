/*
 * Applies one state of an auth-checked action on a home banner to the home screen state. invoke
 * makes a new handler through create, which keeps the view model and the banner and stores the
 * ResultWrapper in authState, and then runs invokeSuspend. A successful AuthResult switches the
 * banner's favID. An unsuccessful one sets the invalid-token flag from its error text. Failure and
 * loading each publish a copy of the current HomePageState. Every change goes through the view
 * model's mutableState.
 */
package app.home;

import com.cyvoro.vod.domain.models.AuthResult;
import com.cyvoro.vod.domain.models.HomeBannerModel;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

public final class AuthResultHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The banner whose favID is switched on success; create passes the same object on, so every
     * handler made from this one edits it.
     */
    public final HomeBannerModel banner;


    public final HomeViewModel viewModel;
    /**
     * The ResultWrapper stored by create and read by invokeSuspend.
     */
    public Object authState;

    public AuthResultHandler(HomeViewModel homeViewModel, HomeBannerModel homeBannerModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
        this.banner = homeBannerModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AuthResultHandler authResultHandler = new AuthResultHandler(this.viewModel, this.banner, continuation);
        authResultHandler.authState = obj;
        return authResultHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException unless the first argument is a ResultWrapper and the second a
        // Continuation.
        AuthResultHandler authResultHandler = (AuthResultHandler) create((ResultWrapper) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        authResultHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        x7.g0_2.z1(obj);
        ResultWrapper state = (ResultWrapper) this.authState;
        // A SuccessResult carries an AuthResult whose successful flag decides what happens next.
        if (state instanceof SuccessResult) {
            final AuthResult authResult = (AuthResult) state.data;
            // When a success has no data, the state is left unchanged.
            if (authResult != null) {
                if (!authResult.getSuccessful()) {
                    final HomeViewModel homeViewModel = this.viewModel;
                    String errorMessage = authResult.getErrorMessage();
                    androidx.compose.runtime.MutableState mutableState = homeViewModel.mutableState;
                    HomePageState value;
                    boolean invalidToken;
                    int mask;
                    // A null errorMessage skips the INVALID_TOKEN check and takes the else branch,
                    // so invalidToken stays false.
                    if (errorMessage != null && qk.n_2.o1(errorMessage, "INVALID_TOKEN")) {
                        value = (HomePageState) mutableState.getValue();
                        invalidToken = true;
                        // The two branches differ only in the flag and the mask passed to copy:
                        // 97791 with the flag true, 130559 with it false.
                        mask = 97791;
                    } else {
                        value = (HomePageState) mutableState.getValue();
                        invalidToken = false;
                        mask = 130559;
                    }
                    mutableState.setValue(HomePageState.copy(value, false, false, false, false, false, null, false, false,
                            false, null, null, invalidToken, false, mask));
                } else {
                    // Toggles the banner's favourite state
                    HomeBannerModel banner = this.banner;
                    // An empty favID is set to the banner's id and a non-empty one is cleared, so
                    // two successes in a row restore the start value. Example: favID "" with id
                    // "42" becomes "42", and the next success makes it "" again.
                    banner.setFavID(banner.getFavID().length() > 0 ? "" : banner.getId());
                    androidx.compose.runtime.MutableState mutableState = this.viewModel.mutableState;
                    mutableState.setValue(HomePageState.copy((HomePageState) mutableState.getValue(), false, false, false, false, false, null, false, false,
                            false, null, null, false, false, 130559));
                }
            }
        } else if (state instanceof FailureResult) {
            final HomeViewModel homeViewModel2 = this.viewModel;
            androidx.compose.runtime.MutableState mutableState = homeViewModel2.mutableState;
            // A failed request publishes the same copy as the successful branch, with every
            // boolean argument false.
            mutableState.setValue(HomePageState.copy((HomePageState) mutableState.getValue(), false, false, false, false, false, null, false, false,
                    false, null, null, false, false, 130559));
        } else if (state instanceof LoadingResult) {
                final HomeViewModel homeViewModel2 = this.viewModel;
                androidx.compose.runtime.MutableState mutableState = homeViewModel2.mutableState;
                // Differs from the failure copy only in the seventh argument, which is true while
                // the request is loading.
                mutableState.setValue(HomePageState.copy((HomePageState) mutableState.getValue(), false, false, false, false, false, null, true, false,
                        false, null, null, false, false, 130559));
            }
        return kotlin.Unit.INSTANCE;
    }
}
