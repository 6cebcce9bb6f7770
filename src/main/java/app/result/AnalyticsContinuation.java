/*
 * Holds the state of one suspended call into ContextFactory.execute: invokeSuspend saves the
 * resumed value in result and re-enters execute with this object.
 */
package app.result;

import fi.c_2;

import tasks.ContextFactory;

public final class AnalyticsContinuation extends c_2 {
    public li.n_2 block;
    public Object result;
    public int labelBits;

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed before re-entering the suspend function
        this.labelBits |= Integer.MIN_VALUE;
        return ContextFactory.execute(null, null, this);
    }

    public AnalyticsContinuation(di.e_2 continuation) {
        super(continuation);
    }
}
