/*
 * A composable-content lambda, taking a Composer and a changed mask, that redraws one of four
 * composable functions with the same stored modifier, icon resource, description resource, click
 * handler and flag values. variant chooses the target: 0 calls PlayerIconButton and the other
 * values call the remaining three. invoke unboxes its arguments and hands them to render, so each
 * recomposition re-enters through invoke with the captured values.
 */
package app.player;

import x7.g0_2;

import androidx.compose.ui.Modifier;
public final class ControlButtonContent extends mi.k_2 implements li.n_2 {
    public final int variant;
    public final Modifier modifier;
    public final int iconRes;
    public final int descriptionRes;
    public final li.a_2 onClick;
    /**
     * Passed on as changedFlags | 1 through s0.u_2.H. For example, a stored 6 becomes 7 before the
     * call, and an odd value such as 5 stays 5.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ControlButtonContent(Modifier modifier, int iconRes, int descriptionRes, li.a_2 onClick, int changedFlags, int defaultFlags, int variant) {
        super(2);
        this.variant = variant;
        this.modifier = modifier;
        this.iconRes = iconRes;
        this.descriptionRes = descriptionRes;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    // Recomposes the button selected by variant
    public final void render(androidx.compose.runtime.Composer composer, int changed) {
        // The changed argument is not forwarded, and each branch uses the captured changedFlags
        // instead. Variants above 2 or below 0 take the default target.
        switch (this.variant) {
            case 0:
                components.IconButtonsKt.PlayerIconButton(this.modifier, this.iconRes, this.descriptionRes, this.onClick, composer, s0.u_2.H(this.changedFlags | 1), this.defaultFlags);
                break;
            case 1:
                com.android.manifmerger.b_2.J(this.modifier, this.iconRes, this.descriptionRes, this.onClick, composer, s0.u_2.H(this.changedFlags | 1), this.defaultFlags);
                break;
            case 2:
                g0_2.A(this.modifier, this.iconRes, this.descriptionRes, this.onClick, composer, s0.u_2.H(this.changedFlags | 1), this.defaultFlags);
                break;
            default:
                com.android.manifmerger.a_2.f(this.modifier, this.iconRes, this.descriptionRes, this.onClick, composer, s0.u_2.H(this.changedFlags | 1), this.defaultFlags);
                break;
        }
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // Taken before the switch so that every branch returns the same object.
        zh.q_2 unit = zh.q_2.a;
        switch (this.variant) {
            case 0:
                render((androidx.compose.runtime.Composer) composerObject, ((Number) changed).intValue());
                break;
            case 1:
                render((androidx.compose.runtime.Composer) composerObject, ((Number) changed).intValue());
                break;
            case 2:
                render((androidx.compose.runtime.Composer) composerObject, ((Number) changed).intValue());
                break;
            default:
                render((androidx.compose.runtime.Composer) composerObject, ((Number) changed).intValue());
                break;
        }
        return unit;
    }
}
