package app.profile2;

import androidx.compose.foundation.layout.FillElement;

import app.home2.MenuItemAction;
import app.settings.ProfileSwitchAction;
import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import app.navigation.f0_2;

import c0.a1_2;
import c0.t0_2;
import c0.w_2;

import game.CallbackRunner;

import app.ui.layout.e1_2;

import s0.p2_2;
import s0.u1_2;
import s0.u_2;

import sk.a0_2;
import sk.b0_2;

import tv.cyvoro.vod.R;

import x1.k0_2;

import x7.g0_2;

import y.w1_2;

/**
 * Composable content lambda taking padding, composer and change flags; the super call passes 3,
 * the number of arguments it takes.
 */
public final class ProfileScreenContent extends mi.k_2 implements li.o_2 {
    public final a0_2 navigator;
    public final e1_2 modifier;
    public final ProfilePageState profileState;
    public final li.k_2 onSignOut;
    public final f0_2 onAddProfile;
    public final Dimens dimens;
    public final boolean isSubProfile;
    public final ChannelListColors colors;
    public final f0_2 onRetry;

    public ProfileScreenContent(a0_2 navigator, e1_2 modifier, ProfilePageState profileState, li.k_2 onSignOut, f0_2 onAddProfile, Dimens dimens, boolean isSubProfile, ChannelListColors colors, f0_2 onRetry) {
        super(3);
        this.navigator = navigator;
        this.modifier = modifier;
        this.profileState = profileState;
        this.onSignOut = onSignOut;
        this.onAddProfile = onAddProfile;
        this.dimens = dimens;
        this.isSubProfile = isSubProfile;
        this.colors = colors;
        this.onRetry = onRetry;
    }

    @Override
    public final Object d(Object paddingArg, Object composerArg, Object changedArg) {
        t0_2 paddingValues = (t0_2) paddingArg;
        s0.n_2 composer = (s0.n_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        ag.f0_2.N(paddingValues, "it");
        // When no argument changed (masked bits give 16) and the composer allows skipping, the
        // whole body is skipped and the previous output is kept.
        if ((changed & 81) == 16 && ((s0.s_2) composer).G()) {
            ((s0.s_2) composer).U();
            return zh.q_2.a;
        }
        e1.l_2 modifierCompanion = e1.l_2.b;
        FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
        f0_2 navController = this.onAddProfile;
        ProfilePageState profilePageState = this.profileState;
        s0.s_2 composerImpl = (s0.s_2) composer;

        // Outer box
        composerImpl.Z(733328855);
        k0_2 boxPolicy = c0.r_2.c(e1.a_2.I, false, composerImpl);
        composerImpl.Z(-1323940314);
        int boxKeyHash = composerImpl.P;
        u1_2 boxLocals = composerImpl.p();
        z1.l_2.H.getClass();
        z1.j_2 nodeConstructor = z1.k_2.b;
        a1.a_2 boxContent = androidx.compose.ui.layout.a_2.i(fillMaxSize);
        // Nodes can only be emitted into an applier of the expected type; every layout below
        // checks this flag and throws before touching the tree otherwise.
        boolean validApplier = composerImpl.a instanceof s0.e_2;
        if (!validApplier) {
            mi.j_2.r();
            throw null;
        }
        composerImpl.c0();
        // While inserting, a new layout node is created; on recomposition the existing node is
        // reused instead.
        if (composerImpl.O) {
            composerImpl.o(nodeConstructor);
        } else {
            composerImpl.o0();
        }
        z1.i_2 setPolicy = z1.k_2.e;
        u_2.C(composerImpl, boxPolicy, setPolicy);
        z1.i_2 setLocals = z1.k_2.d;
        u_2.C(composerImpl, boxLocals, setLocals);
        z1.i_2 setKeyHash = z1.k_2.f;
        // The composite key hash is written only on insert or when the stored value differs, so
        // unchanged recompositions skip the write.
        if (composerImpl.O || !ag.f0_2.G(composerImpl.P(), boxKeyHash)) {
            s0.o_2.u(boxKeyHash, composerImpl, boxKeyHash, setKeyHash);
        }
        s0.o_2.s(0, boxContent, new p2_2(composerImpl), composerImpl, 2058660585);

        // Outer column with the top bar
        composerImpl.Z(-483455358);
        c0.e_2 verticalArrangement = c0.l_2.c;
        e1.e_2 horizontalAlignment = e1.a_2.U;
        k0_2 columnPolicy = w_2.a(verticalArrangement, horizontalAlignment, composerImpl);
        composerImpl.Z(-1323940314);
        int columnKeyHash = composerImpl.P;
        u1_2 columnLocals = composerImpl.p();
        a1.a_2 columnContent = androidx.compose.ui.layout.a_2.i(fillMaxSize);
        if (!validApplier) {
            mi.j_2.r();
            throw null;
        }
        composerImpl.c0();
        if (composerImpl.O) {
            composerImpl.o(nodeConstructor);
        } else {
            composerImpl.o0();
        }
        u_2.C(composerImpl, columnPolicy, setPolicy);
        u_2.C(composerImpl, columnLocals, setLocals);
        if (composerImpl.O || !ag.f0_2.G(composerImpl.P(), columnKeyHash)) {
            s0.o_2.u(columnKeyHash, composerImpl, columnKeyHash, setKeyHash);
        }
        s0.o_2.s(0, columnContent, new p2_2(composerImpl), composerImpl, 2058660585);
        // Top bar titled with the profile string; its back or action callback is the add-profile
        // handler, not the navigator.
        com.android.manifmerger.b_2.N(navController, false, true, null, null, false, ob.f_2.z0(R.string.str_my_profile, composerImpl), 0L, 0.0F, null, null, composerImpl, 440, 0, 1976);
        // Vertical scroll applies to the content below the top bar only, so the bar stays fixed.
        e1.o_2 scrollModifier = androidx.compose.foundation.a_2.n(fillMaxSize, androidx.compose.foundation.a_2.l(composerImpl));
        Dimens dimens = this.dimens;
        // Padding is applied in two passes: top padding of spacerFour, then horizontal padding of
        // spacerSeven.
        e1.o_2 contentModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.a_2.p(scrollModifier, 0.0F, dimens.spacerFour, 1), dimens.spacerSeven, 0.0F, 2);

        // Scrollable content column
        composerImpl.Z(-483455358);
        k0_2 scrollPolicy = w_2.a(verticalArrangement, horizontalAlignment, composerImpl);
        composerImpl.Z(-1323940314);
        int scrollKeyHash = composerImpl.P;
        u1_2 scrollLocals = composerImpl.p();
        a1.a_2 scrollContent = androidx.compose.ui.layout.a_2.i(contentModifier);
        if (!validApplier) {
            mi.j_2.r();
            throw null;
        }
        composerImpl.c0();
        if (composerImpl.O) {
            composerImpl.o(nodeConstructor);
        } else {
            composerImpl.o0();
        }
        u_2.C(composerImpl, scrollPolicy, setPolicy);
        u_2.C(composerImpl, scrollLocals, setLocals);
        if (composerImpl.O || !ag.f0_2.G(composerImpl.P(), scrollKeyHash)) {
            s0.o_2.u(scrollKeyHash, composerImpl, scrollKeyHash, setKeyHash);
        }
        s0.o_2.s(0, scrollContent, new p2_2(composerImpl), composerImpl, 2058660585);
        boolean isSubProfile = this.isSubProfile;
        FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;

        // Column hosting the profile switcher
        composerImpl.Z(-483455358);
        k0_2 switcherPolicy = w_2.a(verticalArrangement, horizontalAlignment, composerImpl);
        composerImpl.Z(-1323940314);
        int switcherKeyHash = composerImpl.P;
        u1_2 switcherLocals = composerImpl.p();
        a1.a_2 switcherContent = androidx.compose.ui.layout.a_2.i(fillMaxWidth);
        if (!validApplier) {
            mi.j_2.r();
            throw null;
        }
        composerImpl.c0();
        if (composerImpl.O) {
            composerImpl.o(nodeConstructor);
        } else {
            composerImpl.o0();
        }
        u_2.C(composerImpl, switcherPolicy, setPolicy);
        u_2.C(composerImpl, switcherLocals, setLocals);
        if (composerImpl.O || !ag.f0_2.G(composerImpl.P(), switcherKeyHash)) {
            s0.o_2.u(switcherKeyHash, composerImpl, switcherKeyHash, setKeyHash);
        }
        // This column invokes its content directly and opens the replaceable group on the next
        // line, instead of using the combined helper the other layouts use.
        switcherContent.d(new p2_2(composerImpl), composerImpl, 0);
        composerImpl.Z(2058660585);
        // The profile switcher receives the page state and a switch action built from the
        // navigator and modifier.
        com.android.manifmerger.b_2.K(null, profilePageState, new ProfileSwitchAction(this.navigator, this.modifier, 13), composerImpl, 64, 1);
        // Closes the switcher column's groups and node.
        s0.o_2.x(composerImpl, false, true, false, false);
        ChannelListColors colors = this.colors;
        // Divider between switcher and menu, with four above and spacerFour below.
        b0_2.c(androidx.compose.foundation.layout.a_2.q(modifierCompanion, 0.0F, dimens.four, 0.0F, dimens.spacerFour, 5), 0.0F, colors.divider, composerImpl, 0, 2);
        FillElement menuFill = androidx.compose.foundation.layout.c_2.a;

        // Column with the menu entries
        composerImpl.Z(-483455358);
        k0_2 menuPolicy = w_2.a(verticalArrangement, horizontalAlignment, composerImpl);
        composerImpl.Z(-1323940314);
        int menuKeyHash = composerImpl.P;
        u1_2 menuLocals = composerImpl.p();
        a1.a_2 menuContent = androidx.compose.ui.layout.a_2.i(menuFill);
        if (!validApplier) {
            mi.j_2.r();
            throw null;
        }
        composerImpl.c0();
        if (composerImpl.O) {
            composerImpl.o(nodeConstructor);
        } else {
            composerImpl.o0();
        }
        u_2.C(composerImpl, menuPolicy, setPolicy);
        u_2.C(composerImpl, menuLocals, setLocals);
        if (composerImpl.O || !ag.f0_2.G(composerImpl.P(), menuKeyHash)) {
            s0.o_2.u(menuKeyHash, composerImpl, menuKeyHash, setKeyHash);
        }
        s0.o_2.s(0, menuContent, new p2_2(composerImpl), composerImpl, 2058660585);
        composerImpl.Z(-594809447);
        int index = 0;
        // Every entry in the shared menu list becomes one row; each row's action gets the
        // add-profile handler and its own item.
        for (Object element : ProfileMenuItems.menuItems) {
            int nextIndex = index + 1;
            // The index is never negative here; the branch only throws when it wraps past the int
            // range.
            if (index < 0) {
                g0_2.y1();
                throw null;
            }
            ProfileMenuItem menuItem = (ProfileMenuItem) element;
            g0_2.A(androidx.compose.foundation.layout.c_2.a, menuItem.iconId, menuItem.nameId, new MenuItemAction(3, navController, menuItem), composerImpl, 6, 0);
            index = nextIndex;
        }
        // Closes the menu column and the group opened before the loop.
        s0.o_2.x(composerImpl, false, false, true, false);
        composerImpl.t(false);
        float four = dimens.four;
        // Second divider, mirrored: spacerFour above and four below.
        b0_2.c(androidx.compose.foundation.layout.a_2.q(modifierCompanion, 0.0F, dimens.spacerFour, 0.0F, four, 5), 0.0F, colors.divider, composerImpl, 0, 2);
        q0.q_2 emptyMarker = s0.m_2.I;
        li.k_2 onSignOut = this.onSignOut;
        // Sub-profiles get the sign-out button inside a full-width row; otherwise it is emitted
        // directly. Both branches use different group keys, so switching between them replaces the
        // content rather than reusing it.
        if (isSubProfile) {
            // Sign-out button placed inside a row
            composerImpl.Z(-594808590);
            FillElement rowFill = androidx.compose.foundation.layout.c_2.a;
            c0.d_2 rowArrangement = c0.l_2.a;
            composerImpl.Z(693286680);
            k0_2 rowPolicy = a1_2.a(rowArrangement, e1.a_2.R, composerImpl);
            composerImpl.Z(-1323940314);
            int rowKeyHash = composerImpl.P;
            u1_2 rowLocals = composerImpl.p();
            z1.l_2.H.getClass();
            z1.j_2 rowNodeConstructor = z1.k_2.b;
            a1.a_2 rowContent = androidx.compose.ui.layout.a_2.i(rowFill);
            if (!validApplier) {
                mi.j_2.r();
                throw null;
            }
            composerImpl.c0();
            if (composerImpl.O) {
                composerImpl.o(rowNodeConstructor);
            } else {
                composerImpl.o0();
            }
            u_2.C(composerImpl, rowPolicy, z1.k_2.e);
            u_2.C(composerImpl, rowLocals, z1.k_2.d);
            z1.i_2 rowSetKeyHash = z1.k_2.f;
            if (composerImpl.O || !ag.f0_2.G(composerImpl.P(), rowKeyHash)) {
                s0.o_2.u(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash);
            }
            s0.o_2.s(0, rowContent, new p2_2(composerImpl), composerImpl, 2058660585);
            String signOutText = ob.f_2.z0(R.string.profile_sign_me_out, composerImpl);
            composerImpl.Z(-1016788912);
            // The click lambda is remembered and rebuilt only when onSignOut changes or nothing is
            // stored yet, so recomposition keeps the same instance.
            boolean signOutChanged = composerImpl.g(onSignOut);
            Object signOutAction = composerImpl.P();
            if (signOutChanged || signOutAction == emptyMarker) {
                signOutAction = s0.o_2.o(23, onSignOut, composerImpl);
            }
            composerImpl.t(false);
            g0_2.i(null, false, signOutText, false, 0L, (li.a_2) signOutAction, null, composerImpl, 0, 91);
            s0.o_2.x(composerImpl, false, true, false, false);
            composerImpl.t(false);
        } else {
            composerImpl.Z(-594807186);
            String signOutText = ob.f_2.z0(R.string.profile_sign_me_out, composerImpl);
            composerImpl.Z(-594807071);
            boolean signOutChanged = composerImpl.g(onSignOut);
            Object signOutAction = composerImpl.P();
            if (signOutChanged || signOutAction == emptyMarker) {
                signOutAction = s0.o_2.o(24, onSignOut, composerImpl);
            }
            composerImpl.t(false);
            g0_2.i(null, false, signOutText, false, 0L, (li.a_2) signOutAction, null, composerImpl, 0, 91);
            composerImpl.t(false);
        }
        // These three calls close the scroll column, outer column and outer box, in reverse order
        // of opening.
        s0.o_2.x(composerImpl, false, true, false, false);
        s0.o_2.x(composerImpl, false, true, false, false);
        s0.o_2.x(composerImpl, false, true, false, false);
        // Drawn after the outer box's contents are closed, with the same navigator and modifier as
        // the switcher.
        ag.f0_2.g(0L, this.navigator, this.modifier, composerImpl, 64, 1);

        // Dialogs depending on the page state
        composerImpl.Z(273498828);
        ProfilePageState state = this.profileState;
        // A null state shows no dialogs; each dialog block sits in its own group so toggling one
        // does not shift the others.
        if (state != null && state.showProgressDialog) {
            com.android.manifmerger.b_2.B(0, 0, 7, composerImpl, null, false);
        }
        composerImpl.t(false);
        composerImpl.Z(273498921);
        // All three buttons of the invalid-token dialog wrap onSignOut, so any way out of the
        // dialog leads to sign-out. Each lambda is remembered separately under its own group key.
        if (state != null && state.showInvalidTokenDialog) {
            String message = ob.f_2.z0(R.string.error_invalid_token, composerImpl);
            composerImpl.Z(273499407);
            boolean confirmChanged = composerImpl.g(onSignOut);
            Object confirmValue = composerImpl.P();
            if (confirmChanged || confirmValue == emptyMarker) {
                confirmValue = s0.o_2.o(25, onSignOut, composerImpl);
            }
            li.a_2 onConfirm = (li.a_2) confirmValue;
            boolean dismissChanged = w1_2.e(composerImpl, false, 273499270, onSignOut);
            Object dismissValue = composerImpl.P();
            if (dismissChanged || dismissValue == emptyMarker) {
                dismissValue = s0.o_2.o(26, onSignOut, composerImpl);
            }
            li.a_2 onDismiss = (li.a_2) dismissValue;
            boolean requestChanged = w1_2.e(composerImpl, false, 273499136, onSignOut);
            Object requestValue = composerImpl.P();
            if (requestChanged || requestValue == emptyMarker) {
                requestValue = s0.o_2.o(27, onSignOut, composerImpl);
            }
            li.a_2 onDismissRequest = (li.a_2) requestValue;
            composerImpl.t(false);
            com.android.manifmerger.b_2.r(message, false, onConfirm, onDismiss, onDismissRequest, composerImpl, 48, 0);
        }
        composerImpl.t(false);
        // Not wrapped in a remembered group: fresh callbacks combining sign-out and retry are
        // created on every recomposition.
        if (state != null && state.showInvalidProfileTokenDialog) {
            String message = ob.f_2.z0(R.string.error_invalid_profile_token, composerImpl);
            f0_2 onRetry = this.onRetry;
            com.android.manifmerger.b_2.r(message, false, new CallbackRunner(onSignOut, onRetry, 10), new CallbackRunner(onSignOut, onRetry, 11), new CallbackRunner(onSignOut, onRetry, 12), composerImpl, 48, 0);
        }
        return zh.q_2.a;
    }
}
