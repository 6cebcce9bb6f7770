/*
 * Composable content for the playlists scaffold, called with the scaffold's PaddingValues, the
 * Composer and an int of change bits. It emits a full-size Box holding a Column with a titled bar
 * plus one of three things: a loading indicator, a fixed-column lazy grid of playlists, or a
 * no-data text. Over that it layers an error view, a progress dialog, an edit dialog and a toast,
 * each driven by a field of the captured MyPlaylistPageState. The error view and the edit dialog
 * forward user actions through onAction via remembered lambdas, and selectedPlaylistState is
 * shared between the grid builder and the edit dialog. Replaceable groups open and close in strict
 * nesting, so any new branch must keep its start and end calls paired.
 */
package app.playlists;

import android.content.Context;
import android.widget.Toast;


import app.ui.action.ScreenNavigationAction;

import com.cyvoro.vod.domain.models.PlaylistModel;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.ComposableLambda;

import composition.GroupHelpers;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import coroutines.LazyGridHost;

import dialogs.SwitchComposables;

import foundation.Arrangements;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import foundation.FixedInsets;
import androidx.compose.foundation.layout.PaddingValues;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridState;

import app.download3.DownloadGridBuilder;

import app.player.ValueChangeHandler;

import java.util.List;

import lambdas.ComposeErrors;
import kotlin.jvm.internal.Lambda;

import androidx.compose.material3.TypographyKt;
import material.TextComposable;
import androidx.compose.material3.Typography;
import androidx.compose.material3.BottomSheetScaffoldState;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.navigation.NavController;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

import strings.StringResources;

import app.result.AppError;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import runtime.ComposerHelpers;
import runtime.HashUtils;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import runtime.SkippableUpdater;
import runtime.Updater;

import text.TextAppearance;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import utils.ComposeUtilsKt;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.foundation.layout.Arrangement;
// Lambda content for the playlists screen scaffold
public final class PlaylistContentLambda extends Lambda implements Function3 {
    public final ChannelListColors palette;
    /**
     * State captured when this lambda was built. It may be null, and every read below checks for
     * that first.
     */
    public final MyPlaylistPageState uiState;
    public final LazyGridState listState;
    public final Context context;
    public final CoroutineScope scope;
    /**
     * Receives UI events. The remembered handlers below are rebuilt only when composer.changed
     * reports a different onAction.
     */
    public final Function1 onAction;
    public final NavController navController;
    /**
     * Chooses dimens.four instead of dimens.two for one of the two grid spacings.
     */
    public final boolean useLargeSpacing;
    /**
     * Column count for GridCells.Fixed, which requires a positive value.
     */
    public final int gridColumns;
    /**
     * Holds the playlist the edit dialog works on. It is passed to the grid builder and to the
     * dialog's title handler.
     */
    public final MutableState selectedPlaylistState;
    public final Dimens dimens;
    public final BottomSheetScaffoldState sheetState;

    public PlaylistContentLambda(CoroutineScope scope, BottomSheetScaffoldState sheetState, MyPlaylistPageState uiState,
            Function1 onAction, NavController navController, int gridColumns, Dimens dimens, boolean useLargeSpacing,
            LazyGridState listState, MutableState selectedPlaylistState, ChannelListColors palette,
            Context context) {
        super(3);
        this.scope = scope;
        this.sheetState = sheetState;
        this.uiState = uiState;
        this.onAction = onAction;
        this.navController = navController;
        this.gridColumns = gridColumns;
        this.dimens = dimens;
        this.useLargeSpacing = useLargeSpacing;
        this.listState = listState;
        this.selectedPlaylistState = selectedPlaylistState;
        this.palette = palette;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PaddingValues it = (PaddingValues) obj;
        Composer composer = (Composer) obj2;
        // Compose change bits for this call; used only by the skip check below.
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(it, "it");
        Unit unitValue = Unit.INSTANCE;
        // Nothing changed since the last composition: skip the content
        if ((intValue & 0x51) == 16) {
            Composer skippingComposer = composer;
            if (skippingComposer.getSkipping()) {
                skippingComposer.skipToGroupEnd();
                return unitValue;
            }
        }
        Modifier.Companion emptyModifier = Modifier.Companion;
        Modifier fillMaxSize = androidx.compose.foundation.layout.c_2.c;
        Composer composerImpl = composer;
        // Group keys are fixed integers that must appear in the same order on every composition so
        // the slot table lines up. Each start needs its matching end.
        composerImpl.startReplaceableGroup(733328855);
        // Box content is aligned top-start, with propagateMinConstraints false.
        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int boxKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0 nodeSetter = ComposeUiNode.Companion.getConstructor();
        ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(fillMaxSize);
        // Computed once and reused for the column node's applier check.
        boolean hasApplier = composerImpl.getApplier() instanceof Applier;
        if (!hasApplier) {
            ComposeErrors.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        // On first composition a new layout node is created; on recomposition the existing node is
        // reused.
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeSetter);
        } else {
            composerImpl.useNode();
        }
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        Updater.set(composerImpl, boxPolicy, setMeasurePolicy);
        Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        Updater.set(composerImpl, boxLocals, setLocals);
        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is written only on insert or when it differs from the remembered value,
        // which avoids redundant node updates.
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), boxKeyHash)) {
            ComposerHelpers.applyKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
        }
        ComposerHelpers.materialize(0, boxContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
        // Kept so the error view below can be centered inside this Box.
        androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
        composerImpl.startReplaceableGroup(-483455358);
        // The Column stacks its children from the top, aligned to the start.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int columnKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
        ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(fillMaxSize);
        if (!hasApplier) {
            ComposeErrors.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeSetter);
        } else {
            composerImpl.useNode();
        }
        Updater.set(composerImpl, columnPolicy, setMeasurePolicy);
        Updater.set(composerImpl, columnLocals, setLocals);
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
            ComposerHelpers.applyKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
        }
        ComposerHelpers.materialize(0, columnContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
        // Title text for the bar, resolved from the profile_my_playlist string resource.
        String title = StringResources.stringResource(tv.cyvoro.vod.R.string.profile_my_playlist, composerImpl);
        com.android.manifmerger.b_2.N(this.navController, false, true, new ScreenNavigationAction(this.navController, 20), null,
                false, title, 0L, 0.0f, null, null, composerImpl, 392, 0, 1970);
        MyPlaylistPageState myPlaylistPageState = this.uiState;
        // Loading takes precedence: while isLoading is set, neither the grid nor the no-data text
        // is composed, even if a list exists.
        if (myPlaylistPageState != null && myPlaylistPageState.isLoading) {
            composerImpl.startReplaceableGroup(1561906740);
            ComposeUtilsKt.loadingIndicator(fillMaxSize, 0.0f, composerImpl, 6, 2);
        } else {
            composerImpl.startReplaceableGroup(1561906915);
            List list;
            // An empty list is treated like a missing one, so a state holding zero playlists falls
            // through to the no-data text.
            if (myPlaylistPageState == null || (list = myPlaylistPageState.listOfPlaylist) == null
                    || list.isEmpty()) {
                list = null;
            }
            composerImpl.startReplaceableGroup(1561906970);
            Unit rendered;
            // rendered stays null when there is nothing to show, and the check below uses that as
            // the signal to draw the no-data text.
            if (list == null) {
                rendered = null;
            } else {
                // The grid uses gridColumns fixed columns and dimens.spacerSeven padding on all
                // four sides.
                GridCells gridCells = new GridCells.Fixed(this.gridColumns);
                float contentPadding = this.dimens.spacerSeven;
                FixedInsets insets = new FixedInsets(contentPadding, contentPadding, contentPadding, contentPadding);
                boolean largeSpacing = this.useLargeSpacing;
                float spacing = this.dimens.two;
                // With useLargeSpacing set, this arrangement uses dimens.four. Otherwise both
                // arrangements use dimens.two.
                Arrangement.HorizontalOrVertical adaptiveSpacing = Arrangements.spacedBy(largeSpacing ? this.dimens.four : spacing);
                LazyGridHost.render(gridCells, null, this.listState, insets, false, Arrangements.spacedBy(spacing),
                        adaptiveSpacing, null, false, new DownloadGridBuilder(list, this.navController, this.scope,
                                this.selectedPlaylistState, this.sheetState, 2),
                        composerImpl, 0, 402);
                rendered = unitValue;
            }
            // Closes the group opened just before the list check, whether or not the grid was
            // drawn.
            composerImpl.endReplaceableGroup();
            if (rendered == null) {
                Modifier emptyTextModifier = androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.c_2.a, 0.0f, this.dimens.spacerSix, 1);
                String noData = StringResources.stringResource(tv.cyvoro.vod.R.string.str_no_data_found,
                        composerImpl);
                // Starts from the theme's bodyMedium style via LocalTypography, then applies
                // palette.textColor and dimens.bodyMediumTextSize.
                TextStyle baseStyle = ((Typography) composerImpl.consume(TypographyKt.getLocalTypography())).getBodyMedium();
                long textSize = this.dimens.bodyMediumTextSize;
                TextComposable.text(noData, emptyTextModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, TextAppearance.copyOf(3, 0, 16744444, this.palette.textColor, textSize, 0L, 0L,
                                null, baseStyle, null, null, null),
                        composerImpl, 0, 0, 65532);
            }
        }
        // Closes whichever group the loading check opened; each branch opens exactly one, so this
        // single end balances either path.
        composerImpl.endReplaceableGroup();
        ComposerHelpers.endGroups(composerImpl, false, true, false, false);
        composerImpl.startReplaceableGroup(-678004833);
        // Read null-safely. Inside the branch below myPlaylistPageState is non-null, because
        // appError could only be non-null through it.
        AppError appError = myPlaylistPageState != null ? myPlaylistPageState.error : null;
        Object emptyMarker = Composer.Companion.getEmpty();
        Function1 onAction = this.onAction;
        if (appError != null) {
            Modifier aligned = boxScope.a(emptyModifier, Alignment.Companion.getCenter());
            // Only the error code is handed to the error view.
            int code = myPlaylistPageState.error.code;
            composerImpl.startReplaceableGroup(-678004550);
            // The error action is rebuilt only when onAction changes or the slot is still empty.
            // Otherwise the remembered instance is reused, so the child receives a stable
            // argument.
            boolean errorActionChanged = composerImpl.changed(onAction);
            Object rememberedErrorAction = composerImpl.rememberedValue();
            Function0 onErrorAction = (Function0) (errorActionChanged || rememberedErrorAction == emptyMarker
                    ? HashUtils.rememberLambda(18, onAction, composerImpl)
                    : rememberedErrorAction);
            composerImpl.endReplaceableGroup();
            com.android.manifmerger.a_2.q(aligned, code, onErrorAction, this.navController, composerImpl, 4096, 0);
        }
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(-678004407);
        // The progress dialog is drawn only while showProgressDialog is set.
        if (myPlaylistPageState != null && myPlaylistPageState.showProgressDialog) {
            com.android.manifmerger.b_2.B(0, 0, 7, composerImpl, null, false);
        }
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(-678004302);
        if (myPlaylistPageState != null && myPlaylistPageState.showEditPlaylistDialog) {
            PlaylistModel playlistModel = (PlaylistModel) this.selectedPlaylistState.getValue();
            boolean isPlaylistEditLoading = myPlaylistPageState.isPlaylistEditLoading;
            composerImpl.startReplaceableGroup(-678004132);
            boolean changeHandlerChanged = composerImpl.changed(onAction);
            Object rememberedChangeHandler = composerImpl.rememberedValue();
            if (changeHandlerChanged || rememberedChangeHandler == emptyMarker) {
                // Built from onAction and selectedPlaylistState, and stored with
                // updateRememberedValue so the next recomposition reuses it.
                rememberedChangeHandler = new ValueChangeHandler(onAction, this.selectedPlaylistState, 5);
                composerImpl.updateRememberedValue(rememberedChangeHandler);
            }
            Function1 onTitleChange = (Function1) rememberedChangeHandler;
            // The confirm and dismiss handlers each get their own group key, and the same
            // onAction-change check, as the title handler.
            boolean confirmChanged = GroupHelpers.endAndCheckChanged(composerImpl, false, -678003808, onAction);
            Object rememberedConfirm = composerImpl.rememberedValue();
            Function0 onConfirm = (Function0) (confirmChanged || rememberedConfirm == emptyMarker
                    ? HashUtils.rememberLambda(19, onAction, composerImpl)
                    : rememberedConfirm);
            boolean dismissChanged = GroupHelpers.endAndCheckChanged(composerImpl, false, -678003656, onAction);
            Object rememberedDismiss = composerImpl.rememberedValue();
            Function0 onDismiss = (Function0) (dismissChanged || rememberedDismiss == emptyMarker
                    ? HashUtils.rememberLambda(20, onAction, composerImpl)
                    : rememberedDismiss);
            composerImpl.endReplaceableGroup();
            // The dialog receives the selected playlist, the three remembered handlers and
            // isPlaylistEditLoading from the state.
            SwitchComposables.editDialog(playlistModel, onTitleChange, onConfirm, isPlaylistEditLoading, onDismiss,
                    false, composerImpl, 8, 32);
        }
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(-2026066564);
        Object toastMessage = myPlaylistPageState != null ? myPlaylistPageState.toastMessage : null;
        if (toastMessage != null) {
            Object message = myPlaylistPageState.toastMessage;
            composerImpl.startReplaceableGroup(-678003309);
            // An Integer message is resolved as a string resource id; any other value is shown
            // through toString.
            String text = message instanceof Integer
                    ? StringResources.stringResource(((Number) message).intValue(), composerImpl)
                    : message.toString();
            composerImpl.endReplaceableGroup();
            // The toast is issued during composition, so it fires on every recomposition while
            // toastMessage stays set.
            Toast.makeText(this.context, text, Toast.LENGTH_SHORT).show();
        }
        ComposerHelpers.endGroups(composerImpl, false, false, true, false);
        composerImpl.endReplaceableGroup();
        ag.f0_2.g(0L, this.scope, this.sheetState, composerImpl, 64, 1);
        return unitValue;
    }
}
