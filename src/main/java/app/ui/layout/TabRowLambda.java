/*
 * Function2 that captures TabRow's arguments and, when invoked with a composer, calls TabRow again
 * with the same values. The incoming int is unboxed and discarded; the captured $$changed is
 * forwarded with bit 0 set through s0.u_2.H.
 */
package app.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TabRowLambda extends Lambda implements Function2 {

    /**
     * Field names do not match what they hold: content is the modifier, flags the TabState,
     * containerColor the long, onSelect the Function1.
     */
    public final Modifier content;
    public final TabState flags;
    public final long containerColor;
    public final Function1 onSelect;
    public final TabIndicator indicator;
    public final si.d_2 scope;
    public final TabShape shape;

    /**
     * Arguments arrive in the same order TabRow takes them, so the call below passes the fields
     * back in that order.
     */
    public TabRowLambda(
            Modifier nav,
            long active,
            Function1 sendCode,
            TabState dashboard,
            TabIndicator indicator,
            si.d_2 scope,
            TabShape shape,
            int $changed) {
        super(2);
        this.content = nav;
        this.containerColor = active;
        this.onSelect = sendCode;
        this.flags = dashboard;
        this.indicator = indicator;
        this.scope = scope;
        this.shape = shape;
        this.$$changed = $changed;
    }

    public final int $$changed;

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer $composer = (Composer) arg1;
        ((Number) arg2).intValue();
        {
            TabRowKt.TabRow(
                    this.content,
                    this.containerColor,
                    this.onSelect,
                    this.flags,
                    this.indicator,
                    this.scope,
                    this.shape,
                    $composer,
                    s0.u_2.H(this.$$changed | 1));
        }
        return Unit.INSTANCE;
    }
}
