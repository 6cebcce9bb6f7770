package app.theme;

import ai.n_2;

import g2.c0_2;

import l2.d0_2;
import l2.q_2;
import l2.v_2;

import app.ui.layout.ia_2;

import s0.s_2;

import tv.cyvoro.vod.R;

/**
 * Poppins family with regular, medium and bold faces, each tied to a weight from d0_2.
 */
public abstract class PoppinsTypography {
    public static final v_2 poppinsFamily;

    static {
        poppinsFamily = new v_2(n_2.f1(new q_2[]{com.android.manifmerger.a_2.r(R.font.poppins_regular, d0_2.O),
                com.android.manifmerger.a_2.r(R.font.poppins_medium, d0_2.P),
                com.android.manifmerger.a_2.r(R.font.poppins_bold, d0_2.Q)}));
    }

    /**
     * The Z and t calls open and close a composer group, so they must stay paired around the body.
     * The keys 1075237473 and 16777179 are fixed numbers; changing the group key changes how this
     * group is identified.
     */
    public static final ia_2 createPoppinsStyle(s0.n_2 composer) {
        s_2 composerImpl = (s_2)composer;
        composerImpl.Z(1075237473);
        v_2 poppinsFamily = PoppinsTypography.poppinsFamily;
        // The three styles take the bold, medium and regular faces in that order, all from the
        // same family.
        ia_2 typography = new ia_2(new c0_2(0L, d0_2.Q, poppinsFamily, 16777179), new c0_2(0L, d0_2.P, poppinsFamily, 16777179), new c0_2(0L, d0_2.O, poppinsFamily, 16777179), 29183);
        composerImpl.t(false);
        return typography;
    }
}
