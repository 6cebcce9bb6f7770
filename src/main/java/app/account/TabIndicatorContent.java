package app.account;

import java.util.List;

import app.channels.Intrinsics;
import app.compose.runtime.ComposerProvider;
import app.compose.runtime.SelectedTabState;
import app.compose.runtime.TabState;
import app.core.UnitValue;
import app.functions.Lambda;
import app.ui.function.Function3Type;
import app.ui.layout.TabPosition;
import app.ui.layout.TabRowKt;
import app.ui.shape.CornerShapes;
import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import androidx.compose.foundation.BackgroundKt;

/**
 * Draws the rounded background indicator under the selected tab, in the selected tab colour.
 */
public final class TabIndicatorContent extends Lambda implements Function3Type {

    public final int variant;
    public final ChannelListColors colors;
    public final Dimens tabStyle;
    public final TabState tabState;

    public TabIndicatorContent(ChannelListColors channelListColors, Dimens dimens, TabState tabState, int i) {
        super(3);
        this.variant = i;
        this.colors = channelListColors;
        this.tabStyle = dimens;
        this.tabState = tabState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument is unboxed only; its value is never used.
        List list = (List) obj;
        ComposerProvider composerProvider = (ComposerProvider) obj2;
        ((Number) obj3).intValue();
        drawIndicator(list, composerProvider);
        return UnitValue.INSTANCE;
    }

    public final void drawIndicator(List list, ComposerProvider composerProvider) {
        Intrinsics.checkNotNullParameter(list, "tabPosition");
        // The selected index must be within the tab position list, or get throws.
        TabRowKt.INSTANCE.TabIndicator(BackgroundKt.background(TabRowKt.tabIndicatorOffset((TabPosition) list.get(((SelectedTabState) this.tabState).selectedIndex())), this.colors.selectedTab, CornerShapes.rounded(this.tabStyle.one)), this.tabStyle.quarter, this.colors.selectedTab, composerProvider, 0, 0);
    }
}
