/*
 * Reacts to one LoginPageState snapshot after a sign-in attempt. When its authResult reports
 * success, it navigates to the sub-profile selection route and then sends ResetAuthResult to the
 * callback. When the authResult reports failure, it sets loadingState to true. A null state or a
 * null authResult does nothing. All inputs are captured at construction; create copies them and
 * ignores the scope it is given.
 */
package app.login;

import androidx.navigation.NavController;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

public final class LoginResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginPageState $loginState;
    public final Function1 $onLoginSuccess;
    public final NavController $navController;
    public final MutableState loadingState;

    public LoginResultHandler(LoginPageState loginPageState, NavController navController, Function1 onLoginSuccess, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$loginState = loginPageState;
        this.$navController = navController;
        this.$onLoginSuccess = onLoginSuccess;
        this.loadingState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoginResultHandler(this.$loginState, this.$navController, this.$onLoginSuccess, this.loadingState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoginResultHandler loginResultHandler = (LoginResultHandler) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loginResultHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LoginPageState loginPageState = this.$loginState;
        // With no state or no result yet, the effect is a no-op instead of failing.
        if (!(loginPageState == null || loginPageState.authResult == null)) {
            if (this.$loginState.authResult.getSuccessful()) {
                NavController navController = this.$navController;
                if (navController != null) {
                    // Navigation runs before the callback; navigateOptions pops
                    // NavigationStartFromLogin and everything above it off the back stack, and a
                    // null controller skips this step.
                    navController.navigate("SelectSubProfile/false", NavigationFromLogin.navigateOptions);
                }
                Function1 function1 = this.$onLoginSuccess;
                if (function1 != null) {
                    function1.invoke(ResetAuthResult.INSTANCE);
                }
            } else {
                // A failed result only flips this state; there is no navigation and no callback on
                // this path.
                this.loadingState.setValue(Boolean.TRUE);
            }
        }
        return Unit.INSTANCE;
    }
}
