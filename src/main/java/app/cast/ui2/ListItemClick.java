package app.cast.ui2;

import java.util.List;

import mi.k_2;

import app.ui.runtime.a3_2;
import app.ui.runtime.g1_2;

import zh.q_2;

public final class ListItemClick extends k_2 implements li.a_2 {
    public final int $primaryConstructorMarker;
    public final int TabLayout$itemIndex;
    public final List TabLayout$item;
    public final li.k_2 TabLayout$onItemClick;
    public final g1_2 TabLayout$index;

    public ListItemClick(int i, li.k_2 function1Type, List list, g1_2 listState, int primaryConstructorMarker) {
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
        int index = TabLayout$itemIndex;
        ((a3_2) TabLayout$index).i(index);
        li.k_2 function1Type = TabLayout$onItemClick;
        if (function1Type != null) {
            // The item is looked up by h() read back after i(index), not by the stored index. An
            // h() outside the list throws IndexOutOfBoundsException.
            function1Type.invoke(TabLayout$item.get(((a3_2) TabLayout$index).h()));
        }
        return q_2.a;
            }
            default: {
        int index = TabLayout$itemIndex;
        ((a3_2) TabLayout$index).i(index);
        li.k_2 function1Type = TabLayout$onItemClick;
        if (function1Type != null) {
            function1Type.invoke(TabLayout$item.get(((a3_2) TabLayout$index).h()));
        }
        return q_2.a;
            }
            }
    }
}
