/*
 * Coroutine body that mirrors one Compose state holder into another as a strict boolean.
 * targetState becomes true only when sourceState holds Boolean.TRUE, and false for false, null or
 * any other value. create rebuilds the lambda around the same two holders with a new continuation,
 * and invoke runs that copy straight through, so the write happens once per launch with no
 * suspension.
 */
package resetpassword;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import util.ComposeUtilsKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class BooleanStateToggle extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only read here; its value is compared by equality with Boolean.TRUE, so a null value counts
     * as false.
     */
    public final MutableState sourceState;
    public final MutableState targetState;

    public BooleanStateToggle(MutableState sourceState, MutableState targetState, Continuation continuation) {
        super(2, continuation);
        this.sourceState = sourceState;
        this.targetState = targetState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; only the two holders carry over to the new instance.
        return new BooleanStateToggle(sourceState, targetState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a fresh copy with the given continuation and runs it at once. The result is
        // always Unit.
        BooleanStateToggle booleanStateToggle = (BooleanStateToggle) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unitValue = Unit.INSTANCE;
        booleanStateToggle.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(obj);
        if (Intrinsics.areEqual(sourceState.getValue(), Boolean.TRUE)) {
            targetState.setValue(Boolean.TRUE);
        } else {
            targetState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
