/*
 * Supplies a fixed long as a zero-argument function: invoke boxes value with Long.valueOf and
 * returns it, so every call yields an equal Long whatever kind holds.
 */
package app.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LongValueProvider extends Lambda implements Function0 {
    public final int kind;
    public final long value;

    public LongValueProvider(int kind, long value) {
        super(0);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        long tmp = value;
        int kind = this.kind;
        Object obj;
        switch (kind) {
            case 0:
                obj = Long.valueOf(tmp);
                return obj;
            default:
                obj = Long.valueOf(tmp);
                return obj;
        }
    }
}
