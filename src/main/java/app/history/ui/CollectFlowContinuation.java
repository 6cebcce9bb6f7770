/*
 * Resumption state for a suspended flow collector call. invokeSuspend records the delivered value
 * in result, flags label, and re-enters the collector's emit with a null value and this same
 * object as the continuation.
 */
package app.history.ui;

import coroutines.Continuation;
import continuations.ContinuationBase;
import flow.FlowCollector;

public final class CollectFlowContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final FlowCollector collector;

    public CollectFlowContinuation(FlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Set the resume flag on the label before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
