/*
 * Sets semantics on a node: kind 0 hides it from accessibility, and any other kind clears
 * selection and sets progress to -1. Two singletons cover kinds 0 and 1. Both outer branches of
 * invoke run the same inner switch, so the result depends only on kind, and each call returns
 * Unit.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import e2.SemanticsUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SemanticsConfigurator extends Lambda implements Function1 {
    public static final SemanticsConfigurator SEMANTICS_DEFAULT = new SemanticsConfigurator(0);
    public static final SemanticsConfigurator SEMANTICS_ALT = new SemanticsConfigurator(1);
    public final int kind;

    public SemanticsConfigurator(int n) {
        super(1);
        this.kind = n;
    }

    @Override
    public final Object invoke(Object object) {
        Unit unitValue = Unit.INSTANCE;
        int n = this.kind;
        switch (n) {
            default: {
                SemanticsPropertyReceiver semanticsScope = (SemanticsPropertyReceiver)object;
                switch (n) {
                    default: {
                        // Kind 1, and any other kind except 0, lands here; a null receiver throws
                        // before any property is set.
                        Intrinsics.checkNotNullParameter(semanticsScope, "$this$semantics");
                        SemanticsUtils.clearSelection(semanticsScope);
                        SemanticsUtils.setProgress(semanticsScope, -1.0f);
                        break;
                    }
                    case 0: {
                        Intrinsics.checkNotNullParameter(semanticsScope, "$this$semantics");
                        // No break follows, but this is the last case, so control simply leaves
                        // the switch.
                        SemanticsUtils.hideFromAccessibility(semanticsScope);
                    }
                }
                return unitValue;
            }
            case 0: 
        }
        // Kind 0 reaches this copy of the dispatch after falling out of the outer switch.
        SemanticsPropertyReceiver semanticsScope = (SemanticsPropertyReceiver)object;
        switch (n) {
            default: {
                Intrinsics.checkNotNullParameter(semanticsScope, "$this$semantics");
                SemanticsUtils.clearSelection(semanticsScope);
                SemanticsUtils.setProgress(semanticsScope, -1.0f);
                break;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(semanticsScope, "$this$semantics");
                SemanticsUtils.hideFromAccessibility(semanticsScope);
            }
        }
        return unitValue;
    }
}
