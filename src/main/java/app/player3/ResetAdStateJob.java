/*
 * Coroutine body that sets the captured state holder to false when PlayerUtils.pipActive is true
 * and otherwise leaves it alone. It never suspends and always returns Unit.
 */
package app.player3;

import androidx.compose.runtime.MutableState;

import x7.g0_2;

public final class ResetAdStateJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState isActive;

    public ResetAdStateJob(MutableState mutableStateHolder, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.isActive = mutableStateHolder;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ResetAdStateJob(this.isActive, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is bound to the given continuation and its body is run directly, so the
        // state change is done before invoke returns.
        ResetAdStateJob resetAdStateJob = (ResetAdStateJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        resetAdStateJob.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        g0_2.z1(obj);
        // The check reads the static at run time, not when the job was created.
        if (PlayerUtils.pipActive) {
            this.isActive.setValue(Boolean.FALSE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
