package app.home2;

import app.channels.SharedUtils;

import semantics.SemanticsScope;
import semantics.SemanticsUtils;

import functions.Function1Type;

import lambdas.Lambda;

import core.UnitValue;

public final class SemanticsLambda extends Lambda implements Function1Type {
    /**
     * Shared stateless instance; the constructor argument is passed straight to Lambda.
     */
    public  static final SemanticsLambda INSTANCE = new SemanticsLambda(1);

    public SemanticsLambda(int shift) {
        super(shift);
    }
    @Override
    public Object invoke(Object receiver) {
        SemanticsScope semantics = (SemanticsScope) receiver;
        // Throws if the receiver is null, naming the receiver parameter in the message.
        SharedUtils.checkNotNullParameter(semantics, "$this$semantics");

        SemanticsUtils.applySemantics(semantics);
        return UnitValue.INSTANCE;
    }
}
