/*
 * Holds every argument of one call to l6.a_2.o and replays that call when invoked with a Composer,
 * so the same content can be composed again later with identical inputs.
 */
package app.browse;

import app.fullvideo.FullVideoPageState;

import androidx.compose.ui.Modifier;

import li.n_2;

import s0.u_2;

import zh.q_2;

public final class ContentBlockLambda extends mi.k_2 implements n_2 {
    public final Modifier modifier;
    public final FullVideoPageState state;
    public final li.k_2 onEvent;
    public final int index;
    public final li.k_2 onAction;
    public final li.a_2 onItemClick;
    public final boolean enabled;
    /**
     * Stored as passed; invoke sets its lowest bit before handing it on, so 6 goes out as 7 while
     * 5 stays 5.
     */
    public final int changed;
    public final int defaults;

    public ContentBlockLambda(
            Modifier modifier, FullVideoPageState state, li.k_2 onEvent, int i, li.k_2 onAction, li.a_2 onItemClick, boolean z, int i2, int i3) {
        super(2);
        this.modifier = modifier;
        this.state = state;
        this.onEvent = onEvent;
        this.index = i;
        this.onAction = onAction;
        this.onItemClick = onItemClick;
        this.enabled = z;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        l6.a_2.o(this.modifier, this.state, this.onEvent, this.index, this.onAction, this.onItemClick, this.enabled, composer, u_2.H(this.changed | 1), this.defaults);
        return q_2.a;
    }
}
