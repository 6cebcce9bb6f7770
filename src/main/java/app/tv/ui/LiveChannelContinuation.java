/*
 * Holds the suspended state of LiveChannelRepository.loadChannel. invokeSuspend stores the resume
 * value and sets the sign bit of label. It then calls loadChannel again with a null channel and
 * this continuation.
 */
package app.tv.ui;

import com.cyvoro.vod.domain.models.LiveChannelModel;

import coroutine.Continuation;

import continuations.ContinuationImpl;

public final class LiveChannelContinuation extends ContinuationImpl {
    public LiveChannelRepository repository;
    public LiveChannelModel channel;
    public Object result;
    public int label;
    public final LiveChannelRepository owner;

    public LiveChannelContinuation(LiveChannelRepository liveChannelRepository, Continuation continuation) {
        super(continuation);
        this.owner = liveChannelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LiveChannelRepository.loadChannel(this.owner, null, this);
    }
}
