/*
 * Deferred constructor that holds the initial page, the initial offset fraction and the page-count
 * provider, and builds a new DefaultPagerState from them on each invoke; rememberPagerState
 * remembers one such factory.
 */
package app.pager;

public final class PagerStateFactory extends mi.k_2 implements li.a_2 {
    public final int $initialPage;
    public final float $initialPageOffsetFraction;
    public final li.a_2 $factory;

    public PagerStateFactory(int initialPage, float initialPageOffsetFraction, PageCountProvider factory) {
        super(0);
        this.$initialPage = initialPage;
        this.$initialPageOffsetFraction = initialPageOffsetFraction;
        this.$factory = factory;
    }

    @Override // li.a_2
    public final Object invoke() {
        Object companion = DefaultPagerState.Companion;
        return new DefaultPagerState(this.$initialPage, this.$initialPageOffsetFraction, this.$factory);
    }
}
