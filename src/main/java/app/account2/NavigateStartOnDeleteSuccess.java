/*
 * A one-shot coroutine body that navigates to the "NavigationStartFromMain" route once the state's
 * auth result reports success. It pops the back stack up to and including the existing entry for
 * that route. invoke creates a fresh instance bound to the same state and controller and runs
 * invokeSuspend once with Unit; the body never suspends.
 */
package app.account2;

import com.cyvoro.vod.domain.models.AuthResult;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.navigation.NavController;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class NavigateStartOnDeleteSuccess extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DeleteAccountPageState state;
    public final NavController navigator;

    public NavigateStartOnDeleteSuccess(DeleteAccountPageState state, NavController navigator, Continuation completion) {
        super(2, completion);
        this.state = state;
        this.navigator = navigator;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is ignored; only the captured state and controller carry over to the
        // new instance.
        return new NavigateStartOnDeleteSuccess(this.state, this.navigator, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NavigateStartOnDeleteSuccess task = (NavigateStartOnDeleteSuccess) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Nothing happens when the state, its auth result or the controller is null, or when
        // getSuccessful returns false.
        if (this.state != null) {
            AuthResult authResult = this.state.authResult;
            if (authResult != null && authResult.getSuccessful()) {
                NavController controller = this.navigator;
                if (controller != null) {
                    controller.navigate("NavigationStartFromMain", NavigationBuilderLambda.NAVIGATE_START_FROM_MAIN);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
