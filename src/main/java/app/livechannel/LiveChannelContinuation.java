/*
 * Holds the saved state of a suspended LiveChannelViewModel.applyChannelModel call. When the
 * coroutine is resumed, invokeSuspend stores the resumed value, marks label and passes this same
 * object back to applyChannelModel, with null as the model argument.
 */
package app.livechannel;

import com.cyvoro.vod.domain.models.LiveChannelModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LiveChannelContinuation extends ContinuationImpl {
    public LiveChannelModel channel;
    /**
     * label carries the resume step. The OR in invokeSuspend keeps its low bits and adds only the
     * sign bit.
     */
    public int label;
    public final LiveChannelViewModel owner;
    public Object result;
    public LiveChannelViewModel viewModel;
    public LiveChannelViewModel spilledViewModel;

    public LiveChannelContinuation(LiveChannelViewModel liveChannelViewModel, Continuation continuation) {
        super(continuation);
        this.owner = liveChannelViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return LiveChannelViewModel.applyChannelModel(this.owner, null, this);
    }
}
