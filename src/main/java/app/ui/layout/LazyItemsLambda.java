/*
 * Registers the rows of a lazy list: when invoked with a LazyListScope, it counts the items in
 * source and asks for that many rows. Every row is drawn by one LazyItemsContent built from every
 * captured field.
 */
package app.ui.layout;

import java.util.Collection;

import app.ui.screens.ItemContentType;
import app.ui.screens.ItemsProvider;
import app.ui.screens.LazyListScope;
import app.ui.screens.LazyListScopeImpl;
import app.util.collections.ItemIterable;
import app.util.collections.ItemIterator;
import app.util.collections.ItemList;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlinx.coroutines.CoroutineScope;
import app.util.functions.Function1Type;
import app.util.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LazyItemsLambda extends Lambda implements Function1Type {
    public final ItemList source;
    public final ItemsProvider lazyItems;
    public final CoroutineScope coroutineScope;
    public final String label;
    public final String subtitle;
    public final int startIndex;
    public final int endIndex;
    public final Function1Type itemFactory;
    public final LazyItemSpec spec;
    public final SeekBarInputs inputs;

    public LazyItemsLambda(ItemList source, ItemsProvider lazyItems, CoroutineScope coroutineScope, String label, String subtitle, int startIndex, int endIndex, Function1Type itemFactory, LazyItemSpec spec, SeekBarInputs inputs) {
        super(1);
        this.source = source;
        this.lazyItems = lazyItems;
        this.coroutineScope = coroutineScope;
        this.label = label;
        this.subtitle = subtitle;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.itemFactory = itemFactory;
        this.spec = spec;
        this.inputs = inputs;
    }

    @Override // app.util.functions.Function1Type
    public final Object invoke(Object obj) {
        // The scope must be a LazyListScopeImpl because items is called through that cast, and a
        // null source fails at checkNotNullParameter before any counting.
        LazyListScope LazyColumn = (LazyListScope) obj;
        ItemIterable itemList = this.source;
        Intrinsics.checkNotNullParameter(itemList, "<this>");
        int size;
        // A Collection reports its size directly; any other source is walked once, so three
        // elements give size 3 either way.
        if (itemList instanceof Collection) {
            size = ((Collection) itemList).size();
        } else {
            ItemIterator it = itemList.iterator();
            size = 0;
            while (it.hasNext) {
                it.next();
                size++;
                // The count wraps negative only past Integer.MAX_VALUE items, and this turns the
                // wrap into an ArithmeticException instead of a bad row count.
                if (size < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        ((LazyListScopeImpl) LazyColumn).items(size, null, null, ItemContentType.Default, ComposableLambdaKt.composableLambdaInstance(1040623618, true, new LazyItemsContent(this.source, this.lazyItems, this.coroutineScope, this.label, this.subtitle, this.startIndex, this.endIndex, this.itemFactory, this.spec, this.inputs)));
        return Unit.INSTANCE;
    }
}
