/*
 * Fills a LazyRow. Invoked with the row's LazyListScope, it registers one item for each element of
 * items. Each item is rendered through a LazyRowItemLambda built from the captured list, start
 * index, colors, density, dimensions, item callback and two float values. A null list registers
 * nothing, so the row stays empty rather than failing.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import app.playlists.PlaylistLazyRowContent;
import java.util.List;
import li.Function1Type;
import androidx.compose.ui.unit.Density;
import ui.theme.ChannelListColors;
import ui.theme.Dimens;
import mi.Lambda;
import zh.UnitValue;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class LazyRowItems extends Lambda implements Function1Type {
    public final List items;
    public final int startIndex;
    public final ChannelListColors contentPadding;
    public final Density density;
    public final Dimens colors;
    public final Function1Type itemContent;
    public final float spacing;
    public final float verticalPadding;

    public LazyRowItems(List list, int n, ChannelListColors channelListColors, Density density, Dimens dimens, Function1Type function1Type, float f, float f2) {
        super(1);
        this.items = list;
        this.startIndex = n;
        this.contentPadding = channelListColors;
        this.density = density;
        this.colors = dimens;
        this.itemContent = function1Type;
        this.spacing = f;
        this.verticalPadding = f2;
    }

    @Override
    public final Object invoke(Object object) {
        LazyListScope lazyListScope = (LazyListScope)object;
        // A null scope throws here, before anything is added.
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyRow");
        List list = this.items;
        if (list != null) {
            int n = this.startIndex;
            ChannelListColors channelListColors = this.contentPadding;
            Density density = this.density;
            Dimens dimens = this.colors;
            Function1Type function1Type = this.itemContent;
            float f = this.spacing;
            float f2 = this.verticalPadding;
            // The size is read once at this point, so elements added to the list later are not
            // counted until this block runs again.
            int n2 = list.size();
            // Built from the same list with 12 and passed where items expects its content-type
            // function.
            PlaylistLazyRowContent playlistLazyRowContent = new PlaylistLazyRowContent(12, list);
            LazyRowItemLambda lazyRowItemLambda = new LazyRowItemLambda(list, n, channelListColors, density, dimens, function1Type, f, f2);
            // The item lambda is wrapped under a fixed key with tracking on; the null key passed
            // next leaves items keyed by position, and the cast requires the scope to be a
            // LazyListIntervalContent.
            ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(-1091073711, true, lazyRowItemLambda);
            ((LazyListIntervalContent)lazyListScope).items(n2, null, playlistLazyRowContent, composableLambda);
        }
        return UnitValue.INSTANCE;
    }
}
