/*
 * Maps Direction ordinals to case numbers; only ordinal 1 gets case 1, and every other entry stays
 * 0.
 */
package app.ui.layout;

public abstract class OrientationSwitchMap {
    public static final int[] $SwitchMap$unit$Direction;

    static {
        int[] iArr = new int[unit.Direction.values().length];
        try {
            iArr[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$unit$Direction = iArr;
    }
}
