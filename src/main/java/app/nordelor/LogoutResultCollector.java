/*
 * Reacts to each ResultWrapper emitted during logout by replacing the ProfileViewModel's state
 * with an adjusted copy made through NordeLorState.copy. create builds a fresh instance per
 * emitted value and stores that value in event. invoke casts the value and runs invokeSuspend,
 * which picks a branch by the wrapper's runtime type. Every instance shares the same view model,
 * whose state is read and then replaced with setValue.
 */
package app.nordelor;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import com.cyvoro.vod.domain.models.AuthResult;

import util.ComposeUtilsKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

public final class LogoutResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final ProfileViewModel viewModel;

    public LogoutResultCollector(ProfileViewModel profileViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each emission gets its own instance, so the event from one value is never seen by
        // another run; only the view model reference is carried over.
        LogoutResultCollector profileViewModelCollector1 = new LogoutResultCollector(this.viewModel, continuation);
        profileViewModelCollector1.event = value;
        return profileViewModelCollector1;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((LogoutResultCollector) create((ResultWrapper) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object input) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwIfFailure(input);
        ResultWrapper resultWrapper = (ResultWrapper) this.event;
        boolean isSuccess = resultWrapper instanceof SuccessResult;
        ProfileViewModel profileViewModel = this.viewModel;
        if (isSuccess) {
            AuthResult authResult = (AuthResult) resultWrapper.data;
            // A success whose data is null leaves the state untouched.
            if (authResult == null) {
                return Unit.INSTANCE;
            }
            if (!authResult.getSuccessful()) {
                // An unsuccessful AuthResult goes to the view model's failure handling instead of
                // changing state here.
                ProfileViewModel.handleAuthFailure(profileViewModel, authResult);
            } else {
                // Mask 3112959 sets every bit from 0 to 21 except 15 and 20, so this only hides
                // the progress dialog and sets hasSuccessfullyLogout to true.
                profileViewModel.state.setValue(NordeLorState.copy((NordeLorState) profileViewModel.state.getValue(), false, null, null, null, null, null, null, null, null, null, false, false, false, false, false, false, false, false, true, 3112959));
            }
        } else if (resultWrapper instanceof FailureResult) {
            // Mask 4161533 clears only bits 1 and 15. apiError takes the wrapper's error and the
            // progress dialog is hidden.
            profileViewModel.state.setValue(NordeLorState.copy((NordeLorState) profileViewModel.state.getValue(), false, resultWrapper.error, null, null, null, null, null, null, null, null, false, false, false, false, false, false, false, false, false, 4161533));
        } else if (resultWrapper instanceof LoadingResult) {
            // Mask 3637247 clears only bits 15 and 19, so the progress dialog is shown and the
            // logout dialog hidden. A wrapper of any other type falls through with no change.
            profileViewModel.state.setValue(NordeLorState.copy((NordeLorState) profileViewModel.state.getValue(), false, null, null, null, null, null, null, null, null, null, false, false, false, true, false, false, false, false, false, 3637247));
        }
        return Unit.INSTANCE;
    }
}
