/*
 * Draws a load-more button inside a lazy list item (kind 0, payload a FullVideoPageState) or a
 * lazy grid item (any other kind, payload a MyPlaylistVideoPageState). The constructor fixes the
 * branch through kind, and each call casts payload to that branch's state type, so pairing a kind
 * with the other state type fails with a ClassCastException. Both branches show the button only
 * when their state says more items exist. Each gives it the state's loading flag, the
 * str_load_more label and a click callback built from onLoadMore and kept in composition.
 */
package app.browse;

import app.channels.f0_2;

import app.fullvideo.FullVideoPageState;

import app.playlist.video.MyPlaylistVideoPageState;

import com.cyvoro.vod.domain.models.ShowDetailModel;

import kotlin.jvm.functions.Function3;

import ob.f_2;

import androidx.compose.runtime.Composer;

import tv.cyvoro.vod.R;

import ui.theme.Dimens;

import x7.g0_2;

import kotlin.Unit;

import androidx.compose.ui.Modifier;
import androidx.compose.foundation.lazy.LazyItemScope;
public final class LoadMoreItemContent extends kotlin.jvm.internal.Lambda implements Function3 {
    public final int kind;
    public final Object payload;
    public final Dimens dimens;
    public final kotlin.jvm.functions.Function1 onLoadMore;

    public LoadMoreItemContent(Object payload, Dimens dimens, kotlin.jvm.functions.Function1 onLoadMore, int i) {
        super(3);
        this.kind = i;
        this.payload = payload;
        this.dimens = dimens;
        this.onLoadMore = onLoadMore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The composer returns this sentinel when nothing has been remembered yet; it is compared
        // below to tell a first composition from a later one.
        java.lang.Object emptyValue = Composer.Companion.getEmpty();
        switch (this.kind) {
            case 0: {
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int i = ((Number) obj3).intValue();
                Unit unitValue = Unit.INSTANCE;
                f0_2.N(item, "$this$item");
                // Skip check: with i = 16 the mask gives 16, so if the composer is skipping, the
                // item keeps its previous output; with i = 17 the mask gives 17, so the content is
                // drawn again.
                if ((i & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unitValue;
                }
                FullVideoPageState fullVideoPageState = (FullVideoPageState) this.payload;
                ShowDetailModel showDetailModel = fullVideoPageState.showModel;
                // A null showModel counts as no next page, so the button and both spacers are left
                // out.
                if (showDetailModel != null && showDetailModel.getVideoNextPage()) {
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(Modifier.Companion, this.dimens.spacerFour), composer);
                    boolean isLoading = fullVideoPageState.isLoadMoreLoading;
                    String label = f_2.z0(R.string.str_load_more, composer);
                    Composer composerImpl = composer;
                    // the click callback is remembered until onLoadMore changes
                    composerImpl.startReplaceableGroup(1358722888);
                    boolean changed = composerImpl.changed(this.onLoadMore);
                    Object remembered = composerImpl.rememberedValue();
                    // A new callback is built when onLoadMore differs from the last one seen, or
                    // on the first pass while the slot still holds the empty sentinel; otherwise
                    // the remembered one is reused.
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) (changed || remembered == emptyValue ? kf.c_2.t(27, this.onLoadMore, composerImpl) : remembered);
                    composerImpl.endReplaceableGroup();
                    g0_2.i(null, isLoading, label, false, 0L, onClick, null, composerImpl, 0, 89);
                    // Unlike the grid branch, the list branch also adds a spacer after the button,
                    // so spacerFour frames it on both sides.
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(Modifier.Companion, this.dimens.spacerFour), composerImpl);
                }
                return unitValue;
            }
            default: {
                androidx.compose.foundation.lazy.grid.LazyGridItemScope item = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) obj;
                Composer composer = (Composer) obj2;
                int i2 = ((Number) obj3).intValue();
                Unit unitValue2 = Unit.INSTANCE;
                f0_2.N(item, "$this$item");
                if ((i2 & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unitValue2;
                }
                MyPlaylistVideoPageState myPlaylistVideoPageState = (MyPlaylistVideoPageState) this.payload;
                // Only hasMoreItem decides whether the button appears; isSubItemLoading only sets
                // its loading flag.
                if (myPlaylistVideoPageState.hasMoreItem) {
                    androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.f(Modifier.Companion, this.dimens.spacerFour), composer);
                    boolean isLoading = myPlaylistVideoPageState.isSubItemLoading;
                    String label = f_2.z0(R.string.str_load_more, composer);
                    Composer composerImpl = composer;
                    // the click callback is remembered until onLoadMore changes
                    composerImpl.startReplaceableGroup(-1356470890);
                    boolean changed = composerImpl.changed(this.onLoadMore);
                    Object remembered = composerImpl.rememberedValue();
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) (changed || remembered == emptyValue ? s0.o_2.o(21, this.onLoadMore, composerImpl) : remembered);
                    composerImpl.endReplaceableGroup();
                    g0_2.i(null, isLoading, label, false, 0L, onClick, null, composerImpl, 0, 89);
                }
                return unitValue2;
            }
        }
    }
}
