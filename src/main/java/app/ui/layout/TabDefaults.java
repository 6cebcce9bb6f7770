/*
 * Layout constants for tabs plus tabColors, which builds a TabColors once per ScopeUpdateScope and
 * caches it on that scope's cachedTabColors field.
 */
package app.ui.layout;

public abstract class TabDefaults {

    public static final float tabHeight = 58;
    /**
     * The two padding sets differ only in their first and third values, 24 versus 12.
     */
    public static final c0.u0_2 largePadding =
            new c0.u0_2(24, 8, 24, 8);
    public static final c0.u0_2 smallPadding =
            new c0.u0_2(12, 8, 12, 8);
    public static final float minTabHeight = 40;

    static {
        // The value is read but not used.
        float tokenValue = r0.i_2.a;
    }

    public static final float spacing = 8;

    public static TabColors tabColors(ScopeUpdateScope $composer) {
        // Later calls on the same scope return the cached object without reading content colors
        // again; a scope whose field is null rebuilds it.
        TabColors memo$iv = $composer.cachedTabColors;
        if (memo$iv == null) {
            long activeContentColor = ColorHelper.contentColor($composer, 26);
            long inactiveContentColor =
                    ColorHelper.contentColor($composer, 18);
            memo$iv =
                    new TabColors(
                            k1.s_2.e,
                            activeContentColor,
                            k1.s_2.e,
                            k1.s_2.b(inactiveContentColor, 0.38f));
            $composer.cachedTabColors = memo$iv;
        }
        return memo$iv;
    }
}
