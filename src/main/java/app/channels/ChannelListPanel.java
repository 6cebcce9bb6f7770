package app.channels;

import androidx.compose.foundation.layout.FillElement;

import app.actions.i0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.layout.b4_2;
import app.ui.layout.e5_2;

import s0.p2_2;
import s0.u1_2;

import app.cast.ui.j0_2;

import tv.cyvoro.vod.R;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import x1.k0_2;

/**
 * Composable body run inside an AnimatedVisibility scope, taking the scope, the composer and the
 * changed flags as its three arguments, which is why the arity passed up is 3.
 */
public final class ChannelListPanel extends Lambda implements li.o_2 {
    public final Dimens dimens;
    public final ChannelListColors colors;
    public final e1.o_2 modifier;
    public final Function0 onClose;
    public final i0_2 listState;
    public final List groups;
    public final int selectedIndex;
    public final Function1 onGroupSelected;

    public ChannelListPanel(Dimens config, ChannelListColors colors, e1.o_2 modifier, Function0 onClose, i0_2 listState, List groups, int selectedIndex, Function1 onGroupSelected) {
        super(3);
        this.dimens = config;
        this.colors = colors;
        this.modifier = modifier;
        this.onClose = onClose;
        this.listState = listState;
        this.groups = groups;
        this.selectedIndex = selectedIndex;
        this.onGroupSelected = onGroupSelected;
    }

    @Override
    public final Object d(Object v, Object composer, Object changed) {
        j0_2 animatedVisibilityScope = (j0_2) v;
        s0.n_2 composer2 = (s0.n_2) composer;
        ((Number) changed).intValue();
        // The receiver must be the AnimatedVisibility scope; a null here throws before any group
        // is opened on the composer.
        Checks.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
        e1.l_2 modifier = e1.l_2.b;
        final FillElement widthIn = androidx.compose.foundation.layout.c_2.b;
        final i0_2 state = this.listState;
        final List list = this.groups;
        final int index = this.selectedIndex;
        final Function1 selected = this.onGroupSelected;
        final s0.s_2 composer3 = (s0.s_2) composer2;
        // Outer box
        composer3.Z(733328855);
        final e1.g_2 alignment = e1.a_2.I;
        k0_2 maxIntrinsicHeightBuilder = c0.r_2.c(alignment, false, composer3);
        composer3.Z(-1323940314);
        final int currentCompositeKeyHash = composer3.P;
        final u1_2 currentCompositeLocalScope = composer3.p();
        final z1.j_2 dispatcher = z1.k_2.b;
        final a1.a_2 composableLambda = androidx.compose.ui.layout.a_2.i(widthIn);
        // Layout nodes can only be emitted into the expected applier type; any other applier fails
        // at once instead of emitting a node it cannot attach.
        final boolean hasValidApplier = composer3.a instanceof s0.e_2;
        if (!hasValidApplier) {
            mi.j_2.r();
            throw null;
        }
        composer3.c0();
        // While inserting, a new layout node is created through the factory; on recomposition the
        // existing node is reused.
        if (composer3.O) {
            composer3.o(dispatcher);
        } else {
            composer3.o0();
        }
        final z1.i_2 updaterTemp = z1.k_2.e;
        s0.u_2.C(composer3, maxIntrinsicHeightBuilder, updaterTemp);
        final z1.i_2 updateViewRef = z1.k_2.d;
        s0.u_2.C(composer3, currentCompositeLocalScope, updateViewRef);
        final z1.i_2 setCompositeKeyHash = z1.k_2.f;
        // The composite key hash is written only on insert or when it differs from the stored one,
        // so unchanged nodes skip the update.
        if (composer3.O || !Checks.areEqual(composer3.P(), currentCompositeKeyHash)) {
            s0.o_2.u(currentCompositeKeyHash, composer3, currentCompositeKeyHash, setCompositeKeyHash);
        }
        s0.o_2.s(0, composableLambda, new p2_2(composer3), composer3, 2058660585);
        final androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
        final Dimens dimens = this.dimens;
        final e1.o_2 padding2 = androidx.compose.foundation.layout.c_2.r(androidx.compose.foundation.layout.c_2.f(modifier, dimens.fourteen), dimens.nine);
        final ChannelListColors channelListColors = this.colors;
        final e1.o_2 background = androidx.compose.foundation.a_2.e(padding2, channelListColors.background, j0.f_2.a(dimens.landscapeLiveChannelBoxArrowRadius));
        final e1.g_2 alignEnd = e1.a_2.L;
        final e1.o_2 padding3 = boxScope.a(background, alignEnd);
        // Start padding is applied before the 180 degree rotation, so on screen it lands on the
        // opposite side from the one named.
        e1.o_2 paddingValues = androidx.compose.ui.draw.a_2.h(androidx.compose.foundation.layout.a_2.q(padding3, dimens.spacerDouble, 0.0f, 0.0f, 0.0f, 14), 180.0f);
        // Close button box, rotated by 180 degrees
        composer3.Z(733328855);
        k0_2 rootScope = c0.r_2.c(alignment, false, composer3);
        composer3.Z(-1323940314);
        final int currentCompositeKeyHash2 = composer3.P;
        final u1_2 currentCompositeLocalScope2 = composer3.p();
        final a1.a_2 composableLambda4 = androidx.compose.ui.layout.a_2.i(paddingValues);
        if (!hasValidApplier) {
            mi.j_2.r();
            throw null;
        }
        composer3.c0();
        if (composer3.O) {
            composer3.o(dispatcher);
        } else {
            composer3.o0();
        }
        s0.u_2.C(composer3, rootScope, updaterTemp);
        s0.u_2.C(composer3, currentCompositeLocalScope2, updateViewRef);
        if (composer3.O || !Checks.areEqual(composer3.P(), currentCompositeKeyHash2)) {
            s0.o_2.u(currentCompositeKeyHash2, composer3, currentCompositeKeyHash2, setCompositeKeyHash);
        }
        s0.o_2.s(0, composableLambda4, new p2_2(composer3), composer3, 2058660585);
        final e1.o_2 size4 = androidx.compose.foundation.layout.c_2.o(this.modifier, dimens.spacerFive);
        composer3.Z(-1417124480);
        final Function0 clickAction = this.onClose;
        boolean changed3 = composer3.g(clickAction);
        Object remembered = composer3.P();
        // The close callback is remembered and only wrapped again when onClose changes or nothing
        // is stored yet, so recomposition keeps the same click lambda.
        final Function0 block3 = (Function0) (changed3 || remembered == s0.m_2.I ? kf.c_2.b(clickAction, 26, composer3) : remembered);
        composer3.t(false);
        final e1.o_2 block = com.android.manifmerger.b_2.B0(size4, block3);
        final e1.o_2 padding = boxScope.a(block, alignEnd);
        e5_2.a(f8.f_2.p1(R.drawable.ic_back_svg, composer3), ob.f_2.z0(R.string.content_Description_close_popup, composer3), padding, channelListColors.iconTint, composer3, 8, 0);
        // Closes the close-button Box's groups and node; the list Box below is a sibling, not a
        // child.
        s0.o_2.x(composer3, false, true, false, false);
        final e1.o_2 padding4 = androidx.compose.foundation.layout.c_2.r(widthIn, dimens.liveChannelListWidth);
        final e1.o_2 paddingTopConstrained = androidx.compose.foundation.layout.a_2.q(padding4, dimens.five, 0.0f, 0.0f, 0.0f, 14);
        final k1.i0_2 container2 = k1.j0_2.a;
        final e1.o_2 groupElement = androidx.compose.foundation.a_2.e(paddingTopConstrained, channelListColors.background, container2);
        final e1.g_2 centerHorizontally = e1.a_2.M;
        // Box holding the channel list
        composer3.Z(733328855);
        k0_2 containerPolicyRef = c0.r_2.c(centerHorizontally, false, composer3);
        composer3.Z(-1323940314);
        final int currentCompositeKeyHash3 = composer3.P;
        final u1_2 itemCache3 = composer3.p();
        final a1.a_2 wrapperColumnUpdateLambda = androidx.compose.ui.layout.a_2.i(groupElement);
        if (!hasValidApplier) {
            mi.j_2.r();
            throw null;
        }
        composer3.c0();
        if (composer3.O) {
            composer3.o(dispatcher);
        } else {
            composer3.o0();
        }
        s0.u_2.C(composer3, containerPolicyRef, updaterTemp);
        s0.u_2.C(composer3, itemCache3, updateViewRef);
        if (composer3.O || !Checks.areEqual(composer3.P(), currentCompositeKeyHash3)) {
            s0.o_2.u(currentCompositeKeyHash3, composer3, currentCompositeKeyHash3, setCompositeKeyHash);
        }
        s0.o_2.s(0, wrapperColumnUpdateLambda, new p2_2(composer3), composer3, 2058660585);
        // The test tag lets UI tests find the list by this exact string.
        final e1.o_2 tag = s0.u_2.F(modifier, "ChannelListView");
        final c0.d_2 arrangement = c0.l_2.a;
        final c0.h_2 itemProvider2 = c0.l_2.i(dimens.spacerTwelve);
        x7.g0_2.v(tag, state, androidx.compose.foundation.layout.a_2.a(0.0f, dimens.spacerNine, 1), false, itemProvider2, null, null, false, new b4_2(list, index, channelListColors, dimens, selected, 2), composer3, 6, 232);
        // Closes the list Box and then the outer Box, matching the two Boxes still open at this
        // point.
        s0.o_2.x(composer3, false, true, false, false);
        s0.o_2.x(composer3, false, true, false, false);
        return Unit.INSTANCE;
    }
}
