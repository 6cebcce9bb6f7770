/*
 * Coroutine body that marks a success flag once a change-password attempt has succeeded. When the
 * page state and its auth result are both present and the result reports success, it writes true
 * into successFlag. invoke builds a fresh copy through create and runs invokeSuspend straight
 * away; the body never suspends.
 */
package app.navigation2;

import app.account.ChangePasswordPageState;

import com.cyvoro.vod.domain.models.AuthResult;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.ResultKt;

public final class AuthSuccessHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChangePasswordPageState authState;
    public final MutableState successFlag;

    public AuthSuccessHandler(ChangePasswordPageState changePasswordPageState, MutableState successFlag, Continuation continuation) {
        super(2, continuation);
        this.authState = changePasswordPageState;
        this.successFlag = successFlag;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AuthSuccessHandler(this.authState, this.successFlag, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        AuthSuccessHandler handler = (AuthSuccessHandler) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Result, before any state is read.
        ResultKt.throwOnFailure(obj);
        ChangePasswordPageState changePasswordPageState = this.authState;
        if (changePasswordPageState != null) {
            AuthResult authResult = changePasswordPageState.authResult;
            if (authResult != null) {
                authResult.getSuccessful();
                // Only true is ever written here; a missing or unsuccessful result leaves the flag
                // as it was, so this handler never sets it back to false.
                if (authResult.getSuccessful()) {
                    Boolean success = Boolean.TRUE;
                    this.successFlag.setValue(success);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
