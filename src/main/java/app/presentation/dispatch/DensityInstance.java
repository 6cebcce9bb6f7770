package app.presentation.dispatch;

/**
 * Shared element whose E() always returns 1.0f.
 */
public final class DensityInstance implements e1.p_2 {
    public static final DensityInstance INSTANCE = new DensityInstance();

    @Override
    public final float E() {
        return 1.0f;
    }

    @Override
    public final Object R(Object obj, li.n_2 operation) {
        // Folding invokes the operation once, with this as the element.
        return operation.invoke(obj, this);
    }

    @Override
    public final di.h_2 h0(di.i_2 key) {
        // Key lookup and context combining are delegated to shared helpers.
        return com.android.manifmerger.a_2.w0(this, key);
    }

    @Override
    public final di.j_2 t(di.j_2 context) {
        return com.android.manifmerger.b_2.D0(this, context);
    }

    @Override
    public final di.j_2 y(di.i_2 key) {
        return com.android.manifmerger.a_2.K0(this, key);
    }
}
