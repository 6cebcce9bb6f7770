/*
 * Emits the profile page's body by hand through a Composer: a full-size box holding a column with
 * a top bar and a scrollable, padded column. The scrollable column stacks a profile switcher, the
 * entries of ProfileMenuItems.menuItems and a sign-out button, whose container depends on
 * isSubProfile. After the box's content, one more call gets the same scope and sheet state,
 * followed by up to three dialogs chosen by flags in profileState. Most sign-out related callbacks
 * are built from onSignOut. Every group and node opened here must be closed in the same nested
 * order.
 */
package app.profile2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;


import app.home2.MenuItemAction;
import app.settings.ProfileSwitchAction;
import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import androidx.navigation.NavHostController;

import c0.a1_2;
import androidx.compose.foundation.layout.PaddingValues;
import c0.w_2;

import game.CallbackRunner;

import androidx.compose.material3.BottomSheetScaffoldState;

import s0.p2_2;
import androidx.compose.runtime.CompositionLocalMap;
import s0.u_2;

import kotlinx.coroutines.CoroutineScope;
import sk.b0_2;

import tv.cyvoro.vod.R;

import androidx.compose.ui.layout.MeasurePolicy;

import x7.g0_2;

import y.w1_2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
public final class ProfileScreenContent extends Lambda implements Function3 {
    public final CoroutineScope scope;
    public final BottomSheetScaffoldState sheetState;
    /**
     * May be null: the dialog checks test for null before reading flags, and the switcher receives
     * it as is.
     */
    public final ProfilePageState profileState;
    /**
     * Each remembered sign-out and dialog callback is keyed on this function, so a new instance
     * rebuilds them.
     */
    public final Function1 onSignOut;
    public final NavHostController navController;
    public final Dimens dimens;
    public final boolean isSubProfile;
    public final ChannelListColors colors;
    public final NavHostController dialogNavController;

    public ProfileScreenContent(CoroutineScope scope, BottomSheetScaffoldState sheetState, ProfilePageState profileState, Function1 onSignOut, NavHostController navController, Dimens dimens, boolean isSubProfile, ChannelListColors colors, NavHostController dialogNavController) {
        super(3);
        this.scope = scope;
        this.sheetState = sheetState;
        this.profileState = profileState;
        this.onSignOut = onSignOut;
        this.navController = navController;
        this.dimens = dimens;
        this.isSubProfile = isSubProfile;
        this.colors = colors;
        this.dialogNavController = dialogNavController;
    }

    @Override
    public final Object invoke(Object paddingArg, Object composerArg, Object changedArg) {
        PaddingValues paddingValues = (PaddingValues) paddingArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        ag.f0_2.N(paddingValues, "it");
        // Compose's skip check: when the change flags show nothing new and the composer is
        // skipping, the whole body is skipped and no fields are read.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Modifier fillMaxSize = androidx.compose.foundation.layout.c_2.c;
        ProfilePageState profilePageState = this.profileState;
        Composer composerImpl = composer;

        // Outer box
        composerImpl.startReplaceableGroup(733328855);
        // Each layout node below repeats one sequence: read the measure policy, key hash and
        // composition locals, create the node on first insertion or reuse it on recomposition,
        // then write policy, locals and key hash into it.
        MeasurePolicy boxPolicy = c0.r_2.c(Alignment.Companion.getTopStart(), false, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        int boxKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap boxLocals = composerImpl.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion.getClass();
        Function0 nodeConstructor = z1.k_2.b;
        androidx.compose.runtime.internal.ComposableLambda boxContent = androidx.compose.ui.layout.a_2.i(fillMaxSize);
        // Computed once and reused for every node in this method; if it fails, the branch ends in
        // throw null and composition never goes past it.
        boolean validApplier = composerImpl.getApplier() instanceof androidx.compose.runtime.Applier;
        if (!validApplier) {
            mi.j_2.r();
            throw null;
        }
        composerImpl.startReusableNode();
        // Only during insertion is a new node built from nodeConstructor; on recomposition the
        // existing node at this position is reused.
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }
        Function2 setPolicy = z1.k_2.e;
        u_2.C(composerImpl, boxPolicy, setPolicy);
        Function2 setLocals = z1.k_2.d;
        u_2.C(composerImpl, boxLocals, setLocals);
        Function2 setKeyHash = z1.k_2.f;
        // The key hash is written on insertion, or when the check against the remembered value
        // fails, so an unchanged node avoids the write.
        if (composerImpl.getInserting() || !ag.f0_2.G(composerImpl.rememberedValue(), boxKeyHash)) {
            s0.o_2.u(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
        }
        s0.o_2.s(0, boxContent, new p2_2(composerImpl), composerImpl, 2058660585);

        // Outer column with the top bar
        composerImpl.startReplaceableGroup(-483455358);
        Arrangement.Vertical verticalArrangement = c0.l_2.c;
        Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
        // verticalArrangement and horizontalAlignment are shared by every column in this method,
        // so changing them here changes only this column.
        MeasurePolicy columnPolicy = w_2.a(verticalArrangement, horizontalAlignment, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        int columnKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
        androidx.compose.runtime.internal.ComposableLambda columnContent = androidx.compose.ui.layout.a_2.i(fillMaxSize);
        if (!validApplier) {
            mi.j_2.r();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }
        u_2.C(composerImpl, columnPolicy, setPolicy);
        u_2.C(composerImpl, columnLocals, setLocals);
        if (composerImpl.getInserting() || !ag.f0_2.G(composerImpl.rememberedValue(), columnKeyHash)) {
            s0.o_2.u(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
        }
        s0.o_2.s(0, columnContent, new p2_2(composerImpl), composerImpl, 2058660585);
        // Top bar titled with the profile string; its back or action callback is the navigation
        // controller.
        com.android.manifmerger.b_2.N(navController, false, true, null, null, false, ob.f_2.z0(R.string.str_my_profile, composerImpl), 0L, 0.0F, null, null, composerImpl, 440, 0, 1976);
        Modifier scrollModifier = androidx.compose.foundation.a_2.n(fillMaxSize, androidx.compose.foundation.a_2.l(composerImpl));
        Dimens dimens = this.dimens;
        // Only the scrollable column uses this modifier, built from the scroll modifier with
        // dimens.spacerFour and then dimens.spacerSeven. The other nodes use the plain fill
        // modifiers.
        Modifier contentModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.a_2.p(scrollModifier, 0.0F, dimens.spacerFour, 1), dimens.spacerSeven, 0.0F, 2);

        // Scrollable content column
        composerImpl.startReplaceableGroup(-483455358);
        MeasurePolicy scrollPolicy = w_2.a(verticalArrangement, horizontalAlignment, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        int scrollKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap scrollLocals = composerImpl.getCurrentCompositionLocalMap();
        androidx.compose.runtime.internal.ComposableLambda scrollContent = androidx.compose.ui.layout.a_2.i(contentModifier);
        if (!validApplier) {
            mi.j_2.r();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }
        u_2.C(composerImpl, scrollPolicy, setPolicy);
        u_2.C(composerImpl, scrollLocals, setLocals);
        if (composerImpl.getInserting() || !ag.f0_2.G(composerImpl.rememberedValue(), scrollKeyHash)) {
            s0.o_2.u(scrollKeyHash, composerImpl, scrollKeyHash, setKeyHash);
        }
        s0.o_2.s(0, scrollContent, new p2_2(composerImpl), composerImpl, 2058660585);
        // Read here but used only where the sign-out button's container is chosen.
        boolean isSubProfile = this.isSubProfile;
        Modifier fillMaxWidth = androidx.compose.foundation.layout.c_2.a;

        // Column hosting the profile switcher
        composerImpl.startReplaceableGroup(-483455358);
        MeasurePolicy switcherPolicy = w_2.a(verticalArrangement, horizontalAlignment, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        int switcherKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap switcherLocals = composerImpl.getCurrentCompositionLocalMap();
        androidx.compose.runtime.internal.ComposableLambda switcherContent = androidx.compose.ui.layout.a_2.i(fillMaxWidth);
        if (!validApplier) {
            mi.j_2.r();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }
        u_2.C(composerImpl, switcherPolicy, setPolicy);
        u_2.C(composerImpl, switcherLocals, setLocals);
        if (composerImpl.getInserting() || !ag.f0_2.G(composerImpl.rememberedValue(), switcherKeyHash)) {
            s0.o_2.u(switcherKeyHash, composerImpl, switcherKeyHash, setKeyHash);
        }
        // Unlike the other nodes, this one invokes its content lambda directly and then opens
        // group 2058660585 itself. The other nodes pass it through s0.o_2.s with the same key, so
        // the group nesting still matches.
        switcherContent.invoke(p2_2.box(composerImpl), composerImpl, 0);
        composerImpl.startReplaceableGroup(2058660585);
        // The profile switcher receives the page state and a switch action built from the
        // coroutine scope and sheet state.
        com.android.manifmerger.b_2.K(null, profilePageState, new ProfileSwitchAction(this.scope, this.sheetState, 13), composerImpl, 64, 1);
        // The switcher column's groups close here, before the call that follows, which uses
        // colors.divider.
        s0.o_2.x(composerImpl, false, true, false, false);
        ChannelListColors colors = this.colors;
        // dimens.four comes first and dimens.spacerFour last; the matching call after the menu
        // swaps the two.
        b0_2.c(androidx.compose.foundation.layout.a_2.q(modifierCompanion, 0.0F, dimens.four, 0.0F, dimens.spacerFour, 5), 0.0F, colors.divider, composerImpl, 0, 2);
        Modifier menuFill = androidx.compose.foundation.layout.c_2.a;

        // Column with the menu entries
        composerImpl.startReplaceableGroup(-483455358);
        MeasurePolicy menuPolicy = w_2.a(verticalArrangement, horizontalAlignment, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        int menuKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap menuLocals = composerImpl.getCurrentCompositionLocalMap();
        androidx.compose.runtime.internal.ComposableLambda menuContent = androidx.compose.ui.layout.a_2.i(menuFill);
        if (!validApplier) {
            mi.j_2.r();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeConstructor);
        } else {
            composerImpl.useNode();
        }
        u_2.C(composerImpl, menuPolicy, setPolicy);
        u_2.C(composerImpl, menuLocals, setLocals);
        if (composerImpl.getInserting() || !ag.f0_2.G(composerImpl.rememberedValue(), menuKeyHash)) {
            s0.o_2.u(menuKeyHash, composerImpl, menuKeyHash, setKeyHash);
        }
        s0.o_2.s(0, menuContent, new p2_2(composerImpl), composerImpl, 2058660585);
        // Wraps the loop in its own group so the number of slots can vary with the list without
        // shifting the groups after it.
        composerImpl.startReplaceableGroup(-594809447);
        int index = 0;
        // Entries come from the static list in order; an empty list emits no entries but still
        // opens and closes the group.
        for (Object element : ProfileMenuItems.menuItems) {
            int nextIndex = index + 1;
            // index starts at 0 and grows by one per entry, so it can only be negative after int
            // overflow.
            if (index < 0) {
                g0_2.y1();
                throw null;
            }
            ProfileMenuItem menuItem = (ProfileMenuItem) element;
            // Each entry gets its own MenuItemAction holding navController and that item, created
            // anew on every composition.
            g0_2.A(androidx.compose.foundation.layout.c_2.a, menuItem.iconID, menuItem.nameID, new MenuItemAction(3, navController, menuItem), composerImpl, 6, 0);
            index = nextIndex;
        }
        s0.o_2.x(composerImpl, false, false, true, false);
        composerImpl.endReplaceableGroup();
        float four = dimens.four;
        b0_2.c(androidx.compose.foundation.layout.a_2.q(modifierCompanion, 0.0F, dimens.spacerFour, 0.0F, four, 5), 0.0F, colors.divider, composerImpl, 0, 2);
        // Sentinel a remembered slot holds before anything is stored; it is compared by identity
        // to detect the first composition.
        Object emptyMarker = Composer.Companion.getEmpty();
        Function1 onSignOut = this.onSignOut;
        // Each branch uses a different group key, so flipping isSubProfile replaces the slots
        // instead of reusing those of the other branch.
        if (isSubProfile) {
            // Sign-out button placed inside a row
            composerImpl.startReplaceableGroup(-594808590);
            Modifier rowFill = androidx.compose.foundation.layout.c_2.a;
            Arrangement.HorizontalOrVertical rowArrangement = c0.l_2.a;
            composerImpl.startReplaceableGroup(693286680);
            // The row's measure policy uses rowArrangement with top alignment; the rest of the
            // node setup mirrors the columns above.
            MeasurePolicy rowPolicy = a1_2.a(rowArrangement, Alignment.Companion.getTop(), composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int rowKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion.getClass();
            Function0 rowNodeConstructor = z1.k_2.b;
            androidx.compose.runtime.internal.ComposableLambda rowContent = androidx.compose.ui.layout.a_2.i(rowFill);
            if (!validApplier) {
                mi.j_2.r();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(rowNodeConstructor);
            } else {
                composerImpl.useNode();
            }
            u_2.C(composerImpl, rowPolicy, z1.k_2.e);
            u_2.C(composerImpl, rowLocals, z1.k_2.d);
            Function2 rowSetKeyHash = z1.k_2.f;
            if (composerImpl.getInserting() || !ag.f0_2.G(composerImpl.rememberedValue(), rowKeyHash)) {
                s0.o_2.u(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash);
            }
            s0.o_2.s(0, rowContent, new p2_2(composerImpl), composerImpl, 2058660585);
            String signOutText = ob.f_2.z0(R.string.profile_sign_me_out, composerImpl);
            composerImpl.startReplaceableGroup(-1016788912);
            // Remember pattern: the callback is rebuilt only when onSignOut changed or the slot
            // still holds the empty sentinel. Otherwise the stored one is reused across
            // recompositions.
            boolean signOutChanged = composerImpl.changed(onSignOut);
            Object signOutAction = composerImpl.rememberedValue();
            if (signOutChanged || signOutAction == emptyMarker) {
                signOutAction = s0.o_2.o(23, onSignOut, composerImpl);
            }
            composerImpl.endReplaceableGroup();
            // The same call with the same text appears in both branches; only the surrounding row
            // and the callback id (23 here, 24 below) differ.
            g0_2.i(null, false, signOutText, false, 0L, (Function0) signOutAction, null, composerImpl, 0, 91);
            s0.o_2.x(composerImpl, false, true, false, false);
            composerImpl.endReplaceableGroup();
        } else {
            // Without a wrapping row, the button is emitted straight into the enclosing column.
            composerImpl.startReplaceableGroup(-594807186);
            String signOutText = ob.f_2.z0(R.string.profile_sign_me_out, composerImpl);
            composerImpl.startReplaceableGroup(-594807071);
            boolean signOutChanged = composerImpl.changed(onSignOut);
            Object signOutAction = composerImpl.rememberedValue();
            if (signOutChanged || signOutAction == emptyMarker) {
                signOutAction = s0.o_2.o(24, onSignOut, composerImpl);
            }
            composerImpl.endReplaceableGroup();
            g0_2.i(null, false, signOutText, false, 0L, (Function0) signOutAction, null, composerImpl, 0, 91);
            composerImpl.endReplaceableGroup();
        }
        // These three identical calls come after the sign-out branch and before the call that
        // takes the scope and sheet state; keep their count matched to the nodes opened above.
        s0.o_2.x(composerImpl, false, true, false, false);
        s0.o_2.x(composerImpl, false, true, false, false);
        s0.o_2.x(composerImpl, false, true, false, false);
        // Drawn after the outer box's contents are closed, with the same coroutine scope and sheet state as
        // the switcher.
        ag.f0_2.g(0L, this.scope, this.sheetState, composerImpl, 64, 1);

        // Dialogs depending on the page state
        composerImpl.startReplaceableGroup(273498828);
        // When this is null, all three dialog checks fail, so no dialog is shown.
        ProfilePageState state = this.profileState;
        if (state != null && state.showProgressDialog) {
            com.android.manifmerger.b_2.B(0, 0, 7, composerImpl, null, false);
        }
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(273498921);
        // The three callbacks are cached separately, each under its own group key and each keyed
        // on onSignOut, with ids 25, 26 and 27. A change to onSignOut rebuilds all three.
        if (state != null && state.showInvalidTokenDialog) {
            String message = ob.f_2.z0(R.string.error_invalid_token, composerImpl);
            composerImpl.startReplaceableGroup(273499407);
            boolean confirmChanged = composerImpl.changed(onSignOut);
            Object confirmValue = composerImpl.rememberedValue();
            if (confirmChanged || confirmValue == emptyMarker) {
                confirmValue = s0.o_2.o(25, onSignOut, composerImpl);
            }
            Function0 onConfirm = (Function0) confirmValue;
            boolean dismissChanged = w1_2.e(composerImpl, false, 273499270, onSignOut);
            Object dismissValue = composerImpl.rememberedValue();
            if (dismissChanged || dismissValue == emptyMarker) {
                dismissValue = s0.o_2.o(26, onSignOut, composerImpl);
            }
            Function0 onDismiss = (Function0) dismissValue;
            boolean requestChanged = w1_2.e(composerImpl, false, 273499136, onSignOut);
            Object requestValue = composerImpl.rememberedValue();
            if (requestChanged || requestValue == emptyMarker) {
                requestValue = s0.o_2.o(27, onSignOut, composerImpl);
            }
            Function0 onDismissRequest = (Function0) requestValue;
            composerImpl.endReplaceableGroup();
            com.android.manifmerger.b_2.r(message, false, onConfirm, onDismiss, onDismissRequest, composerImpl, 48, 0);
        }
        composerImpl.endReplaceableGroup();
        // This dialog is not wrapped in its own group. Its three callbacks are new CallbackRunner
        // objects on every composition, holding dialogNavController rather than navController,
        // with ids 10, 11 and 12.
        if (state != null && state.showInvalidProfileTokenDialog) {
            String message = ob.f_2.z0(R.string.error_invalid_profile_token, composerImpl);
            NavHostController dialogNavController = this.dialogNavController;
            // If both token flags are set, both dialogs are emitted in this order.
            com.android.manifmerger.b_2.r(message, false, new CallbackRunner(onSignOut, dialogNavController, 10), new CallbackRunner(onSignOut, dialogNavController, 11), new CallbackRunner(onSignOut, dialogNavController, 12), composerImpl, 48, 0);
        }
        return Unit.INSTANCE;
    }
}
