package app.showdetail;

import continuations.Continuation;
import coroutines.CoroutineScopeHolder;
import functions.ComposableTwoArgContent;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import suspension.CoroutineSingletons;
import units.UnitValue;
import kotlin.ResultKt;

/**
 * Coroutine body that disposes the given handle once and then completes; create copies the same
 * handle into a new continuation.
 */
public final class ReleaseHandleJob extends SuspendLambda implements ComposableTwoArgContent {

    public final FocusRequester handle;

    public ReleaseHandleJob(FocusRequester disposableHandle, Continuation continuation) {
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
        ResultKt.throwOnFailure(obj);
        try {
            FocusRequester disposableHandle = this.handle;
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
