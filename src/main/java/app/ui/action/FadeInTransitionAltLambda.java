/*
 * Singleton li.k_2 whose invoke casts its argument to t.t_2 and returns
 * androidx.compose.animation.a_2.b(u.e_2.t(700, 0, null, 6), 0.0f, 2).
 */
package app.ui.action;

public final class FadeInTransitionAltLambda extends mi.k_2 implements li.k_2 {
    public static final FadeInTransitionAltLambda instance;

    static {
        instance = new FadeInTransitionAltLambda(1);
    }

    public FadeInTransitionAltLambda(int v) {
        super(v);
    }

    @Override
    public final Object invoke(Object object0) {
        t.t_2 transitionScope = (t.t_2) object0;
        return androidx.compose.animation.a_2.b(u.e_2.t(700, 0, null, 6), 0.0f, 2);
    }
}
