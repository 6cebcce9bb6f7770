/*
 * Stateless singleton lambda for a Compose semantics block: it receives the
 * SemanticsPropertyReceiver, throws if that receiver is null, passes it to SemanticsUtils.setup
 * and returns Unit. The constructor argument is the lambda's arity, which is 1 for INSTANCE.
 */
package app.fullvideo;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import semantics.SemanticsUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SemanticsSetup extends Lambda implements Function1 {
    public static final SemanticsSetup INSTANCE = new SemanticsSetup(1);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver semanticsScope = (SemanticsPropertyReceiver) obj;
        Intrinsics.checkNotNullParameter(semanticsScope, "$this$semantics");
        SemanticsUtils.setup(semanticsScope);
        return Unit.INSTANCE;
    }

    public SemanticsSetup(int i) {
        super(i);
    }
}
