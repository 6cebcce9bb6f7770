/*
 * Maps animation progress f, normally from 0 to 1, through one of four fixed curves chosen by
 * kind: linear, cosine ease in and out, quadratic ease in, and quadratic ease out.
 */
package app.ui3;

import easing.EasingPresets;

public final class EasingCurve implements Easing {
    public final int kind;

    public EasingCurve(int kind) {
        this.kind = kind;
    }

    @Override
    public final float transform(float f) {
        // the preset read keeps the presets class initialised before the curve is used
        EasingCurve preset;
        switch (this.kind) {
            case 0:
                return f;
            case 1:
                preset = EasingPresets.DEFAULT;
                // The endpoints map to 0 and 1, and f = 0.5 gives cos(1.5π)/2 + 0.5 = 0.5.
                return (float) ((Math.cos((f + 1) * 3.141592653589793d) / 2.0f) + 0.5f);
            case 2:
                preset = EasingPresets.DEFAULT;
                return f * f;
            default:
                preset = EasingPresets.DEFAULT;
                float f4 = 1.0f - f;
                // Mirror of the quadratic: f = 0.5 gives 1 − 0.25 = 0.75.
                return 1.0f - (f4 * f4);
        }
    }
}
