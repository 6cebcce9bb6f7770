/*
 * Hosts the app's Compose interface in one activity: onCreate keeps the screen on and installs a
 * single composable tree as the window content. The drawer-item, account-header and splash-video
 * methods drive the Compose composer directly. Each opens a restart group, checks its arguments
 * against the composer's change flags to decide whether it may skip, builds its layout nodes by
 * hand, and registers a scope that re-runs it with the same arguments. Static fields hold splash
 * and timer state that any code can reach, and every user interaction resets the splash state and
 * cancels the shared timer.
 */
package tv.cyvoro.vodView;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.text.font.FontFamily;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.b_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;


import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import d0.g_2;

import d1.i0_2;

import d7.b0_2;
import d7.z0_2;


import interaction.InteractionHelper;

import privimex.abdelbasset.mangolibrary.CommonMethods;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import l0.o2_2;
import l0.p3_2;



import p6.d0_2;


import s1.a1_2;
import s1.k_2;



import kotlin.text.StringsKt;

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



/**
 * An activity whose whole interface is a Compose tree; the drawer items and account header take a
 * DrawerValue so that the same call can draw both the open and the closed drawer.
 */
public final class MainActivity extends BaseActivity {

	/**
	 * Static, so the flag outlives any single activity instance and is shared by all of them.
	 */
	public static boolean isSplashShown = false;
	public static CommonMethods commonMethods;
	/**
	 * Starts as NOT_INITIALIZED, and each user interaction sets it back to that value.
	 */
	public static SplashState splashState = SplashState.NOT_INITIALIZED;

	/**
	 * 600000 ms is ten minutes.
	 */
	public final long timeoutMillis = 600000;

	/**
	 * One second per tick, so a timer built from these two fields would tick 600 times before it
	 * finishes.
	 */
	public final long tickMillis = 1000;

	/**
	 * Static and shared; onUserInteraction cancels it without creating it, so it has to be
	 * assigned before the first interaction reaches this activity.
	 */
	public static CountDownTimer countDownTimer;

	/**
	 * Builds one composable lambda and attaches it to the content root: it reuses a ComposeView
	 * that is already there, or else creates one.
	 */
	@Override
	public final void onCreate(Bundle bundle) {
		(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new l3.b_2(this) : new l3.c_2(this)).a();
		// Keeps the screen on while this activity is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The window flag is set before super.onCreate, so it is already in place when the base
		// activity finishes its own setup.
		super.onCreate(bundle);
		tg.f0_2 content = new tg.f0_2(this, 1);
		// The fixed key identifies this lambda to the composer; passing true makes it tracked, so
		// changes it reads can recompose it.
		Function2 composable = ComposableLambdaKt.composableLambdaInstance(415087617, true, content);
		// Only the first child of the content root is checked, so a ComposeView placed anywhere
		// else is not reused.
		View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
		ComposeView existingView;
		if (childAt instanceof ComposeView) {
			existingView = (ComposeView) childAt;
		} else {
			existingView = null;
		}
		if (existingView != null) {
			// A null parent context makes the view use its own window-level recomposer instead of
			// joining another composition.
			existingView.setParentCompositionContext(null);
			existingView.setContent(composable);
		} else {
			ComposeView composeView = new ComposeView(this);
			composeView.setParentCompositionContext(null);
			composeView.setContent(composable);
			View decorView = getWindow().getDecorView();
			// A ComposeView looks up its lifecycle, ViewModel store and saved-state owners through
			// the view tree when it attaches, so each one is set on the decor view unless
			// something has already set it.
			if (ViewTreeLifecycleOwner.get(decorView) == null) {
				ViewTreeLifecycleOwner.set(decorView, this);
			}
			if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
				ViewTreeViewModelStoreOwner.set(decorView, this);
			}
			if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
				ViewTreeSavedStateRegistryOwner.set(decorView, this);
			}
			// The owners are registered before setContentView, so they are in place by the time
			// the new view attaches to the window.
			setContentView(composeView, c.f_2.a);
		}
	}

	/**
	 * Any touch or key event cancels the shared countdown and resets the splash state before the
	 * interaction helper and the base class see it.
	 */
	@Override
	public final void onUserInteraction() {
		splashState = SplashState.NOT_INITIALIZED;
		countDownTimer.cancel();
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
	public final void renderFocusableDrawerItem(DrawerValue drawerValue, DrawerState drawerState, int iconRes, String text, boolean isSelected, FocusRequester focusRequester, Function0 selected, Composer composer, int changed) {
		// The arguments are compared three bits per parameter: drawerValue in bits 1 to 3, iconRes
		// from bit 7, text from bit 10, isSelected from bit 13, focusRequester from bit 16 and
		// selected from bit 19. Within each slot the value 2 means unchanged and 4 means changed.
		composer.startRestartGroup(-1889531359);
		int dirty = changed;
		// A slot is queried only when the caller left it uncertain, meaning all three bits are
		// zero; a caller that already knows the answer passes it in changed.
		if ((changed & 14) == 0) {
			dirty |= composer.changed(drawerValue) ? 4 : 2;
		}
		if ((changed & 896) == 0) {
			dirty |= composer.changed(iconRes) ? 256 : 128;
		}
		if ((changed & 7168) == 0) {
			dirty |= composer.changed(text) ? 2048 : 1024;
		}
		if ((57344 & changed) == 0) {
			dirty |= composer.changed(isSelected) ? 16384 : 8192;
		}
		if ((458752 & changed) == 0) {
			dirty |= composer.changed(focusRequester) ? 131072 : 65536;
		}
		if ((changed & 3670016) == 0) {
			dirty |= composer.changedInstance(selected) ? 1048576 : 524288;
		}
		// Skipping needs every masked slot to read "unchanged" while the composer is skipping. For
		// example, when text changed, dirty gets 2048 instead of 1024, the masked value no longer
		// equals 599170, and the body runs again.
		if ((2995851 & dirty) == 599170 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			// Focus state is remembered once, with false as its first value, and is kept across
			// recompositions in this group.
			composer.startReplaceableGroup(-517590898);
			Object focusedSlot = composer.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if (focusedSlot == empty) {
				focusedSlot = c_2.n0(Boolean.FALSE, p3_2.a);
				composer.updateRememberedValue(focusedSlot);
			}
			MutableState isFocused = (MutableState) focusedSlot;
			composer.endReplaceableGroup();
			Modifier.Companion baseModifier = Modifier.Companion;
			float dp = 5;
			Modifier itemModifier = androidx.compose.ui.focus.a_2.k(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.m(b_2.m(baseModifier, dp, 2), 150), 28), focusRequester);
			composer.startReplaceableGroup(-517590597);
			Object focusSlot = composer.rememberedValue();
			// The focus callback is built only when the slot is empty, so a single callback writes
			// to isFocused for the lifetime of the item.
			Function1 onFocusChanged = (Function1) (focusSlot == empty ? p4.v_2.n(2, isFocused, composer) : focusSlot);
			composer.endReplaceableGroup();
			// Reading isFocused here during composition subscribes this scope to the state, so a
			// focus change recomposes the item and swaps its background color.
			Modifier background = androidx.compose.foundation.a_2.e(androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.b_2.b(3, null, androidx.compose.ui.focus.a_2.v(itemModifier, onFocusChanged)), g_2.a(dp)), ((Boolean) isFocused.getValue()).booleanValue() ? androidx.compose.ui.graphics.a_2.d(4294967295L) : d1.r_2.g, i0_2.a);
			composer.startReplaceableGroup(-517590225);
			// Bits 20 to 22 equal 1048576 only when selected was reported as a different instance.
			// In that case the click wrapper is rebuilt, so the row always calls the latest
			// callback.
			int selectedChanged = (dirty & 3670016) == 1048576 ? 1 : 0;
			Object clickSlot = composer.rememberedValue();
			if ((selectedChanged != 0) || clickSlot == empty) {
				clickSlot = new h1_2(selected, 13);
				composer.updateRememberedValue(clickSlot);
			}
			Function0 onClick = (Function0) clickSlot;
			composer.endReplaceableGroup();
			Modifier rowModifier = androidx.compose.foundation.a_2.k(background, onClick);
			Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
			// These are the inline steps of a start-aligned Row whose children are centered
			// vertically. The node is created on first insertion and reused afterwards.
			composer.startReplaceableGroup(693286680);
			MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer, 0);
			composer.startReplaceableGroup(-1323940314);
			int keyHash = composer.getCompoundKeyHash();
			CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
			Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
			ComposableLambda rowContent = androidx.compose.ui.layout.a_2.j(rowModifier);
			// Layout nodes can only be emitted through an Applier; if there is none, the
			// composition is aborted here.
			if (!(composer.getApplier() instanceof Applier)) {
				d_2.y();
				throw null;
			}
			composer.startReusableNode();
			if (composer.getInserting()) {
				composer.createNode(nodeFactory);
			} else {
				composer.useNode();
			}
			lf.i_2.y(composer, rowPolicy, k_2.e);
			lf.i_2.y(composer, rowLocals, k_2.d);
			Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
			// The key hash is written when the node is new or when the stored hash differs, so an
			// unchanged node is not updated again.
			if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), keyHash)) {
				p4.v_2.p(keyHash, composer, keyHash, setHash);
			}
			p4.v_2.q(0, rowContent, new o2_2(composer), composer, 2058660585);
			RowScope rowScope = RowScopeInstance.INSTANCE;
			ImageVector icon = com.bumptech.glide.f_2.Z(iconRes, composer);
			Modifier iconPadding = b_2.p(baseModifier, 18, 0.0F, 10, 0.0F, 10);
			float dp2 = 15;
			// The icon tint gives focus priority over selection. A focused item uses one color
			// whether or not it is selected, a selected item that is not focused uses a second,
			// and any other item uses a fixed third color.
			b0_2.b(icon, null, androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.m(iconPadding, dp2), dp2), ((Boolean) isFocused.getValue()).booleanValue() ? d1.r_2.b : (isSelected ? d1.r_2.d : androidx.compose.ui.graphics.a_2.d(4283190869L)), composer, 432, 0);
			// The label block is shown only while drawerValue is Open. It receives isSelected,
			// text and isFocused, so its own styling can follow both selection and focus.
			lf.i_2.c(rowScope, drawerValue == DrawerValue.Open, null, null, null, null, t0.c_2.b(composer, 921172061, new tg.o_2(isSelected, text, isFocused, 1)), composer, 1572870, 30);
			p4.v_2.w(composer, false, true, false, false);
			composer.startReplaceableGroup(-517588891);
			// The effect is rebuilt when drawerValue reads changed (value 4 in its slot) or when
			// focusRequester reads changed (131072). For example, opening the drawer sets the low
			// slot to 4, and a new effect object replaces the remembered one.
			int effectKeysChanged = ((dirty & 14) == 4 ? 1 : 0) | ((dirty & 458752) != 131072 ? 0 : 1);
			Object effectSlot = composer.rememberedValue();
			if ((effectKeysChanged != 0) || effectSlot == empty) {
				effectSlot = new q_2(drawerValue, focusRequester, null);
				composer.updateRememberedValue(effectSlot);
			}
			Function2 drawerEffect = (Function2) effectSlot;
			composer.endReplaceableGroup();
			// The effect is keyed on drawerValue, so it restarts on each open or close of the
			// drawer and is handed the focus requester attached to this row.
			l0.u_2.c(drawerValue, drawerEffect, composer);
		}

		// A scope comes back only when the body read state; the lambda registered here re-invokes
		// this method with the original arguments and change flags.
		ScopeUpdateScope scope = composer.endRestartGroup();
		if (scope != null) {
			scope.updateScope(new u.d0_2(this, drawerValue, drawerState, iconRes, text, isSelected, focusRequester, selected, changed));
		}
	}

	/**
	 * Draws the same row as the focusable variant, but it attaches no focus requester and starts
	 * no drawer effect. Its slot layout therefore stops at selected, in bits 16 to 18.
	 */
	public final void renderDrawerItem(DrawerValue drawerValue, DrawerState drawerState, int iconRes, String text, boolean isSelected, Function0 selected, Composer composer, int changed) {
		composer.startRestartGroup(1534249606);
		int dirty = changed;
		if ((changed & 14) == 0) {
			dirty |= composer.changed(drawerValue) ? 4 : 2;
		}
		if ((changed & 896) == 0) {
			dirty |= composer.changed(iconRes) ? 256 : 128;
		}
		if ((changed & 7168) == 0) {
			dirty |= composer.changed(text) ? 2048 : 1024;
		}
		if ((57344 & changed) == 0) {
			dirty |= composer.changed(isSelected) ? 16384 : 8192;
		}
		if ((458752 & changed) == 0) {
			dirty |= composer.changedInstance(selected) ? 131072 : 65536;
		}
		// The mask covers drawerValue, iconRes, text, isSelected and selected. Skipping happens
		// only when each of these reads unchanged (74882) and the composer is skipping.
		if ((374411 & dirty) == 74882 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			composer.startReplaceableGroup(-2015852511);
			Object focusedSlot = composer.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if (focusedSlot == empty) {
				focusedSlot = c_2.n0(Boolean.FALSE, p3_2.a);
				composer.updateRememberedValue(focusedSlot);
			}
			MutableState isFocused = (MutableState) focusedSlot;
			composer.endReplaceableGroup();
			Modifier.Companion baseModifier = Modifier.Companion;
			float dp = 5;
			Modifier itemModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.m(b_2.m(baseModifier, dp, 2), 150), 28);
			composer.startReplaceableGroup(-2015852253);
			Object focusSlot = composer.rememberedValue();
			Function1 onFocusChanged = (Function1) (focusSlot == empty ? p4.v_2.n(1, isFocused, composer) : focusSlot);
			composer.endReplaceableGroup();
			Modifier background = androidx.compose.foundation.a_2.e(androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.b_2.b(3, null, androidx.compose.ui.focus.a_2.v(itemModifier, onFocusChanged)), g_2.a(dp)), ((Boolean) isFocused.getValue()).booleanValue() ? androidx.compose.ui.graphics.a_2.d(4294967295L) : d1.r_2.g, i0_2.a);
			composer.startReplaceableGroup(-2015851881);
			// 131072 in the selected slot means a new callback instance, which forces a fresh
			// click wrapper instead of the remembered one.
			int selectedChanged = (dirty & 458752) == 131072 ? 1 : 0;
			Object clickSlot = composer.rememberedValue();
			if ((selectedChanged != 0) || clickSlot == empty) {
				clickSlot = new h1_2(selected, 12);
				composer.updateRememberedValue(clickSlot);
			}
			Function0 selectItem = (Function0) clickSlot;
			composer.endReplaceableGroup();
			Modifier rowModifier = androidx.compose.foundation.a_2.k(background, selectItem);
			Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
			composer.startReplaceableGroup(693286680);
			MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer, 0);
			composer.startReplaceableGroup(-1323940314);
			int keyHash = composer.getCompoundKeyHash();
			CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
			Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
			ComposableLambda rowContent = androidx.compose.ui.layout.a_2.j(rowModifier);
			if (!(composer.getApplier() instanceof Applier)) {
				d_2.y();
				throw null;
			}
			composer.startReusableNode();
			if (composer.getInserting()) {
				composer.createNode(nodeFactory);
			} else {
				composer.useNode();
			}
			lf.i_2.y(composer, rowPolicy, k_2.e);
			lf.i_2.y(composer, rowLocals, k_2.d);
			Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
			if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), keyHash)) {
				p4.v_2.p(keyHash, composer, keyHash, setHash);
			}
			p4.v_2.q(0, rowContent, new o2_2(composer), composer, 2058660585);
			RowScope rowScope = RowScopeInstance.INSTANCE;
			ImageVector icon = com.bumptech.glide.f_2.Z(iconRes, composer);
			Modifier iconPadding = b_2.p(baseModifier, 18, 0.0F, 10, 0.0F, 10);
			float dp2 = 15;
			b0_2.b(icon, null, androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.m(iconPadding, dp2), dp2), ((Boolean) isFocused.getValue()).booleanValue() ? d1.r_2.b : (isSelected ? d1.r_2.d : androidx.compose.ui.graphics.a_2.d(4283190869L)), composer, 432, 0);
			lf.i_2.c(rowScope, drawerValue == DrawerValue.Open, null, null, null, null, t0.c_2.b(composer, -1397297718, new tg.o_2(isSelected, text, isFocused, 0)), composer, 1572870, 30);
			p4.v_2.w(composer, false, true, false, false);
		}

		ScopeUpdateScope scope = composer.endRestartGroup();
		if (scope != null) {
			scope.updateScope(new tg.p_2(this, drawerValue, drawerState, iconRes, text, isSelected, selected, changed));
		}
	}

	/**
	 * The header is static and takes the activity explicitly. It picks one of four layouts from
	 * the login state and the drawer value: an avatar with name and "Switch account" text, a bare
	 * avatar, a Login button, or nothing when logged out with the drawer closed.
	 */
	public static final void renderAccountHeader(MainActivity activity, DrawerValue drawerValue, Function0 onAccountHeaderClick, String imagePath, String profileName, Composer composer, int changed) {
		composer.startRestartGroup(-1690035671);
		// The login check runs on every composition of this header and selects the branch, and
		// with it the group structure that follows.
		boolean isLoggedIn = Utils.isLoggedIn(activity.getApplicationContext());
		Alignment.Vertical openRowAlignment = Alignment.Companion.getTop();
		DrawerValue open = DrawerValue.Open;
		Object empty = Composer.Companion.getEmpty();
		Shape shape = i0_2.a;
		SnapshotMutationPolicy policy = p3_2.a;
		Modifier.Companion baseModifier = Modifier.Companion;
		Applier applier = composer.getApplier();
		if (isLoggedIn) {
			Object focusedSlot = p4.v_2.h(composer, -1450280285, -1450280255);
			if (focusedSlot == empty) {
				focusedSlot = c_2.n0(Boolean.FALSE, policy);
				composer.updateRememberedValue(focusedSlot);
			}
			MutableState isFocused = (MutableState) focusedSlot;
			// The float state starts at 1.0 and is remembered beside isFocused; both are handed to
			// the avatar's focus callback.
			Object floatSlot = t0_2.c(composer, false, -1450280195);
			if (floatSlot == empty) {
				floatSlot = c_2.l0(1.0F);
				composer.updateRememberedValue(floatSlot);
			}
			MutableFloatState floatState = (MutableFloatState) floatSlot;
			composer.endReplaceableGroup();

			// Only relative image paths get the base URL; a full web address is used as is, and a
			// missing path gives an empty URL.
			String imageUrl;
			if (imagePath != null && !StringsKt.startsWith(imagePath, "http", false)) {
				imageUrl = Constants.IMAGE_BASE_URL + imagePath;
			} else {
				imageUrl = imagePath != null ? imagePath : "";
			}

			// The resolved URL is logged under the tag "MenuImage" on each composition of the
			// logged-in header.
			Utils.log("MenuImage", imageUrl);
			Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
			if (drawerValue == open) {
				composer.startReplaceableGroup(-1450279904);
				Modifier fullWidth = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0F);
				float avatarSize = 15;
				Modifier padded = b_2.m(fullWidth, 20, avatarSize);
				float dp3 = 5;
				// The row's background color follows isFocused, so moving focus onto the avatar
				// recolors the whole header row.
				Modifier rowModifier = b_2.m(androidx.compose.foundation.a_2.e(androidx.compose.ui.draw.a_2.b(padded, g_2.a(dp3)), ((Boolean) isFocused.getValue()).booleanValue() ? d1.r_2.d : d1.r_2.g, shape), dp3, dp3);
				Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getCenter();
				composer.startReplaceableGroup(693286680);
				MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement, openRowAlignment, composer, 0);
				composer.startReplaceableGroup(-1323940314);
				int rowKeyHash = composer.getCompoundKeyHash();
				CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
				Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
				ComposableLambda rowContent = androidx.compose.ui.layout.a_2.j(rowModifier);
				boolean hasApplier = applier instanceof Applier;
				if (!hasApplier) {
					d_2.y();
					throw null;
				}
				composer.startReusableNode();
				if (composer.getInserting()) {
					composer.createNode(nodeFactory);
				} else {
					composer.useNode();
				}
				Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
				lf.i_2.y(composer, rowPolicy, setPolicy);
				Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
				lf.i_2.y(composer, rowLocals, setLocals);
				Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
				if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), rowKeyHash)) {
					p4.v_2.p(rowKeyHash, composer, rowKeyHash, setHash);
				}
				p4.v_2.q(0, rowContent, new o2_2(composer), composer, 2058660585);

				// This branch runs only with the drawer open, so the avatar is drawn at 30 by 30
				// rather than the 15 assigned above.
				if (drawerValue == open) {
					avatarSize = 30;
				}
				Modifier avatarModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.m(baseModifier, avatarSize), avatarSize);
				Painter defaultAvatarThumbnail = c_2.r0(tv.cyvoro.vod.R.drawable.default_avatar_thumbnail, composer);
				ContentScale contentScale = ContentScale.Companion.getCrop();
				composer.startReplaceableGroup(2033603764);
				// The focus callback is remembered once and updates both isFocused and the float
				// state when the avatar gains or loses focus.
				Object focusSlot = composer.rememberedValue();
				if (focusSlot == empty) {
					focusSlot = new t_2(isFocused, floatState, 0);
					composer.updateRememberedValue(focusSlot);
				}
				Function1 onFocusChanged = (Function1) focusSlot;
				composer.endReplaceableGroup();
				// The avatar loads imageUrl and shows the default thumbnail as its painter,
				// cropped to fill. It is focusable, and a click on it calls onAccountHeaderClick
				// through a wrapper.
				f2.n_2.b(imageUrl, androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.a_2.k(androidx.compose.foundation.b_2.b(3, null, androidx.compose.ui.focus.a_2.v(avatarModifier, onFocusChanged)), new p6.s_2(onAccountHeaderClick, 1)), g_2.a(dp3)), null, defaultAvatarThumbnail, contentScale, 0.0F, composer, 32816, 6, 15336);
				Modifier columnModifier = androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.c_2.g(baseModifier, 30), alignment, 2);

				composer.startReplaceableGroup(-483455358);
				MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
				composer.startReplaceableGroup(-1323940314);
				int columnKeyHash = composer.getCompoundKeyHash();
				CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
				ComposableLambda columnContent = androidx.compose.ui.layout.a_2.j(columnModifier);
				// The column reuses the applier check and the node factory taken for the row,
				// since both nodes sit under the same composer.
				if (!hasApplier) {
					d_2.y();
					throw null;
				}
				composer.startReusableNode();
				if (composer.getInserting()) {
					composer.createNode(nodeFactory);
				} else {
					composer.useNode();
				}
				lf.i_2.y(composer, columnPolicy, setPolicy);
				lf.i_2.y(composer, columnLocals, setLocals);
				if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), columnKeyHash)) {
					p4.v_2.p(columnKeyHash, composer, columnKeyHash, setHash);
				}
				p4.v_2.q(0, columnContent, new o2_2(composer), composer, 2058660585);
				composer.startReplaceableGroup(1185153534);
				// With a null profile name only the "Switch account" line is drawn; the
				// replaceable group around it keeps the slot layout the same in both cases.
				if (profileName != null) {
					Modifier nameModifier = b_2.p(baseModifier, dp3, 0.0F, 0.0F, 0.0F, 14);
					long nameSize = d0_2.Y(9);
					FontFamily nameFont = wb.a_2.h(a0_2.d(tv.cyvoro.vod.R.font.poppins_regular, null, 14));
					// The name color switches with focus, matching the row background that changes
					// at the same moment.
					z0_2.b(profileName, nameModifier, (((Boolean) isFocused.getValue()).booleanValue() ? d1.r_2.b : d1.r_2.d), nameSize, null, null, nameFont, 0L, null, new k2.i_2(5), 0L, 0, false, 0, null, null, composer, changed >> 9 & 0xe | 0xc30, 384, 60848);
				}
				composer.endReplaceableGroup();
				Modifier switchModifier = b_2.p(baseModifier, dp3, 2, 0.0F, 0.0F, 12);
				long switchSize = d0_2.Y(8);
				FontFamily switchFont = wb.a_2.h(a0_2.d(tv.cyvoro.vod.R.font.poppins_regular, null, 14));
				// The hint text keeps a fixed color until focus arrives, then takes the focused
				// text color.
				z0_2.b("Switch account", switchModifier, (((Boolean) isFocused.getValue()).booleanValue() ? d1.r_2.b : androidx.compose.ui.graphics.a_2.d(4283190869L)), switchSize, null, null, switchFont, 0L, null, new k2.i_2(5), 0L, 0, false, 0, null, null, composer, 3126, 384, 60848);
				p4.v_2.w(composer, false, true, false, false);
			} else {
				composer.startReplaceableGroup(-1450276678);
				// In the closed drawer the logged-in header is a plain row holding only the
				// avatar: it has no focus handling, no click and no text.
				Modifier rowModifier = androidx.compose.foundation.b_2.b(3, null, androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.m(b_2.l(baseModifier, 5), 150), 25));
				composer.startReplaceableGroup(693286680);
				MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer, 0);
				composer.startReplaceableGroup(-1323940314);
				int rowKeyHash = composer.getCompoundKeyHash();
				CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
				Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
				ComposableLambda rowContent = androidx.compose.ui.layout.a_2.j(rowModifier);
				if (!(applier instanceof Applier)) {
					d_2.y();
					throw null;
				}
				composer.startReusableNode();
				if (composer.getInserting()) {
					composer.createNode(nodeFactory);
				} else {
					composer.useNode();
				}
				lf.i_2.y(composer, rowPolicy, k_2.e);
				lf.i_2.y(composer, compositionLocalMap, k_2.d);
				Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
				if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), rowKeyHash)) {
					p4.v_2.p(rowKeyHash, composer, rowKeyHash, setHash);
				}
				p4.v_2.q(0, rowContent, new o2_2(composer), composer, 2058660585);
				Painter defaultAvatarThumbnail = c_2.r0(tv.cyvoro.vod.R.drawable.default_avatar_thumbnail, composer);
				Modifier avatarPadding = b_2.p(baseModifier, 15, 0.0F, 6, 0.0F, 10);
				float avatarSize = 40;
				// The closed-drawer avatar is 40 by 40, larger than the open-drawer one, and it
				// uses the same URL and default thumbnail.
				f2.n_2.b(imageUrl, androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.m(avatarPadding, avatarSize), avatarSize), g_2.a(3)), null, defaultAvatarThumbnail, null, 0.0F, composer, 32816, 0, 16360);
			}
			p4.v_2.w(composer, false, true, false, false);
			// These two calls close the groups opened when the focus and float states were
			// remembered, so both drawer branches leave the composer balanced.
			composer.endReplaceableGroup();
			composer.endReplaceableGroup();
		} else {
			if (drawerValue == open) {
				// A logged-out user with the drawer open gets a full-width row holding a focusable
				// Login button.
				Object focusedSlot = p4.v_2.h(composer, -1450275791, -1450275757);
				if (focusedSlot == empty) {
					focusedSlot = c_2.n0(Boolean.FALSE, policy);
					composer.updateRememberedValue(focusedSlot);
				}
				MutableState isFocused = (MutableState) focusedSlot;
				composer.endReplaceableGroup();

				Modifier rowModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0F);
				Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getCenter();
				composer.startReplaceableGroup(693286680);
				MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement, openRowAlignment, composer, 0);
				composer.startReplaceableGroup(-1323940314);
				int rowKeyHash = composer.getCompoundKeyHash();
				CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
				Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
				ComposableLambda rowContent = androidx.compose.ui.layout.a_2.j(rowModifier);
				boolean hasApplier = applier instanceof Applier;
				if (!hasApplier) {
					d_2.y();
					throw null;
				}
				composer.startReusableNode();
				if (composer.getInserting()) {
					composer.createNode(nodeFactory);
				} else {
					composer.useNode();
				}
				Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
				lf.i_2.y(composer, rowPolicy, setPolicy);
				Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
				lf.i_2.y(composer, rowLocals, setLocals);
				Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
				if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), rowKeyHash)) {
					p4.v_2.p(rowKeyHash, composer, rowKeyHash, setHash);
				}
				p4.v_2.q(0, rowContent, new o2_2(composer), composer, 2058660585);
				Modifier buttonModifier = androidx.compose.foundation.layout.c_2.e(b_2.n(baseModifier, 25, 0.0F, 2), 1.0F);
				float dp5 = 5;
				// The button background is one color while focused and another otherwise, clipped
				// to the same rounded shape as the other header rows.
				Modifier background = androidx.compose.foundation.a_2.e(androidx.compose.ui.draw.a_2.b(buttonModifier, g_2.a(dp5)), androidx.compose.ui.graphics.a_2.d(((Boolean) isFocused.getValue()).booleanValue() ? 4294967295L : 4280163870L), shape);
				composer.startReplaceableGroup(2033607439);
				Object focusSlot = composer.rememberedValue();
				Function1 onFocusChanged = (Function1) (focusSlot == empty ? p4.v_2.n(3, isFocused, composer) : focusSlot);
				composer.endReplaceableGroup();
				// The box is made focusable before it is made clickable, so remote-control focus
				// can reach it and a select press calls onAccountHeaderClick.
				Modifier boxModifier = androidx.compose.foundation.a_2.k(androidx.compose.foundation.b_2.b(3, null, androidx.compose.ui.focus.a_2.v(background, onFocusChanged)), new p6.s_2(onAccountHeaderClick, 2));

				composer.startReplaceableGroup(733328855);
				MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer, 0);
				composer.startReplaceableGroup(-1323940314);
				int boxKeyHash = composer.getCompoundKeyHash();
				CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
				ComposableLambda boxContent = androidx.compose.ui.layout.a_2.j(boxModifier);
				if (!hasApplier) {
					d_2.y();
					throw null;
				}
				composer.startReusableNode();
				if (composer.getInserting()) {
					composer.createNode(nodeFactory);
				} else {
					composer.useNode();
				}
				lf.i_2.y(composer, boxPolicy, setPolicy);
				lf.i_2.y(composer, boxLocals, setLocals);
				if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), boxKeyHash)) {
					p4.v_2.p(boxKeyHash, composer, boxKeyHash, setHash);
				}
				p4.v_2.q(0, boxContent, new o2_2(composer), composer, 2058660585);
				Modifier loginModifier = b_2.m(androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0F), 20, dp5);
				FontFamily loginFont = wb.a_2.h(a0_2.d(tv.cyvoro.vod.R.font.poppins_regular, null, 14));
				long loginSize = d0_2.Y(11);
				// The Login text color flips with focus so that it stays readable against the
				// background, which also flips.
				z0_2.b("Login", loginModifier, androidx.compose.ui.graphics.a_2.d(
						(((Boolean) isFocused.getValue()).booleanValue()) ? 4278190080L : 4285427310L),
						loginSize, null, null, loginFont, 0L, null, new k2.i_2(3), 0L, 0, false, 0, null, null, composer, 3078, 0, 64944);
				// The first call closes the box and the second closes the enclosing row, in the
				// order they were opened.
				p4.v_2.w(composer, false, true, false, false);
				p4.v_2.w(composer, false, true, false, false);
				b_2.d(androidx.compose.foundation.layout.c_2.j(baseModifier, 10), composer);
			} else {
				// A logged-out header with the drawer closed draws nothing. This empty group still
				// gives the shared end call after the branch a group to close.
				composer.startReplaceableGroup(-1450274152);
			}
			composer.endReplaceableGroup();
		}
		ScopeUpdateScope scope = composer.endRestartGroup();
		if (scope != null) {
			// The scope re-runs the static header with the same activity, drawer value, click
			// callback, image path and profile name.
			scope.updateScope(new u_2(activity, drawerValue, onAccountHeaderClick, imagePath, profileName, changed, 0));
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
	public final void renderSplashVideo(Function1 finishedPlayingSplash, Composer composer, int changed) {
		// Only one parameter is tracked. Its slot reads 2 when the callback instance is the same,
		// and (dirty & 11) == 2 then allows the whole video to be skipped.
		composer.startRestartGroup(8769126);
		int dirty = changed;
		if ((changed & 14) == 0) {
			dirty |= composer.changedInstance(finishedPlayingSplash) ? 4 : 2;
		}
		if (((dirty & 11) == 2) && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			// The context comes from the composition locals, so the player and the resource URI
			// are built from the context of the view that hosts this composition.
			Context localContext = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
			composer.startReplaceableGroup(1648043077);
			Object playerSlot = composer.rememberedValue();
			Object empty = Composer.Companion.getEmpty();
			if (playerSlot == empty) {
				// The builder may be used only once; build() asserts it has not been built yet before
				// marking it built.
				playerSlot = new ExoPlayer.Builder(localContext).build();
				// Storing the player in the slot keeps one ExoPlayer across recompositions;
				// without it each recomposition would build and leak a new player.
				composer.updateRememberedValue(playerSlot);
			}
			ExoPlayer exoPlayer = (ExoPlayer) playerSlot;
			composer.endReplaceableGroup();
			// The resource URI addresses the video by its raw resource id within this
			// package.
			Uri videoUri = Uri.parse("android.resource://" + localContext.getPackageName() + "/" + tv.cyvoro.vod.R.raw.splash_video);
			// With the default builder no DRM, clipping or live configuration is made.
			MediaItem mediaItem = new MediaItem.Builder().setUri(videoUri).build();
			// The effect receives the player, the media item and the callback; since it is keyed
			// on the remembered player, a recomposition does not restart it.
			l0.u_2.a(exoPlayer, new c.c_2(exoPlayer, mediaItem, finishedPlayingSplash, 28), composer);
			// The player is shown through an Android view, with 48 passed as the change flags for
			// the view and modifier arguments.
			n2.j_2.b(new a1_2(exoPlayer, 17), androidx.compose.foundation.layout.c_2.c, null, composer, 48, 4);
		}
		ScopeUpdateScope scope = composer.endRestartGroup();
		if (scope != null) {
			// The registered scope re-runs the splash video with the same callback and flags; the
			// remembered player stays the same on each re-run.
			scope.updateScope(new w.x_2(this, finishedPlayingSplash, changed, 12));
		}
	}
}
