/*
 * Shared easing constants: three cubic Bézier curves, each given by two control points, and the
 * linear curve from EasingCurve kind 0.
 */
package app.ui3;

public abstract class Easings {
    public static final CubicBezierEasing STANDARD_EASING = new CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f);
    public static final CubicBezierEasing DECELERATE_EASING = new CubicBezierEasing(0.0f, 0.0f, 0.2f, 1.0f);
    public static final CubicBezierEasing ACCELERATE_EASING = new CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f);
    public static final EasingCurve LINEAR_EASING = new EasingCurve(0);
}
