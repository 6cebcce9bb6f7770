/*
 * Stateless semantics block, shared through INSTANCE, that calls ag.f0_2.N with its receiver's
 * name, passes the receiver to e2.u_2.k and returns Unit.
 */
package app.ui.clips;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class SemanticsBlock extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final SemanticsBlock INSTANCE = new SemanticsBlock(1);

    public SemanticsBlock(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver semanticsScope = (SemanticsPropertyReceiver) obj;
        ag.f0_2.N(semanticsScope, "$this$semantics");
        e2.u_2.k(semanticsScope);
        return kotlin.Unit.INSTANCE;
    }
}
