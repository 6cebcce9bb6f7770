/*
 * Captures a title and two int values and replays them to x7.ComposeUtilsKt.L with the composer.
 * Only $$changed1 gets its lowest bit set and goes through s0.u_2.H; $$changed is passed first,
 * unchanged.
 */
package app.ui2;

public final class TitleWrapper extends mi.k_2 implements li.n_2 {
    public final String $title;
    public final int $$changed;
    public final int $$changed1;

    public TitleWrapper(int changed, int changedFlags, String title) {
        super(2);
        this.$$changed = changed;
        this.$$changed1 = changedFlags;
        this.$title = title;
    }

    @Override
    public final Object invoke(Object composerProvider, Object changedArg) {
        ((Number) changedArg).intValue();
        int changed = this.$$changed;
        int updatedFlags = s0.u_2.H(this.$$changed1 | 1);
        // The call order is changed, then the updated flags, then the composer, then the title,
        // which differs from the constructor's order.
        x7.ComposeUtilsKt.L(changed, updatedFlags, (androidx.compose.runtime.Composer) composerProvider, this.$title);
        return zh.q_2.a;
    }
}
