package app.media.util;

import e1.n_2;
import qd.e_2;
import app.media.util.c1_2;
import app.media.util.g_2;
import app.media.util.u_2;
import app.media.util.y0_2;

public final class DeferredLayoutAction extends mi.k_2 implements li.a_2 {
    public final c1_2 owner;
    public final n_2 target;
    public final y0_2 context;
    public final long constraints;
    public final u_2 callback;
    public final boolean force;
    public final boolean animate;

    public DeferredLayoutAction(c1_2 owner, n_2 target, y0_2 context, long constraints, u_2 callback, boolean force, boolean animate) {
        super(0);
        this.owner = owner;
        this.target = target;
        this.context = context;
        this.constraints = constraints;
        this.callback = callback;
        this.force = force;
        this.animate = animate;
    }

    @Override
    public final Object invoke() {
        final c1_2 owner = this.owner;
        int type;
        // context must be a qd.e_2 here, or the cast throws.
        switch (((e_2) this.context).I) { 
            case 0:
                type = 16;
                break;
            default:
                type = 8;
        }
        final n_2 target = g_2.e(this.target, type);
        if (target == null) {
            owner.Q0(this.context, this.constraints, this.callback, this.force, this.animate);
        } else {
            // getClass throws NullPointerException on a null owner before the callback runs.
            owner.getClass();
            this.callback.b(target, -1.0F, this.animate, new DeferredLayoutAction(owner, target, this.context, this.constraints, this.callback, this.force, this.animate));
        }
        zh.q_2 unit = zh.q_2.a;
        return unit;
    }
}
