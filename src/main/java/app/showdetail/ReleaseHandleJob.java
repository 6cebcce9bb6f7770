/*
 * Coroutine body that disposes a DisposableHandle: invoke uses create to build a fresh copy bound
 * to the given continuation, then runs invokeSuspend, which ends in one step without suspending.
 */
package app.showdetail;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DisposableHandle;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ReleaseHandleJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DisposableHandle handle;

    public ReleaseHandleJob(DisposableHandle disposableHandle, Continuation continuation) {
        super(2, continuation);
        this.handle = disposableHandle;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each copy keeps the same handle, so every run of the job acts on that one handle.
        return new ReleaseHandleJob(this.handle, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so a different type fails with
        // ClassCastException.
        return ((ReleaseHandleJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown here, before the handle is touched.
        ResultKt.throwOnFailure(obj);
        try {
            DisposableHandle disposableHandle = this.handle;
            if (disposableHandle != null) {
                disposableHandle.dispose();
            }
            return Unit.INSTANCE;
        } catch (Exception unused) {
            return Unit.INSTANCE;
        }
    }
}
