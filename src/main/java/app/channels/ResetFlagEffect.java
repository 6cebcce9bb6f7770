/*
 * This coroutine body sets the captured flag state to false unless the shared BooleanRef gate
 * holds true. The gate is read through its reference when the body runs, so a caller that sets
 * element to true before the effect runs keeps the flag as it was.
 */
package app.channels;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

public final class ResetFlagEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final kotlin.jvm.internal.Ref.BooleanRef gate;

    public final MutableState flag;

    public ResetFlagEffect(kotlin.jvm.internal.Ref.BooleanRef gate, MutableState flag, Continuation continuation) {
        super(2, continuation);
        this.gate = gate;
        this.flag = flag;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetFlagEffect(this.gate, this.flag, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((app.channels.ResetFlagEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        x7.g0_2.z1(result);
        // A true gate leaves the flag untouched. A false gate writes false, and it does so even if
        // the flag is already false.
        if (!this.gate.element) {
            this.flag.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
