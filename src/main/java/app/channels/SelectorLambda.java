/*
 * One-argument function whose behaviour depends on kind, shared through five instances for kinds 0
 * to 4. Kind 0 returns null, kind 1 checks a LayoutCoordinates argument for null and returns Unit,
 * kind 2 returns the integer negated, kind 3 returns it unchanged, and kind 4 applies
 * SemanticsUtils.applySemantics to a semantics receiver.
 */
package app.channels;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import e2.SemanticsUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SelectorLambda extends Lambda implements Function1 {
    public final int kind;

    public SelectorLambda(int typeId) {
        super(1);
        this.kind = typeId;
    }

    public static final SelectorLambda Coordinates = new SelectorLambda(1);
    public static final SelectorLambda Empty = new SelectorLambda(0);
    public static final SelectorLambda Identity = new SelectorLambda(3);
    public static final SelectorLambda Negated = new SelectorLambda(2);
    public static final SelectorLambda Semantics = new SelectorLambda(4);

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        int type = this.kind;
        switch (type) {
            case 0:
                return null;
            case 1:
                // A null argument makes this throw; otherwise the coordinates are not read
                // further.
                Intrinsics.checkNotNullParameter((LayoutCoordinates) value, "coordinates");
                return unit;
            case 2:
                {
                    int num = ((Number) value).intValue();
                    Integer result;
                    if (type == 2) {
                            // Negating Integer.MIN_VALUE overflows back to Integer.MIN_VALUE.
                            result = -num;
                    } else {
                        result = num;
                    }
                    return result;
                }
            case 3:
                {
                    int num = ((Number) value).intValue();
                    Integer result;
                    if (type == 2) {
                            result = -num;
                    } else {
                        result = num;
                    }
                    return result;
                }
            // Kind 4 and any kind outside 0 to 3 land here.
            default:
                {
                    SemanticsPropertyReceiver scope = (SemanticsPropertyReceiver) value;
                    Intrinsics.checkNotNullParameter(scope, "$this$semantics");
                    SemanticsUtils.applySemantics(scope);
                    return unit;
                }
        }
    }
}
