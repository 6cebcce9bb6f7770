/*
 * Builds one shared animation spec at class load, from 500, 0 and the easing u.c0_2.d.
 */
package app.pager;

import u.w1_2;

public abstract class AnimationDefaults {
    public static final w1_2 defaultAnimationSpec;

    static {
        u.c0_2 easing = u.c0_2.d;
        defaultAnimationSpec = u.e_2.t(500, 0, easing, 2);
    }
}
