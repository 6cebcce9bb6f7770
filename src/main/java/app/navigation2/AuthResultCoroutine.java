/*
 * Reads the captured form's auth result once and raises one of two Compose flags: successState
 * when the result reports success, failureState otherwise. invoke builds a fresh instance through
 * create with the given continuation, then runs invokeSuspend straight away with Unit. The body
 * has no suspension point, so the Unit it returns is final. A null form or a null authResult
 * leaves both states untouched.
 */
package app.navigation2;

import com.cyvoro.vod.domain.models.AuthResult;

import kotlin.jvm.functions.Function2;

import profile.ProfileUiState;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import x7.g0_2;

import kotlin.Unit;

public final class AuthResultCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final ProfileUiState $form;
    public final MutableState $successState;
    public final MutableState $failureState;

    public AuthResultCoroutine(ProfileUiState form, MutableState successState, MutableState failureState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$form = form;
        this.$successState = successState;
        this.$failureState = failureState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AuthResultCoroutine coroutine = (AuthResultCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        // Copies the form and both state holders into a new instance, so each launch runs with its
        // own continuation but writes to the same two MutableState objects.
        return new AuthResultCoroutine(this.$form, this.$successState, this.$failureState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        AuthResultCoroutine coroutine = this;
        g0_2.z1(obj);
        ProfileUiState form = coroutine.$form;
        // Only true is ever written. Neither state is reset to false here, so a flag raised once
        // stays set until other code clears it.
        if (form != null) {
            AuthResult authResult = form.authResult;
            if (authResult != null) {
                // Exactly one of the two states changes per run. For example, a successful result
                // sets successState to true and leaves failureState as it was.
                if (authResult.getSuccessful()) {
                    coroutine.$successState.setValue(Boolean.TRUE);
                }
                else {
                    coroutine.$failureState.setValue(Boolean.TRUE);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
