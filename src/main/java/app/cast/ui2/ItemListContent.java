/*
 * Emits one e9_2.a entry per element of the captured list, and marks as selected the entry whose
 * index equals the MutableIntState value. Each entry gets a ListItemClick that writes its index
 * into that same state, plus a TabTextContent wrapped by u_2.n. A click therefore changes the
 * state that later calls read here. The marker picks the marker values handed to those two lambdas
 * and the key given to u_2.n; otherwise both branches are the same.
 */
package app.cast.ui2;

import app.account.TabTextContent;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import app.ui.layout.e9_2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.ComposerImpl;
import app.ui.runtime.u_2;

import x7.g0_2;

import kotlin.Unit;

public final class ItemListContent extends Lambda implements Function2 {
    public final int $primaryConstructorMarker;
    public final List TabLayout$item;
    public final MutableIntState TabLayout$index;
    public final kotlin.jvm.functions.Function1 TabLayout$onItemClick;
    public final Dimens TabLayout$onItem;
    public final ChannelListColors TabLayout$onAction;

    /**
     * super(2) makes this a function of a Composer and an int. The list, state, callback, Dimens
     * and colors are shared by reference with every lambda built in invoke.
     */
    public ItemListContent(List list, MutableIntState listState, kotlin.jvm.functions.Function1 function1Type, Dimens dimens, ChannelListColors channelListColors, int primaryConstructorMarker) {
        super(2);
        this.$primaryConstructorMarker = primaryConstructorMarker;
        TabLayout$item = list;
        TabLayout$index = listState;
        TabLayout$onItemClick = function1Type;
        TabLayout$onItem = dimens;
        TabLayout$onAction = channelListColors;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.$primaryConstructorMarker) {
            case 0: {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) first;
        int $changed = ((Number) second).intValue();
        // When the masked int equals 2 and the composer reports it is skipping, skipToGroupEnd is
        // called and nothing is emitted. In every other case each element is emitted again.
        if (($changed & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) $composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        int index$iv = 0;
        for (Object item$iv : (Iterable) TabLayout$item) {
            int nextIndex = index$iv + 1;
            // The index turns negative only if counting passes Integer.MAX_VALUE. In that case
            // g0_2.y1 is called, and throw null ends the loop with a NullPointerException if that
            // call returns.
            if (index$iv < 0) {
                g0_2.y1();
                throw null;
            }
            // The selected flag is recomputed per element from the live state: with a state value
            // of 2 and four elements, only the third entry gets true. ListItemClick and
            // TabTextContent both capture the current index, so each entry acts on its own
            // position.
            e9_2.a(TabLayout$index.getIntValue() == index$iv, new ListItemClick(index$iv, TabLayout$onItemClick, TabLayout$item, TabLayout$index, 0), null, false, 0L, 0L, null, u_2.n($composer, 1483280445, new TabTextContent(index$iv, TabLayout$onItem, TabLayout$item, TabLayout$onAction, TabLayout$index, 1)), $composer, 12582912, 124);
            index$iv = nextIndex;
        }
        return Unit.INSTANCE;
            }
            default: {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) first;
        int $changed = ((Number) second).intValue();
        // Same skip test as the marker 0 branch. Below, only the u_2.n key and the markers passed
        // to ListItemClick (1) and TabTextContent (2) differ.
        if (($changed & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) $composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        int index$iv = 0;
        for (Object item$iv : (Iterable) TabLayout$item) {
            int nextIndex = index$iv + 1;
            if (index$iv < 0) {
                g0_2.y1();
                throw null;
            }
            e9_2.a(TabLayout$index.getIntValue() == index$iv, new ListItemClick(index$iv, TabLayout$onItemClick, TabLayout$item, TabLayout$index, 1), null, false, 0L, 0L, null, u_2.n($composer, 389495693, new TabTextContent(index$iv, TabLayout$onItem, TabLayout$item, TabLayout$onAction, TabLayout$index, 2)), $composer, 12582912, 124);
            index$iv = nextIndex;
        }
        return Unit.INSTANCE;
            }
            }
    }
}
