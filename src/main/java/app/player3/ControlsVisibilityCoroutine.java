/*
 * One-shot coroutine body that shows the cast controls. When run, it sets a shared Compose boolean
 * state to true if a cast session is connected, and leaves the state as it is otherwise. invoke
 * builds a fresh copy through create, bound to the same state holder and the given continuation,
 * and runs invokeSuspend on it at once.
 */
package app.player3;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import x7.ComposeUtilsKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import app.cast.CastSessionHelper;

import kotlin.Unit;

public final class ControlsVisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $castControlsVisible$delegate;

    public ControlsVisibilityCoroutine(MutableState mutableStateHolder, Continuation continuation) {
        super(2, continuation);
        this.$castControlsVisible$delegate = mutableStateHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ControlsVisibilityCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ControlsVisibilityCoroutine(this.$castControlsVisible$delegate, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value before any work; the body never
        // suspends, so it always returns Unit.
        ComposeUtilsKt.throwOnFailure(obj);
        if (CastSessionHelper.isConnected()) {
            this.$castControlsVisible$delegate.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
