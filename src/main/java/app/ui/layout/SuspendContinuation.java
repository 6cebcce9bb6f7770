/*
 * Continuation object for TabScrollHelper.scrollTo: on resumption it records the resumed value,
 * flags label, and re-enters scrollTo passing itself.
 */
package app.ui.layout;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state for {@link TabScrollHelper#scrollTo}. */
public final class SuspendContinuation extends ContinuationImpl {

    public final TabScrollHelper host;
    public Object result;
    public int label;
    public mi.t_2 owner;
    public u.o_2 state;
    public float offset;

    public SuspendContinuation(TabScrollHelper surface, Continuation continuation) {
        super(continuation);
        this.host = surface;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the top bit of label while keeping its lower bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.host.scrollTo(
                null, 0F, null, null, this);
    }
}
