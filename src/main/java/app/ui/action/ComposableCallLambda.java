/*
 * Holds the arguments of one composable call and replays that call when invoked with a composer.
 * The kind field picks the target: kinds 0, 1 and 2 call NavHostKt.NavHost with the stored
 * controller, graph, modifier, alignment and four li.k_2 values. Any other kind calls za.e_2.a
 * with a transition state, a callback, a modifier, enter and exit transitions and two more
 * functions. The first constructor takes kind from its last argument, while the second always sets
 * kind 3. Both paths pass the stored flags with bit 0 set through s0.u_2.H, along with the second
 * stored int.
 */
package app.ui.action;

import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;

import app.cast.ui.w0_2;
import app.cast.ui.x0_2;

import u.u1_2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.navigation.compose.NavHostKt;
public final class ComposableCallLambda extends mi.k_2 implements li.n_2 {
    public final int kind;
    /**
     * The Object-typed fields are shared slots whose runtime type depends on kind: for kind 3,
     * scope holds a u1_2, dataSource a w0_2 and extra an x0_2; otherwise they hold a
     * NavHostController, a NavGraph and an Alignment.
     */
    public final Object scope;
    public final Object dataSource;
    public final Modifier modifier;
    public final Object extra;
    public final li.k_2 onClick;
    public final zh.a_2 onLongClick;
    public final Object onEvent;
    public final zh.a_2 config;
    public final int defaultFlags;
    public final int nothing;

    /**
     * Precondition: v2 must be 0, 1 or 2, because any other value sends render to the default
     * branch, which casts the NavHostController in scope to u1_2 and fails with
     * ClassCastException.
     */
    public ComposableCallLambda(NavHostController sVar0, NavGraph graph, Modifier modifierElement0, Alignment d_270,
            li.k_2 function1Type0, li.k_2 function1Type1, li.k_2 function1Type2, li.k_2 function1Type3, int v,
            int v1, int v2) {
        super(2);
        this.kind = v2;
        this.scope = sVar0;
        this.dataSource = graph;
        this.modifier = modifierElement0;
        this.extra = d_270;
        this.onClick = function1Type0;
        this.onLongClick = function1Type1;
        this.onEvent = function1Type2;
        this.config = function1Type3;
        this.defaultFlags = v;
        this.nothing = v1;
    }

    /**
     * Leaves onEvent null, so render hands a null to a3.f_2.r before it calls za.e_2.a.
     */
    public ComposableCallLambda(u1_2 transitionState, li.k_2 function1Type0, Modifier modifierElement0,
            w0_2 enterTransition, x0_2 exitTransition, li.n_2 function2Type0, li.o_2 function3Type0, int v,
            int v1) {
        super(2);
        this.kind = 3;
        this.scope = transitionState;
        this.onClick = function1Type0;
        this.modifier = modifierElement0;
        this.dataSource = enterTransition;
        this.extra = exitTransition;
        this.onLongClick = function2Type0;
        this.onEvent = null;
        this.config = function3Type0;
        this.defaultFlags = v;
        this.nothing = v1;
    }

    public final void render(androidx.compose.runtime.Composer composer0, int v) {
        // Every branch ORs these flags with 1, so a stored value of 6 reaches s0.u_2.H as 7.
        int flags = this.defaultFlags;
        zh.a_2 object8 = this.config;
        Object object7 = this.onEvent;
        zh.a_2 object6 = this.onLongClick;
        Object object5 = this.extra;
        Object object3 = this.dataSource;
        Object object4 = this.scope;
        switch (this.kind) {
            case 0:
                NavHostKt.NavHost((NavHostController) object4, (NavGraph) object3, this.modifier, (Alignment) object5, this.onClick,
                        (li.k_2) object6, (li.k_2) object7, (li.k_2) object8, composer0, s0.u_2.H(flags | 1),
                        this.nothing);
                return;
            case 1:
                NavHostKt.NavHost((NavHostController) object4, (NavGraph) object3, this.modifier, (Alignment) object5, this.onClick,
                        (li.k_2) object6, (li.k_2) object7, (li.k_2) object8, composer0, s0.u_2.H(flags | 1),
                        this.nothing);
                return;
            case 2:
                NavHostKt.NavHost((NavHostController) object4, (NavGraph) object3, this.modifier, (Alignment) object5, this.onClick,
                        (li.k_2) object6, (li.k_2) object7, (li.k_2) object8, composer0, s0.u_2.H(flags | 1),
                        this.nothing);
                return;
            default:
                {
                    u1_2 transitionState = (u1_2) object4;
                    li.k_2 function1Type0 = this.onClick;
                    Modifier modifierElement0 = this.modifier;
                    w0_2 enterTransition = (w0_2) object3;
                    x0_2 exitTransition = (x0_2) object5;
                    li.n_2 function2Type0 = (li.n_2) object6;
                    a3.f_2.r(object7);
                    za.e_2.a(transitionState, function1Type0, modifierElement0, enterTransition, exitTransition,
                            function2Type0, (li.o_2) object8, composer0, s0.u_2.H(flags | 1), this.nothing);
                    return;
                }
        }
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        zh.q_2 unit = zh.q_2.a;
        switch (this.kind) {
            case 0:
                this.render((androidx.compose.runtime.Composer) object0, ((Number) object1).intValue());
                return unit;
            case 1:
                this.render((androidx.compose.runtime.Composer) object0, ((Number) object1).intValue());
                return unit;
            case 2:
                this.render((androidx.compose.runtime.Composer) object0, ((Number) object1).intValue());
                return unit;
            default:
                this.render((androidx.compose.runtime.Composer) object0, ((Number) object1).intValue());
                return unit;
        }
    }
}
