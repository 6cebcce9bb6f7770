package app.home;

import com.cyvoro.vod.domain.models.AuthResult;
import com.cyvoro.vod.domain.models.HomeBannerModel;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

/**
 * Coroutine body that updates the home page state from one authentication result of a favourite
 * action.
 */
public final class AuthResultHandler extends fi.i_2 implements li.n_2 {
    public final HomeBannerModel banner;


    public final HomeViewModel viewModel;
    /**
     * Set by create from the emitted value and read once in invokeSuspend as a ResultWrapper.
     */
    public Object authState;

    public AuthResultHandler(HomeViewModel homeViewModel, HomeBannerModel homeBannerModel, di.e_2 continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
        this.banner = homeBannerModel;
    }

    @Override
    public final di.e_2 create(Object obj, di.e_2 continuation) {
        AuthResultHandler authResultHandler = new AuthResultHandler(this.viewModel, this.banner, continuation);
        authResultHandler.authState = obj;
        return authResultHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create so that authState belongs to this
        // emission only.
        AuthResultHandler authResultHandler = (AuthResultHandler) create((ResultWrapper) obj, (di.e_2) obj2);
        zh.q_2 unit = zh.q_2.a;
        authResultHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ei.a_2 coroutineSingletons = ei.a_2.COROUTINE_SUSPENDED;
        x7.g0_2.z1(obj);
        ResultWrapper state = (ResultWrapper) this.authState;
        // A FailureResult can still carry an AuthResult whose successful flag decides what happens
        // next.
        if (state instanceof FailureResult) {
            final AuthResult authResult = (AuthResult) state.data;
            // When a failure has no data, the state is left unchanged.
            if (authResult != null) {
                if (!authResult.getSuccessful()) {
                    final HomeViewModel homeViewModel = this.viewModel;
                    String errorMessage = authResult.getErrorMessage();
                    androidx.compose.runtime.MutableState mutableState = homeViewModel.mutableState;
                    HomePageState value;
                    boolean invalidToken;
                    int mask;
                    // An error message containing INVALID_TOKEN selects a mask that keeps the
                    // invalidToken argument; any other message, or a null one, uses the mask that
                    // leaves that flag as it was.
                    if (errorMessage != null && qk.n_2.o1(errorMessage, "INVALID_TOKEN")) {
                        value = (HomePageState) mutableState.getValue();
                        invalidToken = true;
                        mask = 97791;
                    } else {
                        value = (HomePageState) mutableState.getValue();
                        invalidToken = false;
                        mask = 130559;
                    }
                    mutableState.setValue(HomePageState.copy$default(value, false, false, false, false, false, null, false, false,
                            false, null, null, invalidToken, false, mask));
                } else {
                    // Toggles the banner's favourite state
                    HomeBannerModel banner = this.banner;
                    // An empty favID means not a favourite; setting it to the banner id marks it,
                    // and setting it to empty clears it.
                    banner.setFavID(banner.getFavID().length() > 0 ? "" : banner.getId());
                    androidx.compose.runtime.MutableState mutableState = this.viewModel.mutableState;
                    mutableState.setValue(HomePageState.copy$default((HomePageState) mutableState.getValue(), false, false, false, false, false, null, false, false,
                            false, null, null, false, false, 130559));
                }
            }
        } else if (state instanceof SuccessResult) {
            final HomeViewModel homeViewModel2 = this.viewModel;
            androidx.compose.runtime.MutableState mutableState = homeViewModel2.mutableState;
            mutableState.setValue(HomePageState.copy$default((HomePageState) mutableState.getValue(), false, false, false, false, false, null, false, false,
                    false, null, null, false, false, 130559));
        } else if (state instanceof LoadingResult) {
                final HomeViewModel homeViewModel2 = this.viewModel;
                androidx.compose.runtime.MutableState mutableState = homeViewModel2.mutableState;
                mutableState.setValue(HomePageState.copy$default((HomePageState) mutableState.getValue(), false, false, false, false, false, null, true, false,
                        false, null, null, false, false, 130559));
            }
        return zh.q_2.a;
    }
}
