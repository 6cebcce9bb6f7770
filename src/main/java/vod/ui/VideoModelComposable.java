/*
 * Captures the arguments of one of three composable calls so they can be run later as a
 * two-argument Compose lambda. Variants 0 and 1 pass the stored VideoModel, enabled flag and
 * action to b_2.e and b_2.p respectively. Variant 2, built by the Modifier constructor, passes the
 * stored Modifier to f_2.y, with the action before the flag. invoke unboxes the composer and
 * flags, calls content, and always returns q_2.a.
 */
package vod.ui;

import com.cyvoro.vod.domain.models.VideoModel;

import androidx.compose.ui.Modifier;

import f8.f_2;

import li.n_2;

import mi.k_2;

import s0.u_2;

import zh.q_2;

/**
 * Composable content that renders the model with one of three composables, chosen by the variant.
 */
public final class VideoModelComposable extends k_2 implements n_2 {
    public final int variant;
    /**
     * Holds a VideoModel for variants 0 and 1 and a Modifier for variant 2. content casts by
     * variant, so a mismatched pair fails with ClassCastException.
     */
    public final Object model;
    public final boolean enabled;
    public final li.k_2 onAction;
    /**
     * The change bits captured from the original call. content ORs in 1 before passing them
     * through u_2.H; for example, 6 becomes 7.
     */
    public final int changed;
    public final int defaults;

    /**
     * Any variant other than 0 or 1 reaches the default branch in content, which casts the model
     * to Modifier.
     */
    public VideoModelComposable(VideoModel model, boolean enabled, li.k_2 onAction, int changed, int defaults, int variant) {
        super(2);
        this.variant = variant;
        this.model = model;
        this.enabled = enabled;
        this.onAction = onAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Uses only the captured changed value; the changedFlags argument from the invoking composer
     * plays no part in the call.
     */
    public final void content(androidx.compose.runtime.Composer composer, int changedFlags) {
        int changed = this.changed;
        Object model = this.model;
        switch (variant) {
            case 0:
                com.android.manifmerger.b_2.e((VideoModel) model, this.enabled, this.onAction, composer, u_2.H(changed | 1), this.defaults);
                return;
            case 1:
                com.android.manifmerger.b_2.p((VideoModel) model, this.enabled, this.onAction, composer, u_2.H(changed | 1), this.defaults);
                return;
            default:
                f_2.y((Modifier) model, this.onAction, this.enabled, composer, u_2.H(changed | 1), this.defaults);
                return;
        }
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        q_2 unit = q_2.a;

        switch (variant) {
            case 0:
                content((androidx.compose.runtime.Composer) composer, ((Number) changedFlags).intValue());
                return unit;
            case 1:
                content((androidx.compose.runtime.Composer) composer, ((Number) changedFlags).intValue());
                return unit;
            default:
                content((androidx.compose.runtime.Composer) composer, ((Number) changedFlags).intValue());
                return unit;
        }
    }

    /**
     * Builds variant 2. Its parameter order of modifier, action, enabled matches the order f_2.y
     * receives them.
     */
    public VideoModelComposable(Modifier modifier, li.k_2 onAction, boolean enabled, int changed, int defaults) {
        super(2);
        this.variant = 2;
        this.model = modifier;
        this.onAction = onAction;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }
}
