package app.ui.action;

import app.channels.f0_2;

import androidx.compose.foundation.layout.FillElement;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.actions.BlockClickAction;
import app.blocklist.BlockListKt;
import app.compose.ComposeUtilsKt;
import app.epg.LiveEpgKt;
import app.factory.ViewModelEventHandler;
import app.factory.ViewModelKeys;
import app.fullvideo.FullVideoPageState;
import app.fullvideo.SemanticsSetup;
import app.livechannel.LivePageState;
import app.main.AnalyticsViewModel;
import app.player3.PlayerUtils;
import app.userdata.SearchViewModel;
import app.userdata.UiState;
import ui.theme.Dimens;
import app.vod.ui.MultiLambda;

import app.session.k1_2;

import com.cyvoro.vod.domain.models.BlockListModel;
import com.cyvoro.vod.domain.models.LiveEpgModel;

import java.util.List;
import java.util.ListIterator;

import s0.r3_2;
import s0.u1_2;

import x1.k0_2;

/**
 * One lambda class serves several call sites, picked by kind: 0 and 1 render a back-stack entry, 2
 * and 3 an aligned overlay box, 4 and above a lazy-list item cell. The kind passed in fixes how
 * item and config are cast, so a mismatch fails with ClassCastException.
 */
public final class ComposableSlotLambda extends mi.k_2 implements li.p_2 {
    public final int kind;
    public final Object item;
    public final Object config;

    public ComposableSlotLambda(int kind, Object item, Object config) {
        // Arity 4 matches g, which takes four arguments.
        super(4);
        this.kind = kind;
        this.item = item;
        this.config = config;
    }

    /**
     * Draws an image inside a 16:9 box aligned by the state's position string. Kind 2 takes a
     * FullVideoPageState, every other kind a LivePageState, and config is always Dimens.
     */
    public final void renderAlignedBox(int changed, s0.n_2 composer) {
        e1.g_2 topRight = e1.a_2.K;
        e1.g_2 bottomRight = e1.a_2.Q;
        e1.g_2 bottomLeft = e1.a_2.O;
        e1.g_2 topLeft = e1.a_2.I;
        e1.g_2 middle = e1.a_2.M;
        Integer zero = 0;
        e1.l_2 emptyModifier = e1.l_2.b;
        // Both branches hold a skip check and can return before item or config is read.
        switch (kind) {
            case 2:
                {
                    // Skip when nothing changed and the composer can skip.
                    if ((changed & 0x281) == 128) {
                        s0.s_2 composerImpl = (s0.s_2) composer;
                        if (composerImpl.G()) {
                            composerImpl.U();
                            return;
                        }
                    }
                    FullVideoPageState state = (FullVideoPageState) item;
                    // 1.7777778 is 16/9, so the overlay box keeps the video's aspect ratio.
                    e1.o_2 ratioModifier = androidx.compose.foundation.layout.a_2.e(
                            androidx.compose.foundation.layout.c_2.b, 1.7777778F);
                    Dimens dimens = (Dimens) config;
                    e1.o_2 boxModifier = androidx.compose.foundation.layout.a_2.n(ratioModifier, dimens.overlayWidth);
                    String position = state.position;
                    e1.g_2 boxAlignment;
                    // Unknown or unlisted positions fall to top-right, the same as "top-right"
                    // itself. A null position throws NullPointerException, because switching on a
                    // String calls hashCode.
                    switch (position) {
                        case "middle":
                            boxAlignment = middle;
                            break;
                        case "top-left":
                            boxAlignment = topLeft;
                            break;
                        case "bottom-left":
                            boxAlignment = bottomLeft;
                            break;
                        case "bottom-right":
                            boxAlignment = bottomRight;
                            break;
                        case "top-right":
                        default:
                            boxAlignment = topRight;
                            break;
                    }
                    s0.s_2 composerImpl = (s0.s_2) composer;
                    // The start and end group keys must stay paired with the closing call at the
                    // end of this branch; removing either unbalances the composer.
                    composerImpl.Z(733328855);
                    k0_2 measurePolicy = c0.r_2.c(boxAlignment, false, composerImpl);
                    composerImpl.Z(-1323940314);
                    int compositeKeyHash = composerImpl.P;
                    u1_2 localMap = composerImpl.p();
                    z1.l_2.H.getClass();
                    z1.j_2 nodeFactory = z1.k_2.b;
                    a1.a_2 content = androidx.compose.ui.layout.a_2.i(boxModifier);
                    // The applier must be the expected type; otherwise the call throws before any
                    // node is emitted.
                    if (!(composerImpl.a instanceof s0.e_2)) {
                        mi.j_2.r();
                        throw null;
                    }
                    composerImpl.c0();
                    // While inserting, a new layout node is created from the factory; otherwise
                    // the existing node is reused.
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory);
                    } else {
                        composerImpl.o0();
                    }
                    s0.u_2.C(composerImpl, measurePolicy, z1.k_2.e);
                    s0.u_2.C(composerImpl, localMap, z1.k_2.d);
                    z1.i_2 setKeyHash = z1.k_2.f;
                    // The key hash is written on insert or when it differs from the stored one, so
                    // unchanged recompositions skip the write.
                    if (composerImpl.O || !f0_2.G(composerImpl.P(), compositeKeyHash)) {
                        s0.o_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
                    }
                    s0.o_2.w(composerImpl, content, composerImpl, zero, 2058660585);
                    e1.o_2 imageModifier = e2.m_2.a(
                            androidx.compose.foundation.layout.c_2.o(emptyModifier, dimens.overlayImageSize), false,
                            SemanticsSetup.instance);
                    String imageUrl = state.imageUrl;
                    e1.g_2 imageAlignment;
                    // The image gets its own alignment from the same position, so it sits in the
                    // same corner as the box.
                    switch (position) {
                        case "middle":
                            imageAlignment = middle;
                            break;
                        case "top-left":
                            imageAlignment = topLeft;
                            break;
                        case "bottom-left":
                            imageAlignment = bottomLeft;
                            break;
                        case "bottom-right":
                            imageAlignment = bottomRight;
                            break;
                        case "top-right":
                        default:
                            imageAlignment = topRight;
                            break;
                    }
                    f0_2.l(null, imageModifier, imageUrl, 0, "", 0.0F, null, false, imageAlignment, composerImpl,
                            12607488, 105);
                    // This closes the groups and node opened above; it must run on every path past
                    // the skip check.
                    s0.o_2.x(composerImpl, false, true, false, false);
                    return;
                }
            default:
                {
                    // Skip when nothing changed and the composer can skip.
                    if ((changed & 0x281) == 128) {
                        s0.s_2 composerImpl = (s0.s_2) composer;
                        if (composerImpl.G()) {
                            composerImpl.U();
                            return;
                        }
                    }
                    // Tablets use the wider overlay width. The flag is read at composition time,
                    // so changing it only takes effect on the next recomposition.
                    e1.o_2 boxModifier = androidx.compose.foundation.layout.a_2.e(
                            androidx.compose.foundation.layout.c_2.b, 1.7777778F)
                            .k(androidx.compose.foundation.layout.a_2.n(emptyModifier,
                                    PlayerUtils.isTablet ? ((Dimens) config).overlayWidthTablet
                                            : ((Dimens) config).overlayWidth));
                    LivePageState state = (LivePageState) item;
                    String position = state.position;
                    e1.g_2 boxAlignment;
                    switch (position) {
                        case "middle":
                            boxAlignment = middle;
                            break;
                        case "top-left":
                            boxAlignment = topLeft;
                            break;
                        case "bottom-left":
                            boxAlignment = bottomLeft;
                            break;
                        case "bottom-right":
                            boxAlignment = bottomRight;
                            break;
                        case "top-right":
                        default:
                            boxAlignment = topRight;
                            break;
                    }
                    Dimens dimens = (Dimens) config;
                    s0.s_2 composerImpl = (s0.s_2) composer;
                    composerImpl.Z(733328855);
                    k0_2 measurePolicy = c0.r_2.c(boxAlignment, false, composerImpl);
                    composerImpl.Z(-1323940314);
                    int compositeKeyHash = composerImpl.P;
                    u1_2 localMap = composerImpl.p();
                    z1.l_2.H.getClass();
                    z1.j_2 nodeFactory = z1.k_2.b;
                    a1.a_2 content = androidx.compose.ui.layout.a_2.i(boxModifier);
                    if (!(composerImpl.a instanceof s0.e_2)) {
                        mi.j_2.r();
                        throw null;
                    }
                    composerImpl.c0();
                    if (composerImpl.O) {
                        composerImpl.o(nodeFactory);
                    } else {
                        composerImpl.o0();
                    }
                    s0.u_2.C(composerImpl, measurePolicy, z1.k_2.e);
                    s0.u_2.C(composerImpl, localMap, z1.k_2.d);
                    z1.i_2 setKeyHash = z1.k_2.f;
                    if (composerImpl.O || !f0_2.G(composerImpl.P(), compositeKeyHash)) {
                        s0.o_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
                    }
                    s0.o_2.w(composerImpl, content, composerImpl, zero, 2058660585);
                    e1.o_2 imageModifier = androidx.compose.foundation.layout.c_2.o(emptyModifier,
                            PlayerUtils.isTablet ? dimens.overlayImageSizeTablet : dimens.overlayImageSize);
                    String imageUrl = state.imageUrl;
                    String imagePosition = state.position;
                    e1.g_2 imageAlignment;
                    // Same mapping as the box alignment, with top-right as the default for unknown
                    // values.
                    switch (imagePosition) {
                        case "middle":
                            imageAlignment = middle;
                            break;
                        case "top-left":
                            imageAlignment = topLeft;
                            break;
                        case "bottom-left":
                            imageAlignment = bottomLeft;
                            break;
                        case "bottom-right":
                            imageAlignment = bottomRight;
                            break;
                        case "top-right":
                        default:
                            imageAlignment = topRight;
                            break;
                    }
                    f0_2.l(null, imageModifier, imageUrl, 0, "", 0.0F, null, true, imageAlignment, composerImpl,
                            12607488, 105);
                    s0.o_2.x(composerImpl, false, true, false, false);
                    return;
                }
        }
    }

    /**
     * Renders the list element at index. For kind 4, item is a List of LiveEpgModel; for other
     * kinds, a List of BlockListModel. An out-of-range index throws from List.get.
     */
    public final void renderItemCell(androidx.compose.foundation.lazy.a_2 itemScope, int index, s0.n_2 composer,
            int changed) {
        switch (kind) {
            case 4:
                {
                    int dirty;
                    // When the caller has not stated whether itemScope changed, it is compared
                    // here: 4 means changed, 2 means unchanged. Bits 0x70 do the same for index
                    // with 32 and 16.
                    if ((changed & 0xe) == 0) {
                        dirty = changed | (((s0.s_2) composer).g(itemScope) ? 4 : 2);
                    } else {
                        dirty = changed;
                    }
                    // Mask 0x2db equal to 146 means both arguments are unchanged, so the cell can
                    // be skipped when the composer allows it.
                    if ((((changed & 0x70) == 0 ? dirty | (((s0.s_2) composer).e(index) ? 32 : 16) : dirty)
                            & 0x2db) == 146) {
                        s0.s_2 composerImpl = (s0.s_2) composer;
                        if (composerImpl.G()) {
                            composerImpl.U();
                            return;
                        }
                    }
                    LiveEpgKt.LiveEpgItem(null, (LiveEpgModel) ((List) item).get(index), (li.k_2) config, composer,
                            64, 1);
                    return;
                }
            default:
                {
                    int dirty;
                    if ((changed & 0xe) == 0) {
                        dirty = changed | (((s0.s_2) composer).g(itemScope) ? 4 : 2);
                    } else {
                        dirty = changed;
                    }
                    if ((((changed & 0x70) == 0 ? dirty | (((s0.s_2) composer).e(index) ? 32 : 16) : dirty)
                            & 0x2db) == 146) {
                        s0.s_2 composerImpl = (s0.s_2) composer;
                        if (composerImpl.G()) {
                            composerImpl.U();
                            return;
                        }
                    }
                    BlockListModel blockListModel = (BlockListModel) ((List) item).get(index);
                    FillElement fillElement = androidx.compose.foundation.layout.c_2.a;
                    b7.f0_2 navController = (b7.f0_2) config;
                    BlockListKt.BlockListItem(fillElement, navController, blockListModel,
                            new BlockClickAction(navController, blockListModel), composer, 582, 0);
                    return;
                }
        }
    }

    /**
     * Kind 0 renders the newest matching entry from the visible list. Other kinds host the search
     * screen with a SearchViewModel.
     */
    public final void renderBackStackEntry(t.r_2 scope, b7.l_2 entry, s0.n_2 composer, int changed) {
        switch (kind) {
            case 0:
                {
                    List entries = (List) ((r3_2) config).getValue();
                    // The search runs from the end, so the last equal entry wins. If none matches,
                    // nothing is rendered.
                    ListIterator iterator = entries.listIterator(entries.size());
                    Object candidate;
                    // Find the last visible entry equal to the one being shown.
                    do {
                        if (!iterator.hasPrevious()) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.previous();
                    } while (!f0_2.G(entry, (b7.l_2) candidate));
                    b7.l_2 match = (b7.l_2) candidate;
                    if (match != null) {
                        za.e_2.f(match, (b1.f_2) item,
                                s0.u_2.n(composer, -1425390790, new MultiLambda(10, match, scope)), composer, 456);
                    }
                    return;
                }
            default:
                {
                    f0_2.N(scope, "$this$customComposer");
                    f0_2.N(entry, "it");
                    // The view model is keyed by the SEARCH qualifier, so every composition shares
                    // the same instance from the store owner.
                    gf.r_2 qualifier = com.android.manifmerger.a_2.d1(ViewModelKeys.SEARCH);
                    s0.s_2 composerImpl = (s0.s_2) composer;
                    composerImpl.Z(1729797275);
                    ViewModelStoreOwner viewModelStoreOwner = k4.b_2.a(composerImpl);
                    if (viewModelStoreOwner == null) {
                        throw new IllegalStateException(
                                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    // When the owner exposes default creation extras they are used; otherwise the
                    // empty extras are used.
                    j4.b_2 extras = viewModelStoreOwner instanceof androidx.lifecycle.m_2
                            ? ((androidx.lifecycle.m_2) viewModelStoreOwner).c()
                            : j4.a_2.b;
                    ViewModel viewModel = k1_2.R(SearchViewModel.class, viewModelStoreOwner, qualifier, extras,
                            composerImpl);
                    // This ends the group started above and must follow the view model lookup.
                    composerImpl.t(false);
                    SearchViewModel searchViewModel = (SearchViewModel) viewModel;
                    ComposeUtilsKt.SearchScreen((b7.f0_2) item, (UiState) searchViewModel.uiState.getValue(),
                            new ViewModelEventHandler(searchViewModel, 6), (AnalyticsViewModel) config, composerImpl,
                            4168, 0);
                    return;
                }
        }
    }

    @Override
    public final Object g(Object object0, Object object1, Object object2, Object object3) {
        zh.q_2 unit = zh.q_2.a;
        switch (kind) {
            case 0:
                renderBackStackEntry((t.r_2) object0, (b7.l_2) object1, (s0.n_2) object2,
                        ((Number) object3).intValue());
                return unit;
            case 1:
                renderBackStackEntry((t.r_2) object0, (b7.l_2) object1, (s0.n_2) object2,
                        ((Number) object3).intValue());
                return unit;
            case 2:
                {
                    ((Number) object0).intValue();
                    ((Number) object1).intValue();
                    s0.n_2 composer = (s0.n_2) object2;
                    renderAlignedBox(((Number) object3).intValue(), composer);
                    return unit;
                }
            case 3:
                {
                    ((Number) object0).intValue();
                    ((Number) object1).intValue();
                    s0.n_2 composer = (s0.n_2) object2;
                    renderAlignedBox(((Number) object3).intValue(), composer);
                    return unit;
                }
            case 4:
                renderItemCell((androidx.compose.foundation.lazy.a_2) object0, ((Number) object1).intValue(),
                        (s0.n_2) object2, ((Number) object3).intValue());
                return unit;
            default:
                renderItemCell((androidx.compose.foundation.lazy.a_2) object0, ((Number) object1).intValue(),
                        (s0.n_2) object2, ((Number) object3).intValue());
                return unit;
        }
    }
}
