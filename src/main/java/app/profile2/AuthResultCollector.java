/*
 * Turns one ResultWrapper emission from an auth request into a new ProfilePageState stored in the
 * view model's shared state. Each emission gets its own instance: invoke calls create to copy the
 * value into result, then runs invokeSuspend, which branches on the wrapper's subtype. A
 * successful AuthResult sets the seventh page-state argument. An unsuccessful one goes to
 * ProfileViewModel.handleAuthError. A FailureResult stores its error, and a LoadingResult raises
 * the third argument.
 */
package app.profile2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import com.cyvoro.vod.domain.models.AuthResult;

import androidx.compose.runtime.MutableState;

import x7.g0_2;

public final class AuthResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the emission for this run; only create sets it, so invokeSuspend works on the
     * per-emission copy and not on the instance that created it.
     */
    public Object result;
    public final ProfileViewModel viewModel;

    public AuthResultCollector(ProfileViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AuthResultCollector authResultCollector = new AuthResultCollector(this.viewModel, continuation);
        authResultCollector.result = value;
        return authResultCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A new instance per emission keeps result per call; whatever invokeSuspend returns is
        // dropped and Unit is returned.
        AuthResultCollector authResultCollector = (AuthResultCollector) create((ResultWrapper) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        authResultCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        g0_2.z1(outcome);
        ResultWrapper result = (ResultWrapper) this.result;
        boolean isSuccess = result instanceof SuccessResult;
        ProfileViewModel viewModel = this.viewModel;
        if (isSuccess) {
            AuthResult data = (AuthResult) result.data;
            // A success whose data is null changes nothing, so a flag raised by an earlier
            // LoadingResult stays raised.
            if (data != null) {
                if (!data.getSuccessful()) {
                    ProfileViewModel.handleAuthError(viewModel, data);
                } else {
                    MutableState state = viewModel.state;
                    boolean hasLogoutSuccessfully = true;
                    // The last argument is copy$default's mask: a set bit keeps the current field
                    // and a clear bit takes the passed value. 443 is 0b110111011, so only bits 2
                    // and 6 are clear: the third field becomes false and the seventh becomes true.
                    state.setValue(ProfilePageState.copy$default((ProfilePageState) state.getValue(), null, null, false, false, null, false, hasLogoutSuccessfully, false, false, 443));
                }
            }
        } else if (result instanceof FailureResult) {
            MutableState state = viewModel.state;
            // 491 is 0b111101011, so bits 2 and 4 are clear: the third field is reset to false and
            // the fifth takes result.error.
            state.setValue(ProfilePageState.copy$default((ProfilePageState) state.getValue(), null, null, false, false, result.error, false, false, false, false, 491));
        } else if (result instanceof LoadingResult) {
            MutableState state = viewModel.state;
            boolean showProgressDialog = true;
            // 507 is 0b111111011, so only bit 2 is clear: just the third field changes, to true.
            state.setValue(ProfilePageState.copy$default((ProfilePageState) state.getValue(), null, null, showProgressDialog, false, null, false, false, false, false, 507));
        }
        return Unit.INSTANCE;
    }
}
