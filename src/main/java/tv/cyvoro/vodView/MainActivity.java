package tv.cyvoro.vodView;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.foundation.layout.b_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import bd.e_2;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import d0.g_2;

import d1.h0;
import d1.i0_2;

import d7.b0_2;
import d7.x_2;
import d7.y_2;
import d7.z0_2;

import id.v0_2;
import id.w1_2;

import interaction.InteractionHelper;

import privimex.abdelbasset.mangolibrary.CommonMethods;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import l0.a2_2;
import l0.g1_2;
import l0.k1_2;
import l0.n_2;
import l0.o2_2;
import l0.p3_2;
import l0.s_2;
import l0.v1_2;

import m4.e0_2;
import m4.f0_2;
import m4.k0_2;
import m4.o0_2;
import m4.r0_2;

import o6.c0_2;

import p6.d0_2;

import q1.l0_2;

import s1.a1_2;
import s1.j_2;
import s1.k_2;

import t1.p1_2;

import t4.p_2;

import tf.i_2;

import tg.q_2;
import tg.t_2;
import tg.u_2;

import uf.a0_2;

import ui.BaseActivity;
import ui.SplashState;

import util.Constants;
import util.Utils;

import w.h1_2;
import w.t0_2;

import x0.a_2;
import x0.f_2;
import x0.l_2;
import x0.o_2;

import z.q0_2;
import z.s0_2;

public final class MainActivity extends BaseActivity {

	public static boolean isSplashShown = false;
	public static CommonMethods commonMethods;
	public static SplashState splashState = SplashState.NOT_INITIALIZED;

	public final long timeoutMillis = 600000;

	public final long tickMillis = 1000;

	public static CountDownTimer countDownTimer;

	@Override
	public final void onCreate(Bundle bundle) {
		(Build.VERSION.SDK_INT >= 31 ? new l3.b_2(this) : new l3.c_2(this)).a();
		// Flag 128 keeps the screen on while this activity is visible.
		getWindow().addFlags(128);
		super.onCreate(bundle);
		tg.f0_2 content = new tg.f0_2(this, 1);
		t0.b_2 composable = new t0.b_2(415087617, content, true);
		View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
		p1_2 existingView;
		if (childAt instanceof p1_2) {
			existingView = (p1_2) childAt;
		} else {
			existingView = null;
		}
		// Reuses an existing compose view on recreation, so content is replaced and no second view
		// is added.
		if (existingView != null) {
			existingView.setParentCompositionContext(null);
			existingView.setContent(composable);
		} else {
			p1_2 composeView = new p1_2(this);
			composeView.setParentCompositionContext(null);
			composeView.setContent(composable);
			View decorView = getWindow().getDecorView();
			// Lifecycle, view-model and saved-state owners are set on the decor view only if
			// missing, as compose content needs all three to be found from the view tree.
			if (wb.a_2.L(decorView) == null) {
				wb.a_2.s0(decorView, this);
			}
			if (h2.j_2.m(decorView) == null) {
				h2.j_2.E(decorView, this);
			}
			if (f2.n_2.Q(decorView) == null) {
				f2.n_2.z0(decorView, this);
			}
			setContentView(composeView, c.f_2.a);
		}
	}

	@Override
	public final void onUserInteraction() {
		// Any user input resets the splash state and cancels the pending inactivity countdown
		// before the interaction is forwarded.
		splashState = SplashState.NOT_INITIALIZED;
		CountDownTimer timer = countDownTimer;
		// Throws if the timer was never assigned, since the static field starts as null.
		timer.cancel();
		InteractionHelper.onInteraction();
		super.onUserInteraction();
	}

	/**
	 * Renders a focusable drawer item with an icon and a label that is shown while the drawer is open.
	 *
	 * The item is attached to the given focus requester, and an effect keyed on the drawer value is
	 * started with it.
	 *
	 * @param drawerValue current value of the drawer; the label is visible only when it is Open.
	 * @param drawerState state of the drawer.
	 * @param iconRes drawable resource id of the icon.
	 * @param text label of the item.
	 * @param isSelected whether the item is the selected one.
	 * @param focusRequester focus requester attached to the item.
	 * @param selected called when the item is clicked.
	 * @param composer the composer.
	 * @param changed bitmask of the parameters that changed since the last composition.
	 */
	public final void renderFocusableDrawerItem(y_2 drawerValue, x_2 drawerState, int iconRes, String text, boolean isSelected, b1.m_2 focusRequester, kf.a_2 selected, n_2 composer, int changed) {
		s_2 composerImpl = (s_2) composer;
		composerImpl.b0(-1889531359);
		int dirty = changed;
		// Each parameter owns a bit group in the changed mask; when the caller left the group
		// unset, the argument is compared here and marked 4 for changed or 2 for unchanged within
		// that group.
		if ((changed & 14) == 0) {
			dirty |= composerImpl.g(drawerValue) ? 4 : 2;
		}
		if ((changed & 896) == 0) {
			dirty |= composerImpl.e(iconRes) ? 256 : 128;
		}
		if ((changed & 7168) == 0) {
			dirty |= composerImpl.g(text) ? 2048 : 1024;
		}
		if ((57344 & changed) == 0) {
			dirty |= composerImpl.h(isSelected) ? 16384 : 8192;
		}
		if ((458752 & changed) == 0) {
			dirty |= composerImpl.g(focusRequester) ? 131072 : 65536;
		}
		if ((changed & 3670016) == 0) {
			dirty |= composerImpl.i(selected) ? 1048576 : 524288;
		}
		// Every tracked parameter must be reported unchanged with the composer in skipping mode
		// before the previous output is reused; any changed or unknown bit forces a full
		// recomposition.
		if ((2995851 & dirty) == 599170 && composerImpl.F()) {
			composerImpl.U();
		} else {
			composerImpl.a0(-517590898);
			// The focus flag is created only when its slot is still empty, so it survives
			// recomposition and starts as false on first composition.
			Object focusedSlot = composerImpl.P();
			e_2 empty = l0.m_2.b;
			if (focusedSlot == empty) {
				focusedSlot = c_2.n0(Boolean.FALSE, p3_2.a);
				composerImpl.j0(focusedSlot);
			}
			k1_2 isFocused = (k1_2) focusedSlot;
			composerImpl.r(false);
			l_2 baseModifier = l_2.b;
			float dp = 5;
			// Focus requester is attached after padding and sizing so the item can be focused
			// programmatically; the 150 by 28 size gives every drawer row the same footprint.
			o_2 itemModifier = androidx.compose.ui.focus.a_2.k(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.m(b_2.m(baseModifier, dp, 2), 150), 28), focusRequester);
			composerImpl.a0(-517590597);
			Object focusSlot = composerImpl.P();
			kf.c_2 onFocusChanged = (kf.c_2) (focusSlot == empty ? p4.v_2.n(2, isFocused, composerImpl) : focusSlot);
			composerImpl.r(false);
			// Background turns opaque white while focused and stays transparent otherwise; it is
			// drawn after clipping so it follows the rounded corners of radius 5.
			o_2 background = androidx.compose.foundation.a_2.e(androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.b_2.b(3, null, androidx.compose.ui.focus.a_2.v(itemModifier, onFocusChanged)), g_2.a(dp)), ((Boolean) isFocused.getValue()).booleanValue() ? androidx.compose.ui.graphics.a_2.d(4294967295L) : d1.r_2.g, i0_2.a);
			composerImpl.a0(-517590225);
			// The click handler is rebuilt only when the selected callback is reported changed, so
			// a stale lambda is never kept after the caller passes a new one.
			int i4 = (dirty & 3670016) == 1048576 ? 1 : 0;
			Object clickSlot = composerImpl.P();
			if ((i4 != 0) || clickSlot == empty) {
				clickSlot = new h1_2(selected, 13);
				composerImpl.j0(clickSlot);
			}
			kf.a_2 onClick = (kf.a_2) clickSlot;
			composerImpl.r(false);
			o_2 rowModifier = androidx.compose.foundation.a_2.k(background, onClick);
			f_2 alignment = a_2.D;
			composerImpl.a0(693286680);
			l0_2 rowPolicy = q0_2.a(z.h_2.a, alignment, composerImpl);
			composerImpl.a0(-1323940314);
			int i5 = composerImpl.P;
			v1_2 rowLocals = composerImpl.n();
			j_2 nodeFactory = k_2.b;
			t0.b_2 rowContent = androidx.compose.ui.layout.a_2.j(rowModifier);
			// Row nodes can only be emitted into the expected applier; any other applier aborts
			// composition here.
			if (!(composerImpl.a instanceof l0.e_2)) {
				d_2.y();
				throw null;
			}
			composerImpl.d0();
			if (composerImpl.O) {
				composerImpl.m(nodeFactory);
			} else {
				composerImpl.m0();
			}
			lf.i_2.y(composerImpl, rowPolicy, k_2.e);
			lf.i_2.y(composerImpl, rowLocals, k_2.d);
			s1.i_2 setHash = k_2.f;
			// The compound key hash is written when the node is new or the stored hash differs,
			// keeping saved state tied to this position.
			if (composerImpl.O || !Objects.equals(composerImpl.P(), i5)) {
				p4.v_2.p(i5, composerImpl, i5, setHash);
			}
			p4.v_2.q(0, rowContent, new o2_2(composerImpl), composerImpl, 2058660585);
			s0_2 rowScope = s0_2.a;
			h1.f_2 icon = com.bumptech.glide.f_2.Z(iconRes, composerImpl);
			o_2 provided = b_2.p(baseModifier, 18, 0.0F, 10, 0.0F, 10);
			float dp2 = 15;
			// Icon tint priority is focused first, then selected, then the gray fallback, so focus
			// always overrides selection.
			b0_2.b(icon, null, androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.m(provided, dp2), dp2), ((Boolean) isFocused.getValue()).booleanValue() ? d1.r_2.b : (isSelected ? d1.r_2.d : androidx.compose.ui.graphics.a_2.d(4283190869L)), composerImpl, 432, 0);
			// The label is shown only while the drawer value is Open, so a closed drawer shows
			// icons alone.
			lf.i_2.c(rowScope, drawerValue == y_2.Open, null, null, null, null, t0.c_2.b(composerImpl, 921172061, new tg.o_2(isSelected, text, isFocused, 1)), composerImpl, 1572870, 30);
			p4.v_2.w(composerImpl, false, true, false, false);
			composerImpl.a0(-517588891);
			// The effect is rebuilt when either the drawer value or the focus requester changed,
			// matching the keys it depends on.
			int i6 = ((dirty & 14) == 4 ? 1 : 0) | ((dirty & 458752) != 131072 ? 0 : 1);
			Object effectSlot = composerImpl.P();
			if ((i6 != 0) || effectSlot == empty) {
				effectSlot = new q_2(drawerValue, focusRequester, null);
				composerImpl.j0(effectSlot);
			}
			kf.e_2 kotlinFunction2 = (kf.e_2) effectSlot;
			composerImpl.r(false);
			// The effect restarts whenever the drawer value changes, letting focus move in step
			// with the drawer opening or closing.
			l0.u_2.c(drawerValue, kotlinFunction2, composerImpl);
		}

		// The restart scope re-invokes this method with the same arguments when only this item is
		// invalidated.
		a2_2 scope = composerImpl.v();
		if (scope != null) {
			// The original changed mask is passed back so restarts compare parameters the same way
			// as the first call.
			scope.d = new u.d0_2(this, drawerValue, drawerState, iconRes, text, isSelected, focusRequester, selected, changed);
		}
	}

	/**
	 * Same as the focusable drawer item but without a focus requester, so the item cannot be
	 * focused on demand and has no drawer-driven effect.
	 */
	public final void renderDrawerItem(y_2 drawerValue, x_2 drawerState, int iconRes, String text, boolean isSelected, kf.a_2 selected, n_2 composer, int changed) {
		s_2 composerImpl = (s_2) composer;
		composerImpl.b0(1534249606);
		int dirty = changed;
		if ((changed & 14) == 0) {
			dirty |= composerImpl.g(drawerValue) ? 4 : 2;
		}
		if ((changed & 896) == 0) {
			dirty |= composerImpl.e(iconRes) ? 256 : 128;
		}
		if ((changed & 7168) == 0) {
			dirty |= composerImpl.g(text) ? 2048 : 1024;
		}
		if ((57344 & changed) == 0) {
			dirty |= composerImpl.h(isSelected) ? 16384 : 8192;
		}
		if ((458752 & changed) == 0) {
			dirty |= composerImpl.i(selected) ? 131072 : 65536;
		}
		// The mask is narrower than in the focusable variant because there is one fewer parameter
		// to compare.
		if ((374411 & dirty) == 74882 && composerImpl.F()) {
			composerImpl.U();
		} else {
			composerImpl.a0(-2015852511);
			Object focusedSlot = composerImpl.P();
			e_2 empty = l0.m_2.b;
			if (focusedSlot == empty) {
				focusedSlot = c_2.n0(Boolean.FALSE, p3_2.a);
				composerImpl.j0(focusedSlot);
			}
			k1_2 readOnlyState = (k1_2) focusedSlot;
			composerImpl.r(false);
			l_2 baseModifier = l_2.b;
			float dp = 5;
			o_2 itemModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.m(b_2.m(baseModifier, dp, 2), 150), 28);
			composerImpl.a0(-2015852253);
			Object focusSlot = composerImpl.P();
			kf.c_2 onFocusChanged = (kf.c_2) (focusSlot == empty ? p4.v_2.n(1, readOnlyState, composerImpl) : focusSlot);
			composerImpl.r(false);
			o_2 background = androidx.compose.foundation.a_2.e(androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.b_2.b(3, null, androidx.compose.ui.focus.a_2.v(itemModifier, onFocusChanged)), g_2.a(dp)), ((Boolean) readOnlyState.getValue()).booleanValue() ? androidx.compose.ui.graphics.a_2.d(4294967295L) : d1.r_2.g, i0_2.a);
			composerImpl.a0(-2015851881);
			int i5 = (dirty & 458752) == 131072 ? 1 : 0;
			Object clickSlot = composerImpl.P();
			if ((i5 != 0) || clickSlot == empty) {
				clickSlot = new h1_2(selected, 12);
				composerImpl.j0(clickSlot);
			}
			kf.a_2 selectItem = (kf.a_2) clickSlot;
			composerImpl.r(false);
			o_2 rowModifier = androidx.compose.foundation.a_2.k(background, selectItem);
			f_2 alignment = a_2.D;
			composerImpl.a0(693286680);
			l0_2 rowPolicy = q0_2.a(z.h_2.a, alignment, composerImpl);
			composerImpl.a0(-1323940314);
			int i6 = composerImpl.P;
			v1_2 rowLocals = composerImpl.n();
			j_2 nodeFactory = k_2.b;
			t0.b_2 rowContent = androidx.compose.ui.layout.a_2.j(rowModifier);
			if (!(composerImpl.a instanceof l0.e_2)) {
				d_2.y();
				throw null;
			}
			composerImpl.d0();
			if (composerImpl.O) {
				composerImpl.m(nodeFactory);
			} else {
				composerImpl.m0();
			}
			lf.i_2.y(composerImpl, rowPolicy, k_2.e);
			lf.i_2.y(composerImpl, rowLocals, k_2.d);
			s1.i_2 setHash = k_2.f;
			if (composerImpl.O || !Objects.equals(composerImpl.P(), i6)) {
				p4.v_2.p(i6, composerImpl, i6, setHash);
			}
			p4.v_2.q(0, rowContent, new o2_2(composerImpl), composerImpl, 2058660585);
			s0_2 rowScope = s0_2.a;
			h1.f_2 icon = com.bumptech.glide.f_2.Z(iconRes, composerImpl);
			o_2 iconPadding = b_2.p(baseModifier, 18, 0.0F, 10, 0.0F, 10);
			float dp2 = 15;
			b0_2.b(icon, null, androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.m(iconPadding, dp2), dp2), ((Boolean) readOnlyState.getValue()).booleanValue() ? d1.r_2.b : (isSelected ? d1.r_2.d : androidx.compose.ui.graphics.a_2.d(4283190869L)), composerImpl, 432, 0);
			lf.i_2.c(rowScope, drawerValue == y_2.Open, null, null, null, null, t0.c_2.b(composerImpl, -1397297718, new tg.o_2(isSelected, text, readOnlyState, 0)), composerImpl, 1572870, 30);
			p4.v_2.w(composerImpl, false, true, false, false);
		}

		a2_2 scope = composerImpl.v();
		if (scope != null) {
			scope.d = new tg.p_2(this, drawerValue, drawerState, iconRes, text, isSelected, selected, changed);
		}
	}

	/**
	 * Draws the account header; logged-in users get an avatar with a name, and logged-out users
	 * get a Login button that appears only while the drawer is Open.
	 */
	public static final void renderAccountHeader(MainActivity activity, y_2 drawerValue, c0_2 onAccountHeaderClick, String imagePath, String profileName, n_2 composer, int changed) {
		s_2 composerImpl = (s_2) composer;
		composerImpl.b0(-1690035671);
		// Login state is read on every composition and not remembered, so a login change shows on
		// the next recomposition.
		boolean isLoggedIn = Utils.isLoggedIn(activity.getApplicationContext());
		f_2 openRowAlignment = a_2.C;
		y_2 drawer = y_2.Open;
		e_2 empty = l0.m_2.b;
		h0 shape = i0_2.a;
		p3_2 policy = p3_2.a;
		l_2 baseModifier = l_2.b;
		l0.e_2 applier = composerImpl.a;
		if (isLoggedIn) {
			Object focusedSlot = p4.v_2.h(composerImpl, -1450280285, -1450280255);
			if (focusedSlot == empty) {
				focusedSlot = c_2.n0(Boolean.FALSE, policy);
				composerImpl.j0(focusedSlot);
			}
			k1_2 readOnlyState = (k1_2) focusedSlot;
			// The float state starts at 1.0 and is changed only by the avatar's focus handler.
			Object floatSlot = t0_2.c(composerImpl, false, -1450280195);
			if (floatSlot == empty) {
				floatSlot = c_2.l0(1.0F);
				composerImpl.j0(floatSlot);
			}
			g1_2 floatState = (g1_2) floatSlot;
			composerImpl.r(false);

			// Only relative image paths get the base URL; any other value gives an empty URL.
			String string;
			if (imagePath != null && !i_2.o1(imagePath, "http", false)) {
				string = Constants.IMAGE_BASE_URL + imagePath;
			} else {
				string = "";
			}

			Utils.log("MenuImage", string);
			f_2 alignment = a_2.D;
			if (drawerValue == drawer) {
				composerImpl.a0(-1450279904);
				o_2 fullWidth = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0F);
				float avatarSize = 15;
				o_2 padded = b_2.m(fullWidth, 20, avatarSize);
				float dp3 = 5;
				o_2 rowModifier = b_2.m(androidx.compose.foundation.a_2.e(androidx.compose.ui.draw.a_2.b(padded, g_2.a(dp3)), ((Boolean) readOnlyState.getValue()).booleanValue() ? d1.r_2.d : d1.r_2.g, shape), dp3, dp3);
				z.b_2 verticalArrangement = z.h_2.e;
				composerImpl.a0(693286680);
				l0_2 rowPolicy = q0_2.a(verticalArrangement, openRowAlignment, composerImpl);
				composerImpl.a0(-1323940314);
				int i4 = composerImpl.P;
				v1_2 rowLocals = composerImpl.n();
				j_2 nodeFactory = k_2.b;
				t0.b_2 rowContent = androidx.compose.ui.layout.a_2.j(rowModifier);
				boolean hasApplier = applier instanceof l0.e_2;
				if (!hasApplier) {
					d_2.y();
					throw null;
				}
				composerImpl.d0();
				if (composerImpl.O) {
					composerImpl.m(nodeFactory);
				} else {
					composerImpl.m0();
				}
				s1.i_2 setPolicy = k_2.e;
				lf.i_2.y(composerImpl, rowPolicy, setPolicy);
				s1.i_2 setLocals = k_2.d;
				lf.i_2.y(composerImpl, rowLocals, setLocals);
				s1.i_2 setHash = k_2.f;
				if (composerImpl.O || !Objects.equals(composerImpl.P(), i4)) {
					p4.v_2.p(i4, composerImpl, i4, setHash);
				}
				p4.v_2.q(0, rowContent, new o2_2(composerImpl), composerImpl, 2058660585);

				// This check always holds inside the Open branch, so the open avatar is always 30
				// by 30, not 15.
				if (drawerValue == drawer) {
					avatarSize = 30;
				}
				o_2 avatarModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.m(baseModifier, avatarSize), avatarSize);
				g1.b_2 defaultAvatarThumbnail = c_2.r0(tv.cyvoro.vod.R.drawable.default_avatar_thumbnail, composerImpl);
				androidx.leanback.widget.j_2 contentScale = q1.k_2.a;
				composerImpl.a0(2033603764);
				Object focusSlot = composerImpl.P();
				if (focusSlot == empty) {
					focusSlot = new t_2(readOnlyState, floatState, 0);
					composerImpl.j0(focusSlot);
				}
				kf.c_2 onFocusChanged = (kf.c_2) focusSlot;
				composerImpl.r(false);
				// The default thumbnail is used as the placeholder, so an empty URL still shows an
				// avatar.
				f2.n_2.b(string, androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.a_2.k(androidx.compose.foundation.b_2.b(3, null, androidx.compose.ui.focus.a_2.v(avatarModifier, onFocusChanged)), new p6.s_2(onAccountHeaderClick, 1)), g_2.a(dp3)), null, defaultAvatarThumbnail, contentScale, 0.0F, composerImpl, 32816, 6, 15336);
				o_2 columnModifier = androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.c_2.g(baseModifier, 30), alignment, 2);

				composerImpl.a0(-483455358);
				l0_2 columnPolicy = z.r_2.a(z.h_2.c, a_2.E, composerImpl);
				composerImpl.a0(-1323940314);
				int i5 = composerImpl.P;
				v1_2 columnLocals = composerImpl.n();
				t0.b_2 columnContent = androidx.compose.ui.layout.a_2.j(columnModifier);
				if (!hasApplier) {
					d_2.y();
					throw null;
				}
				composerImpl.d0();
				if (composerImpl.O) {
					composerImpl.m(nodeFactory);
				} else {
					composerImpl.m0();
				}
				lf.i_2.y(composerImpl, columnPolicy, setPolicy);
				lf.i_2.y(composerImpl, columnLocals, setLocals);
				if (composerImpl.O || !Objects.equals(composerImpl.P(), i5)) {
					p4.v_2.p(i5, composerImpl, i5, setHash);
				}
				p4.v_2.q(0, columnContent, new o2_2(composerImpl), composerImpl, 2058660585);
				composerImpl.a0(1185153534);
				// A null profile name omits the name line, and the Switch account line is still
				// drawn.
				if (profileName != null) {
					o_2 nameModifier = b_2.p(baseModifier, dp3, 0.0F, 0.0F, 0.0F, 14);
					long nameSize = d0_2.Y(9);
					e2.v_2 nameFont = wb.a_2.h(a0_2.d(tv.cyvoro.vod.R.font.poppins_regular, null, 14));
					boolean booleanValue = ((Boolean) readOnlyState.getValue()).booleanValue();
					// The mask forwards the caller's change bits for the profile name into the
					// text's first parameter group.
					z0_2.b(profileName, nameModifier, (booleanValue ? d1.r_2.b : d1.r_2.d), nameSize, null, null, nameFont, 0L, null, new k2.i_2(5), 0L, 0, false, 0, null, null, composerImpl, changed >> 9 & 0xe | 0xc30, 384, 60848);
				}
				composerImpl.r(false);
				o_2 switchModifier = b_2.p(baseModifier, dp3, 2, 0.0F, 0.0F, 12);
				long switchSize = d0_2.Y(8);
				e2.v_2 switchFont = wb.a_2.h(a0_2.d(tv.cyvoro.vod.R.font.poppins_regular, null, 14));
				boolean booleanValue2 = ((Boolean) readOnlyState.getValue()).booleanValue();
				z0_2.b("Switch account", switchModifier, (booleanValue2 ? d1.r_2.b : androidx.compose.ui.graphics.a_2.d(4283190869L)), switchSize, null, null, switchFont, 0L, null, new k2.i_2(5), 0L, 0, false, 0, null, null, composerImpl, 3126, 384, 60848);
				p4.v_2.w(composerImpl, false, true, false, false);
			} else {
				// Collapsed drawer shows only a 40 by 40 avatar in a 150 by 25 row, with no click
				// or focus handler.
				composerImpl.a0(-1450276678);
				o_2 rowModifier = androidx.compose.foundation.b_2.b(3, null, androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.m(b_2.l(baseModifier, 5), 150), 25));
				composerImpl.a0(693286680);
				l0_2 rowPolicy = q0_2.a(z.h_2.a, alignment, composerImpl);
				composerImpl.a0(-1323940314);
				int i6 = composerImpl.P;
				v1_2 compositionLocalMap = composerImpl.n();
				j_2 nodeFactory = k_2.b;
				t0.b_2 rowContent = androidx.compose.ui.layout.a_2.j(rowModifier);
				if (!(applier instanceof l0.e_2)) {
					d_2.y();
					throw null;
				}
				composerImpl.d0();
				if (composerImpl.O) {
					composerImpl.m(nodeFactory);
				} else {
					composerImpl.m0();
				}
				lf.i_2.y(composerImpl, rowPolicy, k_2.e);
				lf.i_2.y(composerImpl, compositionLocalMap, k_2.d);
				s1.i_2 setHash = k_2.f;
				if (composerImpl.O || !Objects.equals(composerImpl.P(), i6)) {
					p4.v_2.p(i6, composerImpl, i6, setHash);
				}
				p4.v_2.q(0, rowContent, new o2_2(composerImpl), composerImpl, 2058660585);
				g1.b_2 defaultAvatarThumbnail = c_2.r0(tv.cyvoro.vod.R.drawable.default_avatar_thumbnail, composerImpl);
				o_2 avatarPadding = b_2.p(baseModifier, 15, 0.0F, 6, 0.0F, 10);
				float avatarSize = 40;
				f2.n_2.b(string, androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.m(avatarPadding, avatarSize), avatarSize), g_2.a(3)), null, defaultAvatarThumbnail, null, 0.0F, composerImpl, 32816, 0, 16360);
			}
			p4.v_2.w(composerImpl, false, true, false, false);
			// Closes both groups opened at the start of the logged-in branch; removing one would
			// unbalance the composer.
			composerImpl.r(false);
			composerImpl.r(false);
		} else {
			if (drawerValue == drawer) {
				Object focusedSlot = p4.v_2.h(composerImpl, -1450275791, -1450275757);
				if (focusedSlot == empty) {
					focusedSlot = c_2.n0(Boolean.FALSE, policy);
					composerImpl.j0(focusedSlot);
				}
				k1_2 readOnlyState2 = (k1_2) focusedSlot;
				composerImpl.r(false);

				o_2 rowModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0F);
				z.b_2 arrangement = z.h_2.e;
				composerImpl.a0(693286680);
				l0_2 rowPolicy = q0_2.a(arrangement, openRowAlignment, composerImpl);
				composerImpl.a0(-1323940314);
				int i7 = composerImpl.P;
				v1_2 rowLocals = composerImpl.n();
				j_2 nodeFactory = k_2.b;
				t0.b_2 rowContent = androidx.compose.ui.layout.a_2.j(rowModifier);
				boolean hasApplier = applier instanceof l0.e_2;
				if (!hasApplier) {
					d_2.y();
					throw null;
				}
				composerImpl.d0();
				if (composerImpl.O) {
					composerImpl.m(nodeFactory);
				} else {
					composerImpl.m0();
				}
				s1.i_2 setPolicy = k_2.e;
				lf.i_2.y(composerImpl, rowPolicy, setPolicy);
				s1.i_2 setLocals = k_2.d;
				lf.i_2.y(composerImpl, rowLocals, setLocals);
				s1.i_2 setHash = k_2.f;
				if (composerImpl.O || !Objects.equals(composerImpl.P(), i7)) {
					p4.v_2.p(i7, composerImpl, i7, setHash);
				}
				p4.v_2.q(0, rowContent, new o2_2(composerImpl), composerImpl, 2058660585);
				o_2 buttonModifier = androidx.compose.foundation.layout.c_2.e(b_2.n(baseModifier, 25, 0.0F, 2), 1.0F);
				float dp5 = 5;
				// Button background is white while focused and dark otherwise; the Login text
				// colour flips to black on focus so it stays readable.
				o_2 background = androidx.compose.foundation.a_2.e(androidx.compose.ui.draw.a_2.b(buttonModifier, g_2.a(dp5)), androidx.compose.ui.graphics.a_2.d(((Boolean) readOnlyState2.getValue()).booleanValue() ? 4294967295L : 4280163870L), shape);
				composerImpl.a0(2033607439);
				Object focusSlot = composerImpl.P();
				kf.c_2 onFocusChanged = (kf.c_2) (focusSlot == empty ? p4.v_2.n(3, readOnlyState2, composerImpl) : focusSlot);
				composerImpl.r(false);
				o_2 boxModifier = androidx.compose.foundation.a_2.k(androidx.compose.foundation.b_2.b(3, null, androidx.compose.ui.focus.a_2.v(background, onFocusChanged)), new p6.s_2(onAccountHeaderClick, 2));

				composerImpl.a0(733328855);
				l0_2 boxPolicy = z.m_2.c(a_2.b, false, composerImpl);
				composerImpl.a0(-1323940314);
				int i2 = composerImpl.P;
				v1_2 boxLocals = composerImpl.n();
				t0.b_2 boxContent = androidx.compose.ui.layout.a_2.j(boxModifier);
				if (!hasApplier) {
					d_2.y();
					throw null;
				}
				composerImpl.d0();
				if (composerImpl.O) {
					composerImpl.m(nodeFactory);
				} else {
					composerImpl.m0();
				}
				lf.i_2.y(composerImpl, boxPolicy, setPolicy);
				lf.i_2.y(composerImpl, boxLocals, setLocals);
				if (composerImpl.O || !Objects.equals(composerImpl.P(), i2)) {
					p4.v_2.p(i2, composerImpl, i2, setHash);
				}
				p4.v_2.q(0, boxContent, new o2_2(composerImpl), composerImpl, 2058660585);
				o_2 loginModifier = b_2.m(androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0F), 20, dp5);
				e2.v_2 loginFont = wb.a_2.h(a0_2.d(tv.cyvoro.vod.R.font.poppins_regular, null, 14));
				long loginSize = d0_2.Y(11);
				z0_2.b("Login", loginModifier, androidx.compose.ui.graphics.a_2.d(
						(((Boolean) readOnlyState2.getValue()).booleanValue()) ? 4278190080L : 4285427310L),
						loginSize, null, null, loginFont, 0L, null, new k2.i_2(3), 0L, 0, false, 0, null, null, composerImpl, 3078, 0, 64944);
				p4.v_2.w(composerImpl, false, true, false, false);
				p4.v_2.w(composerImpl, false, true, false, false);
				// Spacer of 10 below the Login button separates it from the items that follow.
				b_2.d(androidx.compose.foundation.layout.c_2.j(baseModifier, 10), composerImpl);
			} else {
				// A group is still opened when the drawer is closed so the group count matches the
				// close that follows.
				composerImpl.a0(-1450274152);
			}
			composerImpl.r(false);
		}
		a2_2 scope = composerImpl.v();
		if (scope != null) {
			scope.d = new u_2(activity, drawerValue, onAccountHeaderClick, imagePath, profileName, changed, 0);
		}
	}

	/**
	 * Renders the splash video.
	 *
	 * The player is created once and remembered; a media item for the video in the app's resources and
	 * the given callback are handed to an effect keyed on the player, and the player is shown in an
	 * Android view.
	 *
	 * @param finishedPlayingSplash callback handed to the player's effect.
	 * @param composer the composer.
	 * @param changed bitmask of the parameters that changed since the last composition.
	 */
	public final void renderSplashVideo(kf.c_2 finishedPlayingSplash, n_2 composer, int changed) {
		s_2 composerImpl = (s_2) composer;
		composerImpl.b0(8769126);
		int dirty = changed;
		if ((changed & 14) == 0) {
			dirty |= composerImpl.i(finishedPlayingSplash) ? 4 : 2;
		}
		// Skips only when the callback is reported unchanged and the composer allows skipping.
		if (((dirty & 11) == 2) && composerImpl.F()) {
			composerImpl.U();
		} else {
			Context localContext = (Context) composerImpl.l(AndroidCompositionLocals_androidKt.b);
			composerImpl.a0(1648043077);
			Object playerSlot = composerImpl.P();
			e_2 empty = l0.m_2.b;
			// The player is built once per composition position; rebuilding it on every
			// recomposition would restart the splash video.
			if (playerSlot == empty) {
				h.t0_2 builder = new h.t0_2();
				p_2 player = new p_2(localContext);
				builder.b = player;
				// The builder may be used only once; this asserts it has not been built yet before
				// marking it built.
				f2.n_2.z(!player.t);
				player.t = true;
				playerSlot = new t4.k1_2(player);
				composerImpl.j0(playerSlot);
			}
			t4.k1_2 exoPlayer = (t4.k1_2) playerSlot;
			composerImpl.r(false);
			// The resource URI addresses the video by its numeric raw resource id within this
			// package.
			Uri parse = Uri.parse("android.resource://" + localContext.getPackageName() + "/2131820549");
			o0_2 emptyItem = o0_2.B;
			m4.b0_2 clippingBuilder = new m4.b0_2();
			e0_2 drmBuilder = new e0_2(0);
			List list = Collections.emptyList();
			id.t0_2 immutableList = v0_2.w;
			w1_2 emptyImmutableList = w1_2.z;
			k0_2 description = k0_2.y;
			boolean hasLicenseUri = drmBuilder.b != null;
			boolean hasScheme = drmBuilder.a != null;
			// A license URI without a DRM scheme is rejected; with the default builder neither is
			// set, so no DRM configuration is made.
			f2.n_2.z(!hasLicenseUri || hasScheme);
			m4.i0_2 localConfiguration = null;
			f0_2 drmConfiguration = null;
			if (parse != null) {
				f0_2 drmConfiguration1;
				if (drmBuilder.a != null) {
					drmConfiguration1 = new f0_2(drmBuilder);
				} else {
					drmConfiguration1 = drmConfiguration;
				}
				localConfiguration = new m4.i0_2(parse, null, drmConfiguration1, null, list, null, emptyImmutableList, null, -9223372036854775807L);
			}

			// This sentinel is the minimum long, marking live offsets and durations as unset.
			long unset = -9223372036854775807L;
			o0_2 mediaItem = new o0_2("", new m4.d0_2(clippingBuilder), localConfiguration, new m4.h0(unset, unset, unset, -3.4028235E38f, -3.4028235E38f), r0_2.d0, description);
			// The effect is keyed on the player, so the media item and callback are set up once
			// for the lifetime of that player.
			l0.u_2.a(exoPlayer, new c.c_2(exoPlayer, mediaItem, finishedPlayingSplash, 28), composerImpl);
			// The player view fills the available size through the Android view factory.
			n2.j_2.b(new a1_2(exoPlayer, 17), androidx.compose.foundation.layout.c_2.c, null, composerImpl, 48, 4);
		}
		a2_2 handler = composerImpl.v();
		if (handler != null) {
			handler.d = new w.x_2(this, finishedPlayingSplash, changed, 12);
		}
	}
}
