/*
 * Saved state of one suspended DependencyRegistry.resolve call. The cache, subscriber state,
 * mutex, iterator and result maps stay in fields between suspensions, and invokeSuspend stores the
 * resumed value in lastResult before calling resolve again with this object.
 */
package session;

import java.util.Iterator;
import java.util.Map;

public final class ResolveContinuation extends fi.c_2 {
    public Map cache;
    public final DependencyRegistry owner;
    public SubscriberState subscriberState;
    public zk.a_2 mutexState;
    public Iterator iterator;
    public Map results;
    public Object firstResult;
    public Object lastResult;
    public int labelBits;

    public ResolveContinuation(DependencyRegistry owner, di.e_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // flag the continuation as resumed before re-entering the suspend function
        this.labelBits |= 0x80000000;
        return this.owner.resolve(this);
    }
}
