/*
 * Renders one of six composable bodies through a single four-argument entry point g, chosen by
 * kind. Kind 0 finds the last entry in a State-held back-stack list that f0_2.G pairs with the
 * given entry and shows it through za.e_2.f. Kind 1 resolves a SearchViewModel and shows the
 * search screen. Kinds 2 and 3 emit a box, aligned by a position string, that holds an image
 * overlay built from full-video or live page state. Kind 4 and every other kind render list
 * element number index as a live EPG row or a block-list row.
 */
package app.ui.action;

import app.channels.f0_2;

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

import androidx.compose.runtime.State;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
/**
 * Because item and config are untyped, each kind expects fixed types: kind 0 a State of a
 * back-stack list in config and a b1.f_2 in item; kind 1 a NavHostController item and an
 * AnalyticsViewModel config; kind 2 a FullVideoPageState and kind 3 a LivePageState, both with
 * Dimens config; kind 4 a List of LiveEpgModel with an li.k_2 config; other kinds a List of
 * BlockListModel with a NavHostController config. A mismatch fails with ClassCastException when
 * the body runs, not at construction.
 */
public final class ComposableSlotLambda extends mi.k_2 implements li.p_2 {
    public final int kind;
    public final Object item;
    public final Object config;

    public ComposableSlotLambda(int kind, Object item, Object config) {
        super(4);
        this.kind = kind;
        this.item = item;
        this.config = config;
    }

    /**
     * Serves kinds 2 and 3 from g. Case 2 handles kind 2 and the default branch handles everything
     * else, so a direct call with any other kind takes the live-page path.
     */
    public final void renderAlignedBox(int changed, androidx.compose.runtime.Composer composer) {
        Alignment topRight = Alignment.Companion.getTopEnd();
        Alignment bottomRight = Alignment.Companion.getBottomEnd();
        Alignment bottomLeft = Alignment.Companion.getBottomStart();
        Alignment topLeft = Alignment.Companion.getTopStart();
        Alignment middle = Alignment.Companion.getCenter();
        Integer zero = 0;
        Modifier.Companion emptyModifier = Modifier.Companion;
        switch (kind) {
            case 2:
                {
                    // Skip when nothing changed and the composer can skip.
                    if ((changed & 0x281) == 128) {
                        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return;
                        }
                    }
                    // Kind 2 always uses overlayWidth and overlayImageSize, whereas the live-page
                    // branch checks PlayerUtils.isTablet.
                    FullVideoPageState state = (FullVideoPageState) item;
                    Modifier ratioModifier = androidx.compose.foundation.layout.a_2.e(
                            androidx.compose.foundation.layout.c_2.b, 1.7777778F);
                    Dimens dimens = (Dimens) config;
                    Modifier boxModifier = androidx.compose.foundation.layout.a_2.n(ratioModifier, dimens.overlayWidth);
                    String position = state.position;
                    Alignment boxAlignment;
                    // A Java switch on a String throws NullPointerException when the string is
                    // null, so state.position must be set. Only the four listed strings get their
                    // own alignment; "top-right" and any other text, such as "center" or
                    // "Top-Left", fall back to the top-end alignment.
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
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    // The groups opened here stay open while the node and image are emitted, so
                    // every path through this branch must reach the trailing s0.o_2.x call; an
                    // early return in between would leave them unbalanced.
                    composerImpl.startReplaceableGroup(733328855);
                    MeasurePolicy measurePolicy = c0.r_2.c(boxAlignment, false, composerImpl);
                    composerImpl.startReplaceableGroup(-1323940314);
                    int compositeKeyHash = composerImpl.getCompoundKeyHash();
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = z1.k_2.b;
                    androidx.compose.runtime.internal.ComposableLambda content = androidx.compose.ui.layout.a_2.i(boxModifier);
                    // If the composer's applier is not a Compose Applier, mi.j_2.r() is called and
                    // then null is thrown, which raises NullPointerException, so no node is
                    // created.
                    if (!(composerImpl.getApplier() instanceof androidx.compose.runtime.Applier)) {
                        mi.j_2.r();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    // A node is created from nodeFactory only while inserting; on recomposition,
                    // useNode reuses the existing node before the s0.u_2.C calls below.
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    s0.u_2.C(composerImpl, measurePolicy, z1.k_2.e);
                    s0.u_2.C(composerImpl, localMap, z1.k_2.d);
                    Function2 setKeyHash = z1.k_2.f;
                    // The key-hash setter runs when inserting or when f0_2.G(rememberedValue,
                    // compositeKeyHash) is false, so that write is skipped on an unchanged
                    // recomposition.
                    if (composerImpl.getInserting() || !f0_2.G(composerImpl.rememberedValue(), compositeKeyHash)) {
                        s0.o_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
                    }
                    s0.o_2.w(composerImpl, content, composerImpl, zero, 2058660585);
                    // Only kind 2 wraps the image modifier in semantics built with
                    // SemanticsSetup.instance.
                    Modifier imageModifier = SemanticsModifierKt.semantics(
                            androidx.compose.foundation.layout.c_2.o(emptyModifier, dimens.overlayImageSize), false,
                            SemanticsSetup.instance);
                    String imageUrl = state.imageUrl;
                    Alignment imageAlignment;
                    // The image alignment repeats the box mapping from the same position string,
                    // so the two agree; editing one switch without the other would place the image
                    // apart from its box.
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
                    // Kind 2 passes false as the eighth argument where the live-page branch passes
                    // true. The remaining arguments, including the empty string and the ints
                    // 12607488 and 105, match between the two branches.
                    f0_2.l(null, imageModifier, imageUrl, 0, "", 0.0F, null, false, imageAlignment, composerImpl,
                            12607488, 105);
                    s0.o_2.x(composerImpl, false, true, false, false);
                    return;
                }
            default:
                {
                    // Skip when nothing changed and the composer can skip.
                    if ((changed & 0x281) == 128) {
                        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return;
                        }
                    }
                    // The width is overlayWidthTablet when PlayerUtils.isTablet is true and
                    // overlayWidth otherwise. It is applied to a modifier chained onto the ratio
                    // modifier with .k, rather than wrapping that modifier as kind 2 does.
                    Modifier boxModifier = androidx.compose.foundation.layout.a_2.e(
                            androidx.compose.foundation.layout.c_2.b, 1.7777778F)
                            .k(androidx.compose.foundation.layout.a_2.n(emptyModifier,
                                    PlayerUtils.isTablet ? ((Dimens) config).overlayWidthTablet
                                            : ((Dimens) config).overlayWidth));
                    LivePageState state = (LivePageState) item;
                    String position = state.position;
                    Alignment boxAlignment;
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
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    composerImpl.startReplaceableGroup(733328855);
                    MeasurePolicy measurePolicy = c0.r_2.c(boxAlignment, false, composerImpl);
                    composerImpl.startReplaceableGroup(-1323940314);
                    int compositeKeyHash = composerImpl.getCompoundKeyHash();
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = z1.k_2.b;
                    androidx.compose.runtime.internal.ComposableLambda content = androidx.compose.ui.layout.a_2.i(boxModifier);
                    if (!(composerImpl.getApplier() instanceof androidx.compose.runtime.Applier)) {
                        mi.j_2.r();
                        throw null;
                    }
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    s0.u_2.C(composerImpl, measurePolicy, z1.k_2.e);
                    s0.u_2.C(composerImpl, localMap, z1.k_2.d);
                    Function2 setKeyHash = z1.k_2.f;
                    if (composerImpl.getInserting() || !f0_2.G(composerImpl.rememberedValue(), compositeKeyHash)) {
                        s0.o_2.u(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash);
                    }
                    s0.o_2.w(composerImpl, content, composerImpl, zero, 2058660585);
                    // The image size follows the same tablet switch, overlayImageSizeTablet or
                    // overlayImageSize, and no semantics wrapper is added.
                    Modifier imageModifier = androidx.compose.foundation.layout.c_2.o(emptyModifier,
                            PlayerUtils.isTablet ? dimens.overlayImageSizeTablet : dimens.overlayImageSize);
                    String imageUrl = state.imageUrl;
                    // This reads the same field as position above, so the box and the image share
                    // one alignment.
                    String imagePosition = state.position;
                    Alignment imageAlignment;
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
     * Serves kind 4 and, via g, every kind outside 0 to 4. item must be a List and index must lie
     * in 0 to size - 1, or List.get throws IndexOutOfBoundsException.
     */
    public final void renderItemCell(LazyItemScope itemScope, int index, androidx.compose.runtime.Composer composer,
            int changed) {
        switch (kind) {
            case 4:
                {
                    int dirty;
                    // When changed has none of the 0xe bits set for itemScope, the composer is
                    // asked whether itemScope changed, and 4 or 2 is ORed in. The 0x70 bits for
                    // index are filled the same way with 32 or 16.
                    if ((changed & 0xe) == 0) {
                        dirty = changed | (((androidx.compose.runtime.Composer) composer).changed(itemScope) ? 4 : 2);
                    } else {
                        dirty = changed;
                    }
                    // Worked case: changed 128 with both arguments unchanged gives 128|2|16 = 146,
                    // which survives the 0x2db mask, so a skipping composer skips the row. If
                    // index changed, 32 replaces 16 and the masked value is 130, so the row
                    // renders.
                    if ((((changed & 0x70) == 0 ? dirty | (((androidx.compose.runtime.Composer) composer).changed(index) ? 32 : 16) : dirty)
                            & 0x2db) == 146) {
                        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return;
                        }
                    }
                    // The EPG row gets a null first argument, the list element, and config as its
                    // li.k_2 callback.
                    LiveEpgKt.LiveEpgItem(null, (LiveEpgModel) ((List) item).get(index), (li.k_2) config, composer,
                            64, 1);
                    return;
                }
            default:
                {
                    int dirty;
                    if ((changed & 0xe) == 0) {
                        dirty = changed | (((androidx.compose.runtime.Composer) composer).changed(itemScope) ? 4 : 2);
                    } else {
                        dirty = changed;
                    }
                    if ((((changed & 0x70) == 0 ? dirty | (((androidx.compose.runtime.Composer) composer).changed(index) ? 32 : 16) : dirty)
                            & 0x2db) == 146) {
                        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return;
                        }
                    }
                    // A new BlockClickAction is built each time this branch runs, from the same
                    // controller and model that are passed to BlockListItem.
                    BlockListModel blockListModel = (BlockListModel) ((List) item).get(index);
                    Modifier fillElement = androidx.compose.foundation.layout.c_2.a;
                    androidx.navigation.NavHostController navController = (androidx.navigation.NavHostController) config;
                    BlockListKt.BlockListItem(fillElement, navController, blockListModel,
                            new BlockClickAction(navController, blockListModel), composer, 582, 0);
                    return;
                }
        }
    }

    /**
     * Kind 0 renders the matching back-stack entry; any other kind, which is kind 1 when reached
     * from g, shows the search screen.
     */
    public final void renderBackStackEntry(t.r_2 scope, androidx.navigation.NavBackStackEntry entry, androidx.compose.runtime.Composer composer, int changed) {
        switch (kind) {
            case 0:
                {
                    List entries = (List) ((State) config).getValue();
                    // The iterator starts past the last element and walks backwards, so any match
                    // found is the one nearest the end. With an empty list or no match, candidate
                    // ends as null and nothing is rendered.
                    ListIterator iterator = entries.listIterator(entries.size());
                    Object candidate;
                    // Find the last visible entry equal to the one being shown.
                    do {
                        if (!iterator.hasPrevious()) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.previous();
                    } while (!f0_2.G(entry, (androidx.navigation.NavBackStackEntry) candidate));
                    androidx.navigation.NavBackStackEntry match = (androidx.navigation.NavBackStackEntry) candidate;
                    if (match != null) {
                        // The content is a MultiLambda of variant 10 holding the matched entry and
                        // scope, passed through s0.u_2.n with key -1425390790.
                        za.e_2.f(match, (b1.f_2) item,
                                s0.u_2.n(composer, -1425390790, new MultiLambda(10, match, scope)), composer, 456);
                    }
                    return;
                }
            default:
                {
                    f0_2.N(scope, "$this$customComposer");
                    f0_2.N(entry, "it");
                    // The SEARCH key from ViewModelKeys becomes the qualifier that k1_2.R uses
                    // when it obtains the SearchViewModel.
                    gf.r_2 qualifier = com.android.manifmerger.a_2.d1(ViewModelKeys.SEARCH);
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    composerImpl.startReplaceableGroup(1729797275);
                    // The owner comes from k4.b_2.a for the current composer. Without an owner no
                    // view model can be obtained, so an IllegalStateException is thrown.
                    ViewModelStoreOwner viewModelStoreOwner = k4.b_2.a(composerImpl);
                    if (viewModelStoreOwner == null) {
                        throw new IllegalStateException(
                                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                    // An owner with a default factory supplies its own creation extras; any other
                    // owner falls back to j4.a_2.b.
                    j4.b_2 extras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory
                            ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras()
                            : j4.a_2.b;
                    ViewModel viewModel = k1_2.R(SearchViewModel.class, viewModelStoreOwner, qualifier, extras,
                            composerImpl);
                    // Closes the group opened with key 1729797275 before the screen call, so the
                    // view-model lookup sits in its own group.
                    composerImpl.endReplaceableGroup();
                    SearchViewModel searchViewModel = (SearchViewModel) viewModel;
                    // The current uiState value is read here, and events go to a
                    // ViewModelEventHandler built with variant 6 around the same view model.
                    ComposeUtilsKt.SearchScreen((androidx.navigation.NavHostController) item, (UiState) searchViewModel.uiState.getValue(),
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
                renderBackStackEntry((t.r_2) object0, (androidx.navigation.NavBackStackEntry) object1, (androidx.compose.runtime.Composer) object2,
                        ((Number) object3).intValue());
                return unit;
            case 1:
                renderBackStackEntry((t.r_2) object0, (androidx.navigation.NavBackStackEntry) object1, (androidx.compose.runtime.Composer) object2,
                        ((Number) object3).intValue());
                return unit;
            case 2:
                {
                    ((Number) object0).intValue();
                    ((Number) object1).intValue();
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object2;
                    renderAlignedBox(((Number) object3).intValue(), composer);
                    return unit;
                }
            case 3:
                {
                    ((Number) object0).intValue();
                    ((Number) object1).intValue();
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object2;
                    renderAlignedBox(((Number) object3).intValue(), composer);
                    return unit;
                }
            case 4:
                renderItemCell((LazyItemScope) object0, ((Number) object1).intValue(),
                        (androidx.compose.runtime.Composer) object2, ((Number) object3).intValue());
                return unit;
            default:
                renderItemCell((LazyItemScope) object0, ((Number) object1).intValue(),
                        (androidx.compose.runtime.Composer) object2, ((Number) object3).intValue());
                return unit;
        }
    }
}
