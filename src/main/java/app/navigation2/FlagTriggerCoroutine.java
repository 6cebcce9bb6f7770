/*
 * Sends ReloadProfile through onAction when the captured form has reloadRequested set. invoke
 * creates a fresh instance with the given continuation and runs invokeSuspend at once with Unit,
 * and the body never suspends. Nothing happens for a null form, a false flag or a null onAction.
 * The flag is not cleared here, so another run with the same form sends the action again.
 */
package app.navigation2;

import kotlin.jvm.functions.Function2;

import profile.ProfileUiState;
import profile.ReloadProfile;

import kotlinx.coroutines.CoroutineScope;

import x7.g0_2;

import kotlin.Unit;

public final class FlagTriggerCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final ProfileUiState $form;
    public final kotlin.jvm.functions.Function1 $onAction;

    public FlagTriggerCoroutine(ProfileUiState form, kotlin.jvm.functions.Function1 onAction, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$form = form;
        this.$onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FlagTriggerCoroutine coroutine = (FlagTriggerCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object proposedUpdate, kotlin.coroutines.Continuation resultContinuation) {
        // Keeps the captured form and callback and attaches only the new continuation.
        return new FlagTriggerCoroutine(this.$form, this.$onAction, resultContinuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        g0_2.z1(obj);
        ProfileUiState form = this.$form;
        // Reads the flag only at the moment the body runs. Later changes to the form have no
        // effect on this run.
        if (form != null && form.reloadRequested) {
            kotlin.jvm.functions.Function1 onAction = this.$onAction;
            if (onAction != null) {
                onAction.invoke(ReloadProfile.INSTANCE);
            }
        }
        return Unit.INSTANCE;
    }
}
