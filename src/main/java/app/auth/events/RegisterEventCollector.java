/*
 * Applies each ResultWrapper emitted during registration to the view model's formState, in the
 * shape of a two-argument suspend lambda. invoke gets a fresh collector from create, which stores
 * the event, and runs invokeSuspend once with Unit; invokeSuspend never suspends. It reads the
 * current RegisterFormState, copies it with a mask that chooses which fields to replace, and
 * writes the copy back. A wrapper of any other kind leaves the state as it is.
 */
package app.auth.events;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import app.ui.runtime.StateHolder;

import com.cyvoro.vod.domain.models.AuthResult;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambdaBase;

import functions.ComposableTwoArgContent;

import kotlin.ResultKt;

import common.UnitValue;

public final class RegisterEventCollector extends SuspendLambdaBase implements ComposableTwoArgContent {
    /**
     * Set by create to the emitted value; invokeSuspend reads it back as a ResultWrapper.
     */
    public Object event;
    public final RegisterViewModel viewModel;

    public RegisterEventCollector(RegisterViewModel registerViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = registerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RegisterEventCollector registerEventCollector = new RegisterEventCollector(this.viewModel, continuation);
        registerEventCollector.event = obj;
        return registerEventCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call makes its own collector, so the stored event is never shared between
        // emissions; an argument that is not a ResultWrapper fails this cast.
        RegisterEventCollector registerEventCollector = (RegisterEventCollector) create((ResultWrapper) obj, (Continuation) obj2);
        UnitValue unit = UnitValue.instance;
        registerEventCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only when the resume value is a failed Result; invoke passes Unit, so this
        // passes through.
        ResultKt.throwOnFailure(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.event;
        StateHolder copy = this.viewModel.formState;
        if (resultWrapper instanceof SuccessResult) {
            AuthResult data = (AuthResult) resultWrapper.data;
            // Mask -536870914 is every bit but 0 and 29: isLoading becomes false and authResult
            // takes the success data, while apiError and all other fields keep their values.
            copy.setValue(RegisterFormState.copy$default((RegisterFormState) copy.getValue(), false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, data, false, -536870914));
        } else if (resultWrapper instanceof FailureResult) {
            // The mask -4 clears bits 0 and 1, so isLoading becomes false and apiError takes the
            // error while every other field keeps its value.
            copy.setValue(RegisterFormState.copy$default((RegisterFormState) copy.getValue(), false, resultWrapper.error, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, -4));
        } else if (resultWrapper instanceof LoadingResult) {
            // Mask -2 clears only bit 0, so isLoading turns true and any earlier apiError or
            // authResult stays.
            copy.setValue(RegisterFormState.copy$default((RegisterFormState) copy.getValue(), true, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, -2));
        }
        return UnitValue.instance;
    }
}
