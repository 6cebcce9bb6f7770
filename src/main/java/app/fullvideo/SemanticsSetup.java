package app.fullvideo;

import app.channels.Intrinsics;
import semantics.SemanticsScope;
import semantics.SemanticsUtils;
import functions.Function1Type;
import lambda.Lambda;
import unit.UnitValue;

/**
 * Shared stateless semantics block. One instance is reused for every call, and each call only
 * applies the common setup to the given scope.
 */
public final class SemanticsSetup extends Lambda implements Function1Type {
    public static final SemanticsSetup INSTANCE = new SemanticsSetup(1);

    @Override // functions.Function1Type
    public final Object invoke(Object obj) {
        SemanticsScope semanticsScope = (SemanticsScope) obj;
        Intrinsics.checkNotNullParameter(semanticsScope, "$this$semantics");
        SemanticsUtils.setup(semanticsScope);
        return UnitValue.INSTANCE;
    }

    public SemanticsSetup(int i) {
        super(i);
    }
}
