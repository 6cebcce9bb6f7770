/*
 * Draws one lazy-list item as a column. The column holds a call to g0_2.F with the navigation
 * controller, page state, clip-click callback and focus requester, then a spacer, then an inner
 * column whose content depends on the page state. While radioDetailPageState.isClipDataLoading is
 * true, the inner column holds a box with a call to g0_2.k. Otherwise it shows one row per clip
 * from clipList, or a no-data text when the list is empty. Each row gets a remembered click lambda
 * and a VideoSelectionHandler built from the captured scope, selected-clip state and sheet state.
 */
package app.ui.clips;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;


import app.navigation.MultiLambda;
import androidx.navigation.NavHostController;

import com.cyvoro.vod.domain.models.OmnyClipModel;

import g2.c0_2;

import java.util.Collection;
import java.util.List;

import androidx.compose.material3.BottomSheetScaffoldState;
import app.ui.layout.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import app.history.ui.VideoSelectionHandler;

import androidx.compose.runtime.MutableState;
import s0.p2_2;
import androidx.compose.runtime.CompositionLocalMap;

import tv.cyvoro.vod.R;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import androidx.compose.ui.layout.MeasurePolicy;

import x7.g0_2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;
/**
 * Compose item content that takes the item scope, the composer and a change bitmask as its three
 * arguments, which is why it calls super(3).
 */
public final class ClipListItem extends Lambda implements Function3 {
    /**
     * Page state read on each composition for its loading flag and clip list, and also passed to
     * g0_2.F.
     */
    public final RadioDetailPageState $callbacks;
    public final Dimens $dimens;
    public final BottomSheetScaffoldState $sheetState;
    /**
     * Shared with every row's VideoSelectionHandler, together with $scope and $sheetState, so all
     * rows act on the same selection and sheet.
     */
    public final MutableState $selectedClip;
    public final Function1 $onClipClick;
    public final CoroutineScope $scope;
    public final NavHostController $navController;
    public final FocusRequester $focusRequester;
    public final ChannelListColors $theme;

    public ClipListItem(NavHostController navController, RadioDetailPageState radioDetailPageState, Function1 onClipClick, FocusRequester focusRequester, Dimens dimens, CoroutineScope scope, MutableState selectedClip, BottomSheetScaffoldState sheetState, ChannelListColors channelListColors) {
        super(3);
        this.$navController = navController;
        this.$callbacks = radioDetailPageState;
        this.$onClipClick = onClipClick;
        this.$focusRequester = focusRequester;
        this.$dimens = dimens;
        this.$scope = scope;
        this.$selectedClip = selectedClip;
        this.$sheetState = sheetState;
        this.$theme = channelListColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        Composer composerProvider = (Composer) obj2;
        // Compose change flags for this call; only the bits under mask 81 are tested below.
        int intValue = ((Number) obj3).intValue();
        ag.f0_2.N(itemScope, "$this$item");
        Unit unit = Unit.INSTANCE;
        // When the masked flags equal 16 and the composer reports it may skip, the body is not run
        // and skipToGroupEnd() below keeps the group structure intact. Otherwise the whole item is
        // emitted again.
        if ((intValue & 81) != 16 || !composerProvider.getSkipping()) {
            Modifier.Companion companion = Modifier.Companion;
            Modifier fillElement = androidx.compose.foundation.layout.c_2.c;
            NavHostController navController = this.$navController;
            RadioDetailPageState radioDetailPageState = this.$callbacks;
            Function1 onClipClick = this.$onClipClick;
            FocusRequester focusRequester = this.$focusRequester;
            Composer composer = composerProvider;
            // Each startReplaceableGroup must be matched by an end call in the same order, or the
            // composer's group table goes out of step. The fixed numbers are the group keys.
            composer.startReplaceableGroup(-483455358);
            Arrangement.Vertical arrangement = c0.l_2.c;
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
            MeasurePolicy measurePolicy = c0.w_2.a(arrangement, horizontalAlignment, composer);
            composer.startReplaceableGroup(-1323940314);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 constructor = z1.k_2.b;
            androidx.compose.runtime.internal.ComposableLambda materialized = androidx.compose.ui.layout.a_2.i(fillElement);
            // The applier check is done once and reused for all three nodes. If mi.j_2.r() returns
            // instead of throwing, throw null still ends the call with a NullPointerException.
            boolean z = composer.getApplier() instanceof androidx.compose.runtime.Applier;
            if (!z) {
                mi.j_2.r();
                throw null;
            }
            composer.startReusableNode();
            // On first composition a new layout node is created from constructor. On later
            // compositions the existing node is reused, so the setters below only refresh its
            // measure policy, locals and key hash.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = z1.k_2.e;
            s0.u_2.C(composer, measurePolicy, setMeasurePolicy);
            Function2 setCompositionLocalMap = z1.k_2.d;
            s0.u_2.C(composer, compositionLocalMap, setCompositionLocalMap);
            Function2 setCompositeKeyHash = z1.k_2.f;
            // The key hash is written only when the node is new or when ag.f0_2.G on the
            // remembered value and the current hash returns false, so it is not rewritten on every
            // recomposition.
            if (composer.getInserting() || !ag.f0_2.G(composer.rememberedValue(), hashCode)) {
                s0.o_2.u(hashCode, composer, hashCode, setCompositeKeyHash);
            }
            s0.o_2.s(0, materialized, new p2_2(composer), composer, 2058660585);
            g0_2.F(navController, radioDetailPageState, onClipClick, focusRequester, composer, 3144, 0);
            Dimens dimens = this.$dimens;
            // Spacer between the g0_2.F content and the inner column, sized from
            // dimens.spacerNine.
            androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(companion, dimens.spacerNine), composer);
            float f3 = dimens.spacerTriple;
            // Inner column modifier built from fillElement, spacerTriple and spacerFour. f3 is
            // reused below as a size and as an argument for the loading box content.
            Modifier q = androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.a_2.p(fillElement, f3, 0.0f, 2), 0.0f, 0.0f, 0.0f, dimens.spacerFour, 7);
            composer.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy2 = c0.w_2.a(arrangement, horizontalAlignment, composer);
            composer.startReplaceableGroup(-1323940314);
            int i2 = composer.getCompoundKeyHash();
            CompositionLocalMap compositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            androidx.compose.runtime.internal.ComposableLambda materialized2 = androidx.compose.ui.layout.a_2.i(q);
            // Same applier condition as for the outer column, taken from z.
            if (!z) {
                mi.j_2.r();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            s0.u_2.C(composer, measurePolicy2, setMeasurePolicy);
            s0.u_2.C(composer, compositionLocalMap2, setCompositionLocalMap);
            if (composer.getInserting() || !ag.f0_2.G(composer.rememberedValue(), i2)) {
                s0.o_2.u(i2, composer, i2, setCompositeKeyHash);
            }
            s0.o_2.s(0, materialized2, new p2_2(composer), composer, 2058660585);
            boolean isClipDataLoading = radioDetailPageState.isClipDataLoading;
            float f4 = dimens.spacerSix;
            // A spinner while clips load, otherwise the clip list or a no-data text.
            if (isClipDataLoading) {
                // The loading and list branches use different group keys, so switching between
                // them replaces the group instead of reusing slots written by the other branch.
                composer.startReplaceableGroup(533401681);
                Modifier p = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.a, 0.0f, f4, 1);
                composer.startReplaceableGroup(733328855);
                MeasurePolicy boxMeasurePolicy = c0.r_2.c(Alignment.Companion.getTopStart(), false, composer);
                composer.startReplaceableGroup(-1323940314);
                int hashCode2 = composer.getCompoundKeyHash();
                CompositionLocalMap compositionLocalMap3 = composer.getCurrentCompositionLocalMap();
                androidx.compose.runtime.internal.ComposableLambda materialized3 = androidx.compose.ui.layout.a_2.i(p);
                if (!z) {
                    mi.j_2.r();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                s0.u_2.C(composer, boxMeasurePolicy, setMeasurePolicy);
                s0.u_2.C(composer, compositionLocalMap3, setCompositionLocalMap);
                if (composer.getInserting() || !ag.f0_2.G(composer.rememberedValue(), hashCode2)) {
                    s0.o_2.u(hashCode2, composer, hashCode2, setCompositeKeyHash);
                }
                s0.o_2.s(0, materialized3, new p2_2(composer), composer, 2058660585);
                g0_2.k(androidx.compose.foundation.layout.b_2.a.a(androidx.compose.foundation.layout.c_2.o(companion, f3), Alignment.Companion.getCenter()), f3, composer, 0, 0);
                s0.o_2.x(composer, false, true, false, false);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(533402442);
                List list = radioDetailPageState.clipList;
                // Stays null unless the loop below runs, and is then set to unit, which decides
                // whether the no-data text shows. For example, three clips give three rows and no
                // text, while an empty list leaves it null and the text appears.
                Unit shown = null;
                // An empty clip list is set to null here, so it takes the no-data path.
                if (((Collection) list).isEmpty()) {
                    list = null;
                }
                composer.startReplaceableGroup(533402530);
                if (list != null) {
                    composer.startReplaceableGroup(533402603);
                    int i6 = 0;
                    for (Object obj4 : list) {
                        int i7 = i6 + 1;
                        // i6 counts items from zero and goes negative only if it overflows after
                        // Integer.MAX_VALUE items, which ends in the g0_2.y1() call and the throw.
                        if (i6 >= 0) {
                            OmnyClipModel omnyClipModel = (OmnyClipModel) obj4;
                            composer.startReplaceableGroup(-1849111405);
                            // The click lambda is remembered per row. It is rebuilt only when
                            // onClipClick or that clip changes, or when nothing is stored yet;
                            // otherwise the same instance is handed back across recompositions.
                            boolean changed = composer.changed(onClipClick) | composer.changed(omnyClipModel);
                            Object rememberedValue = composer.rememberedValue();
                            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                                rememberedValue = new MultiLambda(19, onClipClick, omnyClipModel);
                                composer.updateRememberedValue(rememberedValue);
                            }
                            Function1 onClick = (Function1) rememberedValue;
                            composer.endReplaceableGroup();
                            // Each row gets the clip, its remembered click lambda and a new
                            // VideoSelectionHandler built from the shared scope, selected-clip
                            // state, sheet state and 3. The handler is not remembered, so a new
                            // one is built on every composition.
                            ag.f0_2.w(omnyClipModel, onClick, new VideoSelectionHandler(this.$scope, this.$selectedClip, this.$sheetState, 3), composer, 0, 0);
                            i6 = i7;
                        } else {
                            g0_2.y1();
                            throw null;
                        }
                    }
                    composer.endReplaceableGroup();
                    shown = unit;
                }
                composer.endReplaceableGroup();
                if (shown == null) {
                    Modifier p2 = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.a, 0.0f, f4, 1);
                    // The no-data text is loaded from R.string.str_no_data_found and styled
                    // through c0_2.a from the theme's bodySmall, the theme text color and
                    // dimens.bodyMediumTextSize.
                    String text = ob.f_2.z0(R.string.str_no_data_found, composer);
                    TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                    long j = dimens.bodyMediumTextSize;
                    TextKt.Text(text, p2, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c0_2.a(3, 0, 16744444, this.$theme.textColor, j, 0L, 0L, null, textStyle, null, null, null), composer, 0, 0, 65532);
                }
                composer.endReplaceableGroup();
            }
            // These two calls come after the content of both columns and before returning, so keep
            // them in step with the groups and nodes opened above.
            s0.o_2.x(composer, false, true, false, false);
            s0.o_2.x(composer, false, true, false, false);
            return unit;
        }
        // Skip path, taken when the check above lets this item reuse its previous output.
        composerProvider.skipToGroupEnd();
        return unit;
    }
}
