/*
 * Shared cursor settings: an animation spec built from LayoutLambdas.cursorKeyframes and a cursor
 * width of 2.
 */
package app.presentation.dispatch;

public abstract class TextFieldDefaults {
    public static final u.i0_2 cursorAnimationSpec = u.e_2.q(u.e_2.r(LayoutLambdas.cursorKeyframes));
    public static final float cursorWidth;

    static {
        float f = 2;
        cursorWidth = f;
    }
}
