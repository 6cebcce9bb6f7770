/*
 * Collects EPG results for the view model. A SuccessResult merges the program lists of all
 * LiveEpgModel entries into one list and writes both lists together with the view model's dayName.
 * Failure and loading results write only flags, and any other result type changes nothing.
 */
package app.livechannel;

import androidx.compose.runtime.MutableState;

import com.cyvoro.vod.domain.models.LiveEpgModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LiveEpgUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final LiveChannelViewModel this$0;

    public LiveEpgUpdater(LiveChannelViewModel liveChannelViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = liveChannelViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        LiveEpgUpdater liveEpgUpdater = new LiveEpgUpdater(this.this$0, continuation);
        liveEpgUpdater.L$0 = obj;
        return (Continuation) liveEpgUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LiveEpgUpdater) create((ResultWrapper) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.L$0;
        MutableState stateFlow;
        if (resultWrapper instanceof SuccessResult) {
            List list = (List) resultWrapper.data;
            // Null data is treated as an empty list, so a success with no payload still writes
            // empty EPG and program lists.
            if (list == null) {
                list = new ArrayList();
            }
            List arrayList = new ArrayList();
            // Programs are appended in entry order. For example, entries holding 3 and 4 programs
            // give a 7-item list with the first entry's programs first.
            for (LiveEpgModel programList : (Iterable<LiveEpgModel>) list) {
                CollectionsKt.addAll(arrayList, (Iterable) programList.getProgramList());
            }
            stateFlow = this.this$0.stateFlow;
            // toList gives the state its own lists, apart from the local ones. dayName is read
            // from the view model at the moment of this write.
            stateFlow.setValue(LivePageState.copy((LivePageState) stateFlow.getValue(), null, null, null, null, null, 0, false, false, CollectionsKt.toList((Collection) list), CollectionsKt.toList((Collection) arrayList), this.this$0.dayName, false, null, false, false, false, false, null, true, null, false, null, null, null, null, false, false, false, -33601537, 31));
        } else if (resultWrapper instanceof FailureResult) {
            stateFlow = this.this$0.stateFlow;
            // Failure clears the EPG loading flag, leaving the stored lists and dayName as they are.
            stateFlow.setValue(LivePageState.copy((LivePageState) stateFlow.getValue(), null, null, null, null, null, 0, false, false, null, null, null, false, null, false, false, false, false, null, false, null, false, null, null, null, null, false, false, false, -2049, 31));
        } else if (resultWrapper instanceof LoadingResult) {
            stateFlow = this.this$0.stateFlow;
            // The loading write passes a true flag and the current dayName, null in both list
            // slots, and a mask that differs from the success and failure masks.
            stateFlow.setValue(LivePageState.copy((LivePageState) stateFlow.getValue(), null, null, null, null, null, 0, false, true, null, null, this.this$0.dayName, false, null, false, false, false, false, null, false, null, false, null, null, null, null, false, false, false, -34817, 31));
        }
        return Unit.INSTANCE;
    }
}
