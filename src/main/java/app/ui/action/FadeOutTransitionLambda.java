/*
 * Shared li.k_2 instance that casts its argument to t.t_2 and returns
 * androidx.compose.animation.a_2.c(u.e_2.t(700, 0, null, 6), 2), whatever that argument holds.
 */
package app.ui.action;

public final class FadeOutTransitionLambda extends mi.k_2 implements li.k_2 {
    public static final FadeOutTransitionLambda instance;

    static {
        instance = new FadeOutTransitionLambda(1);
    }

    public FadeOutTransitionLambda(int v) {
        super(v);
    }

    @Override
    public final Object invoke(Object object0) {
        t.t_2 transitionScope = (t.t_2) object0;
        return androidx.compose.animation.a_2.c(u.e_2.t(700, 0, null, 6), 2);
    }
}
