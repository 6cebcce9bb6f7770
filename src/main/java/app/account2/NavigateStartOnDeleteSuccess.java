package app.account2;

import com.cyvoro.vod.domain.models.AuthResult;

import kotlin.ResultKt;

import continuation.CoroutineContinuation;

import core.UnitValue;

import coroutines.SuspendLambdaBase;

import functions.ComposableTwoArgContent;

import androidx.navigation.NavController;

import kotlinx.coroutines.CoroutineScope;

import suspension.SuspendState;

/**
 * One-shot effect: it navigates to the start screen only after deletion succeeds, which means a
 * non-null authResult with getSuccessful true. A null state or a null navigator does nothing.
 */
public final class NavigateStartOnDeleteSuccess extends SuspendLambdaBase implements ComposableTwoArgContent {

    public final DeleteAccountPageState state;
    public final NavController navigator;

    public NavigateStartOnDeleteSuccess(DeleteAccountPageState state, NavController navigator, CoroutineContinuation completion) {
        super(2, completion);
        this.state = state;
        this.navigator = navigator;
    }

    @Override
    public final CoroutineContinuation create(Object value, CoroutineContinuation completion) {
        return new NavigateStartOnDeleteSuccess(this.state, this.navigator, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invocation builds a fresh task bound to the caller's continuation and runs it to
        // completion without suspending.
        NavigateStartOnDeleteSuccess task = (NavigateStartOnDeleteSuccess) this.create((CoroutineScope) scope, (CoroutineContinuation) completion);
        UnitValue unit = UnitValue.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any navigation, so an error never triggers the route.
        ResultKt.throwOnFailure(result);
        if (this.state != null) {
            AuthResult authResult = this.state.authResult;
            if (authResult != null && authResult.getSuccessful()) {
                NavController controller = this.navigator;
                if (controller != null) {
                    controller.navigate("NavigationStartFromMain", NavigationBuilderLambda.NAVIGATE_START_FROM_MAIN);
                }
            }
        }

        return UnitValue.INSTANCE;
    }
}
