package app.navigation2;

import li.n_2;

import profile.ProfileUiState;
import profile.ReloadProfile;

import sk.a0_2;

import x7.g0_2;

import zh.q_2;

/**
 * Effect coroutine that asks for a profile reload when the form flags one.
 */
public final class FlagTriggerCoroutine extends fi.i_2 implements n_2 {
    public final ProfileUiState $form;
    public final li.k_2 $onAction;

    public FlagTriggerCoroutine(ProfileUiState form, li.k_2 onAction, di.e_2 completion) {
        super(2, completion);
        this.$form = form;
        this.$onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FlagTriggerCoroutine coroutine = (FlagTriggerCoroutine) create((a0_2) obj, (di.e_2) obj2);
        q_2 unit = q_2.a;
        // Runs the body once on a fresh instance; the body never suspends.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final di.e_2 create(Object proposedUpdate, di.e_2 resultContinuation) {
        return new FlagTriggerCoroutine(this.$form, this.$onAction, resultContinuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ei.a_2 coroutine_suspended = ei.a_2.COROUTINE_SUSPENDED;
        g0_2.z1(obj);
        ProfileUiState form = this.$form;
        // A null form, a cleared flag or a null onAction sends nothing.
        if (form != null && form.reloadRequested) {
            li.k_2 onAction = this.$onAction;
            if (onAction != null) {
                onAction.invoke(ReloadProfile.INSTANCE);
            }
        }
        return q_2.a;
    }
}
