/*
 * Builds a font family from three bundled Poppins font resources, paired with normal, medium and
 * bold weights. It also builds a Material 3 Typography that keeps the default styles except
 * bodyLarge, bodyMedium and bodySmall. Those three are made by c0_2.b from that family with bold,
 * medium and normal weights.
 */
package app.theme;

import ai.n_2;

import g2.c0_2;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontListFontFamily;

import androidx.compose.material3.Typography;

import androidx.compose.runtime.Composer;

import tv.cyvoro.vod.R;

public abstract class PoppinsTypography {
    public static final FontListFontFamily poppinsFamily;

    static {
        // The family is built once, when the class loads. Each resource is paired with its weight
        // so that a style asking for a weight can select the matching file.
        poppinsFamily = new FontListFontFamily(n_2.f1(new Font[]{com.android.manifmerger.a_2.r(R.font.poppins_regular, FontWeight.Companion.getNormal()),
                com.android.manifmerger.a_2.r(R.font.poppins_medium, FontWeight.Companion.getMedium()),
                com.android.manifmerger.a_2.r(R.font.poppins_bold, FontWeight.Companion.getBold())}));
    }

    public static final Typography createPoppinsStyle(Composer composer) {
        Composer composerImpl = composer;
        // A fixed-key replaceable group wraps the work. The start call must stay paired with the
        // endReplaceableGroup below, or the composer's group structure is left unbalanced.
        composerImpl.startReplaceableGroup(1075237473);
        FontListFontFamily poppinsFamily = PoppinsTypography.poppinsFamily;
        Typography base = new Typography();
        Typography typography = new Typography(base.getDisplayLarge(), base.getDisplayMedium(), base.getDisplaySmall(), base.getHeadlineLarge(), base.getHeadlineMedium(), base.getHeadlineSmall(), base.getTitleLarge(), base.getTitleMedium(), base.getTitleSmall(), c0_2.b(0L, FontWeight.Companion.getBold(), poppinsFamily, 16777179), c0_2.b(0L, FontWeight.Companion.getMedium(), poppinsFamily, 16777179), c0_2.b(0L, FontWeight.Companion.getNormal(), poppinsFamily, 16777179), base.getLabelLarge(), base.getLabelMedium(), base.getLabelSmall());
        composerImpl.endReplaceableGroup();
        return typography;
    }
}
