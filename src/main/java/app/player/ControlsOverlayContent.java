/*
 * Holds every argument of one f8.f_2.X call and replays that call each time it is invoked with a
 * Composer, returning Unit. The constructor stores ten values in final fields. invoke adds the
 * Composer, sends changedBits through s0.u_2.H after setting bit 0, and passes defaultBits
 * unchanged.
 */
package app.player;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
public final class ControlsOverlayContent extends Lambda implements Function2 {
    public final Modifier modifier;
    public final Function1 onSelect;
    public final int selectedIndex;
    public final int count;
    public final List items;
    public final float spacing;
    public final Alignment alignment;
    public final Function0 onClose;
    public final int changedBits;
    public final int defaultBits;

    /**
     * super(2) gives the Kotlin Lambda arity 2, which matches the two arguments invoke takes.
     */
    public ControlsOverlayContent(Modifier modifier, Function1 onSelect, int selectedIndex, int count, List items, float spacing, Alignment alignment, Function0 onClose, int changedBits, int defaultBits) {
        super(2);
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.selectedIndex = selectedIndex;
        this.count = count;
        this.items = items;
        this.spacing = spacing;
        this.alignment = alignment;
        this.onClose = onClose;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerProvider, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerProvider;
        ((Number) changed).intValue();
        // Arguments go out in field order, with the Composer placed before the two masks; a stored
        // changedBits of 6 reaches s0.u_2.H as 7.
        f8.f_2.X(this.modifier, this.onSelect, this.selectedIndex, this.count, this.items, this.spacing, this.alignment, this.onClose, composer, s0.u_2.H(this.changedBits | 1), this.defaultBits);
        return Unit.INSTANCE;
    }
}
