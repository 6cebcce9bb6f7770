/*
 * Continuation for a collector's suspended emit call: on resume it stores the result, sets the top
 * bit of label and calls the collector's emit again with itself.
 */
package app.playlist.video;

import fi.c_2;

import x3.v_2;

public final class CollectEmitContinuation extends c_2 {
    public final v_2 collector;
    public int label;
    public Object result;

    public CollectEmitContinuation(v_2 collector, di.e_2 continuation) {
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
