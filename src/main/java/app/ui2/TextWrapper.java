/*
 * Captures a message, a colour and the two int masks. Each invoke replays them to
 * com.android.manifmerger.a_2.G with the composer, after setting the lowest bit of $$changed and
 * passing it through s0.u_2.H.
 */
package app.ui2;

public final class TextWrapper extends mi.k_2 implements li.n_2 {
    public final int $$changed;
    public final int $$default;
    public final long $colorB;
    public final String $message;

    /**
     * The constructor takes the masks first, then the colour, then the message. The call takes
     * them in a different order: message, colour, composer, masks.
     */
    public TextWrapper(int changed, int defaults, long colorB, String message) {
        super(2);
        this.$$changed = changed;
        this.$$default = defaults;
        this.$colorB = colorB;
        this.$message = message;
    }

    @Override
    public final Object invoke(Object composerProvider, Object changedArg) {
        ((Number) changedArg).intValue();
        int changed = this.$$changed;
        int defaults = this.$$default;
        long colorB = this.$colorB;
        String message = this.$message;
        com.android.manifmerger.a_2.G(message, colorB, (androidx.compose.runtime.Composer) composerProvider, s0.u_2.H(changed | 1), defaults);
        return zh.q_2.a;
    }
}
