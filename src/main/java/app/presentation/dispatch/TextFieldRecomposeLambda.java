/*
 * Captures every argument of one mi.j_2.b composable call so that the call can be replayed with
 * the same values on recomposition.
 */
package app.presentation.dispatch;

import java.util.Map;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.AnnotatedString;
public final class TextFieldRecomposeLambda extends mi.k_2 implements li.n_2 {
    public final AnnotatedString text;
    public final Modifier modifier;
    public final TextStyle style;
    public final li.k_2 onTextLayout;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final Map inlineContent;
    public final int changed;
    /**
     * Passed through unchanged to the replayed call, unlike changed.
     */
    public final int defaultFlags;

    public TextFieldRecomposeLambda(AnnotatedString text, Modifier modifier, TextStyle style, li.k_2 onTextLayout, int overflow, boolean softWrap, int maxLines, int minLines, Map inlineContent, int changed, int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.onTextLayout = onTextLayout;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.inlineContent = inlineContent;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
        super(2);
    }

    /**
     * The int second argument is ignored; only the composer passed in is new on each replay.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // changed | 1 forces the lowest bit on before s0.u_2.H, so 6 becomes 7 and 7 stays 7.
        mi.j_2.b(this.text, this.modifier, this.style, this.onTextLayout, this.overflow, this.softWrap, this.maxLines, this.minLines, this.inlineContent, composer, s0.u_2.H(this.changed | 1), this.defaultFlags);
        return zh.q_2.a;
    }
}
