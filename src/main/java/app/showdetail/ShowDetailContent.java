/*
 * Builds the show detail screen body from content padding, a Composer and change flags. Inside one
 * top-start box it places a lazy video list when the state holds a show model. It then layers
 * further content in a fixed order, each part gated by a state field: a call while the player is
 * unprepared, a loading call, an error view, the not-logged-in, wifi-only, playlist and progress
 * dialogs, a toast, a detail-error dialog and an invalid-profile dialog. Callbacks are remembered
 * against onEvent. It finishes with a one-time effect and a call that takes the scope and sheet
 * state.
 */
package app.showdetail;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.widget.Toast;


import com.cyvoro.vod.domain.models.ShowDetailModel;

import java.util.List;

import game.CallbackRunner;
import event.EventCallback;
import app.ui.action.ScreenNavigationAction;
import androidx.compose.material3.BottomSheetScaffoldState;
import app.result.AppError;
import androidx.compose.runtime.MutableState;
import s0.p2_2;
import androidx.compose.runtime.CompositionLocalMap;
import ui.theme.Dimens;
import tv.cyvoro.vod.R;
import y.w1_2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;
/**
 * All inputs arrive through the constructor as final fields, so invoke reads a fixed snapshot.
 * state may be null, and each read of it below is guarded.
 */
public final class ShowDetailContent extends Lambda implements Function3 {
    public final CoroutineScope scope;
    public final BottomSheetScaffoldState sheetState;
    public final ShowDetailPageState state;
    public final Dimens theme;
    public final androidx.navigation.NavHostController navController;
    public final float padding;
    public final FocusRequester onPlayClick;
    public final FocusRequester onPauseClick;
    public final Function1 onEvent;
    public final LazyListState lazyListState;
    public final boolean isFullScreen;
    public final MutableState expandedState;
    public final Context context;
    public final MutableState selectedVideo;
    public final androidx.navigation.NavHostController errorNavController;

    public ShowDetailContent(CoroutineScope scope, BottomSheetScaffoldState sheetState, ShowDetailPageState state, Dimens theme, androidx.navigation.NavHostController navController, float padding, FocusRequester onPlayClick, FocusRequester onPauseClick, Function1 onEvent, LazyListState lazyListState, boolean isFullScreen, MutableState expandedState, Context context, MutableState selectedVideo, androidx.navigation.NavHostController errorNavController) {
        // Arity 3 matches invoke's padding, composer and flags arguments.
        super(3);
        this.scope = scope;
        this.sheetState = sheetState;
        this.state = state;
        this.theme = theme;
        this.navController = navController;
        this.padding = padding;
        this.onPlayClick = onPlayClick;
        this.onPauseClick = onPauseClick;
        this.onEvent = onEvent;
        this.lazyListState = lazyListState;
        this.isFullScreen = isFullScreen;
        this.expandedState = expandedState;
        this.context = context;
        this.selectedVideo = selectedVideo;
        this.errorNavController = errorNavController;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        PaddingValues contentScope = (PaddingValues) object;
        Composer composerProvider = (Composer) object2;
        int n = ((Number) object3).intValue();
        ag.f0_2.N(contentScope, "it");

        Unit unitValue = Unit.INSTANCE;
        // Only bits 0x01, 0x10 and 0x40 of the flags are tested. For n = 16 the mask gives 16,
        // which lets a skipping composer jump to the group end and return without drawing. For n =
        // 17 the mask gives 17, so the content always renders.
        if ((n & 0x51) == 16) {
            Composer composer = composerProvider;
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return unitValue;
            }
        }
        Modifier.Companion modifier = Modifier.Companion;
        // One modifier value is shared by the box (after semantics), the LazyColumn and the
        // loading call.
        Modifier fillElement = androidx.compose.foundation.layout.c_2.c;
        // false leaves descendants unmerged, and the semantics block is the shared
        // ClearSemanticsBlock instance.
        Modifier modifierElement = SemanticsModifierKt.semantics(fillElement, false, ClearSemanticsBlock.instance);
        ShowDetailPageState showDetailPageState = this.state;
        Dimens dimens = this.theme;
        androidx.navigation.NavHostController navController = this.navController;
        float f = this.padding;
        FocusRequester onPlayClick = this.onPlayClick;
        FocusRequester onPauseClick = this.onPauseClick;
        Function1 onEvent = this.onEvent;
        LazyListState lazyListState = this.lazyListState;
        boolean bl = this.isFullScreen;
        MutableState expandedState = this.expandedState;
        Context context = this.context;
        CoroutineScope scope = this.scope;
        MutableState selectedVideo = this.selectedVideo;
        BottomSheetScaffoldState sheetState = this.sheetState;
        Composer composer = composerProvider;
        // Box layout node that hosts the player content and the overlays below
        composer.startReplaceableGroup(733328855);
        // Children of the box are placed from the top-start corner, so later overlays stack over
        // earlier ones unless they set their own alignment.
        MeasurePolicy measurePolicy = c0.r_2.c(Alignment.Companion.getTopStart(), false, composer);
        composer.startReplaceableGroup(-1323940314);
        int n2 = composer.getCompoundKeyHash();
        CompositionLocalMap compositionContext = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0 layoutNodeConstructor = z1.k_2.b;
        androidx.compose.runtime.internal.ComposableLambda composableLambda = androidx.compose.ui.layout.a_2.i(modifierElement);
        // Node creation needs an Applier. Otherwise r is called and throw null ends the branch, so
        // no node is built.
        if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
            mi.j_2.r();
            throw null;
        }
        composer.startReusableNode();
        // Inserting means this node is composed for the first time, so a new layout node is made.
        // Later passes reuse the existing node.
        if (composer.getInserting()) {
            composer.createNode(layoutNodeConstructor);
        } else {
            composer.useNode();
        }
        s0.u_2.C(composer, measurePolicy, z1.k_2.e);
        s0.u_2.C(composer, compositionContext, z1.k_2.d);
        Function2 nodeSetter = z1.k_2.f;
        // The compound key hash is written only on insert or when the remembered value differs, so
        // an unchanged hash costs no node update.
        if (composer.getInserting() || !ag.f0_2.G(composer.rememberedValue(), n2)) {
            s0.o_2.u(n2, composer, n2, nodeSetter);
        }
        s0.o_2.s(0, composableLambda, new p2_2(composer), composer, 2058660585);
        androidx.compose.foundation.layout.b_2 boxScopeInstance = androidx.compose.foundation.layout.b_2.a;
        // A state without a show model, or no state at all, skips the list, but the overlays below
        // can still render.
        ShowDetailModel showDetailModel = showDetailPageState != null ? showDetailPageState.showModel : null;
        // Each conditional block sits in its own replaceable group with a distinct key. This way
        // an overlay that appears or vanishes does not shift the slots of the blocks after it.
        composer.startReplaceableGroup(-31125235);
        if (showDetailModel != null) {
            VideoListContent videoListContent = new VideoListContent(navController, showDetailPageState, onEvent, onPauseClick, onPlayClick, dimens, bl, expandedState, context, scope, selectedVideo, sheetState);
            // The list is centered horizontally and filled by VideoListContent, which receives
            // most captured values, including the expanded state, the selected video and the sheet
            // state.
            androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(fillElement, lazyListState, null, false, null, Alignment.Companion.getCenterHorizontally(), null, false, videoListContent, composer, 196614, 220);
        }
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(-31121800);
        if (showDetailPageState != null) {
            // Runs only while the player is not prepared. It receives the small title text size,
            // the padding, both focus requesters, an empty string and a ScreenNavigationAction
            // built from navController and 29.
            if (!showDetailPageState.isPlayerPrepared) {
                long l = dimens.titleSmallTextSize;
                ScreenNavigationAction screenNavigationAction = new ScreenNavigationAction(navController, 29);
                String string = "";
                com.android.manifmerger.b_2.N(navController, true, true, screenNavigationAction, null, false, string, l, f, onPlayClick, onPauseClick, composer, 806879672, 0x6, 0x30);
            }
        }
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(-31121143);
        if (showDetailPageState != null) {
            // Loading draws over the list rather than replacing it, using the shared modifier and
            // 0.0f.
            if (showDetailPageState.isLoading) {
                x7.g0_2.k(fillElement, 0.0f, composer, 0x6, 2);
            }
        }
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(-31120946);
        AppError appError = showDetailPageState != null ? showDetailPageState.error : null;
        Object object5 = Composer.Companion.getEmpty();
        if (appError != null) {
            // The error view is aligned to the box center and also receives the error code and
            // navController.
            Modifier modif2 = boxScopeInstance.a(modifier, Alignment.Companion.getCenter());
            int n3 = showDetailPageState.error.code;
            composer.startReplaceableGroup(-31120663);
            boolean bl3 = composer.changed(onEvent);
            Object object6 = composer.rememberedValue();
            // Rebuilt only when onEvent has changed or nothing is remembered yet (the Empty
            // sentinel). Otherwise the stored function is reused. Each call site passes its own
            // integer along with onEvent and the composer.
            Function0 factory = (Function0) (bl3 || object6 == object5 ? a3.f_2.g(12, onEvent, composer) : object6);
            composer.endReplaceableGroup();
            com.android.manifmerger.a_2.q(modif2, n3, factory, navController, composer, 0x1000, 0);
        }
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(-31120520);
        if (showDetailPageState != null) {
            if (showDetailPageState.showNotLoggedInDialog) {
                composer.startReplaceableGroup(-31120396);
                boolean bl4 = composer.changed(onEvent);
                Object object7 = composer.rememberedValue();
                Function0 factory = (Function0) (bl4 || object7 == object5 ? a3.f_2.g(13, onEvent, composer) : object7);
                // From here on, the boolean returned by each w1_2.e call gates its rebuild the
                // same way composer.changed does above, and each call gets its own key.
                boolean bl5 = w1_2.e(composer, false, -31120244, onEvent);
                Object object8 = composer.rememberedValue();
                Function0 factory2 = (Function0) (bl5 || object8 == object5 ? a3.f_2.g(14, onEvent, composer) : object8);
                boolean bl6 = w1_2.e(composer, false, -31120093, onEvent);
                Object object9 = composer.rememberedValue();
                Function0 factory3 = (Function0) (bl6 || object9 == object5 ? a3.f_2.g(15, onEvent, composer) : object9);
                boolean bl7 = w1_2.e(composer, false, -31119948, onEvent);
                Object object10 = composer.rememberedValue();
                Function0 factory4 = (Function0) (bl7 || object10 == object5 ? a3.f_2.g(16, onEvent, composer) : object10);
                composer.endReplaceableGroup();
                // The four remembered callbacks are passed with errorNavController, not
                // navController.
                x7.g0_2.C(factory, factory2, factory3, factory4, this.errorNavController, composer, 0, 0);
            }
        }
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(-31119791);
        if (showDetailPageState != null) {
            if (showDetailPageState.showWifiOnlyDialog) {
                composer.startReplaceableGroup(-31119676);
                boolean bl8 = composer.changed(onEvent);
                Object object11 = composer.rememberedValue();
                Function0 factory = (Function0) (bl8 || object11 == object5 ? a3.f_2.g(17, onEvent, composer) : object11);
                boolean bl9 = w1_2.e(composer, false, -31119386, onEvent);
                Object object12 = composer.rememberedValue();
                Function0 factory5 = (Function0) (bl9 || object12 == object5 ? a3.f_2.g(18, onEvent, composer) : object12);
                boolean bl10 = w1_2.e(composer, false, -31119242, onEvent);
                Object object13 = composer.rememberedValue();
                Function0 factory6 = (Function0) (bl10 || object13 == object5 ? a3.f_2.g(6, onEvent, composer) : object13);
                composer.endReplaceableGroup();
                // Three remembered callbacks and false make up this dialog's arguments.
                f8.f_2.Z(factory, factory5, factory6, false, composer, 0, 8);
            }
        }
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(-31119086);
        if (showDetailPageState != null) {
            if (showDetailPageState.showPlaylistDialog) {
                boolean bl11 = showDetailPageState.isSavePlaylistLoading;
                List list = showDetailPageState.playlistItems;
                // A missing item list becomes an empty list, so the dialog always receives a
                // non-null List.
                if (list == null) {
                    list = kotlin.collections.CollectionsKt.emptyList();
                }
                composer.startReplaceableGroup(-31118833);
                boolean bl12 = composer.changed(onEvent);
                Object object14 = composer.rememberedValue();
                if (bl12 || object14 == object5) {
                    // These two callbacks also capture selectedVideo but are keyed only on onEvent. A
                    // new selectedVideo with the same onEvent keeps the old callback.
                    object14 = new EventCallback(onEvent, selectedVideo, 7);
                    composer.updateRememberedValue(object14);
                }
                Function1 function1Type = (Function1) object14;
                boolean bl13 = w1_2.e(composer, false, -31118462, onEvent);
                Object object15 = composer.rememberedValue();
                if (bl13 || object15 == object5) {
                    object15 = new EventCallback(onEvent, selectedVideo, 8);
                    composer.updateRememberedValue(object15);
                }
                Function1 function1Type2 = (Function1) object15;
                boolean bl14 = w1_2.e(composer, false, -31117988, onEvent);
                Object object16 = composer.rememberedValue();
                Function0 factory = (Function0) (bl14 || object16 == object5 ? a3.f_2.g(7, onEvent, composer) : object16);
                boolean bl15 = w1_2.e(composer, false, -31118127, onEvent);
                Object object17 = composer.rememberedValue();
                Function0 factory7 = (Function0) (bl15 || object17 == object5 ? a3.f_2.g(8, onEvent, composer) : object17);
                composer.endReplaceableGroup();
                // The dialog receives the list, both item callbacks, two remembered factories and
                // the isSavePlaylistLoading value.
                x7.g0_2.a(list, function1Type, function1Type2, factory, bl11, factory7, false, composer, 8, 0x40);
            }
        }
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(-31117836);
        if (showDetailPageState != null) {
            if (showDetailPageState.showProgressDialog) {
                // Drawn whenever showProgressDialog is set, independent of the loading call above.
                com.android.manifmerger.b_2.B(0, 0, 7, composer, null, false);
            }
        }
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(-31117731);
        if ((showDetailPageState != null ? showDetailPageState.toastMessage : null) != null) {
            Object object19 = showDetailPageState.toastMessage;
            composer.startReplaceableGroup(-31117613);
            // An Integer message is passed to z0 together with the composer, and any other object
            // is turned into text with toString. The resulting String is shown in a short Toast.
            String object18 = object19 instanceof Integer ? ob.f_2.z0(((Number) object19).intValue(), composer) : object19.toString();
            composer.endReplaceableGroup();
            Toast.makeText(context, object18, Toast.LENGTH_SHORT).show();
        }
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(-31117349);
        AppError appError2;
        Integer errorCode;
        // The detail-error dialog needs both a state and a detailError. If either is missing,
        // errorCode stays null and nothing is drawn.
        if (showDetailPageState != null && (appError2 = showDetailPageState.detailError) != null) {
            errorCode = appError2.code;
        } else {
            errorCode = null;
        }
        if (errorCode != null) {
            // The error code is passed to z0, and the returned String becomes the dialog text next
            // to three remembered callbacks.
            String string = ob.f_2.z0(showDetailPageState.detailError.code, composer);
            composer.startReplaceableGroup(-31117125);
            boolean bl16 = composer.changed(onEvent);
            Object object20 = composer.rememberedValue();
            Function0 factory = (Function0) (bl16 || object20 == object5 ? a3.f_2.g(9, onEvent, composer) : object20);
            boolean bl17 = w1_2.e(composer, false, -31116966, onEvent);
            Object object21 = composer.rememberedValue();
            Function0 factory8 = (Function0) (bl17 || object21 == object5 ? a3.f_2.g(10, onEvent, composer) : object21);
            boolean bl18 = w1_2.e(composer, false, -31116814, onEvent);
            Object object22 = composer.rememberedValue();
            Function0 factory9 = (Function0) (bl18 || object22 == object5 ? a3.f_2.g(11, onEvent, composer) : object22);
            composer.endReplaceableGroup();
            f8.f_2.N(factory, factory8, factory9, string, composer, 0, 0);
        }
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(-31116650);
        if (showDetailPageState != null) {
            if (showDetailPageState.showInvalidProfileTokenDialog) {
                androidx.navigation.NavHostController errorNavController = this.errorNavController;
                String string = ob.f_2.z0(R.string.error_invalid_profile_token, composer);
                // These three runners are built anew on every pass through this branch rather than
                // remembered. Each takes onEvent, errorNavController and its own number.
                CallbackRunner callbackRunner = new CallbackRunner(onEvent, errorNavController, 16);
                CallbackRunner callbackRunner2 = new CallbackRunner(onEvent, errorNavController, 17);
                CallbackRunner callbackRunner3 = new CallbackRunner(onEvent, errorNavController, 18);
                com.android.manifmerger.b_2.r(string, false, callbackRunner, callbackRunner2, callbackRunner3, composer, 48, 0);
            }
        }
        Object object23 = s0.o_2.i(composer, false, -31114890);
        // No key is compared here, so the effect body is created on first composition and reused
        // afterwards, keeping the onPauseClick it first received.
        if (object23 == object5) {
            object23 = new ShowDetailContentLambda(onPauseClick, null);
            composer.updateRememberedValue(object23);
        }
        // Cast back to Function2 so it can serve as the effect body below.
        Function2 composableTwoArgContent = (Function2) object23;
        composer.endReplaceableGroup();
        // Effect keyed on Unit, started once for this content
        s0.u_2.e(unitValue, composableTwoArgContent, composer);
        // These closing calls must mirror the opening calls above one for one, or the composer's
        // group and node structure falls out of balance.
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        // Runs after the box node has ended, so it is not inside the box. It takes the coroutine
        // scope and the sheet state.
        ag.f0_2.g(0L, scope, sheetState, composer, 0x40, 1);
        return unitValue;
    }
}
