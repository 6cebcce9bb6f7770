/*
 * This zero-argument lambda does nothing and returns Unit. Five shared instances are created with
 * kinds 0 to 4, but the kind is not stored, so all five behave the same.
 */
package app.channels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {

    public static final app.channels.NoOpAction FIRST = new app.channels.NoOpAction(0);
    public static final app.channels.NoOpAction SECOND = new app.channels.NoOpAction(1);
    public static final app.channels.NoOpAction THIRD = new app.channels.NoOpAction(2);
    public static final app.channels.NoOpAction FOURTH = new app.channels.NoOpAction(3);
    public static final app.channels.NoOpAction FIFTH = new app.channels.NoOpAction(4);

    /**
     * The kind argument is discarded, and only the arity of 0 reaches the Lambda base.
     */
    public NoOpAction(int kind) {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
