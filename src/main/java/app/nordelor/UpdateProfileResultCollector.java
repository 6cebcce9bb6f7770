/*
 * Reacts to each emitted ResultWrapper of a profile update by writing a new NordeLorState into the
 * view model's state. invoke builds a fresh collector through create, which stores the emitted
 * value in event, and then runs invokeSuspend on it. invokeSuspend reads the current state, copies
 * it with the fields that the result's kind chooses, and sets it back; an unsuccessful auth result
 * goes to handleAuthFailure instead. The view model is the only state the collectors share.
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

/**
 * Collects auth results and maps them to state. A success with a null payload is ignored, and a
 * reported failure goes to handleAuthFailure.
 */
public final class UpdateProfileResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the emitted value for one run; create sets it before invokeSuspend reads it, so it
     * stays null on an instance built only by the constructor.
     */
    public Object event;
    public final ProfileViewModel viewModel;

    public UpdateProfileResultCollector(ProfileViewModel profileViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A new instance for each emission keeps each value's event separate, while every instance
        // shares the same view model.
        UpdateProfileResultCollector profileViewModelCollector4 = new UpdateProfileResultCollector(this.viewModel, continuation);
        profileViewModelCollector4.event = value;
        return profileViewModelCollector4;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The value is cast to ResultWrapper here, so an emission of any other type fails with a
        // ClassCastException before invokeSuspend runs.
        return ((UpdateProfileResultCollector) create((ResultWrapper) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object input) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwIfFailure(input);
        ResultWrapper resultWrapper = (ResultWrapper) this.event;
        // A wrapper that is none of SuccessResult, FailureResult or LoadingResult matches no
        // branch and leaves the state unchanged.
        boolean isSuccess = resultWrapper instanceof SuccessResult;
        ProfileViewModel profileViewModel = this.viewModel;
        if (isSuccess) {
            AuthResult authResult = (AuthResult) resultWrapper.data;
            if (authResult == null) {
                return Unit.INSTANCE;
            }
            if (!authResult.getSuccessful()) {
                ProfileViewModel.handleAuthFailure(profileViewModel, authResult);
            } else {
                // Mask 3899391 is all bits minus 262144 and 32768, so shouldExitPage becomes true
                // and showProgressDialog becomes false.
                profileViewModel.state.setValue(NordeLorState.copy((NordeLorState) profileViewModel.state.getValue(), false, null, null, null, null, null, null, null, null, null, false, false, false, false, false, false, true, false, false, 3899391));
            }
        } else if (resultWrapper instanceof FailureResult) {
            // Mask 4161533 replaces only apiError (taken from the result) and showProgressDialog
            // (set false).
            profileViewModel.state.setValue(NordeLorState.copy((NordeLorState) profileViewModel.state.getValue(), false, resultWrapper.error, null, null, null, null, null, null, null, null, false, false, false, false, false, false, false, false, false, 4161533));
        } else if (resultWrapper instanceof LoadingResult) {
            // Mask 4161535 is all bits minus 32768, so only showProgressDialog changes and it
            // becomes true.
            profileViewModel.state.setValue(NordeLorState.copy((NordeLorState) profileViewModel.state.getValue(), false, null, null, null, null, null, null, null, null, null, false, false, false, true, false, false, false, false, false, 4161535));
        }
        return Unit.INSTANCE;
    }
}
