/*
 * Semantics block shared through the single INSTANCE. It calls u_2.k on the
 * SemanticsPropertyReceiver, then u_2.l with 0.0F, and returns Unit.
 */
package app.cast.ui2;

import e2.u_2;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SemanticsInitializer extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final SemanticsInitializer INSTANCE = new SemanticsInitializer(1);

    /**
     * The arity is passed through to Lambda; INSTANCE uses 1, matching the one receiver argument
     * of invoke.
     */
    public SemanticsInitializer(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object $this$semantics) {
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) $this$semantics;
        u_2.k(semantics);
        u_2.l(semantics, 0.0F);
        return Unit.INSTANCE;
    }
}
