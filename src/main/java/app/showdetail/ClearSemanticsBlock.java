/*
 * A one-argument lambda used as a semantics block: it takes the receiver it is applied to and
 * passes it to SemanticsUtils.clearSemantics.
 */
package app.showdetail;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import semantics.SemanticsUtils;
import kotlin.Unit;

public final class ClearSemanticsBlock extends Lambda implements Function1 {
    /**
     * Shared stateless instance built with arity 1, so callers can reuse one block instead of
     * making a new lambda each time.
     */
    public static final ClearSemanticsBlock instance = new ClearSemanticsBlock(1);

    public ClearSemanticsBlock(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver semanticsScope = (SemanticsPropertyReceiver) obj;
        // A null receiver fails here before clearSemantics is reached.
        Intrinsics.checkNotNullParameter(semanticsScope, "$this$semantics");
        SemanticsUtils.clearSemantics(semanticsScope);
        return Unit.INSTANCE;
    }
}
