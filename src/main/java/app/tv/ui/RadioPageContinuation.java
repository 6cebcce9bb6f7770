/*
 * Keeps the suspended state of RadioPageRepository.loadPage. invokeSuspend records the resume
 * value and sets label's sign bit. It then calls loadPage on the owning repository with a null
 * first argument and this continuation.
 */
package app.tv.ui;

import com.cyvoro.vod.domain.models.BlockListModel;

import coroutine.Continuation;

import continuations.ContinuationImpl;

public final class RadioPageContinuation extends ContinuationImpl {
    public RadioPageRepository repository;
    public BlockListModel blockList;
    public Object result;
    public int label;
    public final RadioPageRepository this$0;

    public RadioPageContinuation(RadioPageRepository radioPageRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = radioPageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPage(null, this);
    }
}
