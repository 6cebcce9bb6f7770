/*
 * Captures a Modifier, two floats and two changed values, and on each call with a Composer hands
 * them to b_2.s, then returns q_2.a. It has no branches, so every call forwards the same stored
 * values.
 */
package app.cast.ui2;

import com.android.manifmerger.b_2;

import androidx.compose.ui.Modifier;

import li.n_2;

import mi.k_2;

import app.ui.runtime.u_2;

import zh.q_2;

public final class FloatComposable extends k_2 implements n_2 {
    public final Modifier FractionProgress$modifier;
    public final float FractionProgress$fraction;
    public final float onAction;
    public final int FractionProgress$changed;
    public final int FractionProgress$changed1;

    /**
     * Argument order matters: f is stored as the fraction and f2 as onAction, and b_2.s receives
     * them in that order.
     */
    public FloatComposable(Modifier modifier, float f, float f2, int i, int i2) {
        super(2);
        FractionProgress$modifier = modifier;
        FractionProgress$fraction = f;
        onAction = f2;
        FractionProgress$changed = i;
        FractionProgress$changed1 = i2;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) first;
        int $changed = ((Number) second).intValue();
        // Only the first changed value gets its low bit set before u_2.H, so 6 becomes 7; the
        // second is passed as stored.
        b_2.s(FractionProgress$modifier, FractionProgress$fraction, onAction, $composer, u_2.H(FractionProgress$changed | 1), FractionProgress$changed1);
        return q_2.a;
    }
}
