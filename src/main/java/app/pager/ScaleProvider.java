/*
 * Density with density and font scale both fixed at 1, so unit conversions leave values unchanged.
 */
package app.pager;

public final class ScaleProvider implements androidx.compose.ui.unit.Density {
    @Override // s2.b_2
    public final float getFontScale() {
        return 1.0f;
    }

    @Override // s2.b_2
    public final float getDensity() {
        return 1.0f;
    }
}
