/*
 * Wraps a list and a two-argument function into a one-argument function that takes an index. The
 * index is read from a Number and passed to transform together with the element at that position,
 * and transform's result is returned unchanged.
 */
package app.home;

import java.util.List;

// Passes an index and the element at that index to the two-argument content.
public final class IndexedElementFunction extends mi.k_2 implements li.k_2 {
    /**
     * Every value takes the same path, because each branch below makes the same call.
     */
    public final int caseId;
    public final li.n_2 transform;
    public final List items;


    public IndexedElementFunction(int caseId, List items, li.n_2 transform) {
        super(1);
        this.caseId = caseId;
        this.transform = transform;
        this.items = items;
    }

    @Override
    public final Object invoke(Object o) {
        List list = this.items;
        li.n_2 content = this.transform;
        int id = this.caseId;
        switch (id) {
            case 0: {
                // The argument must be a Number or the cast throws. intValue truncates, so 2.7
                // becomes index 2. An index below 0, or equal to or above the list size, makes
                // list.get throw IndexOutOfBoundsException.
                int index = ((Number) o).intValue();
                switch (id) {
                    case 0:
                        return content.invoke((Object) index, list.get(index));
                    default:
                        return content.invoke((Object) index, list.get(index));
                }
            }
            default: {
                int index = ((Number) o).intValue();
                switch (id) {
                    case 0:
                        return content.invoke((Object) index, list.get(index));
                    default:
                        return content.invoke((Object) index, list.get(index));
                }
            }
        }
    }
}
