/*
 * Keeps every argument of one button call so the call can be replayed later. The constructor
 * captures the modifier, the two flags, the text, the colour, the click callback, the text style
 * and the two int masks. Each invoke hands those same values, in that order, to
 * x7.ComposeUtilsKt.i together with the composer it receives.
 */
package app.ui2;


import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
public final class ButtonWrapper extends mi.k_2 implements li.n_2 {
    public final int $$changed;
    public final int $$default;
    public final long $color;
    public final boolean $enabled;
    public final li.a_2 $onClick;
    public final boolean $primary;
    public final Modifier $this_Button;
    public final TextStyle $textStyle;
    public final String $text;

    public ButtonWrapper(Modifier modifier, boolean enabled, String text, boolean primary, long color, li.a_2 onClick, TextStyle textStyle, int changed, int defaults) {
        super(2);
        this.$this_Button = modifier;
        this.$enabled = enabled;
        this.$text = text;
        this.$primary = primary;
        this.$color = color;
        this.$onClick = onClick;
        this.$textStyle = textStyle;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerProvider, Object changedArg) {
        ((Number) changedArg).intValue();
        Modifier modifier = this.$this_Button;
        boolean enabled = this.$enabled;
        String text = this.$text;
        boolean primary = this.$primary;
        long color = this.$color;
        li.a_2 onClick = this.$onClick;
        TextStyle textStyle = this.$textStyle;
        int changed = this.$$changed;
        int defaults = this.$$default;
        // changed | 1 sets the lowest bit of the stored $$changed before it goes through s0.u_2.H.
        // For example, a stored 6 is passed in as 7, and a stored 7 stays 7; $$default is passed
        // unchanged.
        x7.ComposeUtilsKt.i(modifier, enabled, text, primary, color, onClick, textStyle, (androidx.compose.runtime.Composer) composerProvider, s0.u_2.H(changed | 1), defaults);
        return zh.q_2.a;
    }
}
