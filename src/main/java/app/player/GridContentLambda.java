/*
 * Holds the arguments of one composable call and replays it when invoked with a Composer and a
 * changed int, returning Unit. The modifier, flags, sizes, item list, callbacks and weight are
 * passed to t in the order they are stored, followed by the composer and two flag words.
 */
package app.player;

import kotlin.Unit;
import app.functions.ComposableTwoArgContent;
import app.functions.Factory;
import app.functions.Function1Type;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class GridContentLambda extends Lambda implements ComposableTwoArgContent {
    public final Modifier modifier;
    public final boolean reverse;
    public final int spacing;
    public final int columns;
    public final List items;
    public final Function1Type onItemClick;
    public final Factory onHeader;
    public final Factory onFooter;
    public final float weight;
    public final int changedFlags;
    public final int flags;

    public GridContentLambda(Modifier modifier, boolean reverse, int spacing, int columns, List items, Function1Type onItemClick, Factory onHeader, Factory onFooter, float weight, int changedFlags, int flags) {
        super(2);
        this.modifier = modifier;
        this.reverse = reverse;
        this.spacing = spacing;
        this.columns = columns;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onHeader = onHeader;
        this.onFooter = onFooter;
        this.weight = weight;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        ((Number) o2).intValue();
        // changedFlags is ORed with 1, setting Compose's force bit, before updateChangedFlags
        // converts it, while flags is passed unmodified. The int received in o2 is unboxed, but
        // its value does not reach this call.
        com.android.manifmerger.a_2.t(modifier, reverse, spacing, columns, items, onItemClick, onHeader, onFooter, weight,
            composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), flags
        );
        return Unit.INSTANCE;
    }
}
