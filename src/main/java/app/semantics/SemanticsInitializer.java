/*
 * Shared one-argument semantics lambda. invoke casts its argument to SemanticsPropertyReceiver and
 * passes it to f0_2.N with its parameter name. It then passes it to SemanticsUtils.k, and to
 * SemanticsUtils.l with 0.0f, and returns Unit.INSTANCE. INSTANCE is built with arity 1.
 */
package app.semantics;

import app.channels.f0_2;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import e2.SemanticsUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SemanticsInitializer extends Lambda implements Function1 {
    public static final SemanticsInitializer INSTANCE = new SemanticsInitializer(1);

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver $this$semantics = (SemanticsPropertyReceiver) obj;
        f0_2.N($this$semantics, "$this$semantics");
        SemanticsUtils.k($this$semantics);
        SemanticsUtils.l($this$semantics, 0.0f);
        return Unit.INSTANCE;
    }

    public SemanticsInitializer(int arity) {
        super(arity);
    }
}
