/*
 * Resumes PagerScrollHandler.a: stores the resumed value, sets label's sign bit, then calls a
 * again with null, 0 and itself as the continuation.
 */
package app.pager;

public final class PagerContinuation extends fi.c_2 {
    public Object result;
    public int label;
    public final PagerScrollHandler this$0;

    public PagerContinuation(PagerScrollHandler handler, di.e_2 continuation) {
        super(continuation);
        this.this$0 = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as resumed from this continuation
        this.label |= Integer.MIN_VALUE;
        return this.this$0.a(null, 0.0f, this);
    }
}
