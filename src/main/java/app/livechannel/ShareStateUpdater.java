/*
 * Turns each emitted ShareModel ResultWrapper into one page-state write through a fresh instance
 * made by create. Success stores the model and loading raises the flag. A result of any other type
 * falls through to return Unit with no write.
 */
package app.livechannel;

import androidx.compose.runtime.MutableState;

import com.cyvoro.vod.domain.models.ShareModel;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Collects ShareModel results into the page state. A FailureResult only clears the loading
 * flag and keeps the current share data.
 */
public final class ShareStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the value being handled; invokeSuspend casts it to ResultWrapper.
     */
    public Object L$0;
    public final LiveChannelViewModel this$0;

    public ShareStateUpdater(LiveChannelViewModel liveChannelViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = liveChannelViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        ShareStateUpdater shareStateUpdater = new ShareStateUpdater(this.this$0, continuation);
        shareStateUpdater.L$0 = obj;
        return (Continuation) shareStateUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ShareStateUpdater) create((ResultWrapper) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Only a failed resumption value throws here. The collected result is read from L$0, not
        // from obj.
        ResultKt.throwOnFailure(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.L$0;
        MutableState stateFlow;
        if (resultWrapper instanceof SuccessResult) {
            // The data is cast without a null check, so a SuccessResult with null data stores a
            // null ShareModel.
            ShareModel shareModel = (ShareModel) resultWrapper.data;
            stateFlow = this.this$0.stateFlow;
            // The success mask -393217 is ~((1 << 17) | (1 << 18)), one cleared bit more than the
            // -131073 the other branches use. This call passes false in the slot where the loading
            // call passes true.
            stateFlow.setValue(LivePageState.copy((LivePageState) stateFlow.getValue(), null, null, null, null, null, 0, false, false, null, null, null, false, shareModel, false, false, false, false, null, false, null, false, null, null, null, null, false, false, false, -393217, 31));
        } else if (resultWrapper instanceof FailureResult) {
            stateFlow = this.this$0.stateFlow;
            // The mask -131073 is ~(1 << 17), so only the loading flag set to false is applied.
            stateFlow.setValue(LivePageState.copy((LivePageState) stateFlow.getValue(), null, null, null, null, null, 0, false, false, null, null, null, false, null, false, false, false, false, null, false, null, false, null, null, null, null, false, false, false, -131073, 31));
        } else if (resultWrapper instanceof LoadingResult) {
            stateFlow = this.this$0.stateFlow;
            // This is the same call and mask as the failure branch except for true in the flag
            // slot, so loading and failure differ only in that one value.
            stateFlow.setValue(LivePageState.copy((LivePageState) stateFlow.getValue(), null, null, null, null, null, 0, false, false, null, null, null, true, null, false, false, false, false, null, false, null, false, null, null, null, null, false, false, false, -131073, 31));
        }
        return Unit.INSTANCE;
    }
}
