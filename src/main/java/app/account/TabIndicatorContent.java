/*
 * A composable lambda for a tab row's indicator. It takes the list of tab positions, picks the
 * entry at the selected index held in tabState, and passes that tab's offset modifier,
 * colors.selectedTab and a rounded shape of radius tabStyle.one on to TabRowKt's TabIndicator.
 * tabStyle.quarter and the same colour are passed as the remaining arguments.
 */
package app.account;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;
import androidx.compose.material3.TabPosition;
import app.ui.layout.TabRowKt;
import app.ui.shape.CornerShapes;
import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import androidx.compose.foundation.BackgroundKt;

public final class TabIndicatorContent extends Lambda implements Function3 {

    public final int variant;
    public final ChannelListColors colors;
    public final Dimens tabStyle;
    /**
     * Must be a MutableIntState holding the selected index; drawIndicator casts it and fails on
     * any other State.
     */
    public final State tabState;

    public TabIndicatorContent(ChannelListColors channelListColors, Dimens dimens, State tabState, int i) {
        super(3);
        this.variant = i;
        this.colors = channelListColors;
        this.tabStyle = dimens;
        this.tabState = tabState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        Composer composerProvider = (Composer) obj2;
        ((Number) obj3).intValue();
        drawIndicator(list, composerProvider);
        return Unit.INSTANCE;
    }

    public final void drawIndicator(List list, Composer composerProvider) {
        // A null positions list fails here with the parameter name tabPosition.
        Intrinsics.checkNotNullParameter(list, "tabPosition");
        // The selected index must lie within the list. For example, with three positions an index
        // of 3 makes list.get throw IndexOutOfBoundsException.
        TabRowKt.INSTANCE.TabIndicator(androidx.compose.foundation.a_2.e(TabRowKt.tabIndicatorOffset((TabPosition) list.get(((MutableIntState) this.tabState).getIntValue())), this.colors.selectedTab, CornerShapes.rounded(this.tabStyle.one)), this.tabStyle.quarter, this.colors.selectedTab, composerProvider, 0, 0);
    }
}
