/*
 * Pairs a key function with page content; getKey returns the key, and PagerItemProvider stores one
 * entry per interval.
 */
package app.pager;

public final class KeyedEntry implements f0.s_2 {
    public final li.k_2 key;
    public final li.p_2 content;

    public KeyedEntry(li.k_2 key, li.p_2 content) {
        this.key = key;
        this.content = content;
    }

    @Override // f0.s_2
    public final li.k_2 getKey() {
        return this.key;
    }
}
