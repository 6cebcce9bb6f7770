/*
 * Semantics block that marks a Compose node as a heading for accessibility services. The three
 * shared instances differ only in kind, and every kind takes the same path, so any of them can be
 * passed where a heading semantics block is needed.
 */
package app.ui.livechannels;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SemanticsBlock extends Lambda implements Function1 {

  public static final SemanticsBlock SEMANTICS_ONE = new SemanticsBlock(0);

  /**
   * Kind 2 belongs to SEMANTICS_THREE and kind 1 to SEMANTICS_TWO, so the order of declaration
   * does not follow the kind values.
   */
  public static final SemanticsBlock SEMANTICS_THREE = new SemanticsBlock(2);

  public static final SemanticsBlock SEMANTICS_TWO = new SemanticsBlock(1);

  public final int kind;

  public final void applySemantics(final SemanticsPropertyReceiver receiver) {
    switch (kind) {
      case 0:
        // A null receiver throws from the parameter check before heading is applied.
        Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
        SemanticsPropertiesKt.heading(receiver);
        return;
      case 1:
        Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
        SemanticsPropertiesKt.heading(receiver);
        return;
      default:
        Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
        SemanticsPropertiesKt.heading(receiver);
        return;
    }
  }

  @Override
  public final Object invoke(final Object p0) {
    switch (kind) {
      case 0:
        applySemantics((SemanticsPropertyReceiver) p0);
        return Unit.INSTANCE;
      case 1:
        applySemantics((SemanticsPropertyReceiver) p0);
        return Unit.INSTANCE;
      default:
        applySemantics((SemanticsPropertyReceiver) p0);
        return Unit.INSTANCE;
    }
  }

  public SemanticsBlock(final int kind) {
    super(1);
    this.kind = kind;
  }
}
