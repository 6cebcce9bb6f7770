/*
 * Draws a fixed-width surface whose content is a list holder built from the captured items,
 * dimensions, inner content, click factory and colors. The padding field sets the width, and color
 * and style set the background fill and its shape.
 */
package app.ui2;

import androidx.compose.foundation.FoundationKt;
import androidx.compose.foundation.layout.SizeKt;
import java.util.List;
import androidx.compose.ui.graphics.Shape;
import li.ComposableTwoArgContent;
import li.Factory;
import mi.Lambda;
import androidx.compose.runtime.Composer;
import ui.theme.ChannelListColors;
import ui.theme.Dimens;
import zh.UnitValue;

import androidx.compose.ui.Modifier;
public final class PaddedListContent extends Lambda implements ComposableTwoArgContent {
    public final float padding;
    public final long color;
    public final Shape style;
    public final List items;
    public final Dimens colors;
    public final ComposableTwoArgContent content;
    public final Factory onClick;
    public final ChannelListColors typography;

    public PaddedListContent(float f, long l, Shape shape, List list, Dimens dimens, ComposableTwoArgContent composableTwoArgContent, Factory factory, ChannelListColors channelListColors) {
        super(2);
        this.padding = f;
        this.color = l;
        this.style = shape;
        this.items = list;
        this.colors = dimens;
        this.content = composableTwoArgContent;
        this.onClick = factory;
        this.typography = channelListColors;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer;
        Composer composerProvider = (Composer)object;
        // The mask keeps bits 0, 1 and 3, and a result of 2 (for example from 2 or 6) means
        // nothing changed; only when the composer is also skipping is the surface left as it is.
        if ((((Number)object2).intValue() & 0xB) == 2 && (composer = (Composer)composerProvider).isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Width is applied to Modifier first and the background after it, so the fill covers
            // exactly that width in the given shape.
            x7.ComposeUtilsKt.Surface(FoundationKt.background(SizeKt.width(Modifier.Companion, this.padding), this.color, this.style), null, null, false, null, null, null, false, new app.analytics.AnalyticsService.ListHolder(this.items, this.colors, this.content, this.onClick, this.typography, 12), composerProvider, 0, 254);
        }
        return UnitValue.INSTANCE;
    }
}
