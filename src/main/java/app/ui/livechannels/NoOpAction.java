/*
 * A no-argument callback that does nothing but return Unit. The variant is not stored, so both
 * shared instances behave identically.
 */
package app.ui.livechannels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {

  public static final NoOpAction NO_OP = new NoOpAction(0);

  public static final NoOpAction NO_OP_ALT = new NoOpAction(1);

  @Override
  public final Object invoke() {
    return Unit.INSTANCE;
  }

  public NoOpAction(final int variant) {
    super(0);
  }
}
