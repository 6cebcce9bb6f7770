package app.presentation.dispatch;

public abstract class TextMeasurements {
    public static final String sampleText = qk.n_2.E1(10, "H");

    /**
     * Lays str out with no placeholders and the given line limit, then packs the two rounded
     * measurements with f8.f_2.C.
     */
    public static final long computeSize(g2.c0_2 style, s2.b_2 density, l2.r_2 fontFamilyResolver, String str, int maxLines) {
        ai.t_2 placeholders = ai.t_2.I;
        g2.a_2 paragraph = ob.f_2.i(str, style, f8.f_2.q(0, 0, 15), density, fontFamilyResolver, placeholders, maxLines, 64);
        return f8.f_2.C(mb.a_2.p(paragraph.a.b()), mb.a_2.p(paragraph.b()));
    }

    /**
     * One line of sampleText.
     */
    public static long computeDefaultSize(g2.c0_2 style, s2.b_2 density, l2.r_2 fontFamilyResolver) {
        return computeSize(style, density, fontFamilyResolver, sampleText, 1);
    }
}
