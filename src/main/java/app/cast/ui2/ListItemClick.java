package app.cast.ui2;

import java.util.List;

import mi.k_2;

import androidx.compose.runtime.MutableIntState;

import zh.q_2;

public final class ListItemClick extends k_2 implements li.a_2 {
    public final int $primaryConstructorMarker;
    public final int TabLayout$itemIndex;
    public final List TabLayout$item;
    public final li.k_2 TabLayout$onItemClick;
    public final MutableIntState TabLayout$index;

    public ListItemClick(int i, li.k_2 function1Type, List list, MutableIntState listState, int primaryConstructorMarker) {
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
        TabLayout$index.setIntValue(index);
        li.k_2 function1Type = TabLayout$onItemClick;
        if (function1Type != null) {
            // The item is looked up by h() read back after i(index), not by the stored index. An
            // h() outside the list throws IndexOutOfBoundsException.
            function1Type.invoke(TabLayout$item.get(TabLayout$index.getIntValue()));
        }
        return q_2.a;
            }
            default: {
        int index = TabLayout$itemIndex;
        TabLayout$index.setIntValue(index);
        li.k_2 function1Type = TabLayout$onItemClick;
        if (function1Type != null) {
            function1Type.invoke(TabLayout$item.get(TabLayout$index.getIntValue()));
        }
        return q_2.a;
            }
            }
    }
}
