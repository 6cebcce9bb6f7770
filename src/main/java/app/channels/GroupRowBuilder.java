/*
 * This fills a LazyRow with one item per channel group. It registers list.size() items, gives an
 * ItemKeyFactory over the list as the content type and uses a composable lambda that wraps
 * GroupItemContent. Kind 0 pairs factory variant 22 with item kind 0, and any other kind pairs 23
 * with item kind 1. The list, state and callback are shared by reference with every item, so each
 * item reads whatever they hold when it is composed.
 */
package app.channels;

import app.livechannel.LivePageState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.lazy.LazyListScope;
import app.cast.ui.ItemKeyFactory;

public final class GroupRowBuilder extends Lambda implements Function1 {

    public final int kind;

    public final List groups;

    public final LivePageState state;

    public final Function1 onGroupSelected;

    public GroupRowBuilder(List groups, LivePageState state, Function1 onGroupSelected, int kind) {
        super(1);
        this.kind = kind;
        this.groups = groups;
        this.state = state;
        this.onGroupSelected = onGroupSelected;
    }

    public final void buildRow(LazyListScope lazyListScope) {
        Function1 onGroupSelected = this.onGroupSelected;
        LivePageState livePageState = this.state;
        List list = this.groups;
        switch (this.kind) {
            case 0:
                {
                    // This throws if the LazyRow receiver scope is null.
                    Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyRow");
                    int size = list.size();
                    ItemKeyFactory contentType = new ItemKeyFactory(22, list);
                    GroupItemContent lambdaContentProvider = new GroupItemContent(list, livePageState, onGroupSelected, 0);
                    // The fixed key with tracking enabled keeps the same lambda identity across
                    // recompositions of the row.
                    androidx.compose.runtime.internal.ComposableLambda tabContent = ComposableLambdaKt.composableLambdaInstance(-1091073711, true, lambdaContentProvider);
                    // A null key makes items keyed by position, so state stays with an index and
                    // not with a group when the list is reordered.
                    lazyListScope.items(size, null, contentType, (kotlin.jvm.functions.Function4) tabContent);
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyRow");
                    int size = list.size();
                    // Variant 23 and item kind 1 make this branch differ from the kind 0 branch.
                    ItemKeyFactory contentType = new ItemKeyFactory(23, list);
                    GroupItemContent lambdaContentProvider2 = new GroupItemContent(list, livePageState, onGroupSelected, 1);
                    androidx.compose.runtime.internal.ComposableLambda tabContent2 = ComposableLambdaKt.composableLambdaInstance(-1091073711, true, lambdaContentProvider2);
                    lazyListScope.items(size, null, contentType, (kotlin.jvm.functions.Function4) tabContent2);
                    return;
                }
        }
    }

    @Override
    public final Object invoke(Object scope) {
        Unit unit = Unit.INSTANCE;
        // Both branches call buildRow, which switches on kind again, so this switch does not
        // change the result.
        switch (this.kind) {
            case 0:
                buildRow((LazyListScope) scope);
                return unit;
            default:
                buildRow((LazyListScope) scope);
                return unit;
        }
    }
}
