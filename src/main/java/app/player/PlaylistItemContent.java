/*
 * Emits one lazy-list entry per call, in one of two shapes picked by kind. Kind 0 takes an a7.f0_2
 * entry and wraps it in a ClickActions on a layout aligned center-vertically, whose children get
 * the ic_cast_tv painter and the entry's d text. Every other kind takes a PlaylistModel, wraps it
 * in a PlaylistCallback and puts its title in a layout aligned center-start. invoke unboxes index
 * and changed and calls renderItem, which first checks whether the entry can be skipped.
 */
package app.player;

import a7.f0_2;

import actions.ClickActions;


import c0.a1_2;

import com.cyvoro.vod.domain.models.PlaylistModel;

import composables.ContextFactory;

import g2.c0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import app.ui.playlist.PlaylistCallback;

import app.ui.layout.e5_2;
import app.ui.layout.ha_2;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

import androidx.compose.runtime.CompositionLocalMap;

import ui.theme.ChannelListColors;
import ui.theme.Dimens;

import app.theme.ExoColor;
import app.theme.ExoDimens;
import app.theme.PoppinsTypography;

import tv.cyvoro.vod.R;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.Alignment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.lazy.LazyItemScope;
public final class PlaylistItemContent extends Lambda implements Function4 {
    /**
     * 0 selects the a7.f0_2 layout; any other value selects the PlaylistModel one.
     */
    public final int kind;
    /**
     * items must hold a7.f0_2 entries for kind 0 and PlaylistModel entries otherwise, and it is
     * read at render time by index.
     */
    public final List items;
    /**
     * dimens and colors are typed Object because their class depends on kind. Kind 0 casts them to
     * ExoDimens and ExoColor, and other kinds cast them to Dimens and ChannelListColors, so a
     * mismatch throws ClassCastException when an entry renders.
     */
    public final Object dimens;
    public final Function1 onItemClick;
    public final Object colors;

    public PlaylistItemContent(List items, Object dimens, Function1 onItemClick, Object colors, int kind) {
        super(4);
        this.kind = kind;
        this.items = items;
        this.dimens = dimens;
        this.onItemClick = onItemClick;
        this.colors = colors;
    }

    public final void renderItem(LazyItemScope scope, int index, androidx.compose.runtime.Composer composerProvider, int changed) {
        Integer zeroKey = 0;
        int kind = this.kind;
        Object colorsValue = this.colors;
        Function1 onClick = this.onItemClick;
        Object dimensValue = this.dimens;
        List itemList = this.items;
        // two and sixteen are the values OR-ed in when the composer reports scope or index as
        // unchanged; 4 and 32 mark them as changed.
        int sixteen = 16;
        int two = 2;
        switch (kind) {
            case 0: {
                // dirty starts as the caller's mask and gains a state for scope and index only
                // where the caller left those bits empty.
                int dirty = changed;
                // scope receiver: 0xe bit group
                if ((changed & 0xe) == 0) {
                    dirty |= (((androidx.compose.runtime.Composer) composerProvider).changed(scope) ? 4 : two);
                }
                // Bits 0x70 play the same role for index: 32 is added if index changed and 16 if
                // not.
                if ((changed & 0x70) == 0) {
                    dirty |= (((androidx.compose.runtime.Composer) composerProvider).changed(index) ? 32 : sixteen);
                }
                // Skipping needs dirty & 0x2db to equal 146 (bits 7, 4 and 1) and the composer to
                // be skipping. Bits 4 and 1 come from the unchanged answers above, but bit 7 comes
                // only from the caller. So changed 0x80 with both unchanged gives 0x80|2|16 = 146
                // and may skip, while changed 0 gives 18 and never skips. A changed scope adds 4,
                // which the mask drops, leaving 144.
                if ((dirty & 0x2db) == 146) {
                    androidx.compose.runtime.Composer skippingComposer = (androidx.compose.runtime.Composer) composerProvider;
                    if (skippingComposer.getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                        return;
                    }
                }
                // List.get throws IndexOutOfBoundsException when index is not below items.size(),
                // and the cast fails if the entry is not an a7.f0_2.
                f0_2 item = (f0_2) itemList.get(index);
                Modifier.Companion modifier = Modifier.Companion;
                Modifier fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
                ExoDimens dims = (ExoDimens) dimensValue;
                // c_2.f receives dims.five, and the click payload is a ClickActions holding code
                // 22, onItemClick and this entry.
                Modifier rowModifier = ContextFactory.clickable(androidx.compose.foundation.layout.c_2.f(fillMaxWidth, dims.five), new ClickActions(22, onClick, item));
                Alignment.Vertical vertical = Alignment.Companion.getCenterVertically();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerProvider;
                // Group keys such as 693286680 and -1323940314 must stay the same across
                // recompositions of this entry; a different key makes the composer treat the
                // content as new.
                composer.startReplaceableGroup(693286680);
                MeasurePolicy rowPolicy = a1_2.a(c0.l_2.a, vertical, composer);
                composer.startReplaceableGroup(-1323940314);
                int hash = composer.getCompoundKeyHash();
                CompositionLocalMap componentActive = composer.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion.getClass();
                Function0 ctor = z1.k_2.b;
                androidx.compose.runtime.internal.ComposableLambda materializer = androidx.compose.ui.layout.a_2.i(rowModifier);
                if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                    mi.j_2.r();
                    throw null;
                }
                // A node is created through z1.k_2.b while the composer is inserting, and the
                // existing node is reused otherwise.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(ctor);
                } else {
                    composer.useNode();
                }
                s0.u_2.C(composer, rowPolicy, z1.k_2.e);
                s0.u_2.C(composer, componentActive, z1.k_2.d);
                Function2 setNode = z1.k_2.f;
                if (composer.getInserting() || !ag.f0_2.G(composer.rememberedValue(), hash)) {
                    s0.o_2.u(hash, composer, hash, setNode);
                }
                s0.o_2.w(composer, materializer, composer, zeroKey, 2058660585);
                Modifier modifier2 = androidx.compose.foundation.layout.c_2.o(modifier, dims.spacerFive);
                androidx.compose.ui.graphics.painter.Painter castIcon = f8.f_2.p1(R.drawable.ic_cast_tv, composer);
                // item.d is used twice: once as the second argument to e5_2.a next to the
                // ic_cast_tv painter, and once as the text passed to ha_2.b below.
                String name = item.d;
                ExoColor colorsTyped = (ExoColor) colorsValue;
                long tint = colorsTyped.black;
                e5_2.a(castIcon, name, modifier2, tint, composer, 8, 0);
                androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.r(modifier, dims.spacerFour), composer);
                String text = item.d;
                ag.f0_2.M(text, "getName(...)");
                // The text style starts from field j of the Poppins style and goes into c0_2.a
                // together with colors.black and dims.bodyLargeTextSize.
                TextStyle base = PoppinsTypography.createPoppinsStyle(composer).j;
                long bodyLargeTextSize = dims.bodyLargeTextSize;
                long tintRestore = colorsTyped.black;
                ha_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c0_2.a(0, 0, 16777212, tintRestore, bodyLargeTextSize, 0L, 0L, null, base, null, null, null), composer, 0, 0, 65534);
                s0.o_2.x(composer, false, true, false, false);
                return;
            }
            // Every kind other than 0 lands here. The node flow and skip test match kind 0; only
            // the entry type, click wrapper, alignment and text differ.
            default: {
                int dirty = changed;
                // scope receiver: 0xe bit group
                if ((changed & 0xe) == 0) {
                    dirty |= (((androidx.compose.runtime.Composer) composerProvider).changed(scope) ? 4 : two);
                }
                if ((changed & 0x70) == 0) {
                    dirty |= (((androidx.compose.runtime.Composer) composerProvider).changed(index) ? 32 : sixteen);
                }
                if ((dirty & 0x2db) == 146) {
                    androidx.compose.runtime.Composer skippingComposer = (androidx.compose.runtime.Composer) composerProvider;
                    if (skippingComposer.getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                        return;
                    }
                }
                // The cast fails unless the entry is a PlaylistModel, and the same index bound as
                // kind 0 applies.
                PlaylistModel model = (PlaylistModel) itemList.get(index);
                Modifier fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
                Dimens dims = (Dimens) dimensValue;
                Modifier paddedWidth = androidx.compose.foundation.layout.c_2.f(fillMaxWidth, dims.listItemSize);
                // PlaylistCallback gets onItemClick, this model and code 3, and is attached
                // through com.android.manifmerger.b_2.B0 on top of the dims.listItemSize modifier.
                PlaylistCallback callback = new PlaylistCallback(onClick, model, 3);
                Modifier rowModifier = com.android.manifmerger.b_2.B0(paddedWidth, callback);
                Alignment center = Alignment.Companion.getCenterStart();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerProvider;
                composer.startReplaceableGroup(733328855);
                MeasurePolicy boxPolicy = c0.r_2.c(center, false, composer);
                composer.startReplaceableGroup(-1323940314);
                int hash = composer.getCompoundKeyHash();
                CompositionLocalMap componentActive = composer.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion.getClass();
                Function0 ctor = z1.k_2.b;
                androidx.compose.runtime.internal.ComposableLambda materializer = androidx.compose.ui.layout.a_2.i(rowModifier);
                if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                    mi.j_2.r();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(ctor);
                } else {
                    composer.useNode();
                }
                s0.u_2.C(composer, boxPolicy, z1.k_2.e);
                s0.u_2.C(composer, componentActive, z1.k_2.d);
                Function2 setNode = z1.k_2.f;
                if (composer.getInserting() || !ag.f0_2.G(composer.rememberedValue(), hash)) {
                    s0.o_2.u(hash, composer, hash, setNode);
                }
                s0.o_2.w(composer, materializer, composer, zeroKey, 2058660585);
                Modifier playlistFill = androidx.compose.foundation.layout.c_2.c;
                String title = model.getTitle();
                // The base style is bodySmall from the material3 Typography in scope, and it goes
                // into c0_2.a together with dims.bodyMediumTextSize and
                // ChannelListColors.textColor.
                TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                long bodyTextSize = dims.bodyMediumTextSize;
                ChannelListColors channelColors = (ChannelListColors) colorsValue;
                long textColor = channelColors.textColor;
                ha_2.b(title, playlistFill, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, c0_2.a(0, 0, 16777212, textColor, bodyTextSize, 0L, 0L, null, textStyle, null, null, null), composer, 48, 0, 65532);
                s0.o_2.x(composer, false, true, false, false);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerProvider, Object changed) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Both cases make the same call because renderItem does its own switch on kind.
                // index and changed must be Numbers, scope a LazyItemScope and composerProvider a
                // Composer, or the casts throw.
                renderItem((LazyItemScope) scope, ((Number) index).intValue(), (androidx.compose.runtime.Composer) composerProvider, ((Number) changed).intValue());
                return unit;
            default:
                renderItem((LazyItemScope) scope, ((Number) index).intValue(), (androidx.compose.runtime.Composer) composerProvider, ((Number) changed).intValue());
                return unit;
        }
    }
}
