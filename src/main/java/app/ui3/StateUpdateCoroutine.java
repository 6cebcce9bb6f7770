/*
 * Suspending block that moves an animatable straight to a value. It ends any running animation,
 * clamps the value to the animatable's bounds, and writes the result as both the current value and
 * the target. It never suspends, so a single invocation runs it to completion. create makes a
 * fresh copy bound to each continuation, and invoke runs that copy.
 */
package app.ui3;

import base.Unit;

import continuations.Continuation;

import functions.Function1;

import intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import suspend.SuspendLambdaBase;

public final class StateUpdateCoroutine extends SuspendLambdaBase implements Function1 {
    public final AnimatableValue owner;
    public final Object value;

    public StateUpdateCoroutine(AnimatableValue animatable, Object obj, Continuation continuation) {
        super(1, continuation);
        this.owner = animatable;
        this.value = obj;
    }

    @Override // suspend.SuspendLambdaBase
    public final Continuation create(Continuation continuation) {
        return new StateUpdateCoroutine(this.owner, this.value, continuation);
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        return ((StateUpdateCoroutine) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // suspend.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any state changes.
        ResultKt.throwOnFailure(obj);
        AnimatableValue animatable = this.owner;
        AnimatableValue.endAnimation(animatable);
        Object clamped = animatable.clamp(this.value);
        animatable.state.valueState.setValue(clamped);
        // Value and target now hold the same clamped result.
        animatable.targetState.setValue(clamped);
        return Unit.INSTANCE;
    }
}
