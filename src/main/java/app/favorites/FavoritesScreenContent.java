/*
 * Draws the body of the favorites screen for a scaffold that passes in padding, a Composer and a
 * change mask. A box filling the screen holds a column with a titled navigation call, then a call
 * to f8.f_2.V given the context, onShowClick and the radio selection. Below that comes one of
 * three bodies chosen from uiState: the g0_2.k call while loading, a fixed-column LazyVerticalGrid
 * filled by FavoritesGridContent, or a "no data found" text. The box may add an error view and a
 * progress dialog, and a last call receives the coroutine scope and bottom sheet state. All flags
 * come from the uiState captured at construction, which may be null.
 */
package app.favorites;
import androidx.compose.foundation.lazy.grid.GridCells;
import app.ui.action.ScreenNavigationAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import android.content.Context;


import androidx.navigation.NavHostController;

import androidx.compose.foundation.layout.PaddingValues;
import c0.u0_2;
import c0.w_2;

import androidx.compose.foundation.lazy.grid.LazyGridState;

import g2.c0_2;

import java.util.Collection;
import java.util.List;

import androidx.compose.material3.BottomSheetScaffoldState;
import app.ui.layout.ha_2;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.runtime.MutableState;
import s0.p2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import s0.u_2;

import kotlinx.coroutines.CoroutineScope;
import sk.b0_2;

import androidx.compose.ui.layout.MeasurePolicy;

import x7.g0_2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.Arrangement;
public final class FavoritesScreenContent extends Lambda implements Function3
{
    public final CoroutineScope coroutineScope;
    public final BottomSheetScaffoldState sheetState;
    public final MyFavoritePageState uiState;
    public final Function1 onShowClick;
    public final NavHostController navController;
    public final boolean showHeader;
    public final Dimens dimens;
    public final Context context;
    public final int gridColumns;
    public final LazyGridState gridState;
    public final androidx.compose.ui.unit.Density itemSpec;
    public final int columnCount;
    public final float itemSpacing;
    public final MutableState mutableState;
    public final ChannelListColors colors;

    public FavoritesScreenContent(final CoroutineScope coroutineScope, final BottomSheetScaffoldState sheetState, final MyFavoritePageState uiState, final Function1 onShowClick, final NavHostController navController, final boolean showHeader, final Dimens dimens, final Context context, final int gridColumns, final LazyGridState gridState, final androidx.compose.ui.unit.Density itemSpec, final int columnCount, final float itemSpacing, final MutableState mutableState, final ChannelListColors colors) {
        super(3);
        this.coroutineScope = coroutineScope;
        this.sheetState = sheetState;
        this.uiState = uiState;
        this.onShowClick = onShowClick;
        this.navController = navController;
        this.showHeader = showHeader;
        this.dimens = dimens;
        this.context = context;
        this.gridColumns = gridColumns;
        this.gridState = gridState;
        this.itemSpec = itemSpec;
        this.columnCount = columnCount;
        this.itemSpacing = itemSpacing;
        this.mutableState = mutableState;
        this.colors = colors;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final PaddingValues paddingValues = (PaddingValues)o;
        final Composer composer = (Composer)o2;
        final int changed = ((Number)o3).intValue();
        ag.f0_2.N(paddingValues, "it");
        final Unit unit = Unit.INSTANCE;
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 0x51) == 16) {
            final Composer composerImpl = composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return unit;
            }
        }
        final Modifier.Companion modifierCompanion = Modifier.Companion;
        final Modifier fillMaxSize = androidx.compose.foundation.layout.c_2.c;
        final NavHostController navController = this.navController;
        final LazyGridState gridState = this.gridState;
        final androidx.compose.ui.unit.Density itemSpec = this.itemSpec;
        final int columnCount = this.columnCount;
        final float itemSpacing = this.itemSpacing;
        final CoroutineScope coroutineScope = this.coroutineScope;
        final MutableState mutableState = this.mutableState;
        final BottomSheetScaffoldState sheetState = this.sheetState;
        final Composer composerImpl = composer;
        // Each startReplaceableGroup must be matched by an end on every path, including both
        // loading branches, because Compose reads and writes its groups in order. An early return
        // placed between a start and its end would break that.
        composerImpl.startReplaceableGroup(733328855);
        final MeasurePolicy boxMeasurePolicy = c0.r_2.c(Alignment.Companion.getTopStart(), false, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        final int boxHash = composerImpl.getCompoundKeyHash();
        final CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        final Function0 nodeFactory = z1.k_2.b;
        final androidx.compose.runtime.internal.ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(fillMaxSize);
        // The applier check is made once and reused for the column node below, since the same
        // composer creates both nodes.
        final boolean hasApplier = composerImpl.getApplier() instanceof androidx.compose.runtime.Applier;
        if (!hasApplier) {
            mi.j_2.r();
            throw null;
        }
        composerImpl.startReusableNode();
        // On first composition a new layout node is created from nodeFactory; on recomposition the
        // existing node is reused.
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
        }
        else {
            composerImpl.useNode();
        }
        final Function2 setMeasurePolicy = z1.k_2.e;
        u_2.C(composerImpl, boxMeasurePolicy, setMeasurePolicy);
        final Function2 setLocals = z1.k_2.d;
        u_2.C(composerImpl, boxLocals, setLocals);
        final Function2 setHash = z1.k_2.f;
        // The compound key hash is written to the node only when inserting or when it differs from
        // the remembered one, so unchanged recompositions skip that write.
        if (composerImpl.getInserting() || !ag.f0_2.G(composerImpl.rememberedValue(), boxHash)) {
            s0.o_2.u(boxHash, composerImpl, boxHash, setHash);
        }
        s0.o_2.s(0, boxContent, new p2_2(composerImpl), composerImpl, 2058660585);
        final androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
        final Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
        composerImpl.startReplaceableGroup(-483455358);
        final MeasurePolicy columnMeasurePolicy = w_2.a(c0.l_2.c, alignment, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        final int columnHash = composerImpl.getCompoundKeyHash();
        final CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
        final androidx.compose.runtime.internal.ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(fillMaxSize);
        if (!hasApplier) {
            mi.j_2.r();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
        }
        else {
            composerImpl.useNode();
        }
        u_2.C(composerImpl, columnMeasurePolicy, setMeasurePolicy);
        u_2.C(composerImpl, columnLocals, setLocals);
        if (composerImpl.getInserting() || !ag.f0_2.G(composerImpl.rememberedValue(), columnHash)) {
            s0.o_2.u(columnHash, composerImpl, columnHash, setHash);
        }
        s0.o_2.s(0, columnContent, new p2_2(composerImpl), composerImpl, 2058660585);
        // The title comes from a localized string resource. It is passed, along with the nav
        // controller and a ScreenNavigationAction built from it, to the call that follows.
        final String title = ob.f_2.z0(tv.cyvoro.vod.R.string.profile_my_favorites, composerImpl);
        com.android.manifmerger.b_2.N(navController, false, true, new ScreenNavigationAction(navController, 18), null, false, title, 0L, 0.0F, null, null, composerImpl, 392, 0, 1970);
        final boolean showHeader = this.showHeader;
        final Dimens dimens = this.dimens;
        Modifier listModifier;
        float horizontalPadding;
        // Both branches use dimens.zeroDP as padding, so showHeader changes only the base
        // modifier: one built from landscapeTabWidth when true, c_2.a otherwise.
        if (showHeader) {
            listModifier = androidx.compose.foundation.layout.c_2.r(modifierCompanion, dimens.landscapeTabWidth);
            horizontalPadding = dimens.zeroDP;
        }
        else {
            listModifier = androidx.compose.foundation.layout.c_2.a;
            horizontalPadding = dimens.zeroDP;
        }
        final Modifier paddedModifier = androidx.compose.foundation.layout.a_2.p(listModifier, horizontalPadding, 0.0F, 2);
        final MyFavoritePageState uiState = this.uiState;
        // A null uiState counts as not radio-selected.
        final boolean isRadioSelected = uiState != null && uiState.isRadioSelected;
        final Function1 onShowClick = this.onShowClick;
        f8.f_2.V(paddedModifier, null, new zf.a0_2(this.context, onShowClick, 1), isRadioSelected, composerImpl, 0, 2);
        // A null uiState skips the loading body and falls through to the empty-list check, where
        // it ends up showing the no-data text.
        if (uiState != null && uiState.isLoading) {
            composerImpl.startReplaceableGroup(-403859708);
            g0_2.k(fillMaxSize, 0.0F, composerImpl, 6, 2);
        }
        else {
            composerImpl.startReplaceableGroup(-403859533);
            List showList;
            // Empty lists become null, so one null test below sends both a missing and an empty
            // list to the no-data text. For example, zero favorites gives showList null, then
            // shown null, then the message.
            if (uiState == null || (showList = uiState.showList) == null || ((Collection)showList).isEmpty()) {
                showList = null;
            }
            composerImpl.startReplaceableGroup(-403859484);
            Unit shown;
            if (showList == null) {
                shown = null;
            }
            else {
                // gridColumns sets the grid's fixed column count, while columnCount goes only to
                // the item renderer; the two are separate values.
                final GridCells.Fixed gridCells = new GridCells.Fixed(this.gridColumns);
                final float contentPadding = dimens.spacerSeven;
                final u0_2 gridPadding = new u0_2(contentPadding, contentPadding, contentPadding, contentPadding);
                final float spacing = dimens.spacerDouble;
                final Arrangement.HorizontalOrVertical horizontalArrangement = c0.l_2.i(spacing);
                // LazyVerticalGrid takes its vertical arrangement before its horizontal one, so
                // both directions get spacerDouble spacing, and spacerSeven pads all four sides of
                // the content.
                androidx.compose.foundation.lazy.grid.LazyGridDslKt.LazyVerticalGrid(gridCells, null, gridState, gridPadding, false, c0.l_2.i(spacing), horizontalArrangement, null, false, new FavoritesGridContent(showList, itemSpec, columnCount, itemSpacing, coroutineScope, mutableState, sheetState), composerImpl, 0, 402);
                shown = unit;
            }
            composerImpl.endReplaceableGroup();
            if (shown == null) {
                final Modifier emptyModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.a, 0.0F, dimens.spacerSix, 1);
                final String message = ob.f_2.z0(tv.cyvoro.vod.R.string.str_no_data_found, composerImpl);
                final TextStyle baseStyle = ((Typography) composerImpl.consume(TypographyKt.getLocalTypography())).getBodySmall();
                final long textColor = dimens.bodyMediumTextSize;
                ha_2.b(message, emptyModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        c0_2.a(3, 0, 16744444, this.colors.textColor, textColor, 0L, 0L, null, baseStyle, null, null, null), composerImpl, 0, 0, 65532);
            }
        }
        composerImpl.endReplaceableGroup();
        s0.o_2.x(composerImpl, false, true, false, false);
        composerImpl.startReplaceableGroup(899193552);
        // The error view is emitted inside the box, aligned to its center, and receives the
        // numeric code from uiState.error.
        if (uiState != null && uiState.error != null) {
            final Modifier errorModifier = boxScope.a(modifierCompanion, Alignment.Companion.getCenter());
            final int errorCode = uiState.error.code;
            composerImpl.startReplaceableGroup(899193835);
            final boolean handlerChanged = composerImpl.changed(onShowClick);
            final Object remembered = composerImpl.rememberedValue();
            // The action lambda is cached in the composition and rebuilt only when onShowClick
            // changes or nothing is remembered yet, so recomposition keeps passing the same
            // instance.
            final Function0 onErrorAction = (Function0)((handlerChanged || remembered == Composer.Companion.getEmpty()) ? s0.o_2.o(16, onShowClick, composerImpl) : remembered);
            composerImpl.endReplaceableGroup();
            com.android.manifmerger.a_2.q(errorModifier, errorCode, onErrorAction, navController, composerImpl, 4096, 0);
        }
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(159132889);
        // The progress dialog depends only on showProgressDialog, so it can appear alongside the
        // grid or the error view.
        if (uiState != null && uiState.showProgressDialog) {
            com.android.manifmerger.b_2.B(0, 0, 7, composerImpl, null, false);
        }
        s0.o_2.x(composerImpl, false, false, true, false);
        composerImpl.endReplaceableGroup();
        // This last call runs on every composition that is not skipped, with the same coroutine
        // scope and sheet state given to the grid items.
        ag.f0_2.g(0L, this.coroutineScope, this.sheetState, composerImpl, 64, 1);
        return unit;
    }
}
