/*
 * Handles a click on one list entry by recording the entry's index in a shared MutableIntState. If
 * a callback was given, it then passes it the list element at that index. Both marker values run
 * the same steps.
 */
package app.cast.ui2;

import java.util.List;

import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;

public final class ListItemClick extends Lambda implements kotlin.jvm.functions.Function0 {
    public final int $primaryConstructorMarker;
    public final int TabLayout$itemIndex;
    public final List TabLayout$item;
    public final kotlin.jvm.functions.Function1 TabLayout$onItemClick;
    public final MutableIntState TabLayout$index;

    public ListItemClick(int i, kotlin.jvm.functions.Function1 function1Type, List list, MutableIntState listState, int primaryConstructorMarker) {
        super(0);
        this.$primaryConstructorMarker = primaryConstructorMarker;
        TabLayout$itemIndex = i;
        TabLayout$onItemClick = function1Type;
        TabLayout$item = list;
        TabLayout$index = listState;
    }

    @Override
    public final Object invoke() {
        switch ($primaryConstructorMarker) {
            case 0: {
        // The state is written before the callback runs, so the callback and any other reader of
        // the state see the new index. The element is fetched with the value read back from the
        // state; for example, index 3 gives list.get(3).
        int index = TabLayout$itemIndex;
        TabLayout$index.setIntValue(index);
        kotlin.jvm.functions.Function1 function1Type = TabLayout$onItemClick;
        if (function1Type != null) {
            // An index outside the list makes List.get throw IndexOutOfBoundsException. A null
            // callback skips the lookup, but the state has already been updated.
            function1Type.invoke(TabLayout$item.get(TabLayout$index.getIntValue()));
        }
        return Unit.INSTANCE;
            }
            default: {
        int index = TabLayout$itemIndex;
        TabLayout$index.setIntValue(index);
        kotlin.jvm.functions.Function1 function1Type = TabLayout$onItemClick;
        if (function1Type != null) {
            function1Type.invoke(TabLayout$item.get(TabLayout$index.getIntValue()));
        }
        return Unit.INSTANCE;
            }
            }
    }
}
