/*
 * No-argument callback that sets two Compose booleans deciding which controls are shown. Mode 0
 * shows the cast controls when a cast session is connected, and the local controls otherwise. Any
 * other mode hides the cast controls and shows the local ones.
 */
package app.player3;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import app.cast.CastSessionHelper;

import kotlin.Unit;

public final class VisibilityAction extends kotlin.jvm.internal.Lambda implements Function0 {
    public final int $mode;
    public final MutableState $castControlsVisible$delegate;
    public final MutableState $localControlsVisible$delegate;

    public VisibilityAction(MutableState mutableStateHolder, MutableState mutableStateHolder2, int i) {
        super(0);
        this.$mode = i;
        this.$castControlsVisible$delegate = mutableStateHolder;
        this.$localControlsVisible$delegate = mutableStateHolder2;
    }

    public final void updateControlsVisibility() {
        switch (this.$mode) {
            // Mode 0 only writes true and never hides the other set of controls.
            case 0:
                if (CastSessionHelper.isConnected()) {
                    this.$castControlsVisible$delegate.setValue(Boolean.TRUE);
                } else {
                    this.$localControlsVisible$delegate.setValue(Boolean.TRUE);
                }
                return;
            default:
                // Both states are written, so the cast controls are hidden in the same step that
                // shows the local ones.
                this.$castControlsVisible$delegate.setValue(Boolean.FALSE);
                this.$localControlsVisible$delegate.setValue(Boolean.TRUE);
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$mode) {
            case 0:
                updateControlsVisibility();
                return Unit.INSTANCE;
            default:
                updateControlsVisibility();
                return Unit.INSTANCE;
        }
    }
}
