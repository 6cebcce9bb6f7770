/*
 * A single shared zero-argument action; invoking it does nothing beyond returning q_2.a.
 */
package vod.ui;

import li.a_2;

import mi.k_2;

import zh.q_2;

public final class NoOpAction extends k_2 implements a_2 {

    public static final NoOpAction INSTANCE = new NoOpAction(0);

    @Override
    public final Object invoke() {
        return q_2.a;
    }

    public NoOpAction(int arity) {
        super(arity);
    }
}
