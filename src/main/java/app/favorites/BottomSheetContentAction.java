/*
 * Draws the content of a bottom sheet scaffold as a three-argument Compose lambda. invoke unboxes
 * the int and hands the column scope and composer to renderContent, which picks a branch by the
 * kind fixed at construction. Each branch builds the same padded modifier, casts the current value
 * of selectedItem to the model its sheet expects, and passes the navigator and onItemClick
 * through. All branches share scope and sheetState only to build a SheetDismissAction for the
 * sheet, and for kind 0 also a SheetNavigateAction.
 */
package app.favorites;

import androidx.compose.foundation.layout.DefaultModifiers;
import androidx.compose.foundation.layout.PaddingModifiers;

import app.channels.CommonFunctions;

import androidx.navigation.NavController;

import com.android.manifmerger.ItemSheets;
import com.android.manifmerger.VideoSheets;

import androidx.compose.foundation.layout.ColumnScope;

import com.cyvoro.vod.domain.models.PlaylistModel;
import com.cyvoro.vod.domain.models.ShowModel;
import com.cyvoro.vod.domain.models.VideoModel;

import common.ComposeUtilsKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import androidx.compose.material3.BottomSheetScaffoldState;

import androidx.compose.ui.Modifier;

import navactions.SheetNavigateAction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import sheetactions.SheetDismissAction;

import ui.theme.Dimens;

/**
 * Bottom sheet content for the favorites screen; kind picks which options sheet is drawn for the
 * value held in selectedItem.
 */
public final class BottomSheetContentAction extends Lambda implements Function3 {
    /**
     * Values 0 to 3 each pick their own sheet. Any other value, negative ones included, falls to
     * the default branch and draws the video info sheet.
     */
    public final int kind;
    public final Dimens uiConfig;
    public final NavController navigator;
    public final Function1 onItemClick;
    /**
     * Read inside renderContent, not in the constructor, so each recomposition shows whatever item
     * is held at that moment. A null value passes the cast and reaches the sheet as null.
     */
    public final MutableState selectedItem;
    public final CoroutineScope scope;
    /**
     * Never read here beyond being handed, together with scope, to the dismiss and navigate
     * actions that the sheets receive.
     */
    public final BottomSheetScaffoldState sheetState;

    public BottomSheetContentAction(Dimens uiConfig, NavController navigator, Function1 onItemClick, MutableState selectedItem, CoroutineScope scope, BottomSheetScaffoldState sheetState, int kind) {
        // Arity three matches Function3: the receiver scope, the composer and the int.
        super(3);
        this.kind = kind;
        this.uiConfig = uiConfig;
        this.navigator = navigator;
        this.onItemClick = onItemClick;
        this.selectedItem = selectedItem;
        this.scope = scope;
        this.sheetState = sheetState;
    }

    /**
     * Every kind reads selectedItem as a different model type, so kind must match what was put in
     * the sheet state or the cast fails.
     */
    public final void renderContent(ColumnScope bottomSheetScope, Composer provider, int i) {
        int kind = this.kind;
        BottomSheetScaffoldState sheetState = this.sheetState;
        CoroutineScope scope = this.scope;
        State selectedItem = this.selectedItem;
        Dimens uiConfig = this.uiConfig;
        // All five branches repeat the same null check, skip test and modifier, so a change to
        // spacing or skipping has to be made in each of them.
        switch (kind) {
            case 0:
                {
                    CommonFunctions.checkNotNullParameter(bottomSheetScope, "$this$BottomSheetScaffold");
                    // When i masked with 0x51 equals 16 and the composer reports it may skip, the
                    // group is closed with skipToGroupEnd and nothing is redrawn. Any other bits
                    // always redraw.
                    if ((i & 0x51) == 16) {
                        Composer composer = provider;
                        if (composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                    }
                    // Applies padding of uiConfig.spacerFour on the symmetric axis, then adds
                    // spacerFour once more on a single side.
                    Modifier modifier = PaddingModifiers.paddingSides(PaddingModifiers.paddingSymmetric(DefaultModifiers.base,
                            uiConfig.spacerFour, 0.0F, 2), 0.0F, 0.0F, 0.0F, uiConfig.spacerFour, 7);
                    ShowModel value = (ShowModel) selectedItem.getValue();
                    NavController navigator = this.navigator;
                    // Only this branch also gets a SheetNavigateAction, built from the same scope,
                    // sheetState and navigator, so the show sheet has a second action besides
                    // dismissing.
                    ItemSheets.ShowOptionsSheet(modifier, navigator, value, onItemClick, new SheetDismissAction(scope, sheetState, 5),
                            new SheetNavigateAction(1, scope, sheetState, navigator), provider, 576, 0);
                    return;
                }
            case 1:
                {
                    CommonFunctions.checkNotNullParameter(bottomSheetScope, "$this$BottomSheetScaffold");
                    if ((i & 0x51) == 16) {
                        Composer composer = provider;
                        if (composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                    }
                    Modifier modifier = PaddingModifiers.paddingSides(PaddingModifiers.paddingSymmetric(DefaultModifiers.base,
                            uiConfig.spacerFour, 0.0F, 2), 0.0F, 0.0F, 0.0F, uiConfig.spacerFour, 7);
                    // Kinds 1, 3 and the default all read a VideoModel, so switching between them
                    // never breaks the cast; only the sheet drawn differs.
                    VideoModel value = (VideoModel) selectedItem.getValue();
                    ComposeUtilsKt.VideoOptionsSheet(modifier, navigator, value, onItemClick, new SheetDismissAction(scope, sheetState, 7), provider, 576, 0);
                    return;
                }
            case 2:
                {
                    CommonFunctions.checkNotNullParameter(bottomSheetScope, "$this$BottomSheetScaffold");
                    if ((i & 0x51) == 16) {
                        Composer composer = provider;
                        if (composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                    }
                    Modifier modifier = PaddingModifiers.paddingSides(PaddingModifiers.paddingSymmetric(DefaultModifiers.base,
                            uiConfig.spacerFour, 0.0F, 2), 0.0F, 0.0F, 0.0F, uiConfig.spacerFour, 7);
                    // A PlaylistModel is needed here, so leaving a video or show in selectedItem
                    // throws ClassCastException at this cast.
                    PlaylistModel value = (PlaylistModel) selectedItem.getValue();
                    ItemSheets.PlaylistOptionsSheet(modifier, navigator, value, onItemClick, new SheetDismissAction(scope, sheetState, 9), provider, 576, 0);
                    return;
                }
            case 3:
                {
                    CommonFunctions.checkNotNullParameter(bottomSheetScope, "$this$BottomSheetScaffold");
                    if ((i & 0x51) == 16) {
                        Composer composer = provider;
                        if (composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                    }
                    Modifier modifier = PaddingModifiers.paddingSides(PaddingModifiers.paddingSymmetric(DefaultModifiers.base,
                            uiConfig.spacerFour, 0.0F, 2), 0.0F, 0.0F, 0.0F, uiConfig.spacerFour, 7);
                    VideoModel value = (VideoModel) selectedItem.getValue();
                    VideoSheets.VideoActionsSheet(modifier, navigator, value, onItemClick, new SheetDismissAction(scope, sheetState, 11), provider, 576, 0);
                    return;
                }
            default:
                {
                    CommonFunctions.checkNotNullParameter(bottomSheetScope, "$this$BottomSheetScaffold");
                    if ((i & 0x51) == 16) {
                        Composer composer = provider;
                        if (composer.getSkipping()) {
                            composer.skipToGroupEnd();
                            return;
                        }
                    }
                    Modifier modifier = PaddingModifiers.paddingSides(PaddingModifiers.paddingSymmetric(DefaultModifiers.base,
                            uiConfig.spacerFour, 0.0F, 2), 0.0F, 0.0F, 0.0F, uiConfig.spacerFour, 7);
                    VideoModel value = (VideoModel) selectedItem.getValue();
                    CommonFunctions.VideoInfoSheet(modifier, navigator, value, onItemClick, new SheetDismissAction(scope, sheetState, 16), provider, 576, 0);
                    return;
                }
        }
    }

    /**
     * Every branch does the same thing: the first two arguments are cast to ColumnScope and
     * Composer, and the third is unboxed through Number. A non-numeric third argument throws
     * ClassCastException, and the result is always Unit.
     */
    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                renderContent((ColumnScope) o1, (Composer) o2, ((Number) o3).intValue());
                return unit;
            case 1:
                renderContent((ColumnScope) o1, (Composer) o2, ((Number) o3).intValue());
                return unit;
            case 2:
                renderContent((ColumnScope) o1, (Composer) o2, ((Number) o3).intValue());
                return unit;
            case 3:
                renderContent((ColumnScope) o1, (Composer) o2, ((Number) o3).intValue());
                return unit;
            default:
                renderContent((ColumnScope) o1, (Composer) o2, ((Number) o3).intValue());
                return unit;
        }
    }
}
