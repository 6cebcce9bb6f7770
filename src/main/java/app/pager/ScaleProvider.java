package app.pager;

/**
 * Fixed scale of 1 for both values, so nothing is rescaled.
 */
public final class ScaleProvider implements s2.b_2 {
    @Override // s2.b_2
    public final float R() {
        return 1.0f;
    }

    @Override // s2.b_2
    public final float c() {
        return 1.0f;
    }
}
