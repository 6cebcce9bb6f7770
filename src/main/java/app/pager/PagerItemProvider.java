/*
 * Registers one interval of pageCount entries that all share a single KeyedEntry, and returns that
 * interval list from j.
 */
package app.pager;

import f0.u0_2;

public final class PagerItemProvider extends ql.b_2 {
    public final u0_2 itemMap;

    public PagerItemProvider(li.p_2 content, li.k_2 key, int pageCount) {
        u0_2 intervals = new u0_2();
        intervals.a(pageCount, new KeyedEntry(key, content));
        this.itemMap = intervals;
    }

    @Override // ql.b_2
    public final u0_2 j() {
        return this.itemMap;
    }
}
