/*
 * A one-shot coroutine body that navigates to the "HomeScreen" route when the state reports a
 * click on the invalid dialog. Its options pop the back stack up to and including the existing
 * HomeScreen entry. invoke builds a fresh copy through create and runs invokeSuspend once with
 * Unit; the body never suspends, so the result is always Unit.
 */
package app.account2;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.navigation.NavController;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class NavigateHomeOnInvalidDialog extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DeleteAccountPageState state;
    public final NavController navigator;

    public NavigateHomeOnInvalidDialog(DeleteAccountPageState state, NavController navigator, Continuation completion) {
        super(2, completion);
        this.state = state;
        this.navigator = navigator;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NavigateHomeOnInvalidDialog(this.state, this.navigator, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NavigateHomeOnInvalidDialog task = (NavigateHomeOnInvalidDialog) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any navigation can happen.
        ResultKt.throwOnFailure(result);
        // A null state, a false click flag or a null controller turns the body into a no-op.
        if (this.state != null && this.state.isClickedOnInvalidDialog) {
            NavController controller = this.navigator;
            if (controller != null) {
                controller.navigate("HomeScreen", NavigationBuilderLambda.NAVIGATE_HOME_IF_ENABLED);
            }
        }

        return Unit.INSTANCE;
    }

}
