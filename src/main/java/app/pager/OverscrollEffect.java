package app.pager;

import u.e1_2;

public final class OverscrollEffect implements z.o_2 {
    public final e1_2 offsetAnimatable;
    public final PagerState owner;

    public OverscrollEffect(PagerState owner) {
        this.owner = owner;
        this.offsetAnimatable = u.e_2.s(0.0f, null, 7);
    }

    // Drops the value only when it stays below the limit and the page sits exactly in place.
    @Override // z.o_2
    public final float a(float delta, float current, float limit) {
        if (delta >= limit || delta < 0.0f) {
            return delta;
        }
        if (current <= limit && current + delta > limit) {
            return delta;
        }
        if (Math.abs(this.owner.scrollPosition.offsetFractionState.h()) == 0.0f) {
            return 0.0f;
        }
        return delta;
    }

    @Override // z.o_2
    public final u.n_2 b() {
        return this.offsetAnimatable;
    }
}
