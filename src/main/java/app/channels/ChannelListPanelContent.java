/*
 * This composable lambda passes its captured modifier, groups, selected index, selection and close
 * callbacks and visibility flag to f8.f_2.D. The change value given to invoke is ignored; the
 * captured flags are used in its place.
 */
package app.channels;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;
public final class ChannelListPanelContent extends Lambda implements Function2 {

    public final Modifier modifier;

    public final List groups;

    public final int selectedIndex;

    public final Function1 onGroupSelected;

    public final Function0 onClose;

    public final boolean visible;

    public final int changedFlags;

    public final int changedFlags2;

    public ChannelListPanelContent(Modifier modifier, List groups, int selectedIndex, Function1 onGroupSelected, Function0 onClose, boolean visible, int changedFlags, int changedFlags2) {
        super(2);
        this.modifier = modifier;
        this.groups = groups;
        this.selectedIndex = selectedIndex;
        this.onGroupSelected = onGroupSelected;
        this.onClose = onClose;
        this.visible = visible;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerProvider = (androidx.compose.runtime.Composer) composer;
        ((Number) changed).intValue();
        // changedFlags is passed with its lowest bit forced on, so 6 becomes 7 and 7 stays 7.
        // changedFlags2 is passed as it is.
        f8.f_2.D(this.modifier, this.groups, this.selectedIndex, this.onGroupSelected, this.onClose, this.visible, composerProvider, s0.u_2.H(changedFlags | 1), changedFlags2);
        return Unit.INSTANCE;
    }
}
