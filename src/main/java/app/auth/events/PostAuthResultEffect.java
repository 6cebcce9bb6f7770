/*
 * Coroutine body that turns the auth result held in a RegisterFormState into one of two Compose
 * state flags owned by the caller. Each run sets $success to true when the result is successful
 * and $failed to true otherwise, and it does nothing while the state or its result is null. It
 * never writes false, so a flag stays true until something else changes it.
 */
package app.auth.events;

import com.cyvoro.vod.domain.models.AuthResult;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class PostAuthResultEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RegisterFormState $state;
    public final MutableState $success;
    public final MutableState $failed;

    /**
     * Arity 2 matches the scope and continuation pair that invoke receives.
     */
    public PostAuthResultEffect(RegisterFormState registerFormState, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$state = registerFormState;
        this.$success = mutableState;
        this.$failed = mutableState2;
    }

    /**
     * Builds a fresh copy holding the same state and flags, bound to the given continuation, so
     * each run starts from a new coroutine object.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PostAuthResultEffect(this.$state, this.$success, this.$failed, continuation);
    }

    /**
     * Runs the copy straight through and returns Unit; the body has no suspension point, so it
     * finishes before invoke returns.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        PostAuthResultEffect effect = (PostAuthResultEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is read.
        ResultKt.throwOnFailure(obj);
        RegisterFormState registerFormState = this.$state;
        if (registerFormState != null) {
            AuthResult authResult = registerFormState.authResult;
            if (authResult != null) {
                // Example: a result whose getSuccessful() is false sets only $failed, and $success
                // keeps whatever value it already had.
                if (authResult.getSuccessful()) {
                    this.$success.setValue(Boolean.TRUE);
                } else {
                    this.$failed.setValue(Boolean.TRUE);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
