/*
 * Holds the resume state of a suspended EmittingCollector.emit call. When resumed, invokeSuspend
 * stores the incoming result, sets the sign bit of label, and calls emit again with this same
 * continuation and a null value.
 */
package app.carousel;

import collectors.EmittingCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {

    public int label;

    public Object result;
    public final EmittingCollector collector;

    public EmitContinuation(EmittingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
