/*
 * Holds the arguments of one of three composable calls and replays the chosen call in invoke, with
 * $idx$1 making the choice. The first constructor stores a button-like set (modifier, flag, text,
 * long value, click callback, text style) and takes the mode from its caller. The second
 * constructor fixes the mode at 2 and puts a g7_2 target, a b0.m_2 state and a b7_2 config into
 * the same generic fields. On every path the stored $$changed gets its lowest bit set and goes
 * through s0.u_2.H, and $$default goes along unchanged with the composer.
 */
package app.ui2;

import app.ui.layout.b7_2;
import app.ui.layout.g7_2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
public final class MultiModeWrapper extends mi.k_2 implements li.n_2 {
    // 0 and 1 pick one of two composables with the same parameters, 2 delegates to a q0.g7_2 instance
    public final int $idx$1;
    public final Modifier $modifier;
    public final boolean $primary;
    /**
     * $text, $this_Button$1 and $this_Button$2 are typed Object because what they hold depends on
     * the mode. In modes 0 and 1 they hold the text, the click callback and the text style. In
     * mode 2 they hold the g7_2 target, the b0.m_2 state and the b7_2 config.
     */
    public final Object $text;
    public final long $this_Button;
    public final Object $this_Button$1;
    public final Object $this_Button$2;
    public final int $$changed;
    public final int $$default;

    /**
     * The mode given here must be 0 or 1 so that invoke's String, li.a_2 and TextStyle casts match
     * what was stored. With 2, invoke would cast the String to g7_2 and throw ClassCastException.
     */
    public MultiModeWrapper(Modifier modifier, boolean primary, String text, long value, li.a_2 onClick, TextStyle textStyle, int changed, int defaults, int mode) {
        super(2);
        this.$idx$1 = mode;
        this.$modifier = modifier;
        this.$primary = primary;
        this.$text = text;
        this.$this_Button = value;
        this.$this_Button$1 = onClick;
        this.$this_Button$2 = textStyle;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    public MultiModeWrapper(g7_2 target, b0.m_2 state, Modifier modifier, b7_2 config, boolean primary, long value, int changed, int defaults) {
        super(2);
        this.$idx$1 = 2;
        this.$text = target;
        this.$this_Button$1 = state;
        this.$modifier = modifier;
        this.$this_Button$2 = config;
        this.$primary = primary;
        this.$this_Button = value;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerProvider, Object changedArg) {
        ((Number) changedArg).intValue();
        int mode = this.$idx$1;
        int changed = this.$$changed;
        Object text = this.$text;
        Object second = this.$this_Button$1;
        Object third = this.$this_Button$2;
        // Any mode other than 0 or 1 reaches the default branch, which assumes the fields were
        // filled by the second constructor.
        switch (mode) {
            case 0:
                ag.f0_2.f(this.$modifier, this.$primary, (String) text, this.$this_Button, (li.a_2) second, (TextStyle) third, (androidx.compose.runtime.Composer) composerProvider, s0.u_2.H(changed | 1), this.$$default);
                return zh.q_2.a;
            case 1:
                com.android.manifmerger.b_2.c(this.$modifier, this.$primary, (String) text, this.$this_Button, (li.a_2) second, (TextStyle) third, (androidx.compose.runtime.Composer) composerProvider, s0.u_2.H(changed | 1), this.$$default);
                return zh.q_2.a;
            default:
                ((g7_2) text).d((b0.m_2) second, this.$modifier, (b7_2) third, this.$primary, this.$this_Button, (androidx.compose.runtime.Composer) composerProvider, s0.u_2.H(changed | 1), this.$$default);
                return zh.q_2.a;
        }
    }
}
