/*
 * Supplies a one-argument callback, typed for text layout results, that does nothing and returns
 * Unit.
 */
package app.ui.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.text.TextLayoutResult;

// Callback that ignores its argument; INSTANCE is the shared copy.
public final class EmptyScopeAction extends Lambda implements Function1 {

    public static final EmptyScopeAction INSTANCE = new EmptyScopeAction(1);

    public EmptyScopeAction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for any argument that is not a TextLayoutResult;
        // otherwise the value is unused.
        TextLayoutResult drawScope = (TextLayoutResult) obj;
        return Unit.INSTANCE;
    }
}
