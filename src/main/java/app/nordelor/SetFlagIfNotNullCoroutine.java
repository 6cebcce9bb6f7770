package app.nordelor;

import runtime.MutableStateHolder;

import scopes.CoroutineScopeHolder;

import continuations.Continuation;

import suspending.SuspendLambdaBase;

import functions.ComposableTwoArgContent;

import coroutinestate.CoroutineSingletons;

import composeutils.ComposeUtilsKt;

import core.UnitValue;

/**
 * Effect that raises the flag when the state holds a character error.
 */
public final class SetFlagIfNotNullCoroutine extends SuspendLambdaBase implements ComposableTwoArgContent {
    public final ProfileState state;
    public final MutableStateHolder flow;

    public SetFlagIfNotNullCoroutine(ProfileState profileState, MutableStateHolder mutableStateHolder, Continuation continuation) {
        super(2, continuation);
        this.state = profileState;
        this.flow = mutableStateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetFlagIfNotNullCoroutine setFlagIfNotNullCoroutine = new SetFlagIfNotNullCoroutine(this.state, this.flow, continuation);
        return setFlagIfNotNullCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetFlagIfNotNullCoroutine setFlagIfNotNullCoroutine = (SetFlagIfNotNullCoroutine) create((CoroutineScopeHolder) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        setFlagIfNotNullCoroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(obj);
        // Null state counts as no error; the flag is only set true here, never reset.
        if ((this.state != null ? this.state.characterError : null) != null) {
            // flow is used unchecked, so it must be non-null whenever an error is present.
            this.flow.setValue(Boolean.TRUE);
        }
        return UnitValue.INSTANCE;
    }
}
