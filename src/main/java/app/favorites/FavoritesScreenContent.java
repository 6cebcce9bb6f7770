package app.favorites;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import app.navigation.f0_2;

import c0.t0_2;
import c0.u0_2;
import c0.w_2;

import app.ui.screens.n0;

import g2.c0_2;

import java.util.Collection;
import java.util.List;

import app.ui.layout.e1_2;
import app.ui.layout.ha_2;
import app.ui.layout.ia_2;
import app.ui.layout.ja_2;

import s0.i1_2;
import s0.p2_2;
import s0.s_2;
import s0.u1_2;
import s0.u_2;

import sk.a0_2;
import sk.b0_2;

import x1.k0_2;

import x7.g0_2;

/**
 * Scaffold body for the favorites screen: a box holding a column (app bar, header row, grid or
 * empty text), then optional error and progress overlays, then the snackbar host.
 */
public final class FavoritesScreenContent extends mi.k_2 implements li.o_2
{
    public final a0_2 coroutineScope;
    public final e1_2 hostState;
    public final MyFavoritePageState uiState;
    public final li.k_2 onShowClick;
    public final f0_2 navController;
    public final boolean showHeader;
    public final uh.c_2 dimens;
    public final Context context;
    public final int gridColumns;
    public final n0 gridState;
    public final s2.b_2 itemSpec;
    public final int columnCount;
    public final float itemSpacing;
    public final i1_2 mutableState;
    public final uh.a_2 typography;

    public FavoritesScreenContent(final a0_2 coroutineScope, final e1_2 hostState, final MyFavoritePageState uiState, final li.k_2 onShowClick, final f0_2 navController, final boolean showHeader, final uh.c_2 dimens, final Context context, final int gridColumns, final n0 gridState, final s2.b_2 itemSpec, final int columnCount, final float itemSpacing, final i1_2 mutableState, final uh.a_2 typography) {
        super(3);
        this.coroutineScope = coroutineScope;
        this.hostState = hostState;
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
        this.typography = typography;
    }

    @Override
    public final Object d(final Object o, final Object o2, final Object o3) {
        final t0_2 paddingValues = (t0_2)o;
        final s0.n_2 composer = (s0.n_2)o2;
        final int changed = ((Number)o3).intValue();
        ag.f0_2.N(paddingValues, "it");
        final zh.q_2 unit = zh.q_2.a;
        // Skip when nothing changed and the composer allows skipping
        if ((changed & 0x51) == 16) {
            final s_2 composerImpl = (s_2)composer;
            if (composerImpl.G()) {
                composerImpl.U();
                return unit;
            }
        }
        final e1.l_2 modifierCompanion = e1.l_2.b;
        final FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
        final f0_2 navController = this.navController;
        final n0 gridState = this.gridState;
        final s2.b_2 itemSpec = this.itemSpec;
        final int columnCount = this.columnCount;
        final float itemSpacing = this.itemSpacing;
        final a0_2 coroutineScope = this.coroutineScope;
        final i1_2 mutableState = this.mutableState;
        final e1_2 hostState = this.hostState;
        final s_2 composerImpl = (s_2)composer;
        composerImpl.Z(733328855);
        final k0_2 boxMeasurePolicy = c0.r_2.c(e1.a_2.I, false, composerImpl);
        composerImpl.Z(-1323940314);
        final int boxHash = composerImpl.P;
        final u1_2 boxLocals = composerImpl.p();
        z1.l_2.H.getClass();
        final z1.j_2 nodeFactory = z1.k_2.b;
        final a1.a_2 boxContent = androidx.compose.ui.layout.a_2.i(fillMaxSize);
        // Nodes can only be emitted when the composer's applier is the expected type; otherwise
        // the call throws before anything is inserted.
        final boolean hasApplier = composerImpl.a instanceof s0.e_2;
        if (!hasApplier) {
            mi.j_2.r();
            throw null;
        }
        composerImpl.c0();
        // While inserting, the layout node is created; on recomposition the existing node is
        // reused and only its properties are updated below.
        if (composerImpl.O) {
            composerImpl.o(nodeFactory);
        }
        else {
            composerImpl.o0();
        }
        final z1.i_2 setMeasurePolicy = z1.k_2.e;
        u_2.C(composerImpl, boxMeasurePolicy, setMeasurePolicy);
        final z1.i_2 setLocals = z1.k_2.d;
        u_2.C(composerImpl, boxLocals, setLocals);
        final z1.i_2 setHash = z1.k_2.f;
        // The composite hash is written only on insert or when it differs, avoiding a redundant
        // update each recomposition.
        if (composerImpl.O || !ag.f0_2.G(composerImpl.P(), boxHash)) {
            s0.o_2.u(boxHash, composerImpl, boxHash, setHash);
        }
        s0.o_2.s(0, boxContent, new p2_2(composerImpl), composerImpl, 2058660585);
        final androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
        final e1.e_2 alignment = e1.a_2.V;
        composerImpl.Z(-483455358);
        final k0_2 columnMeasurePolicy = w_2.a(c0.l_2.c, alignment, composerImpl);
        composerImpl.Z(-1323940314);
        final int columnHash = composerImpl.P;
        final u1_2 columnLocals = composerImpl.p();
        final a1.a_2 columnContent = androidx.compose.ui.layout.a_2.i(fillMaxSize);
        if (!hasApplier) {
            mi.j_2.r();
            throw null;
        }
        composerImpl.c0();
        if (composerImpl.O) {
            composerImpl.o(nodeFactory);
        }
        else {
            composerImpl.o0();
        }
        u_2.C(composerImpl, columnMeasurePolicy, setMeasurePolicy);
        u_2.C(composerImpl, columnLocals, setLocals);
        if (composerImpl.O || !ag.f0_2.G(composerImpl.P(), columnHash)) {
            s0.o_2.u(columnHash, composerImpl, columnHash, setHash);
        }
        s0.o_2.s(0, columnContent, new p2_2(composerImpl), composerImpl, 2058660585);
        final String title = ob.f_2.z0(tv.cyvoro.vod.R.string.profile_my_favorites, composerImpl);
        com.android.manifmerger.b_2.N(navController, false, true, new c7.r_2(navController, 18), null, false, title, 0L, 0.0F, null, null, composerImpl, 392, 0, 1970);
        final boolean showHeader = this.showHeader;
        final uh.c_2 dimens = this.dimens;
        e1.o_2 listModifier;
        float horizontalPadding;
        // Both branches use the same horizontal padding; only the header case adds the extra size
        // constraint from dimens.L0.
        if (showHeader) {
            listModifier = androidx.compose.foundation.layout.c_2.r(modifierCompanion, dimens.L0);
            horizontalPadding = dimens.D;
        }
        else {
            listModifier = androidx.compose.foundation.layout.c_2.a;
            horizontalPadding = dimens.D;
        }
        final e1.o_2 paddedModifier = androidx.compose.foundation.layout.a_2.p(listModifier, horizontalPadding, 0.0F, 2);
        final MyFavoritePageState uiState = this.uiState;
        // A null state is treated as "radio not selected".
        final boolean isRadioSelected = uiState != null && uiState.isRadioSelected;
        final li.k_2 onShowClick = this.onShowClick;
        f8.f_2.V(paddedModifier, null, new zf.a0_2(this.context, onShowClick, 1), isRadioSelected, composerImpl, 0, 2);
        // Loading takes priority over list and empty-state rendering, so a load in progress always
        // shows the spinner even if items exist.
        if (uiState != null && uiState.isLoading) {
            composerImpl.Z(-403859708);
            g0_2.k(fillMaxSize, 0.0F, composerImpl, 6, 2);
        }
        else {
            composerImpl.Z(-403859533);
            List showList;
            // A null state, a null list and an empty list all collapse to null, which routes to
            // the "no data" message.
            if (uiState == null || (showList = uiState.showList) == null || ((Collection)showList).isEmpty()) {
                showList = null;
            }
            composerImpl.Z(-403859484);
            zh.q_2 shown;
            if (showList == null) {
                shown = null;
            }
            else {
                final e0.a_2 gridCells = new e0.a_2(this.gridColumns);
                final float contentPadding = dimens.e0;
                // The same padding value is applied on all four sides, e.g. 8dp gives 8dp top,
                // bottom, start and end.
                final u0_2 gridPadding = new u0_2(contentPadding, contentPadding, contentPadding, contentPadding);
                final float spacing = dimens.Z;
                final c0.h_2 horizontalArrangement = c0.l_2.i(spacing);
                // The same spacing is used for both vertical and horizontal gaps between cells.
                b0_2.d(gridCells, null, gridState, gridPadding, false, c0.l_2.i(spacing), horizontalArrangement, null, false, new FavoritesGridContent(showList, itemSpec, columnCount, itemSpacing, coroutineScope, mutableState, hostState), composerImpl, 0, 402);
                shown = unit;
            }
            composerImpl.t(false);
            // Reached only when there is nothing to show, because a non-empty list sets shown to
            // unit.
            if (shown == null) {
                final e1.o_2 emptyModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.a, 0.0F, dimens.d0, 1);
                final String message = ob.f_2.z0(tv.cyvoro.vod.R.string.str_no_data_found, composerImpl);
                final c0_2 baseStyle = ((ia_2)composerImpl.m(ja_2.a)).l;
                final long textColor = dimens.t;
                ha_2.b(message, emptyModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        c0_2.a(3, 0, 16744444, this.typography.h, textColor, 0L, 0L, null, baseStyle, null, null, null), composerImpl, 0, 0, 65532);
            }
        }
        composerImpl.t(false);
        s0.o_2.x(composerImpl, false, true, false, false);
        composerImpl.Z(899193552);
        // The error overlay is drawn on top of the list inside the box, aligned by boxScope, so it
        // does not replace the column content.
        if (uiState != null && uiState.error != null) {
            final e1.o_2 errorModifier = boxScope.a(modifierCompanion, e1.a_2.M);
            final int errorCode = uiState.error.code;
            composerImpl.Z(899193835);
            final boolean handlerChanged = composerImpl.g(onShowClick);
            final Object remembered = composerImpl.P();
            // The error action is remembered and rebuilt only when onShowClick changes or nothing
            // is stored yet, keeping the same instance across recompositions.
            final li.a_2 onErrorAction = (li.a_2)((handlerChanged || remembered == s0.m_2.I) ? s0.o_2.o(16, onShowClick, composerImpl) : remembered);
            composerImpl.t(false);
            com.android.manifmerger.a_2.q(errorModifier, errorCode, onErrorAction, navController, composerImpl, 4096, 0);
        }
        composerImpl.t(false);
        composerImpl.Z(159132889);
        // The progress dialog is independent of isLoading; it is driven by the separate
        // showProgressDialog flag set during removal.
        if (uiState != null && uiState.showProgressDialog) {
            com.android.manifmerger.b_2.B(0, 0, 7, composerImpl, null, false);
        }
        s0.o_2.x(composerImpl, false, false, true, false);
        composerImpl.t(false);
        ag.f0_2.g(0L, this.coroutineScope, this.hostState, composerImpl, 64, 1);
        return unit;
    }
}
