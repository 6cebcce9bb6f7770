/*
 * Coroutine body that sets a Compose MutableState flag to true when the state reports a
 * characterError. invoke makes a fresh instance through create and runs invokeSuspend at once, and
 * the body never suspends.
 */
package app.nordelor;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import composeutils.ComposeUtilsKt;

import kotlin.Unit;

public final class SetFlagIfNotNullCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NordeLorState state;
    public final MutableState flow;

    public SetFlagIfNotNullCoroutine(NordeLorState profileState, MutableState mutableStateHolder, Continuation continuation) {
        super(2, continuation);
        this.state = profileState;
        this.flow = mutableStateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetFlagIfNotNullCoroutine(this.state, this.flow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetFlagIfNotNullCoroutine setFlagIfNotNullCoroutine = (SetFlagIfNotNullCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        setFlagIfNotNullCoroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(obj);
        // Only a non-null state with a non-null characterError sets the flag. Otherwise the
        // existing value is left as it is, so this body never resets the flag to false. flow must
        // be non-null whenever an error is present.
        if ((this.state != null ? this.state.characterError : null) != null) {
            this.flow.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
