/*
 * Bundles a content transition's enter and exit specs with a mutable z-index and an optional size
 * spec, and fills in defaults from a bitmask.
 */
package app.cast.ui;

import internal.RuntimeHelpers;

import androidx.compose.runtime.MutableFloatState;

public final class PlayerUiState {
    public final EnterSpec enterSpec;

    public final ExitSpec exitSpec;

    public final MutableFloatState zIndexState;

    public SizeSpec sizeSpec;

    // Bits of defaultsMask mark parameters that take their default values.
    public PlayerUiState(EnterSpec enterSpec, ExitSpec exitSpec, float zIndex, int defaultsMask) {
        if ((defaultsMask & 4) != 0) {
            zIndex = 0.0f;
        }
        SizeSpec defaultSizeSpec;
        // Example: mask 12 sets zIndex to 0 and creates SizeSpec(true, DEFAULT); mask 0 keeps the
        // given zIndex and leaves sizeSpec null.
        if ((defaultsMask & 8) != 0) {
            SizeAnimation sizeAnimation = SizeAnimation.DEFAULT;
            defaultSizeSpec = new SizeSpec(true, sizeAnimation);
        } else {
            defaultSizeSpec = null;
        }
        this.enterSpec = enterSpec;
        this.exitSpec = exitSpec;
        this.zIndexState = RuntimeHelpers.mutableFloatState(zIndex);
        this.sizeSpec = defaultSizeSpec;
    }
}
