/*
 * One-argument callback over a selection manager. Variant 0 answers a DisposableEffectScope with a
 * new d.b_2 built from the manager and 5, and other variants take a j1.c_2 and call the manager's
 * o().
 */
package app.presentation.dispatch;

public final class SelectionManagerLambda extends mi.k_2 implements li.k_2 {
    public final int variant;
    public final m0.u0_2 selectionManager;

    public SelectionManagerLambda(m0.u0_2 selectionManager, int variant) {
        this.variant = variant;
        this.selectionManager = selectionManager;
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        m0.u0_2 selectionManager = this.selectionManager;
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.DisposableEffectScope effectScope = (androidx.compose.runtime.DisposableEffectScope) obj;
                return new d.b_2(selectionManager, 5);
            default:
                // The position is read, but o() is called without it.
                long position = ((j1.c_2) obj).a;
                selectionManager.o();
                return zh.q_2.a;
        }
    }
}
