package app.semantics;

import app.channels.f0_2;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import e2.SemanticsUtils;

import li.Function1Type;

import mi.k_2;

import zh.UnitValue;

/**
 * A stateless function object that is shared through INSTANCE. Arity 1 matches invoke's single
 * argument.
 */
public final class SemanticsInitializer extends k_2 implements Function1Type {
    public static final SemanticsInitializer INSTANCE = new SemanticsInitializer(1);

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a SemanticsScope, or this cast throws. The result is always
        // UnitValue.a.
        SemanticsPropertyReceiver $this$semantics = (SemanticsPropertyReceiver) obj;
        f0_2.N($this$semantics, "$this$semantics");
        SemanticsUtils.k($this$semantics);
        SemanticsUtils.l($this$semantics, 0.0f);
        return UnitValue.a;
    }

    public SemanticsInitializer(int arity) {
        super(arity);
    }
}
