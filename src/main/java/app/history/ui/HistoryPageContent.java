/*
 * Renders a page body as a Compose content function. invoke unpacks the padding, composer and
 * change flags and hands them to renderContent, which emits a Box holding a Column. The Column
 * holds a header, then a loading indicator, a fixed-column lazy grid or a no-data text. After the
 * Column come an optional error view, an optional progress dialog and a closing call that shares
 * scope and sheetState. switchId 0 reads a MyHistoryPageState and shows its videoList; any other
 * value reads a MyPlaylistVideoPageState and shows its playlist's items under the playlist title.
 * Every read of the state tolerates null, which leads to the no-data text.
 */
package app.history.ui;

import androidx.compose.foundation.layout.BoxScopeInstance;

import kotlin.jvm.internal.Intrinsics;
import app.download3.DownloadGridBuilder;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import androidx.navigation.NavController;
import app.playlist.video.MyPlaylistVideoPageState;
import app.ui.action.ScreenNavigationAction;
import androidx.compose.material3.TypographyKt;
import app.ui.layout.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.BottomSheetScaffoldState;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridState;

import com.cyvoro.vod.domain.models.PlaylistModel;

import kotlin.Unit;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import java.util.Collection;
import java.util.List;

import lambdas.ComposeErrors;
import kotlin.jvm.internal.Lambda;

import layout.Arrangements;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import layout.PaddingValues;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import strings.StringResources;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;
import androidx.compose.runtime.CompositionLocalMap;
import runtime.HashUtils;
import androidx.compose.runtime.MutableState;
import runtime.PlaylistGridBuilder;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;

import androidx.compose.ui.text.TextStyle;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import widgets.ComposeUtilsKt;
import g2.c0_2;

import androidx.compose.foundation.layout.Arrangement;
/**
 * Kotlin Lambda of arity 3, so Compose can call it as content taking padding, composer and change
 * flags. switchId is fixed at construction and selects the branch in both invoke and
 * renderContent.
 */
public final class HistoryPageContent extends Lambda implements Function3 {
    public final int switchId;
    public final CoroutineScope scope;
    public final BottomSheetScaffoldState sheetState;
    /**
     * Typed as Object and cast inside renderContent. switchId 0 needs a MyHistoryPageState and any
     * other value a MyPlaylistVideoPageState, so a mismatched pair throws ClassCastException on
     * the first render that is not skipped. Null is accepted and yields the empty view.
     */
    public final Object state;
    /**
     * Both branches use this to build the error view's retry action through
     * HashUtils.rememberLambda. The playlist branch also passes it to PlaylistGridBuilder.
     */
    public final Function1 onVideoSelected;
    public final NavController navController;
    /**
     * Column count for GridCells.Fixed. It is only used when there are items to show, and Compose
     * rejects a count below 1 at that point.
     */
    public final int columns;
    public final Dimens dimens;
    /**
     * When true, the gap between grid columns is dimens.four instead of dimens.two; the gap
     * between rows stays dimens.two either way.
     */
    public final boolean useLargeSpacing;
    public final LazyGridState lazyState;
    /**
     * Passed through to the grid builder of either branch together with scope and sheetState.
     */
    public final MutableState selectedItem;
    public final ChannelListColors colors;

    /**
     * The parameter order differs from the field order: the LazyGridState comes ninth, the
     * MutableState tenth and switchId last. super(3) declares the arity that Function3 callers
     * expect.
     */
    public HistoryPageContent(CoroutineScope coroutineScopeHolder, BottomSheetScaffoldState videoDetailsState, Object state, Function1 function1Type, NavController navigatorHolder, int columns, Dimens dimens, boolean useLargeSpacing, LazyGridState screenStateHolder, MutableState mutableStateHolder, ChannelListColors channelListColors, int switchId) {
        super(3);
        this.switchId = switchId;
        this.scope = coroutineScopeHolder;
        this.sheetState = videoDetailsState;
        this.state = state;
        this.onVideoSelected = function1Type;
        this.navController = navigatorHolder;
        this.columns = columns;
        this.dimens = dimens;
        this.useLargeSpacing = useLargeSpacing;
        this.lazyState = screenStateHolder;
        this.selectedItem = mutableStateHolder;
        this.colors = channelListColors;
    }

    /**
     * Builds the whole page for one composition pass. The locals before the switch are shared by
     * both branches, and each branch opens its groups and nodes in a fixed order. Any edit must
     * keep every start paired with its end, because Compose matches groups by position and key
     * when it recomposes.
     */
    public final void renderContent(androidx.compose.foundation.layout.PaddingValues columnScope, Composer composerProvider, int changedFlags) {
        Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
        BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
        Integer zero = 0;
        Alignment topAlignment = Alignment.Companion.getTopStart();
        Object emptyValue = Composer.Companion.getEmpty();
        Alignment centerAlignment = Alignment.Companion.getCenter();
        ChannelListColors channelListColors = colors;
        Modifier modifierCompanion = Modifier.Companion;
        switch (switchId) {
            case 0: {
                Intrinsics.checkNotNullParameter(columnScope, "it");
                // 81 masks the change bits of the padding argument together with the force bit.
                // Only the pattern 16 lets the pass be skipped, and then only if the composer is
                // already skipping. Example: flags 16 or 18 give 16, so the previous output is
                // kept; flags 17 give 17, so the page is rebuilt.
                if ((changedFlags & 81) == 16) {
                    Composer skipComposer = composerProvider;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return;
                    }
                }
                // One modifier is reused for the Box node, the Column node and the loading
                // indicator.
                Modifier fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                MyHistoryPageState myHistoryPageState = (MyHistoryPageState) state;
                Composer composer = composerProvider;
                composer.startReplaceableGroup(733328855);
                // The Box places children at top start, and passing false means minimum
                // constraints are not propagated. The policy is remembered, so recomposition
                // reuses it.
                MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(topAlignment, false, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int compositeKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion.getClass();
                Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(fillMaxSize);
                // Layout nodes can only be emitted into a composition whose applier is an Applier.
                // The result is reused for the Column check below.
                boolean hasNodeApplier = composer.getApplier() instanceof Applier;
                if (!hasNodeApplier) {
                    ComposeErrors.throwIllegalNodeType();
                    throw null;
                }
                // On the first composition (inserting), a node is created with ComposeUiNode's
                // constructor; on recomposition the node already at this position is reused.
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                // The measure policy and the resolved composition locals are set on the current
                // node on every pass.
                ComposerUtils.setNode(composer, boxMeasurePolicy, setMeasurePolicy);
                Function2 setCompositionContext = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                ComposerUtils.setNode(composer, localScope, setCompositionContext);
                Function2 setCompositionIndex = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash step runs only for a new node or when the remembered value differs
                // from the current compound hash, so unchanged recompositions skip it.
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                    HashUtils.updateIfChanged(compositeKeyHash, composer, compositeKeyHash, setCompositionIndex);
                }
                HashUtils.emitLayoutNode(composer, boxContent, composer, zero, 2058660585);
                // The Column stacks the header, the body and the empty text from the top, aligned
                // to the start edge.
                composer.startReplaceableGroup(-483455358);
                MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int columnKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap columnLocalScope = composer.getCurrentCompositionLocalMap();
                ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(fillMaxSize);
                if (!hasNodeApplier) {
                    ComposeErrors.throwIllegalNodeType();
                    throw null;
                }
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposerUtils.setNode(composer, columnMeasurePolicy, setMeasurePolicy);
                ComposerUtils.setNode(composer, columnLocalScope, setCompositionContext);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                    HashUtils.updateIfChanged(columnKeyHash, composer, columnKeyHash, setCompositionIndex);
                }
                HashUtils.emitLayoutNode(composer, columnContent, composer, zero, 2058660585);

                String title = StringResources.stringResource(tv.cyvoro.vod.R.string.profile_my_history, composer);
                NavController navigator = navController;
                // The localized history title and a ScreenNavigationAction built from
                // navController with selector 19 go to b_2.N. The playlist branch uses selector 21
                // and the playlist title instead.
                com.android.manifmerger.b_2.N(navigator, false, true, new ScreenNavigationAction(navigator, 19), null, false, title, 0L, 0.0f, null, null, composer, 392, 0, 1970);
                // Loading takes priority: while isLoading is true, neither the grid nor the empty
                // text is composed, even if videoList holds items. The two branches carry
                // different group keys, so toggling isLoading swaps one group for the other.
                if (myHistoryPageState != null && myHistoryPageState.isLoading) {
                    composer.startReplaceableGroup(1932828423);
                    ComposeUtilsKt.LoadingIndicator(fillMaxSize, 0.0f, composer, 6, 2);
                    composer.endReplaceableGroup();
                } else {
                    composer.startReplaceableGroup(1932828598);
                    // A null state and an empty list both end up as null, so one null test chooses
                    // between grid and text. Example: 0 videos gives null and the no-data text; 3
                    // videos gives a grid of 3 cells.
                    List list = myHistoryPageState != null ? myHistoryPageState.videoList : null;

                    if (list == null || ((Collection) list).isEmpty()) {
                        list = null;
                    }
                    // This group is opened whether or not a grid follows, which keeps the group
                    // structure the same for empty and non-empty lists.
                    composer.startReplaceableGroup(1932828648);
                    if (list != null) {
                        GridCells.Fixed gridCells = new GridCells.Fixed(columns);
                        float contentSpacing = dimens.spacerSeven;
                        // The same spacerSeven inset is applied on all four sides of the grid
                        // content.
                        PaddingValues contentPadding = new PaddingValues(contentSpacing, contentSpacing, contentSpacing, contentSpacing);
                        float itemSpacing = dimens.two;
                        Arrangement.HorizontalOrVertical horizontalSpacing = Arrangements.spacedBy(useLargeSpacing ? dimens.four : itemSpacing);
                        // LazyVerticalGrid takes the vertical arrangement before the horizontal
                        // one, so rows are separated by dimens.two and columns by
                        // horizontalSpacing. The caller's lazyState is passed in, so the scroll
                        // position lives outside this lambda and survives recomposition. The
                        // trailing 1 given to DownloadGridBuilder is a selector it receives as is.
                        LazyGridDslKt.LazyVerticalGrid(gridCells, null, lazyState, contentPadding, false, Arrangements.spacedBy(itemSpacing), horizontalSpacing, null, false, new DownloadGridBuilder(list, navController, scope, selectedItem, sheetState, 1), composer, 0, 402);
                    }
                    composer.endReplaceableGroup();
                    // Shown only when the list is null, so the grid and this text are mutually
                    // exclusive.
                    if (list == null) {
                        Modifier emptyTextModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.a, 0.0f, dimens.spacerSix, 1);
                        String emptyText = StringResources.stringResource(tv.cyvoro.vod.R.string.str_no_data_found, composer);
                        TextStyle bodyMedium = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                        long textSize = dimens.bodyMediumTextSize;
                        // c0_2.a receives the theme's bodyMedium together with
                        // channelListColors.textColor and dimens.bodyMediumTextSize, and its
                        // result is the one styling argument given to Text.
                        TextKt.Text(emptyText, emptyTextModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                c0_2.a(3, 0, 16744444, channelListColors.textColor, textSize, 0L, 0L, null, bodyMedium, null, null, null), composer, 0, 0, 65532);
                    }
                    composer.endReplaceableGroup();
                }
                HashUtils.endGroupWithFlags(composer, false, true, false, false);

                composer.startReplaceableGroup(-1687143833);
                // Emitted after the Column inside the Box and aligned to the centre, on top of
                // whatever the Column shows. It appears whenever error is non-null, regardless of
                // isLoading or the list.
                if ((myHistoryPageState != null ? myHistoryPageState.error : null) != null) {
                    Modifier errorModifier = boxScopeInstance.align(modifierCompanion, centerAlignment);
                    int errorCode = myHistoryPageState.error.code;
                    composer.startReplaceableGroup(-1687143550);
                    Function1 eventHandler = onVideoSelected;
                    boolean handlerChanged = composer.changed(eventHandler);
                    Object remembered = composer.rememberedValue();
                    // The retry action is rebuilt only when onVideoSelected changed since the last
                    // pass or nothing has been remembered yet (the composer's empty marker).
                    // Otherwise the remembered Function0 is reused, so a_2.q gets the same
                    // instance across recompositions.
                    Function0 retryAction = (Function0) (handlerChanged || remembered == emptyValue ? HashUtils.rememberLambda(17, eventHandler, composer) : remembered);
                    composer.endReplaceableGroup();
                    com.android.manifmerger.a_2.q(errorModifier, errorCode, retryAction, navController, composer, 4096, 0);
                }
                composer.endReplaceableGroup();

                composer.startReplaceableGroup(-1062248849);
                // Shown in addition to the other content, not instead of it, whenever
                // showProgressDialog is set.
                if (myHistoryPageState != null && myHistoryPageState.showProgressDialog) {
                    com.android.manifmerger.b_2.B(0, 0, 7, composer, null, false);
                }
                HashUtils.endGroupWithFlags(composer, false, false, true, false);
                composer.endReplaceableGroup();

                // Runs on every pass that is not skipped, in both branches, with the same scope
                // and sheetState that the grid builder holds.
                ag.f0_2.g(0L, scope, sheetState, composer, 64, 1);
                return;
            }

            // Playlist-video page. It keeps the same layout as branch 0 but uses its own group
            // keys, the playlist's title and the playlist model's items.
            default: {
                Intrinsics.checkNotNullParameter(columnScope, "it");
                if ((changedFlags & 81) == 16) {
                    Composer skipComposer = composerProvider;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return;
                    }
                }
                Modifier fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                MyPlaylistVideoPageState myPlaylistVideoPageState = (MyPlaylistVideoPageState) state;
                Function1 playlistSelectHandler = onVideoSelected;
                Composer composer = composerProvider;

                composer.startReplaceableGroup(733328855);
                MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(topAlignment, false, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int compositeKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion.getClass();
                Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(fillMaxSize);
                boolean hasNodeApplier = composer.getApplier() instanceof Applier;
                if (!hasNodeApplier) {
                    ComposeErrors.throwIllegalNodeType();
                    throw null;
                }
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                ComposerUtils.setNode(composer, boxMeasurePolicy, setMeasurePolicy);
                Function2 setCompositionContext = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                ComposerUtils.setNode(composer, localScope, setCompositionContext);
                Function2 setCompositionIndex = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                    HashUtils.updateIfChanged(compositeKeyHash, composer, compositeKeyHash, setCompositionIndex);
                }
                HashUtils.emitLayoutNode(composer, boxContent, composer, zero, 2058660585);

                composer.startReplaceableGroup(-483455358);
                MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int columnKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap columnLocalScope = composer.getCurrentCompositionLocalMap();
                ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(fillMaxSize);
                if (!hasNodeApplier) {
                    ComposeErrors.throwIllegalNodeType();
                    throw null;
                }
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposerUtils.setNode(composer, columnMeasurePolicy, setMeasurePolicy);
                ComposerUtils.setNode(composer, columnLocalScope, setCompositionContext);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                    HashUtils.updateIfChanged(columnKeyHash, composer, columnKeyHash, setCompositionIndex);
                }
                HashUtils.emitLayoutNode(composer, columnContent, composer, zero, 2058660585);
                PlaylistModel playlistModel = myPlaylistVideoPageState != null ? myPlaylistVideoPageState.playlistModel : null;
                String title = playlistModel != null ? playlistModel.getTitle() : null;
                // The title falls back to an empty string when the state, its playlistModel or the
                // title itself is null.
                if (title == null) {
                    title = "";
                }
                NavController navigator = navController;
                // Selector 21 distinguishes this header's navigation action from the history
                // page's 19.
                com.android.manifmerger.b_2.N(navigator, false, true, new ScreenNavigationAction(navigator, 21), null, false, title, 0L, 0.0f, null, null, composer, 392, 0, 1970);

                if (myPlaylistVideoPageState != null && myPlaylistVideoPageState.isLoading) {
                    composer.startReplaceableGroup(1144160974);
                    ComposeUtilsKt.LoadingIndicator(fillMaxSize, 0.0f, composer, 6, 2);
                    composer.endReplaceableGroup();
                } else {
                    composer.startReplaceableGroup(1144161149);
                    // Items come from the playlist model, not from a list on the state. A missing
                    // model or an empty list becomes null, exactly as in branch 0. Example: a
                    // playlist with 0 items gives the no-data text.
                    PlaylistModel currentPlaylist = myPlaylistVideoPageState != null ? myPlaylistVideoPageState.playlistModel : null;
                    List itemList = currentPlaylist != null ? currentPlaylist.getItems() : null;

                    if (itemList == null || ((Collection) itemList).isEmpty()) {
                        itemList = null;
                    }
                    composer.startReplaceableGroup(1144161238);
                    if (itemList != null) {
                        GridCells.Fixed gridCells = new GridCells.Fixed(columns);
                        float contentSpacing = dimens.spacerSeven;
                        PaddingValues contentPadding = new PaddingValues(contentSpacing, contentSpacing, contentSpacing, contentSpacing);
                        float itemSpacing = dimens.two;
                        Arrangement.HorizontalOrVertical horizontalSpacing = Arrangements.spacedBy(useLargeSpacing ? dimens.four : itemSpacing);
                        // Unlike DownloadGridBuilder in branch 0, PlaylistGridBuilder also gets
                        // the page state, dimens and the selection handler.
                        LazyGridDslKt.LazyVerticalGrid(gridCells, null, lazyState, contentPadding, false, Arrangements.spacedBy(itemSpacing), horizontalSpacing, null, false, new PlaylistGridBuilder(itemList, navController, scope, selectedItem, sheetState, myPlaylistVideoPageState, dimens, playlistSelectHandler), composer, 0, 402);
                    }
                    composer.endReplaceableGroup();
                    if (itemList == null) {
                        Modifier emptyTextModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.a, 0.0f, dimens.spacerSix, 1);
                        String emptyText = StringResources.stringResource(tv.cyvoro.vod.R.string.str_no_data_found, composer);
                        TextStyle bodyMedium = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                        long textSize = dimens.bodyMediumTextSize;
                        TextKt.Text(emptyText, emptyTextModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                c0_2.a(3, 0, 16744444, channelListColors.textColor, textSize, 0L, 0L, null, bodyMedium, null, null, null), composer, 0, 0, 65532);
                    }
                    composer.endReplaceableGroup();
                }
                HashUtils.endGroupWithFlags(composer, false, true, false, false);

                composer.startReplaceableGroup(-8214342);
                // The error view works as in branch 0, centred over the Column.
                if ((myPlaylistVideoPageState != null ? myPlaylistVideoPageState.error : null) != null) {
                    Modifier errorModifier = boxScopeInstance.align(modifierCompanion, centerAlignment);
                    int errorCode = myPlaylistVideoPageState.error.code;
                    composer.startReplaceableGroup(-8214059);
                    boolean handlerChanged = composer.changed(playlistSelectHandler);
                    Object remembered = composer.rememberedValue();
                    // The retry lambda is built with selector 22, where the history branch uses
                    // 17, and follows the same rule for rebuilding versus reusing.
                    Function0 retryAction = (Function0) (handlerChanged || remembered == emptyValue ? HashUtils.rememberLambda(22, playlistSelectHandler, composer) : remembered);
                    composer.endReplaceableGroup();
                    com.android.manifmerger.a_2.q(errorModifier, errorCode, retryAction, navController, composer, 4096, 0);
                }
                composer.endReplaceableGroup();

                composer.startReplaceableGroup(1809813576);
                if (myPlaylistVideoPageState != null && myPlaylistVideoPageState.showProgressDialog) {
                    com.android.manifmerger.b_2.B(0, 0, 7, composer, null, false);
                }
                HashUtils.endGroupWithFlags(composer, false, false, true, false);
                composer.endReplaceableGroup();
                // The closing call is the same as at the end of branch 0, so both pages end with
                // the same trailing call.
                ag.f0_2.g(0L, scope, sheetState, composer, 64, 1);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object scopeArgument, Object composerArgument, Object flagsArgument) {
        Unit unitValue = Unit.INSTANCE;
        switch (switchId) {
            case 0:
                renderContent((androidx.compose.foundation.layout.PaddingValues) scopeArgument, (Composer) composerArgument, ((Number) flagsArgument).intValue());
                return unitValue;
            default:
                renderContent((androidx.compose.foundation.layout.PaddingValues) scopeArgument, (Composer) composerArgument, ((Number) flagsArgument).intValue());
                return unitValue;
        }
    }
}
