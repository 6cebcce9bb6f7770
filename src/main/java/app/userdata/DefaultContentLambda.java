/*
 * Singleton no-argument function object whose invoke ignores any state and returns
 * ComposeErrors.of(0); INSTANCE is built with arity 0 to match Function0.
 */
package app.userdata;

import lambdas.ComposeErrors;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class DefaultContentLambda extends Lambda implements Function0 {
    public static final DefaultContentLambda INSTANCE = new DefaultContentLambda(0);

    public DefaultContentLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return ComposeErrors.of(0);
    }
}
