package app.nordelor;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import continuations.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import functions.ComposableTwoArgContent;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import composeutils.ComposeUtilsKt;

import core.UnitValue;

/**
 * Effect that raises the flag when the state holds a character error.
 */
public final class SetFlagIfNotNullCoroutine extends SuspendLambda implements ComposableTwoArgContent {
    public final ProfileState state;
    public final MutableState flow;

    public SetFlagIfNotNullCoroutine(ProfileState profileState, MutableState mutableStateHolder, Continuation continuation) {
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
        SetFlagIfNotNullCoroutine setFlagIfNotNullCoroutine = (SetFlagIfNotNullCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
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
