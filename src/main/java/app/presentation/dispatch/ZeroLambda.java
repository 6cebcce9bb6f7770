/*
 * Shared one-argument callback that accepts a TextLayoutResult and does nothing with it.
 */
package app.presentation.dispatch;

import androidx.compose.ui.text.TextLayoutResult;

public final class ZeroLambda extends mi.k_2 implements li.k_2 {
    public static final ZeroLambda INSTANCE = new ZeroLambda(1);

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a TextLayoutResult throws ClassCastException; otherwise zh.q_2.a
        // is returned.
        TextLayoutResult result = (TextLayoutResult) obj;
        return zh.q_2.a;
    }

    public ZeroLambda(int arity) {
        super(arity);
    }
}
