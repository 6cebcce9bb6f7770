package app.player3;

import androidx.compose.runtime.MutableState;

import x7.g0_2;

/**
 * Coroutine that clears the given flag, but only while picture-in-picture is active.
 */
public final class ResetAdStateJob extends fi.i_2 implements li.n_2 {
    public final MutableState isActive;

    public ResetAdStateJob(MutableState mutableStateHolder, di.e_2 continuation) {
        super(2, continuation);
        this.isActive = mutableStateHolder;
    }

    @Override
    public final di.e_2 create(Object obj, di.e_2 continuation) {
        return new ResetAdStateJob(this.isActive, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body runs to completion inside invoke, so the suspended marker is never returned.
        ResetAdStateJob resetAdStateJob = (ResetAdStateJob) create((sk.a0_2) obj, (di.e_2) obj2);
        zh.q_2 unitValue = zh.q_2.a;
        resetAdStateJob.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ei.a_2 coroutineSingletons = ei.a_2.COROUTINE_SUSPENDED;
        g0_2.z1(obj);
        // Outside picture-in-picture the flag keeps its value.
        if (PlayerUtils.pipActive) {
            ScreenContent.setFlag(this.isActive, false);
        }
        return zh.q_2.a;
    }
}
