package app.ui.clips;

import androidx.compose.foundation.layout.FillElement;

import app.navigation.MultiLambda;
import app.navigation.f0_2;

import com.cyvoro.vod.domain.models.OmnyClipModel;

import g2.c0_2;

import java.util.Collection;
import java.util.List;

import app.ui.layout.e1_2;
import app.ui.layout.ha_2;
import app.ui.layout.ia_2;
import app.ui.layout.ja_2;

import app.history.ui.VideoSelectionHandler;

import s0.i1_2;
import s0.p2_2;
import s0.u1_2;

import tv.cyvoro.vod.R;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import x1.k0_2;

import x7.g0_2;

/**
 * Lazy-list item content for a radio detail page. It draws a header column and then either a
 * loading spinner, one row per clip, or a no-data text.
 */
public final class ClipListItem extends mi.k_2 implements li.o_2 {
    public final RadioDetailPageState $callbacks;
    public final Dimens $dimens;
    public final e1_2 $itemState;
    public final i1_2 $lazyState;
    public final li.k_2 $onClipClick;
    public final sk.a0_2 $scope;
    public final f0_2 $section;
    public final i1.k_2 $sheetState;
    public final ChannelListColors $theme;

    public ClipListItem(f0_2 section, RadioDetailPageState radioDetailPageState, li.k_2 onClipClick, i1.k_2 sheetState, Dimens dimens, sk.a0_2 scope, i1_2 lazyState, e1_2 itemState, ChannelListColors channelListColors) {
        super(3);
        this.$section = section;
        this.$callbacks = radioDetailPageState;
        this.$onClipClick = onClipClick;
        this.$sheetState = sheetState;
        this.$dimens = dimens;
        this.$scope = scope;
        this.$lazyState = lazyState;
        this.$itemState = itemState;
        this.$theme = channelListColors;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) obj;
        s0.n_2 composerProvider = (s0.n_2) obj2;
        int intValue = ((Number) obj3).intValue();
        ag.f0_2.N(itemScope, "$this$item");
        zh.q_2 unit = zh.q_2.a;
        // Bits 81 masked to 16 means the inputs are unchanged. If the composer can also skip, the
        // body is skipped and the group is only marked skipped.
        if ((intValue & 81) != 16 || !((s0.s_2) composerProvider).G()) {
            e1.l_2 companion = e1.l_2.b;
            FillElement fillElement = androidx.compose.foundation.layout.c_2.c;
            f0_2 section = this.$section;
            RadioDetailPageState radioDetailPageState = this.$callbacks;
            li.k_2 onClipClick = this.$onClipClick;
            i1.k_2 sheetState = this.$sheetState;
            s0.s_2 composer = (s0.s_2) composerProvider;
            // The start markers here must be matched by the closing calls at the end, in reverse
            // order, or the composer's group stack is corrupted.
            composer.Z(-483455358);
            c0.e_2 arrangement = c0.l_2.c;
            e1.e_2 horizontalAlignment = e1.a_2.U;
            k0_2 measurePolicy = c0.w_2.a(arrangement, horizontalAlignment, composer);
            composer.Z(-1323940314);
            int hashCode = composer.P;
            u1_2 compositionLocalMap = composer.p();
            z1.l_2.H.getClass();
            z1.j_2 constructor = z1.k_2.b;
            a1.a_2 materialized = androidx.compose.ui.layout.a_2.i(fillElement);
            // Layout nodes can only be emitted through the expected applier type. Otherwise it
            // fails before any node is created.
            boolean z = composer.a instanceof s0.e_2;
            if (!z) {
                mi.j_2.r();
                throw null;
            }
            composer.c0();
            // During inserting, a new layout node is created; otherwise the existing node is
            // reused.
            if (composer.O) {
                composer.o(constructor);
            } else {
                composer.o0();
            }
            z1.i_2 setMeasurePolicy = z1.k_2.e;
            s0.u_2.C(composer, measurePolicy, setMeasurePolicy);
            z1.i_2 setCompositionLocalMap = z1.k_2.d;
            s0.u_2.C(composer, compositionLocalMap, setCompositionLocalMap);
            z1.i_2 setCompositeKeyHash = z1.k_2.f;
            // The key hash is rewritten only when inserting or when the stored value differs,
            // which avoids redundant updates.
            if (composer.O || !ag.f0_2.G(composer.P(), hashCode)) {
                s0.o_2.u(hashCode, composer, hashCode, setCompositeKeyHash);
            }
            s0.o_2.s(0, materialized, new p2_2(composer), composer, 2058660585);
            g0_2.F(section, radioDetailPageState, onClipClick, sheetState, composer, 3144, 0);
            Dimens dimens = this.$dimens;
            androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(companion, dimens.spacerNine), composer);
            float f3 = dimens.spacerTriple;
            // The inner column has horizontal padding of spacerTriple and bottom padding of
            // spacerFour only. The trailing 7 leaves the other three sides at their defaults.
            e1.o_2 q = androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.a_2.p(fillElement, f3, 0.0f, 2), 0.0f, 0.0f, 0.0f, dimens.spacerFour, 7);
            composer.Z(-483455358);
            k0_2 measurePolicy2 = c0.w_2.a(arrangement, horizontalAlignment, composer);
            composer.Z(-1323940314);
            int i2 = composer.P;
            u1_2 compositionLocalMap2 = composer.p();
            a1.a_2 materialized2 = androidx.compose.ui.layout.a_2.i(q);
            if (!z) {
                mi.j_2.r();
                throw null;
            }
            composer.c0();
            if (composer.O) {
                composer.o(constructor);
            } else {
                composer.o0();
            }
            s0.u_2.C(composer, measurePolicy2, setMeasurePolicy);
            s0.u_2.C(composer, compositionLocalMap2, setCompositionLocalMap);
            if (composer.O || !ag.f0_2.G(composer.P(), i2)) {
                s0.o_2.u(i2, composer, i2, setCompositeKeyHash);
            }
            s0.o_2.s(0, materialized2, new p2_2(composer), composer, 2058660585);
            boolean isClipDataLoading = radioDetailPageState.isClipDataLoading;
            float f4 = dimens.spacerSix;
            // A spinner while clips load, otherwise the clip list or a no-data text.
            if (isClipDataLoading) {
                composer.Z(533401681);
                e1.o_2 p = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.a, 0.0f, f4, 1);
                composer.Z(733328855);
                k0_2 boxMeasurePolicy = c0.r_2.c(e1.a_2.I, false, composer);
                composer.Z(-1323940314);
                int hashCode2 = composer.P;
                u1_2 compositionLocalMap3 = composer.p();
                a1.a_2 materialized3 = androidx.compose.ui.layout.a_2.i(p);
                if (!z) {
                    mi.j_2.r();
                    throw null;
                }
                composer.c0();
                if (composer.O) {
                    composer.o(constructor);
                } else {
                    composer.o0();
                }
                s0.u_2.C(composer, boxMeasurePolicy, setMeasurePolicy);
                s0.u_2.C(composer, compositionLocalMap3, setCompositionLocalMap);
                if (composer.O || !ag.f0_2.G(composer.P(), hashCode2)) {
                    s0.o_2.u(hashCode2, composer, hashCode2, setCompositeKeyHash);
                }
                s0.o_2.s(0, materialized3, new p2_2(composer), composer, 2058660585);
                g0_2.k(androidx.compose.foundation.layout.b_2.a.a(androidx.compose.foundation.layout.c_2.o(companion, f3), e1.a_2.M), f3, composer, 0, 0);
                // This closes the box node and its groups, matching the opening sequence above.
                s0.o_2.x(composer, false, true, false, false);
                composer.t(false);
            } else {
                composer.Z(533402442);
                List list = radioDetailPageState.clipList;
                zh.q_2 shown = null;
                // An empty list is turned into null, so it takes the same no-data path as a
                // missing list.
                if (((Collection) list).isEmpty()) {
                    list = null;
                }
                composer.Z(533402530);
                if (list != null) {
                    composer.Z(533402603);
                    int i6 = 0;
                    for (Object obj4 : list) {
                        int i7 = i6 + 1;
                        // The index is only used for the non-negative guard. An overflowed
                        // negative index reaches the throwing branch.
                        if (i6 >= 0) {
                            OmnyClipModel omnyClipModel = (OmnyClipModel) obj4;
                            composer.Z(-1849111405);
                            // The click lambda is remembered and rebuilt only when the callback or
                            // the clip changes, so rows keep a stable lambda across
                            // recompositions.
                            boolean changed = composer.g(onClipClick) | composer.g(omnyClipModel);
                            Object rememberedValue = composer.P();
                            // The sentinel marks an empty slot on the first composition, so the
                            // lambda is always created then.
                            if (changed || rememberedValue == s0.m_2.I) {
                                rememberedValue = new MultiLambda(19, onClipClick, omnyClipModel);
                                composer.l0(rememberedValue);
                            }
                            li.k_2 onClick = (li.k_2) rememberedValue;
                            composer.t(false);
                            ag.f0_2.w(omnyClipModel, onClick, new VideoSelectionHandler(this.$scope, this.$lazyState, this.$itemState, 3), composer, 0, 0);
                            i6 = i7;
                        } else {
                            g0_2.y1();
                            throw null;
                        }
                    }
                    composer.t(false);
                    // The marker is set only after a non-empty list is drawn. Null afterwards
                    // means the fallback text must show.
                    shown = unit;
                }
                composer.t(false);
                if (shown == null) {
                    e1.o_2 p2 = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.a, 0.0f, f4, 1);
                    String text = ob.f_2.z0(R.string.str_no_data_found, composer);
                    c0_2 textStyle = ((ia_2) composer.m(ja_2.a)).l;
                    long j = dimens.bodyMediumTextSize;
                    // The no-data text uses the theme text colour and bodyMediumTextSize over the
                    // base style from the local typography.
                    ha_2.b(text, p2, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c0_2.a(3, 0, 16744444, this.$theme.textColor, j, 0L, 0L, null, textStyle, null, null, null), composer, 0, 0, 65532);
                }
                composer.t(false);
            }
            // The two closing calls end the inner column and then the outer column, mirroring the
            // two column openings.
            s0.o_2.x(composer, false, true, false, false);
            s0.o_2.x(composer, false, true, false, false);
            return unit;
        }
        ((s0.s_2) composerProvider).U();
        return unit;
    }
}
