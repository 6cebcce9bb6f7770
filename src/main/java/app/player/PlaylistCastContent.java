/*
 * Builds a modifier chain from width, colors.white and dimens.half and attaches a remembered size
 * callback tied to pagerState. It then lays out items in a horizontally centered LazyColumn whose
 * content comes from PlaylistCastContentContent. All of this is skipped when the changed mask and
 * the composer allow it.
 */
package app.player;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import lambdas.PlaylistCastContentContent;

import androidx.compose.runtime.MutableIntState;

import app.theme.ExoColor;
import app.theme.ExoDimens;

import x7.g0_2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.runtime.Composer;
public final class PlaylistCastContent extends Lambda implements Function2 {
    public final float width;
    public final ExoColor colors;
    public final ExoDimens dimens;
    public final MutableIntState pagerState;
    public final List items;
    public final Function1 onItemClick;
    public final Function0 onHide;

    public PlaylistCastContent(float width, ExoColor colors, ExoDimens dimens, MutableIntState pagerState, List items, Function1 onItemClick, Function0 onHide) {
        super(2);
        this.width = width;
        this.colors = colors;
        this.dimens = dimens;
        this.pagerState = pagerState;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onHide = onHide;
    }

    @Override
    public final Object invoke(Object composerProvider, Object changed) {
        Composer composer = (Composer) composerProvider;
        Composer skippingComposer;
        // Skipping needs changed & 0xb to equal 2 and the composer to report skipping; changed 6
        // qualifies, while changed 0 gives 0 and does not.
        if ((((Number) changed).intValue() & 0xb) == 2 && (skippingComposer = (Composer) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            Modifier base = androidx.compose.foundation.layout.c_2.r(Modifier.Companion, this.width);
            Modifier colored = androidx.compose.foundation.a_2.e(base, this.colors.white, j0.f_2.a(this.dimens.half));
            Modifier padded = androidx.compose.foundation.layout.a_2.p(colored, 0.0F, this.dimens.half, 1);
            // Size-change callback bound to the pager state, remembered across recompositions.
            Composer rememberComposer = (Composer) composer;
            // startReplaceableGroup and endReplaceableGroup must stay paired around the remember
            // block so the composer finds the same slots on the next recomposition.
            rememberComposer.startReplaceableGroup(2126121064);
            Object key = rememberComposer.rememberedValue();
            // The updater is created only on the first pass. Later recompositions reuse it even
            // when a new instance carries a different pagerState, because the remembered value is
            // not keyed on it.
            if (key == Composer.Companion.getEmpty()) {
                key = new PackedSizeUpdater(2, this.pagerState);
                rememberComposer.updateRememberedValue(key);
            }
            Function1 setOnSizeChanged = (Function1) key;
            rememberComposer.endReplaceableGroup();
            // items, dimens, colors, onItemClick and onHide go to PlaylistCastContentContent, and
            // the LazyColumn gets the chain built above with the size callback attached last.
            androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(androidx.compose.ui.layout.a_2.j(padded, setOnSizeChanged), null, null, false, null, Alignment.Companion.getCenterHorizontally(), null, false, new PlaylistCastContentContent(this.items, this.dimens, this.colors, this.onItemClick, this.onHide, 6), rememberComposer, 196608, 222);
        }
        return Unit.INSTANCE;
    }
}
