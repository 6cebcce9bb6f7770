/*
 * Maps each ResultWrapper onto the registration form state held by RegisterViewModel, as a Kotlin
 * SuspendLambda of two arguments. invoke asks create for a new collector holding the event, then
 * calls invokeSuspend once with Unit, and invokeSuspend finishes without suspending. Success,
 * failure and loading each produce a copy$default of the current state under a different mask,
 * written back to formState; any other wrapper changes nothing.
 */
package app.auth.events;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import androidx.compose.runtime.MutableState;

import com.cyvoro.vod.domain.models.AuthResult;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;

public final class RegisterResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Filled by create with the emitted value and cast to ResultWrapper in invokeSuspend.
     */
    public Object event;
    public final RegisterViewModel viewModel;

    public RegisterResultCollector(RegisterViewModel registerViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = registerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new collector per emission, so one call's event is never overwritten by the next.
        RegisterResultCollector registerEventCollector = new RegisterResultCollector(this.viewModel, continuation);
        registerEventCollector.event = obj;
        return registerEventCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast fails if the first argument is not a ResultWrapper; the continuation is handed
        // on unchanged.
        RegisterResultCollector registerResultCollector = (RegisterResultCollector) create((ResultWrapper) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        registerResultCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only if the resume value is a failed Result, which Unit from invoke never is.
        ResultKt.throwOnFailure(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.event;
        MutableState copy = this.viewModel.formState;   // StateHolder<RegisterFormState>
        if (resultWrapper instanceof SuccessResult) {
            AuthResult data = (AuthResult) resultWrapper.data;
            // Mask -536870914 leaves bits 0 and 29 clear: isLoading goes false and authResult
            // becomes the success data, and every other field, apiError included, is kept.
            copy.setValue(RegisterFormState.copy$default((RegisterFormState) copy.getValue(), false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, data, false, -536870914));
        } else if (resultWrapper instanceof FailureResult) {
            // The mask -4 replaces isLoading, which becomes false, and apiError; every other field
            // is copied unchanged.
            copy.setValue(RegisterFormState.copy$default((RegisterFormState) copy.getValue(), false, resultWrapper.error, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, -4));
        } else if (resultWrapper instanceof LoadingResult) {
            // Mask -2 clears bit 0 alone: isLoading goes true and the previous apiError and
            // authResult remain.
            copy.setValue(RegisterFormState.copy$default((RegisterFormState) copy.getValue(), true, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, -2));
        }
        return Unit.INSTANCE;
    }
}
