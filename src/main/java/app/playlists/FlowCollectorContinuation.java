/*
 * Resumes a suspended emit call on the held x3.v_2: invokeSuspend stores the result, sets the sign
 * bit of label and calls emit(null, this) again.
 */
package app.playlists;

public final class FlowCollectorContinuation extends fi.c_2 {
    public final x3.v_2 this$0;
    public int label;
    public Object result;

    public FlowCollectorContinuation(x3.v_2 flowCollector, di.e_2 continuation) {
        super(continuation);
        this.this$0 = flowCollector;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
