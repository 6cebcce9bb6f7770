package app.cast.ui2;

import mi.k_2;

public final class FloatProvider extends k_2 implements li.a_2 {
    public final float FractionProgress$lambda$1;

    public FloatProvider(float f) {
        super(0);
        FractionProgress$lambda$1 = f;
    }

    @Override
    public final Object invoke() {
        // Always returns the float fixed at construction, boxed as Float.
        return Float.valueOf(FractionProgress$lambda$1);
    }
}
