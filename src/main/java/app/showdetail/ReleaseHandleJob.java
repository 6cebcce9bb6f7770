package app.showdetail;

import continuations.Continuation;
import coroutines.CoroutineScopeHolder;
import functions.ComposableTwoArgContent;
import handles.DisposableHandle;
import suspending.SuspendLambdaBase;
import suspension.CoroutineSingletons;
import units.UnitValue;
import utils.ComposeUtilsKt;

/**
 * Coroutine body that disposes the given handle once and then completes; create copies the same
 * handle into a new continuation.
 */
public final class ReleaseHandleJob extends SuspendLambdaBase implements ComposableTwoArgContent {

    public final DisposableHandle handle;

    public ReleaseHandleJob(DisposableHandle disposableHandle, Continuation continuation) {
        super(2, continuation);
        this.handle = disposableHandle;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReleaseHandleJob(this.handle, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReleaseHandleJob) create((CoroutineScopeHolder) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in from resumption before the handle is disposed.
        ComposeUtilsKt.throwOnFailure(obj);
        try {
            DisposableHandle disposableHandle = this.handle;
            // A null handle is allowed and leads to nothing being disposed.
            if (disposableHandle != null) {
                disposableHandle.dispose();
            }
            return UnitValue.INSTANCE;
        } catch (Exception unused) {
            return UnitValue.INSTANCE;
        }
    }
}
