/*
 * Shared li.k_2 instance that needs a t.t_2 argument, or the cast throws ClassCastException, and
 * returns androidx.compose.animation.a_2.b(u.e_2.t(700, 0, null, 6), 0.0f, 2).
 */
package app.ui.action;

public final class FadeInTransitionLambda extends mi.k_2 implements li.k_2 {
    public static final FadeInTransitionLambda instance;

    static {
        instance = new FadeInTransitionLambda(1);
    }

    public FadeInTransitionLambda(int v) {
        super(v);
    }

    @Override
    public final Object invoke(Object object0) {
        t.t_2 transitionScope = (t.t_2) object0;
        return androidx.compose.animation.a_2.b(u.e_2.t(700, 0, null, 6), 0.0f, 2);
    }
}
