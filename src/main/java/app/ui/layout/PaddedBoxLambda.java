/*
 * Composable body that emits one element built from Modifier.Companion and the two captured
 * floats, unless the composer can skip it.
 */
package app.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PaddedBoxLambda extends Lambda implements Function2 {

    /**
     * Fixed at construction and passed, horizontal first, on every run.
     */
    public final float horizontal;
    public final float vertical;

    public PaddedBoxLambda(float h, float v) {
        super(2);
        this.horizontal = h;
        this.vertical = v;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer $composer = (Composer) arg1;
        int $changed = ((Number) arg2).intValue();
        {
            // Emits unless $changed & 3 equals 2 while the composer is skipping; e.g. $changed 6
            // gives 6 & 3 = 2, so a skipping composer jumps to the group end instead.
            if (($changed & 3) != 2 || !((ComposerImpl) $composer).getSkipping()) {
                c0.r_2.a(
                        androidx.compose.foundation.layout.c_2.p(
                                Modifier.Companion, this.horizontal, this.vertical), $composer, 0);
            } else {
                ((ComposerImpl) $composer).skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
