/*
 * This composable lambda has two renderings chosen by kind. Kind 0 forwards the label, enabled
 * flag and click callback to l6.a_2.t, and any other kind forwards them to x7.g0_2.j. Both paths
 * pass the captured changedFlags with the lowest bit forced on and changedFlags2 unchanged. The
 * change value given to invoke is ignored.
 */
package app.channels;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GenericContent extends Lambda implements Function2 {

    public final int kind;

    public final String label;

    public final boolean enabled;

    public final Function0 onClick;

    public final int changedFlags;

    public final int changedFlags2;

    /**
     * The Lambda constructor takes only the arity and reads no field, so the fields are assigned
     * after it.
     */
    public GenericContent(String label, boolean enabled, Function0 onClick, int changedFlags, int changedFlags2, int kind) {
        super(2);
        this.kind = kind;
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * The changed argument is unused; only the captured flags reach the callee.
     */
    public final void render(androidx.compose.runtime.Composer composerProvider, int changed) {
        switch (this.kind) {
            case 0:
                l6.a_2.t(this.label, this.enabled, this.onClick, composerProvider, s0.u_2.H(this.changedFlags | 1), this.changedFlags2);
                return;
            default:
                x7.g0_2.j(this.label, this.enabled, this.onClick, composerProvider, s0.u_2.H(this.changedFlags | 1), this.changedFlags2);
                return;
        }
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit unit = Unit.INSTANCE;
        // Both branches call render, which switches on kind again, so this switch does not change
        // the outcome.
        switch (this.kind) {
            case 0:
                render((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
                return unit;
            default:
                render((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
                return unit;
        }
    }
}
