package app.history.ui;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.FillElement;

import app.channels.Intrinsics;
import app.download3.DownloadGridBuilder;
import app.media.util.LayoutNodeConstructor;
import app.media.util.LayoutNodeFactories;
import app.media.util.LayoutNodeRefs;
import app.media.util.NodeSetter;
import app.navigation.NavigatorHolder;
import app.playlist.video.MyPlaylistVideoPageState;
import app.ui.action.ScreenNavigationAction;
import app.ui.layout.EmptyValue;
import app.ui.layout.LocalTypography;
import app.ui.layout.TextComposables;
import app.ui.layout.Typography;
import app.ui.layout.VideoDetailsState;
import app.ui.screens.GridCellsFixed;
import app.ui.screens.ScreenStateHolder;

import com.cyvoro.vod.domain.models.PlaylistModel;

import common.UnitValue;

import composable.ComposableLambda;

import functions.Factory;
import functions.Function1Type;
import functions.Function3Type;

import java.util.Collection;
import java.util.List;

import lambdas.ComposeErrors;
import lambdas.Lambda;

import layout.ArrangementSpacing;
import layout.Arrangements;
import layout.BoxMeasurePolicies;
import layout.ColumnMeasurePolicies;
import layout.ColumnScope;
import layout.PaddingValues;

import measure.MeasurePolicy;

import modifier.Alignment;
import modifier.AlignmentConstants;
import modifier.Modifier;
import modifier.ModifierElement;
import modifier.VerticalAlignment;

import resources.StringResources;

import runtime.ComposeNodeType;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerProvider;
import runtime.ComposerUtils;
import runtime.CompositionContext;
import runtime.HashUtils;
import runtime.MutableStateHolder;
import runtime.PlaylistGridBuilder;

import scope.CoroutineScopeHolder;
import scope.LazyGridComposables;

import text.TextStyle;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import widgets.ComposeUtilsKt;

/**
 * Renders the page body: history when switchId is 0, playlist videos for any other id. The state
 * field is cast to the matching page-state type, so switchId and state must agree.
 */
public final class HistoryPageContent extends Lambda implements Function3Type {
    public final int switchId;
    public final CoroutineScopeHolder scope;
    public final VideoDetailsState listState;
    public final Object state;
    public final Function1Type onVideoSelected;
    public final NavigatorHolder scrollState;
    public final int columns;
    public final Dimens dimens;
    public final boolean useLargeSpacing;
    public final ScreenStateHolder lazyState;
    public final MutableStateHolder viewModelState;
    public final ChannelListColors colors;

    public HistoryPageContent(CoroutineScopeHolder coroutineScopeHolder, VideoDetailsState videoDetailsState, Object state, Function1Type function1Type, NavigatorHolder navigatorHolder, int columns, Dimens dimens, boolean useLargeSpacing, ScreenStateHolder screenStateHolder, MutableStateHolder mutableStateHolder, ChannelListColors channelListColors, int switchId) {
        super(3);
        this.switchId = switchId;
        this.scope = coroutineScopeHolder;
        this.listState = videoDetailsState;
        this.state = state;
        this.onVideoSelected = function1Type;
        this.scrollState = navigatorHolder;
        this.columns = columns;
        this.dimens = dimens;
        this.useLargeSpacing = useLargeSpacing;
        this.lazyState = screenStateHolder;
        this.viewModelState = mutableStateHolder;
        this.colors = channelListColors;
    }

    public final void renderContent(ColumnScope columnScope, ComposerProvider composerProvider, int changedFlags) {
        Alignment horizontalAlignment = AlignmentConstants.Start;
        BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
        Integer zero = 0;
        VerticalAlignment topAlignment = AlignmentConstants.Top;
        EmptyValue emptyValue = ComposerEmpty.Empty;
        VerticalAlignment centerAlignment = AlignmentConstants.CenterVertically;
        ChannelListColors channelListColors = colors;
        Modifier modifierCompanion = Modifier.Companion;
        switch (switchId) {
            case 0: {
                Intrinsics.checkNotNullParameter(columnScope, "it");
                // This is Compose's skip check: if the lowest "changed" bits report nothing
                // changed and the composer is skipping, the whole body is skipped. Both branches
                // rely on this.
                if ((changedFlags & 81) == 16) {
                    Composer skipComposer = (Composer) composerProvider;
                    if (skipComposer.isSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return;
                    }
                }
                FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                // A null state is tolerated. Each read below checks for null, and the page then
                // shows the empty text.
                MyHistoryPageState myHistoryPageState = (MyHistoryPageState) state;
                Composer composer = (Composer) composerProvider;
                composer.startReplaceableGroup(733328855);
                MeasurePolicy boxMeasurePolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(topAlignment, false, composer);
                composer.startReplaceableGroup(-1323940314);
                int compositeKeyHash = composer.slotIndex;
                CompositionContext localScope = composer.compositionLocalScope();
                LayoutNodeRefs.INSTANCE.getClass();
                LayoutNodeConstructor nodeConstructor = LayoutNodeFactories.constructor;
                ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(fillMaxSize);
                // Layout nodes can only be emitted under a node applier of the expected type;
                // otherwise composition fails before any node is started.
                boolean hasNodeApplier = composer.applier instanceof ComposeNodeType;
                if (!hasNodeApplier) {
                    ComposeErrors.throwIllegalNodeType();
                    throw null;
                }
                composer.startNode();
                // On first composition the node is created; on later compositions the existing
                // node is reused and only its setters run again.
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                NodeSetter setMeasurePolicy = LayoutNodeFactories.setMeasurePolicy;
                ComposerUtils.setNode(composer, boxMeasurePolicy, setMeasurePolicy);
                NodeSetter setCompositionContext = LayoutNodeFactories.setCompositionContext;
                ComposerUtils.setNode(composer, localScope, setCompositionContext);
                NodeSetter setCompositionIndex = LayoutNodeFactories.setCompositionIndex;
                // The composite hash is written to the node only when inserting or when it differs
                // from the remembered value, which avoids redundant updates.
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                    HashUtils.updateIfChanged(compositeKeyHash, composer, compositeKeyHash, setCompositionIndex);
                }
                HashUtils.emitLayoutNode(composer, boxContent, composer, zero, 2058660585);
                composer.startReplaceableGroup(-483455358);
                MeasurePolicy columnMeasurePolicy = ColumnMeasurePolicies.rememberColumnMeasurePolicy(Arrangements.Top, horizontalAlignment, composer);
                composer.startReplaceableGroup(-1323940314);
                int columnKeyHash = composer.slotIndex;
                CompositionContext columnLocalScope = composer.compositionLocalScope();
                ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(fillMaxSize);
                if (!hasNodeApplier) {
                    ComposeErrors.throwIllegalNodeType();
                    throw null;
                }
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposerUtils.setNode(composer, columnMeasurePolicy, setMeasurePolicy);
                ComposerUtils.setNode(composer, columnLocalScope, setCompositionContext);
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                    HashUtils.updateIfChanged(columnKeyHash, composer, columnKeyHash, setCompositionIndex);
                }
                HashUtils.emitLayoutNode(composer, columnContent, composer, zero, 2058660585);

                String title = StringResources.stringResource(tv.cyvoro.vod.R.string.profile_my_history, composer);
                NavigatorHolder navigator = scrollState;
                // The back action id 19 is specific to this screen; the playlist branch passes 21.
                com.android.manifmerger.b_2.N(navigator, false, true, new ScreenNavigationAction(navigator, 19), null, false, title, 0L, 0.0f, null, null, composer, 392, 0, 1970);
                // While loading, only the spinner is shown and the grid and empty text are skipped
                // entirely. The error and progress overlays below still render.
                if (myHistoryPageState != null && myHistoryPageState.isLoading) {
                    composer.startReplaceableGroup(1932828423);
                    ComposeUtilsKt.LoadingIndicator(fillMaxSize, 0.0f, composer, 6, 2);
                    composer.endReplaceableGroup(false);
                } else {
                    composer.startReplaceableGroup(1932828598);
                    List list = myHistoryPageState != null ? myHistoryPageState.videoList : null;

                    // An empty list is turned into null so that one null check chooses between the
                    // grid and the "no data" text. Exactly one of the two is emitted.
                    if (list == null || ((Collection) list).isEmpty()) {
                        list = null;
                    }
                    // The grid has its own replaceable group so the group structure stays stable
                    // whether or not the grid is emitted.
                    composer.startReplaceableGroup(1932828648);
                    if (list != null) {
                        GridCellsFixed gridCells = new GridCellsFixed(columns);
                        float contentSpacing = dimens.spacerSeven;
                        PaddingValues contentPadding = new PaddingValues(contentSpacing, contentSpacing, contentSpacing, contentSpacing);
                        float itemSpacing = dimens.two;
                        // Horizontal gaps widen to dimens.four when useLargeSpacing is set;
                        // vertical gaps always use dimens.two.
                        ArrangementSpacing horizontalSpacing = Arrangements.spacedBy(useLargeSpacing ? dimens.four : itemSpacing);
                        LazyGridComposables.LazyVerticalGrid(gridCells, null, lazyState, contentPadding, false, Arrangements.spacedBy(itemSpacing), horizontalSpacing, null, false, new DownloadGridBuilder(list, scrollState, scope, viewModelState, listState, 1), composer, 0, 402);
                    }
                    composer.endReplaceableGroup(false);
                    if (list == null) {
                        ModifierElement emptyTextModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.a, 0.0f, dimens.spacerSix, 1);
                        String emptyText = StringResources.stringResource(tv.cyvoro.vod.R.string.str_no_data_found, composer);
                        TextStyle bodyMedium = ((Typography) composer.consume(LocalTypography.key)).bodyMedium;
                        long textSize = dimens.bodyMediumTextSize;
                        TextComposables.Text(emptyText, emptyTextModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                TextStyle.copy(3, 0, 16744444, channelListColors.textColor, textSize, 0L, 0L, null, bodyMedium, null, null, null), composer, 0, 0, 65532);
                    }
                    composer.endReplaceableGroup(false);
                }
                HashUtils.endGroupWithFlags(composer, false, true, false, false);

                composer.startReplaceableGroup(-1687143833);
                // The error overlay can appear together with the list or the loader. It is aligned
                // in the surrounding box so it is centred over the content.
                if ((myHistoryPageState != null ? myHistoryPageState.error : null) != null) {
                    ModifierElement errorModifier = boxScopeInstance.align(modifierCompanion, centerAlignment);
                    // After the null check above, myHistoryPageState is known to be non-null here.
                    int errorCode = myHistoryPageState.error.code;
                    composer.startReplaceableGroup(-1687143550);
                    Function1Type eventHandler = onVideoSelected;
                    boolean handlerChanged = composer.changed(eventHandler);
                    Object remembered = composer.rememberedValue();
                    // The retry lambda is rebuilt only when the handler instance changes or
                    // nothing has been remembered yet; otherwise the stored lambda is reused, so
                    // the retry button keeps a stable callback.
                    Factory retryAction = (Factory) (handlerChanged || remembered == emptyValue ? HashUtils.rememberLambda(17, eventHandler, composer) : remembered);
                    composer.endReplaceableGroup(false);
                    com.android.manifmerger.a_2.q(errorModifier, errorCode, retryAction, scrollState, composer, 4096, 0);
                }
                composer.endReplaceableGroup(false);

                composer.startReplaceableGroup(-1062248849);
                if (myHistoryPageState != null && myHistoryPageState.showProgressDialog) {
                    // The progress dialog is independent of isLoading and can show over the grid.
                    com.android.manifmerger.b_2.B(0, 0, 7, composer, null, false);
                }
                HashUtils.endGroupWithFlags(composer, false, false, true, false);
                composer.endReplaceableGroup(false);

                // The footer is rendered last, after the box groups are closed, on every path
                // except the skip path.
                Intrinsics.renderFooter(0L, scope, listState, composer, 64, 1);
                return;
            }

            default: {
                Intrinsics.checkNotNullParameter(columnScope, "it");
                if ((changedFlags & 81) == 16) {
                    Composer skipComposer = (Composer) composerProvider;
                    if (skipComposer.isSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return;
                    }
                }
                FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
                MyPlaylistVideoPageState myPlaylistVideoPageState = (MyPlaylistVideoPageState) state;
                Function1Type playlistSelectHandler = onVideoSelected;
                Composer composer = (Composer) composerProvider;

                composer.startReplaceableGroup(733328855);
                MeasurePolicy boxMeasurePolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(topAlignment, false, composer);
                composer.startReplaceableGroup(-1323940314);
                int compositeKeyHash = composer.slotIndex;
                CompositionContext localScope = composer.compositionLocalScope();
                LayoutNodeRefs.INSTANCE.getClass();
                LayoutNodeConstructor nodeConstructor = LayoutNodeFactories.constructor;
                ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(fillMaxSize);
                boolean hasNodeApplier = composer.applier instanceof ComposeNodeType;
                if (!hasNodeApplier) {
                    ComposeErrors.throwIllegalNodeType();
                    throw null;
                }
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                NodeSetter setMeasurePolicy = LayoutNodeFactories.setMeasurePolicy;
                ComposerUtils.setNode(composer, boxMeasurePolicy, setMeasurePolicy);
                NodeSetter setCompositionContext = LayoutNodeFactories.setCompositionContext;
                ComposerUtils.setNode(composer, localScope, setCompositionContext);
                NodeSetter setCompositionIndex = LayoutNodeFactories.setCompositionIndex;
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                    HashUtils.updateIfChanged(compositeKeyHash, composer, compositeKeyHash, setCompositionIndex);
                }
                HashUtils.emitLayoutNode(composer, boxContent, composer, zero, 2058660585);

                composer.startReplaceableGroup(-483455358);
                MeasurePolicy columnMeasurePolicy = ColumnMeasurePolicies.rememberColumnMeasurePolicy(Arrangements.Top, horizontalAlignment, composer);
                composer.startReplaceableGroup(-1323940314);
                int columnKeyHash = composer.slotIndex;
                CompositionContext columnLocalScope = composer.compositionLocalScope();
                ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(fillMaxSize);
                if (!hasNodeApplier) {
                    ComposeErrors.throwIllegalNodeType();
                    throw null;
                }
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposerUtils.setNode(composer, columnMeasurePolicy, setMeasurePolicy);
                ComposerUtils.setNode(composer, columnLocalScope, setCompositionContext);
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                    HashUtils.updateIfChanged(columnKeyHash, composer, columnKeyHash, setCompositionIndex);
                }
                HashUtils.emitLayoutNode(composer, columnContent, composer, zero, 2058660585);
                // A missing state or playlist gives an empty title rather than null, because the
                // top bar needs a string.
                PlaylistModel playlistModel = myPlaylistVideoPageState != null ? myPlaylistVideoPageState.playlistModel : null;
                String title = playlistModel != null ? playlistModel.getTitle() : null;
                if (title == null) {
                    title = "";
                }
                NavigatorHolder navigator = scrollState;
                com.android.manifmerger.b_2.N(navigator, false, true, new ScreenNavigationAction(navigator, 21), null, false, title, 0L, 0.0f, null, null, composer, 392, 0, 1970);

                if (myPlaylistVideoPageState != null && myPlaylistVideoPageState.isLoading) {
                    composer.startReplaceableGroup(1144160974);
                    ComposeUtilsKt.LoadingIndicator(fillMaxSize, 0.0f, composer, 6, 2);
                    composer.endReplaceableGroup(false);
                } else {
                    composer.startReplaceableGroup(1144161149);
                    PlaylistModel currentPlaylist = myPlaylistVideoPageState != null ? myPlaylistVideoPageState.playlistModel : null;
                    // The grid shows the playlist's own item list; a missing playlist, a null list
                    // or an empty list all lead to the "no data" text.
                    List itemList = currentPlaylist != null ? currentPlaylist.getItemList() : null;

                    if (itemList == null || ((Collection) itemList).isEmpty()) {
                        itemList = null;
                    }
                    composer.startReplaceableGroup(1144161238);
                    if (itemList != null) {
                        GridCellsFixed gridCells = new GridCellsFixed(columns);
                        float contentSpacing = dimens.spacerSeven;
                        PaddingValues contentPadding = new PaddingValues(contentSpacing, contentSpacing, contentSpacing, contentSpacing);
                        float itemSpacing = dimens.two;
                        ArrangementSpacing horizontalSpacing = Arrangements.spacedBy(useLargeSpacing ? dimens.four : itemSpacing);
                        // Unlike the history grid, the playlist builder also receives the page
                        // state, dimens and selection handler.
                        LazyGridComposables.LazyVerticalGrid(gridCells, null, lazyState, contentPadding, false, Arrangements.spacedBy(itemSpacing), horizontalSpacing, null, false, new PlaylistGridBuilder(itemList, scrollState, scope, viewModelState, listState, myPlaylistVideoPageState, dimens, playlistSelectHandler), composer, 0, 402);
                    }
                    composer.endReplaceableGroup(false);
                    if (itemList == null) {
                        ModifierElement emptyTextModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.a, 0.0f, dimens.spacerSix, 1);
                        String emptyText = StringResources.stringResource(tv.cyvoro.vod.R.string.str_no_data_found, composer);
                        TextStyle bodyMedium = ((Typography) composer.consume(LocalTypography.key)).bodyMedium;
                        long textSize = dimens.bodyMediumTextSize;
                        TextComposables.Text(emptyText, emptyTextModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                TextStyle.copy(3, 0, 16744444, channelListColors.textColor, textSize, 0L, 0L, null, bodyMedium, null, null, null), composer, 0, 0, 65532);
                    }
                    composer.endReplaceableGroup(false);
                }
                HashUtils.endGroupWithFlags(composer, false, true, false, false);

                composer.startReplaceableGroup(-8214342);
                if ((myPlaylistVideoPageState != null ? myPlaylistVideoPageState.error : null) != null) {
                    ModifierElement errorModifier = boxScopeInstance.align(modifierCompanion, centerAlignment);
                    int errorCode = myPlaylistVideoPageState.error.code;
                    composer.startReplaceableGroup(-8214059);
                    boolean handlerChanged = composer.changed(playlistSelectHandler);
                    Object remembered = composer.rememberedValue();
                    // The key 22 selects the playlist retry lambda; history uses 17. Both are
                    // remembered against the same handler.
                    Factory retryAction = (Factory) (handlerChanged || remembered == emptyValue ? HashUtils.rememberLambda(22, playlistSelectHandler, composer) : remembered);
                    composer.endReplaceableGroup(false);
                    com.android.manifmerger.a_2.q(errorModifier, errorCode, retryAction, scrollState, composer, 4096, 0);
                }
                composer.endReplaceableGroup(false);

                composer.startReplaceableGroup(1809813576);
                if (myPlaylistVideoPageState != null && myPlaylistVideoPageState.showProgressDialog) {
                    com.android.manifmerger.b_2.B(0, 0, 7, composer, null, false);
                }
                HashUtils.endGroupWithFlags(composer, false, false, true, false);
                composer.endReplaceableGroup(false);
                Intrinsics.renderFooter(0L, scope, listState, composer, 64, 1);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object scopeArgument, Object composerArgument, Object flagsArgument) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (switchId) {
            case 0:
                renderContent((ColumnScope) scopeArgument, (ComposerProvider) composerArgument, ((Number) flagsArgument).intValue());
                return unitValue;
            default:
                renderContent((ColumnScope) scopeArgument, (ComposerProvider) composerArgument, ((Number) flagsArgument).intValue());
                return unitValue;
        }
    }
}
