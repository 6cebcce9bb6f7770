/*
 * Singleton MotionDurationScale coroutine-context element with a scale factor fixed at 1.0.
 * Lookup, combining and key removal all use Kotlin's default CoroutineContext.Element
 * implementations.
 */
package app.presentation.dispatch;

public final class DensityInstance implements androidx.compose.ui.MotionDurationScale {
    public static final DensityInstance INSTANCE = new DensityInstance();

    @Override
    public final float getScaleFactor() {
        return 1.0f;
    }

    @Override
    public final Object fold(Object obj, li.n_2 operation) {
        // Folds only this element: operation receives the initial accumulator and this instance.
        return operation.invoke(obj, this);
    }

    @Override
    public final di.h_2 get(di.i_2 key) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final di.j_2 plus(di.j_2 context) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public final di.j_2 minusKey(di.i_2 key) {
        return kotlin.coroutines.CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }
}
