/*
 * Resumes an emit call on a FlowCollector: invokeSuspend stores the resumed result, sets the top
 * bit of stateBits while leaving the other bits as they are, and calls collector.emit again with
 * null and this continuation.
 */
package app.ui;

import continuations.ContinuationImpl;
import coroutines.Continuation;
import flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public final FlowCollector collector;
    public int stateBits;

    public EmitContinuation(FlowCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    public Object result;

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
