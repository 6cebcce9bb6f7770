/*
 * Shared single-argument lambda for a semantics block: it checks that the receiver is non-null,
 * hands it to SemanticsUtils.configure and returns Unit. INSTANCE is the only instance made here,
 * created with arity 1.
 */
package app.cast.detail;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import semantics.SemanticsUtils;

import kotlin.Unit;

public final class SemanticsLambda extends Lambda implements Function1 {
    public static final SemanticsLambda INSTANCE = new SemanticsLambda(1);

    public SemanticsLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver semanticsScope = (SemanticsPropertyReceiver)obj;
        Intrinsics.checkNotNullParameter(semanticsScope, "$this$semantics");
        SemanticsUtils.configure(semanticsScope);
        return Unit.INSTANCE;
    }
}
