/*
 * Captures every argument of one NavHostKt.NavHost overload and issues that call when invoked with
 * a composer: a controller, two strings, a modifier, an alignment and five li.k_2 values. The
 * stored changed value is ORed with 1 and passed through s0.u_2.H, while defaultFlags goes through
 * unchanged.
 */
package app.ui.action;

import androidx.navigation.NavHostController;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.navigation.compose.NavHostKt;
public final class ComposableDelegateLambda extends mi.k_2 implements li.n_2 {
    public final NavHostController scope;
    public final String title;
    public final Modifier modifier;
    public final Alignment alignment;
    public final String subtitle;
    public final li.k_2 onSelect;
    public final li.k_2 onFocus;
    public final li.k_2 onEnter;
    public final li.k_2 onExit;
    public final li.k_2 changedFlags;
    public final int changed;
    public final int defaultFlags;

    public ComposableDelegateLambda(NavHostController sVar0, String s, Modifier o_20, Alignment d_20, String s1,
            li.k_2 function1Type0, li.k_2 function1Type1, li.k_2 function1Type2, li.k_2 function1Type3,
            li.k_2 function1Type4, int v, int v1) {
        super(2);
        this.scope = sVar0;
        this.title = s;
        this.modifier = o_20;
        this.alignment = d_20;
        this.subtitle = s1;
        this.onSelect = function1Type0;
        this.onFocus = function1Type1;
        this.onEnter = function1Type2;
        this.onExit = function1Type3;
        this.changedFlags = function1Type4;
        this.changed = v;
        this.defaultFlags = v1;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object0;
        ((Number) object1).intValue();
        // Example: a stored changed of 4 reaches s0.u_2.H as 5. The composer comes from the first
        // argument, which must be a Composer or the cast above throws.
        NavHostKt.NavHost(this.scope, this.title, this.modifier, this.alignment, this.subtitle, this.onSelect, this.onFocus,
                this.onEnter, this.onExit, this.changedFlags, composer, s0.u_2.H(this.changed | 1),
                this.defaultFlags);
        return zh.q_2.a;
    }
}
