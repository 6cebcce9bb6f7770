/*
 * Subclass of k0_2 whose overrides keep no state of their own. The copy-style methods return this
 * unchanged, b0 discards its collection, Z reports false and getUserData returns null. Only the
 * constructor and g0 pass values onward, to the super constructor and to a new d2_2.
 */
package app.model.base;

import bj.k0_2;
import bj.x_2;

import java.util.Collection;

import app.naming.e_2;

import yi.b_2;
import yi.c_2;
import yi.l0_2;
import yi.l_2;
import yi.q_2;
import yi.r_2;
import yi.t_2;
import yi.v0_2;

import app.analytics.d2_2;

import zi.i_2;

public final class NoOpDescriptor extends k0_2 {
    @Override
    public final q_2 g0() {
        // Each call creates a new d2_2 around this instance.
        return new d2_2(this, 14);
    }

    public NoOpDescriptor(b_2 owner, l_2 containingDeclaration, r_2 kind, l0_2 annotations, i_2 source, e_2 name) {
        super(owner, containingDeclaration, kind, annotations, source, name);
    }

    /**
     * G, C and r0_4 ignore every argument and return this. Callers asking for a copy with a new
     * owner, substitution or visibility get the same instance back.
     */
    @Override
    public final x_2 G(b_2 owner, l_2 containingDeclaration, r_2 kind, l0_2 annotations, i_2 source, e_2 name) {
        return this;
    }

    @Override
    public final void b0(Collection collection) {
    }

    @Override
    public final boolean Z() {
        return false;
    }

    @Override
    public final Object getUserData() {
        return null;
    }

    @Override
    public final c_2 C(l_2 containingDeclaration, t_2 substitution, v0_2 visibility) {
        return this;
    }

    @Override
    public final k0_2 r0_4(l_2 containingDeclaration, t_2 substitution, v0_2 visibility) {
        return this;
    }
}
