/*
 * Immutable record of an offset, an animation spec, a PagerSnapPosition and the owning PagerState,
 * all final and set once by the constructor.
 */
package app.pager;

public final class MeasureResult {
    public final PagerState owner;
    public final float offset;
    public final u.y_2 animationSpec;
    public final PagerSnapPosition scrollState;

    public MeasureResult(float offset, u.y_2 animationSpec, PagerSnapPosition scrollState, PagerState owner) {
        this.owner = owner;
        this.offset = offset;
        this.animationSpec = animationSpec;
        this.scrollState = scrollState;
    }
}
