/*
 * Restart lambda that calls one of two screen composables again with the values captured from an
 * earlier call. Variant 0 calls g0_2.q, and any other variant calls ag.f0_2.t. Both receive the
 * stored NavHostController, form, onAction and default mask, plus the composer passed in.
 */
package app.navigation2;

import androidx.navigation.NavHostController;

import li.n_2;

import profile.ProfileUiState;

import s0.u_2;

import x7.g0_2;

import zh.q_2;

public final class ContactScreenLambda extends mi.k_2 implements n_2 {
    // Selects which screen composable this instance calls again.
    public final int variant;
    public final NavHostController $stateHolder;
    public final ProfileUiState $form;
    public final li.k_2 $onAction;
    public final int $$changed;
    public final int $$default;

    public ContactScreenLambda(NavHostController stateHolder, ProfileUiState form, li.k_2 onAction, int changed, int defaultMask, int variant) {
        super(2);
        this.variant = variant;
        this.$stateHolder = stateHolder;
        this.$form = form;
        this.$onAction = onAction;
        this.$$changed = changed;
        this.$$default = defaultMask;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        q_2 unit = q_2.a;
        // Both branches call the same render; render chooses the target composable.
        switch (variant) {
            case 0:
                this.render((androidx.compose.runtime.Composer) p0, ((Number) p1).intValue());
                return unit;
            default:
                this.render((androidx.compose.runtime.Composer) p0, ((Number) p1).intValue());
                return unit;
        }
    }

    public final void render(androidx.compose.runtime.Composer $composer, int $changed) {
        int variant = this.variant;
        int changed = this.$$changed;
        switch (variant) {
            case 0:
                // changed | 1 sets the lowest bit whatever value was captured, then the result
                // goes through u_2.H. For example, 6 becomes 7, while 7 stays 7.
                g0_2.q(this.$stateHolder, this.$form, this.$onAction, $composer, u_2.H(changed | 1), this.$$default);
                return;
            default:
                ag.f0_2.t(this.$stateHolder, this.$form, this.$onAction, $composer, u_2.H(changed | 1), this.$$default);
                return;
        }
    }
}
