/*
 * This composable content for an AnimatedVisibility block draws a side panel: an outer top-start
 * box that holds a rotated close icon and a fixed-width box with a lazy column of groups. Each box
 * follows the same steps. It opens a replaceable group, builds a measure policy and starts a
 * reusable node. It then creates or reuses that node depending on whether the composer is
 * inserting, writes the policy, the composition locals and the key hash, runs the modifier's
 * content, and finally closes its groups. The groups, selected index, colours, dimensions and
 * selection callback pass unchanged into the item lambda given to LazyColumn.
 */
package app.channels;


import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.layout.b4_2;
import app.ui.layout.e5_2;

import s0.p2_2;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.animation.AnimatedVisibilityScope;

import tv.cyvoro.vod.R;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.runtime.Composer;
public final class ChannelListPanel extends Lambda implements kotlin.jvm.functions.Function3 {
    public final Dimens dimens;
    public final ChannelListColors colors;
    public final Modifier modifier;
    public final Function0 onClose;
    public final LazyListState listState;
    public final List groups;
    /**
     * This is the selected position, forwarded to the list item lambda and never read in this
     * class itself.
     */
    public final int selectedIndex;
    public final Function1 onGroupSelected;

    public ChannelListPanel(Dimens config, ChannelListColors colors, Modifier modifier, Function0 onClose, LazyListState listState, List groups, int selectedIndex, Function1 onGroupSelected) {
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

    /**
     * The change flags are unboxed but not used for any skip check, so the whole panel is emitted
     * every time this lambda is invoked.
     */
    @Override
    public final Object invoke(Object v, Object composer, Object changed) {
        AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) v;
        Composer composer2 = (Composer) composer;
        ((Number) changed).intValue();
        // This throws if the AnimatedVisibility receiver scope is null.
        Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
        // The empty modifier is the base for the size and tag chains built below. The caller's
        // modifier is used only for the close icon.
        Modifier.Companion modifier = Modifier.Companion;
        final Modifier widthIn = androidx.compose.foundation.layout.c_2.b;
        final LazyListState state = this.listState;
        final List list = this.groups;
        final int index = this.selectedIndex;
        final Function1 selected = this.onGroupSelected;
        final Composer composer3 = composer2;
        // Outer box
        composer3.startReplaceableGroup(733328855);
        final Alignment alignment = Alignment.Companion.getTopStart();
        MeasurePolicy maxIntrinsicHeightBuilder = c0.r_2.c(alignment, false, composer3);
        composer3.startReplaceableGroup(-1323940314);
        // The key hash and the current locals are captured before the node starts, so they can be
        // written into the node after it is created or reused.
        final int currentCompositeKeyHash = composer3.getCompoundKeyHash();
        final CompositionLocalMap currentCompositeLocalScope = composer3.getCurrentCompositionLocalMap();
        final Function0 dispatcher = z1.k_2.b;
        final androidx.compose.runtime.internal.ComposableLambda composableLambda = androidx.compose.ui.layout.a_2.i(widthIn);
        // The applier is checked once and the result is reused for all three boxes, because the
        // applier does not change within this call. A mismatched applier ends in a throw before
        // any node is started.
        final boolean hasValidApplier = composer3.getApplier() instanceof androidx.compose.runtime.Applier;
        if (!hasValidApplier) {
            mi.j_2.r();
            throw null;
        }
        composer3.startReusableNode();
        // A composer that is inserting creates a new node through the factory. On recomposition
        // the existing node is reused, so its state carries over.
        if (composer3.getInserting()) {
            composer3.createNode(dispatcher);
        } else {
            composer3.useNode();
        }
        final Function2 updaterTemp = z1.k_2.e;
        s0.u_2.C(composer3, maxIntrinsicHeightBuilder, updaterTemp);
        final Function2 updateViewRef = z1.k_2.d;
        s0.u_2.C(composer3, currentCompositeLocalScope, updateViewRef);
        final Function2 setCompositeKeyHash = z1.k_2.f;
        // The key hash is written only on first insertion or when the remembered hash differs, so
        // an unchanged hash costs no write on recomposition.
        if (composer3.getInserting() || !Intrinsics.areEqual(composer3.rememberedValue(), currentCompositeKeyHash)) {
            s0.o_2.u(currentCompositeKeyHash, composer3, currentCompositeKeyHash, setCompositeKeyHash);
        }
        s0.o_2.s(0, composableLambda, new p2_2(composer3), composer3, 2058660585);
        final androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
        final Dimens dimens = this.dimens;
        // The close area is sized from dimens.fourteen and then dimens.nine before its rounded
        // background is drawn.
        final Modifier padding2 = androidx.compose.foundation.layout.c_2.r(androidx.compose.foundation.layout.c_2.f(modifier, dimens.fourteen), dimens.nine);
        final ChannelListColors channelListColors = this.colors;
        // The background uses the panel colour, clipped to a shape whose radius is
        // landscapeLiveChannelBoxArrowRadius.
        final Modifier background = androidx.compose.foundation.a_2.e(padding2, channelListColors.background, j0.f_2.a(dimens.landscapeLiveChannelBoxArrowRadius));
        final Alignment alignEnd = Alignment.Companion.getCenterStart();
        // The close area is aligned centre-start inside the outer box.
        final Modifier padding3 = boxScope.a(background, alignEnd);
        // The content is inset at the start by spacerDouble, with the other three insets at zero,
        // and then rotated by 180 degrees.
        Modifier paddingValues = androidx.compose.ui.draw.a_2.h(androidx.compose.foundation.layout.a_2.q(padding3, dimens.spacerDouble, 0.0f, 0.0f, 0.0f, 14), 180.0f);
        // Close button box, rotated by 180 degrees
        composer3.startReplaceableGroup(733328855);
        MeasurePolicy rootScope = c0.r_2.c(alignment, false, composer3);
        composer3.startReplaceableGroup(-1323940314);
        final int currentCompositeKeyHash2 = composer3.getCompoundKeyHash();
        final CompositionLocalMap currentCompositeLocalScope2 = composer3.getCurrentCompositionLocalMap();
        final androidx.compose.runtime.internal.ComposableLambda composableLambda4 = androidx.compose.ui.layout.a_2.i(paddingValues);
        if (!hasValidApplier) {
            mi.j_2.r();
            throw null;
        }
        composer3.startReusableNode();
        if (composer3.getInserting()) {
            composer3.createNode(dispatcher);
        } else {
            composer3.useNode();
        }
        s0.u_2.C(composer3, rootScope, updaterTemp);
        s0.u_2.C(composer3, currentCompositeLocalScope2, updateViewRef);
        if (composer3.getInserting() || !Intrinsics.areEqual(composer3.rememberedValue(), currentCompositeKeyHash2)) {
            s0.o_2.u(currentCompositeKeyHash2, composer3, currentCompositeKeyHash2, setCompositeKeyHash);
        }
        s0.o_2.s(0, composableLambda4, new p2_2(composer3), composer3, 2058660585);
        // The icon size comes from dimens.spacerFive and is applied to the caller's modifier, not
        // to the empty base.
        final Modifier size4 = androidx.compose.foundation.layout.c_2.o(this.modifier, dimens.spacerFive);
        composer3.startReplaceableGroup(-1417124480);
        final Function0 clickAction = this.onClose;
        // The click wrapper is remembered. It is rebuilt only when onClose changes or nothing has
        // been remembered yet, so recompositions with the same callback keep the same instance.
        boolean changed3 = composer3.changed(clickAction);
        Object remembered = composer3.rememberedValue();
        final Function0 block3 = (Function0) (changed3 || remembered == Composer.Companion.getEmpty() ? kf.c_2.b(clickAction, 26, composer3) : remembered);
        composer3.endReplaceableGroup();
        final Modifier block = com.android.manifmerger.b_2.B0(size4, block3);
        final Modifier padding = boxScope.a(block, alignEnd);
        // The back icon is drawn with the close-popup content description and tinted with
        // iconTint.
        e5_2.a(f8.f_2.p1(R.drawable.ic_back_svg, composer3), ob.f_2.z0(R.string.content_Description_close_popup, composer3), padding, channelListColors.iconTint, composer3, 8, 0);
        // This closes the close-button box before the list box starts, so the list becomes a
        // sibling of the rotated box and not its child.
        s0.o_2.x(composer3, false, true, false, false);
        // The list box width is landscapeLiveChannelListBackgroundWidth, with a start inset of
        // dimens.five and a rectangular background in the same panel colour.
        final Modifier padding4 = androidx.compose.foundation.layout.c_2.r(widthIn, dimens.landscapeLiveChannelListBackgroundWidth);
        final Modifier paddingTopConstrained = androidx.compose.foundation.layout.a_2.q(padding4, dimens.five, 0.0f, 0.0f, 0.0f, 14);
        final Shape container2 = RectangleShapeKt.getRectangleShape();
        final Modifier groupElement = androidx.compose.foundation.a_2.e(paddingTopConstrained, channelListColors.background, container2);
        // The list is centred inside its box.
        final Alignment centerHorizontally = Alignment.Companion.getCenter();
        // Box holding the channel list
        composer3.startReplaceableGroup(733328855);
        MeasurePolicy containerPolicyRef = c0.r_2.c(centerHorizontally, false, composer3);
        composer3.startReplaceableGroup(-1323940314);
        final int currentCompositeKeyHash3 = composer3.getCompoundKeyHash();
        final CompositionLocalMap itemCache3 = composer3.getCurrentCompositionLocalMap();
        final androidx.compose.runtime.internal.ComposableLambda wrapperColumnUpdateLambda = androidx.compose.ui.layout.a_2.i(groupElement);
        if (!hasValidApplier) {
            mi.j_2.r();
            throw null;
        }
        composer3.startReusableNode();
        if (composer3.getInserting()) {
            composer3.createNode(dispatcher);
        } else {
            composer3.useNode();
        }
        s0.u_2.C(composer3, containerPolicyRef, updaterTemp);
        s0.u_2.C(composer3, itemCache3, updateViewRef);
        if (composer3.getInserting() || !Intrinsics.areEqual(composer3.rememberedValue(), currentCompositeKeyHash3)) {
            s0.o_2.u(currentCompositeKeyHash3, composer3, currentCompositeKeyHash3, setCompositeKeyHash);
        }
        s0.o_2.s(0, wrapperColumnUpdateLambda, new p2_2(composer3), composer3, 2058660585);
        final Modifier tag = s0.u_2.F(modifier, "ChannelListView");
        final Arrangement.HorizontalOrVertical arrangement = c0.l_2.a;
        // Items are spaced by dimens.spacerTwelve.
        final Arrangement.HorizontalOrVertical itemProvider2 = c0.l_2.i(dimens.spacerTwelve);
        // Scroll position lives in the caller's listState, so it survives this lambda being
        // rebuilt. The content padding uses spacerNine.
        androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(tag, state, androidx.compose.foundation.layout.a_2.a(0.0f, dimens.spacerNine, 1), false, itemProvider2, null, null, false, new b4_2(list, index, channelListColors, dimens, selected, 2), composer3, 6, 232);
        // These two closings end the list box and then the outer box, matching the two boxes still
        // open. An extra or missing call here would leave the composer's groups unbalanced.
        s0.o_2.x(composer3, false, true, false, false);
        s0.o_2.x(composer3, false, true, false, false);
        return Unit.INSTANCE;
    }
}
