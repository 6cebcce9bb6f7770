/*
 * Stores the arguments of one text-field call, plus the two int masks. The arguments are the
 * modifier, the value-change callback, the maximum length, the suffix, the placeholder, the
 * colours, the shape and the visual transformation. Each invoke replays them to ag.f0_2.s with the
 * composer it receives, in the same order the constructor takes them.
 */
package app.ui2;

import app.presentation.dispatch.h1_2;
import app.presentation.dispatch.i1_2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;
public final class TextFieldWrapper extends mi.k_2 implements li.n_2 {
    public final int $$changed;
    public final int $$default;
    public final i1_2 $colors;
    public final h1_2 $shape;
    /**
     * suffix and placeholder are both Strings and sit next to each other in the constructor, so
     * swapping them at a call site still compiles.
     */
    public final String $suffix;
    public final Modifier $this_TextField;
    public final VisualTransformation $visualTransformation;
    public final li.k_2 $onValueChange;
    /**
     * Forwarded as is, with no check here, so zero or negative values reach the call unchanged.
     */
    public final int $maxLength;
    public final String $placeholder;

    public TextFieldWrapper(Modifier modifier, li.k_2 onValueChange, int maxLength, String suffix, String placeholder, i1_2 colors, h1_2 shape, VisualTransformation visualTransformation, int changed, int defaults) {
        super(2);
        this.$this_TextField = modifier;
        this.$onValueChange = onValueChange;
        this.$maxLength = maxLength;
        this.$suffix = suffix;
        this.$placeholder = placeholder;
        this.$colors = colors;
        this.$shape = shape;
        this.$visualTransformation = visualTransformation;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerProvider, Object changedArg) {
        ((Number) changedArg).intValue();
        Modifier modifier = this.$this_TextField;
        li.k_2 onValueChange = this.$onValueChange;
        int maxLength = this.$maxLength;
        String suffix = this.$suffix;
        String placeholder = this.$placeholder;
        i1_2 colors = this.$colors;
        h1_2 shape = this.$shape;
        VisualTransformation visualTransformation = this.$visualTransformation;
        int changed = this.$$changed;
        int defaults = this.$$default;
        // changed | 1 forces the lowest bit before s0.u_2.H. For example, a stored 4 is passed in
        // as 5; $$default goes through unchanged.
        ag.f0_2.s(modifier, onValueChange, maxLength, suffix, placeholder, colors, shape, visualTransformation, (androidx.compose.runtime.Composer) composerProvider, s0.u_2.H(changed | 1), defaults);
        return zh.q_2.a;
    }
}
