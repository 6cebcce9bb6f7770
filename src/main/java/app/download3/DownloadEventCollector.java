/*
 * Reacts to each ResultWrapper event for the download manager by setting or clearing the
 * progress-dialog flag in its page state. create stores the event in a fresh instance, invoke runs
 * that instance's invokeSuspend once, and invokeSuspend writes a copied MyDownloadVideosPageState
 * back to the manager's mutableState. All fields other than the dialog flag are carried over from
 * the current state, and the body never suspends.
 */
package app.download3;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

public final class DownloadEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create before invokeSuspend reads it; an instance made by the constructor alone
     * leaves it null.
     */
    public Object event;
    public final DownloadManager viewModel;

    public DownloadEventCollector(DownloadManager downloadManager, Continuation continuation) {
        super(2, continuation);
        this.viewModel = downloadManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DownloadEventCollector downloadEventCollector = new DownloadEventCollector(this.viewModel, continuation);
        downloadEventCollector.event = obj;
        return downloadEventCollector;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        DownloadEventCollector downloadEventCollector = (DownloadEventCollector) create((ResultWrapper) p0, (Continuation) p1);
        Unit unitValue = Unit.INSTANCE;
        // The body always returns Unit without suspending, so invoke returns Unit directly instead
        // of the result of invokeSuspend.
        downloadEventCollector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any state is touched.
        ResultKt.throwOnFailure(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.event;
        boolean z = resultWrapper instanceof FailureResult;
        DownloadManager downloadManager = this.viewModel;
        // Show the progress dialog only while the result is still loading
        if (z || (resultWrapper instanceof SuccessResult)) {
            MutableState mutableState = downloadManager.mutableState;
            // Mask 125 is 1 + 4 + 8 + 16 + 32 + 64, leaving only bit 2 clear. Every field except
            // showProgressDialog is kept from the current state, so this only clears the dialog
            // flag, for both failure and success.
            mutableState.setValue(MyDownloadVideosPageState.copy((MyDownloadVideosPageState) mutableState.getValue(), false, false, null, null, false, 125));
        } else if (resultWrapper instanceof LoadingResult) {
            MutableState mutableState2 = downloadManager.mutableState;
            mutableState2.setValue(MyDownloadVideosPageState.copy((MyDownloadVideosPageState) mutableState2.getValue(), false, true, null, null, false, 125));
        }
        return Unit.INSTANCE;
    }
}
