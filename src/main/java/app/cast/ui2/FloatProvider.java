/*
 * Wraps one float captured at construction and returns it boxed as a Float from every call to
 * invoke; nothing can change the stored value.
 */
package app.cast.ui2;

import kotlin.jvm.internal.Lambda;

public final class FloatProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final float FractionProgress$lambda$1;

    public FloatProvider(float f) {
        super(0);
        FractionProgress$lambda$1 = f;
    }

    @Override
    public final Object invoke() {
        return Float.valueOf(FractionProgress$lambda$1);
    }
}
