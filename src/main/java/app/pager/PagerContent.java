/*
 * Captures every argument of one call to mi.j_2.e, including both composer change masks and the
 * defaults mask, so the same call can be run again with only a new Composer. All fields are final
 * and set once, so every rerun uses the original state, modifier, padding, page size, spacing,
 * fling behaviour, key function, nested scroll connection and content.
 */
package app.pager;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
public final class PagerContent extends mi.k_2 implements li.n_2 {
    public final PagerState $state;
    public final Modifier $modifier;
    public final PaddingValues $contentPadding;
    public final PageSize $pageSize;
    public final int $extraPageCount;
    public final float $pageSpacing;
    public final Alignment.Vertical $alignment;
    public final a0.h_2 $flingBehavior;
    public final boolean $reverseLayout;
    public final boolean $scrollEnabled;
    public final li.k_2 $key;
    public final androidx.compose.ui.input.nestedscroll.NestedScrollConnection $nestedScrollConnection;
    public final li.p_2 $content;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public PagerContent(PagerState state, Modifier modifier, PaddingValues contentPadding, PageSize pageSize, int extraPageCount, float pageSpacing, Alignment.Vertical alignment, a0.h_2 flingBehavior, boolean reverseLayout, boolean scrollEnabled, li.k_2 key, androidx.compose.ui.input.nestedscroll.NestedScrollConnection nestedScrollConnection, li.p_2 content, int changed, int changed1, int defaults) {
        super(2);
        this.$state = state;
        this.$modifier = modifier;
        this.$contentPadding = contentPadding;
        this.$pageSize = pageSize;
        this.$extraPageCount = extraPageCount;
        this.$pageSpacing = pageSpacing;
        this.$alignment = alignment;
        this.$flingBehavior = flingBehavior;
        this.$reverseLayout = reverseLayout;
        this.$scrollEnabled = scrollEnabled;
        this.$key = key;
        this.$nestedScrollConnection = nestedScrollConnection;
        this.$content = content;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    /**
     * The second argument is unboxed but otherwise ignored. The first changed mask gets its lowest
     * bit set before it goes through s0.u_2.H, the second mask goes through s0.u_2.H as is, and
     * the defaults mask is passed untouched. Returns zh.q_2.a as the result.
     */
    @Override // li.n_2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        mi.j_2.e(this.$state, this.$modifier, this.$contentPadding, this.$pageSize, this.$extraPageCount, this.$pageSpacing, this.$alignment, this.$flingBehavior, this.$reverseLayout, this.$scrollEnabled, this.$key, this.$nestedScrollConnection, this.$content, composer, s0.u_2.H(this.$$changed | 1), s0.u_2.H(this.$$changed1), this.$$default);
        return zh.q_2.a;
    }
}
