/*
 * Holds the suspended state of a ValueCollector.emit call so that the call can be resumed.
 */
package app.ui.livechannels;

import app.flows.ValueCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl {
  public final ValueCollector collector;
  public int label;

  public Object result;

  @Override
  public final Object invokeSuspend(final Object p0) {
    this.result = p0;
    // On resumption it stores the outcome and sets the sign bit of label, then calls emit again
    // with a null value and this continuation, so the collector's progress travels in these
    // fields.
    this.label |= Integer.MIN_VALUE;
    return this.collector.emit(null, this);
  }

  public CollectorContinuation(final ValueCollector collector, final Continuation uCont) {
    super(uCont);
    this.collector = collector;
  }
}
