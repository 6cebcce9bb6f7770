/*
 * Builds the downloads page body inside a scaffold content slot. invoke receives the content
 * padding, composer and change flags, then emits a full-size box holding a column. The column
 * contains a navigation call, the show title, and then a loading indicator, the download grid or a
 * no-data message, chosen from the MyDownloadVideosPageState snapshot passed in. After the column
 * it may show a progress dialog, and it finally hands the coroutine scope and sheet state to one
 * more composable. Grid cells come from DownloadGridBuilder with kind 0, so the state's videoList
 * is expected to hold DownloadModel entries.
 */
package app.download3;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.ui.layout.LayoutKt;

import app.channels.AppComposables;

import androidx.navigation.NavController;

import app.ui.action.ScreenNavigationAction;

import app.ui.layout.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.BottomSheetScaffoldState;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.grid.GridCells;


import layout.Arrangements;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.Arrangement;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import text.TextAppearance;

import java.util.Collection;
import java.util.List;

import strings.StringResources;

import androidx.compose.runtime.Composer;
import composition.HashUtils;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Applier;
import composition.NodeUpdater;
import androidx.compose.runtime.ProvidableCompositionLocal;
import composition.UpdaterScope;

import kotlinx.coroutines.CoroutineScope;
import coroutines.LazyGridHost;

import androidx.compose.ui.layout.MeasurePolicy;

import utils.ComposeUtilsKt;

import kotlin.jvm.functions.Function3;
import lambdas.ComposeErrors;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

import ui.theme.Dimens;
import ui.theme.ChannelListColors;

import kotlin.Unit;
import androidx.compose.ui.text.TextStyle;

public final class DownloadsScreenContent extends Lambda implements Function3 {
    public final CoroutineScope scope;
    public final BottomSheetScaffoldState sheetState;
    /**
     * May be null. In that case the loading flag counts as off, the title is empty, no grid or
     * dialog is shown, and the no-data text appears.
     */
    public final MyDownloadVideosPageState state;
    public final NavController navController;
    public final Dimens theme;
    public final ChannelListColors channelColors;
    /**
     * Passed to GridCells.Fixed as the column count, so it must be positive.
     */
    public final int seasonNumber;
    /**
     * Picks one of the two grid spacings: theme.four when true, theme.two otherwise. The other
     * spacing is always theme.two.
     */
    public final boolean isGrid;
    /**
     * A LazyGridState handed to the grid as its state argument; the grid's padding comes from
     * theme values instead.
     */
    public final LazyGridState gridPadding;
    public final MutableState selectedItem;

    public DownloadsScreenContent(CoroutineScope scope, BottomSheetScaffoldState sheetState, MyDownloadVideosPageState myDownloadVideosPageState, NavController navController, Dimens theme, ChannelListColors channelListColors, int i, boolean z, LazyGridState gridState, MutableState selectedItem) {
        super(3);
        this.scope = scope;
        this.sheetState = sheetState;
        this.state = myDownloadVideosPageState;
        this.navController = navController;
        this.theme = theme;
        this.channelColors = channelListColors;
        this.seasonNumber = i;
        this.isGrid = z;
        this.gridPadding = gridState;
        this.selectedItem = selectedItem;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        PaddingValues contentPadding = (PaddingValues) p0;
        Composer composerProvider = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // Rejects a null padding before anything is composed.
        AppComposables.checkNotNullParameter(contentPadding, "it");
        Unit unitValue = Unit.INSTANCE;
        // Mask 81 covers bits 0, 4 and 6. When the masked value is 16 and the composer can skip,
        // nothing this body reads has changed, so the previous output is kept.
        if ((intValue & 81) == 16) {
            Composer composer = composerProvider;
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return unitValue;
            }
        }
        Modifier.Companion companion = Modifier.Companion;
        Modifier fillMaxSize = androidx.compose.foundation.layout.c_2.c;
        Composer composer2 = composerProvider;
        // Outer box filling the screen
        composer2.startReplaceableGroup(733328855);
        MeasurePolicy boxPolicy = c0.r_2.c(Alignment.Companion.getTopStart(), false, composer2);
        composer2.startReplaceableGroup(-1323940314);
        int i = composer2.getCompoundKeyHash();
        CompositionLocalMap currentLocalValues = composer2.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
        ComposableLambda materializer = androidx.compose.ui.layout.a_2.i(fillMaxSize);
        // The applier check runs once, and its result z is reused for the column node further
        // down.
        boolean z = composer2.getApplier() instanceof Applier;
        if (!z) {
            ComposeErrors.invalidApplier();
            throw null;
        }
        // A node is created only on first insertion; on recomposition the existing node is reused.
        // Either path must run before the updaters below set the measure policy and locals.
        composer2.startReusableNode();
        if (composer2.getInserting()) {
            composer2.createNode(nodeConstructor);
        } else {
            composer2.useNode();
        }
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        NodeUpdater.set(composer2, boxPolicy, setMeasurePolicy);
        Function2 setResolvedLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        NodeUpdater.set(composer2, currentLocalValues, setResolvedLocals);
        Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is rewritten only while inserting or when the remembered value differs from
        // the current compound key hash.
        if (composer2.getInserting() || !AppComposables.areEqual(composer2.rememberedValue(), Integer.valueOf(i))) {
            HashUtils.updateKeyHash(i, composer2, i, setCompositeKeyHash);
        }
        // Opens the box content group. Every start call from here on must stay balanced with the
        // endReplaceableGroup and endNodes calls further down, or the composer's group stack
        // breaks.
        HashUtils.applyMaterializer(0, materializer, new UpdaterScope(composer2), composer2, 2058660585);
        // Column holding the top bar, the title and the list
        composer2.startReplaceableGroup(-483455358);
        MeasurePolicy columnPolicy = c0.w_2.a(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer2);
        composer2.startReplaceableGroup(-1323940314);
        int i2 = composer2.getCompoundKeyHash();
        CompositionLocalMap currentLocalValues2 = composer2.getCurrentCompositionLocalMap();
        ComposableLambda materializer2 = androidx.compose.ui.layout.a_2.i(fillMaxSize);
        if (!z) {
            ComposeErrors.invalidApplier();
            throw null;
        }
        composer2.startReusableNode();
        if (composer2.getInserting()) {
            composer2.createNode(nodeConstructor);
        } else {
            composer2.useNode();
        }
        NodeUpdater.set(composer2, columnPolicy, setMeasurePolicy);
        NodeUpdater.set(composer2, currentLocalValues2, setResolvedLocals);
        if (composer2.getInserting() || !AppComposables.areEqual(composer2.rememberedValue(), Integer.valueOf(i2))) {
            HashUtils.updateKeyHash(i2, composer2, i2, setCompositeKeyHash);
        }
        HashUtils.applyMaterializer(0, materializer2, new UpdaterScope(composer2), composer2, 2058660585);
        NavController navigatorHolder = this.navController;
        // The page title comes from the profile_my_download string resource. It is passed with the
        // NavController and a ScreenNavigationAction of code 17 to the call below.
        String stringResource = StringResources.stringResource(tv.cyvoro.vod.R.string.profile_my_download, composer2);
        com.android.manifmerger.b_2.N(navigatorHolder, false, true, new ScreenNavigationAction(navigatorHolder, 17), null, false, stringResource, 0L, 0.0f, null, null, composer2, 392, 0, 1970);
        Dimens dimens = this.theme;
        Modifier q = androidx.compose.foundation.layout.a_2.q(androidx.compose.foundation.layout.a_2.p(companion, dimens.four, 0.0f, 2), 0.0f, dimens.spacerSix, 0.0f, 0.0f, 13);
        MyDownloadVideosPageState myDownloadVideosPageState = this.state;
        // Falls back to an empty title when either the state or its showName is null.
        String str = myDownloadVideosPageState != null ? myDownloadVideosPageState.showName : null;
        if (str == null) {
            str = "";
        }
        ProvidableCompositionLocal providableLocal = TypographyKt.getLocalTypography();
        TextStyle titleStyle = ((Typography) composer2.consume(providableLocal)).getTitleMedium();
        // The style is built from the theme's titleMedium, with the channel text colour and the
        // theme's bodyMediumTextSize.
        TextKt.Text(str, q, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextAppearance.create(3, 0, 16744444, this.channelColors.textColor, dimens.bodyMediumTextSize, 0L, 0L, null, titleStyle, null, null, null), composer2, 0, 0, 65532);
        List list = null;
        // Loading takes priority. While isLoading is true, the loading indicator replaces both the
        // grid and the no-data message.
        if (myDownloadVideosPageState == null || !myDownloadVideosPageState.isLoading) {
            composer2.startReplaceableGroup(1470464819);
            if (myDownloadVideosPageState != null) {
                List list2 = myDownloadVideosPageState.videoList;
                // An empty list is treated like a missing one, so list stays null and the no-data
                // text appears instead of an empty grid. For example, a state with zero videos
                // shows only the message.
                if (list2 == null || !(!((Collection) list2).isEmpty())) {
                    list2 = null;
                }
                list = list2;
            }
            // This inner group wraps only the grid, so the grid can appear or disappear without
            // shifting the groups that follow it.
            composer2.startReplaceableGroup(1470464869);
            if (list != null) {
                GridCells.Fixed seasonItemProvider = new GridCells.Fixed(this.seasonNumber);
                float spacerSeven = this.theme.spacerSeven;
                // Uses the same spacerSeven padding on all four sides of the grid content.
                layout.PaddingValues contentPaddingValues = new layout.PaddingValues(spacerSeven, spacerSeven, spacerSeven, spacerSeven);
                float two = this.theme.two;
                Arrangement.HorizontalOrVertical spacedBy = Arrangements.spacedBy(this.isGrid ? this.theme.four : two);
                // Kind 0 makes each cell cast its element to DownloadModel, which matches the
                // download list held in the state.
                DownloadGridBuilder downloadGridBuilder = new DownloadGridBuilder(list, this.navController, this.scope, this.selectedItem, this.sheetState, 0);
                LazyGridHost.lazyGrid(seasonItemProvider, null, this.gridPadding, contentPaddingValues, false, Arrangements.spacedBy(two), spacedBy, null, false, downloadGridBuilder, composer2, 0, 402);
            }
            composer2.endReplaceableGroup();
            // Checked again after the grid group closes, so the message is shown exactly when no
            // non-empty list was found.
            if (list == null) {
                Modifier emptyModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.a, 0.0f, this.theme.spacerSix, 1);
                String noData = StringResources.stringResource(tv.cyvoro.vod.R.string.str_no_data_found, composer2);
                TextStyle messageStyle = ((Typography) composer2.consume(providableLocal)).getBodyMedium();
                TextKt.Text(noData, emptyModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextAppearance.create(3, 0, 16744444, this.channelColors.emptyTextColor, this.theme.bodyMediumTextSize, 0L, 0L, null, messageStyle, null, null, null), composer2, 0, 0, 65532);
            }
        } else {
            // A group key different from the non-loading branch keeps the two layouts apart in the
            // slot table when isLoading changes.
            composer2.startReplaceableGroup(1470464719);
            ComposeUtilsKt.loadingIndicator(fillMaxSize, 0.0f, composer2, 6, 2);
        }
        // Closes whichever of the two branch groups was opened above.
        composer2.endReplaceableGroup();
        HashUtils.endNodes(composer2, false, true, false, false);
        composer2.startReplaceableGroup(1413401084);
        // The dialog is composed only while showProgressDialog is set, which
        // DownloadEventCollector turns on for a loading result and off for success or failure.
        if (myDownloadVideosPageState != null && myDownloadVideosPageState.showProgressDialog) {
            com.android.manifmerger.b_2.B(0, 0, 7, composer2, null, false);
        }
        HashUtils.endNodes(composer2, false, false, true, false);
        composer2.endReplaceableGroup();
        // Composed last, after the column node is closed, and given the same coroutine scope and
        // sheet state that the grid items use.
        ag.f0_2.g(0L, this.scope, this.sheetState, composer2, 64, 1);
        return unitValue;
    }
}
