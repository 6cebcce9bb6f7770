/*
 * Shared semantics block for Compose modifiers: invoke checks that the receiver is non-null, then
 * lets SemanticsUtils.applySemantics set its properties, and returns Unit.
 */
package app.home2;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import semantics.SemanticsUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class SemanticsLambda extends Lambda implements Function1 {
    /**
     * Holds no state, so this single arity-one instance can serve every caller.
     */
    public  static final SemanticsLambda INSTANCE = new SemanticsLambda(1);

    public SemanticsLambda(int shift) {
        super(shift);
    }
    @Override
    public Object invoke(Object receiver) {
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) receiver;
        Intrinsics.checkNotNullParameter(semantics, "$this$semantics");

        SemanticsUtils.applySemantics(semantics);
        return Unit.INSTANCE;
    }
}
