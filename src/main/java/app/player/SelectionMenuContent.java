/*
 * Recomposition lambda for a selection menu. It captures the modifier, expanded flag, label, item
 * list, selection, open and dismiss callbacks, spacing and flags, and on invoke passes them
 * unchanged to com.android.manifmerger.b_2.M with the current Composer.
 */
package app.player;

import java.util.List;

import androidx.compose.ui.Modifier;
public final class SelectionMenuContent extends mi.k_2 implements li.n_2 {
    public final Modifier modifier;
    public final boolean expanded;
    public final String label;
    public final List items;
    public final li.k_2 onItemSelected;
    public final li.a_2 onOpen;
    public final li.a_2 onDismiss;
    /**
     * Passed through as the last float before the Composer argument, with no arithmetic applied
     * here.
     */
    public final float spacing;
    public final int changedFlags;
    public final int defaultFlags;

    public SelectionMenuContent(Modifier modifier, boolean expanded, String label, List items, li.k_2 onItemSelected, li.a_2 onOpen, li.a_2 onDismiss, float spacing, int changedFlags, int defaultFlags) {
        super(2);
        this.modifier = modifier;
        this.expanded = expanded;
        this.label = label;
        this.items = items;
        this.onItemSelected = onItemSelected;
        this.onOpen = onOpen;
        this.onDismiss = onDismiss;
        this.spacing = spacing;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Number) changed).intValue();
        com.android.manifmerger.b_2.M(this.modifier, this.expanded, this.label, this.items, this.onItemSelected, this.onOpen, this.onDismiss, this.spacing, composer, s0.u_2.H(this.changedFlags | 1), this.defaultFlags);
        return zh.q_2.a;
    }
}
