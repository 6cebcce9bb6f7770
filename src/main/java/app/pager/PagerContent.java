package app.pager;

import c0.t0_2;

/**
 * Recomposition lambda that calls the pager composable again with every captured argument.
 */
public final class PagerContent extends mi.k_2 implements li.n_2 {
    public final PagerState $state;
    public final e1.o_2 $modifier;
    public final t0_2 $contentPadding;
    public final PageSize $pageSize;
    public final int $extraPageCount;
    public final float $pageSpacing;
    public final e1.c_2 $alignment;
    public final a0.h_2 $flingBehavior;
    public final boolean $reverseLayout;
    public final boolean $scrollEnabled;
    public final li.k_2 $key;
    public final t1.a_2 $nestedScrollConnection;
    public final li.p_2 $content;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public PagerContent(PagerState state, e1.o_2 modifier, t0_2 contentPadding, PageSize pageSize, int extraPageCount, float pageSpacing, e1.c_2 alignment, a0.h_2 flingBehavior, boolean reverseLayout, boolean scrollEnabled, li.k_2 key, t1.a_2 nestedScrollConnection, li.p_2 content, int changed, int changed1, int defaults) {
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

    @Override // li.n_2
    public final Object invoke(Object obj, Object obj2) {
        s0.n_2 composer = (s0.n_2) obj;
        ((Number) obj2).intValue();
        // The changed mask is ORed with 1 so the restarted call is forced to recompose rather than
        // skip.
        mi.j_2.e(this.$state, this.$modifier, this.$contentPadding, this.$pageSize, this.$extraPageCount, this.$pageSpacing, this.$alignment, this.$flingBehavior, this.$reverseLayout, this.$scrollEnabled, this.$key, this.$nestedScrollConnection, this.$content, composer, s0.u_2.H(this.$$changed | 1), s0.u_2.H(this.$$changed1), this.$$default);
        return zh.q_2.a;
    }
}
