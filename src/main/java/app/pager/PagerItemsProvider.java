/*
 * Adapts the pager's page source to the lazy-layout item interface. The item count comes from the
 * page source and keys come from the item provider. Each page is composed inside a pinnable
 * wrapper tied to the owner's pinned pages.
 */
package app.pager;

import f0.v0_2;

import androidx.compose.runtime.ScopeUpdateScope;

public final class PagerItemsProvider implements f0.v_2 {
    public final PagerState owner;
    public final ql.b_2 pageSource;
    public final f0.y_2 itemsProvider;

    public PagerItemsProvider(PagerState owner, PagerItemProvider pageSource, v0_2 itemsProvider) {
        this.owner = owner;
        this.pageSource = pageSource;
        this.itemsProvider = itemsProvider;
    }

    @Override // f0.v_2
    public final int a() {
        return this.pageSource.j().b;
    }

    /**
     * Prefers the item provider's key and falls back to pageSource.k(index) only when that key is
     * null.
     */
    @Override // f0.v_2
    public final Object b(int index) {
        Object key = this.itemsProvider.b(index);
        return key == null ? this.pageSource.k(index) : key;
    }

    @Override // f0.v_2
    public final int c(Object obj) {
        return this.itemsProvider.c(obj);
    }

    @Override // f0.v_2
    public final void e(int index, Object key, androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(-1201380429);
        androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt.LazyLayoutPinnableItem(key, index, this.owner.pinnedPages, s0.u_2.n(composerImpl, 1142237095, new u.n0(this, index, 3)), composerImpl, (changed << 3) & 112 | 3592);
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        // A non-null scope means the group can be rerun; it receives a d0.m_2 that repeats this
        // call with the same index, key and changed mask.
        if (scope != null) {
            scope.updateScope(new d0.m_2(this, index, key, changed, 2));
        }
    }

    /**
     * equals and hashCode both rest on pageSource alone, so two instances with different owners or
     * item providers are equal whenever their sources are.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PagerItemsProvider)) {
            return false;
        }
        ql.b_2 otherSource = ((PagerItemsProvider) other).pageSource;
        return ag.f0_2.G(this.pageSource, otherSource);
    }

    @Override
    public final int hashCode() {
        return this.pageSource.hashCode();
    }
}
