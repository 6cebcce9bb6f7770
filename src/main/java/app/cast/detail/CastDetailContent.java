/*
 * Draws one lazy-list item of the cast detail screen: the header, then an audio carousel and a
 * video carousel built from the shows in the current page state. Each carousel is shown only when
 * its list is non-null and non-empty, and spacers sized from dimens sit between the parts. The
 * navigation controller goes to the header and to both carousels, while onRetry and listState go
 * to the header only.
 */
package app.cast.detail;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavController;

import blocks.ContextFactory;

import com.android.manifmerger.ComposeSupport;
import com.cyvoro.vod.domain.models.BlockListModel;
import com.cyvoro.vod.domain.models.CastDetailModel;
import com.cyvoro.vod.domain.models.ShowModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;

import strings.StringResources;

import androidx.compose.runtime.Composer;

import tv.cyvoro.vod.R;

import ui.theme.Dimens;

import kotlin.Unit;

public final class CastDetailContent extends Lambda implements Function3 {
    public final NavController navController;
    public final CastDetailPageState state;
    public final Function1 onRetry;
    public final LazyListState listState;
    public final Dimens dimens;

    public CastDetailContent(NavController navController, CastDetailPageState state, Function1 onRetry, LazyListState listState, Dimens dimens) {
        super(3);
        this.navController = navController;
        this.state = state;
        this.onRetry = onRetry;
        this.listState = listState;
        this.dimens = dimens;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope itemScope = (LazyItemScope)obj;
        Composer scopeProvider = (Composer)obj2;
        // The third argument carries Compose change flags, read below to decide whether the item
        // can be skipped.
        int iIntValue = ((Number)obj3).intValue();
        Intrinsics.checkNotNullParameter(itemScope, "$this$item");
        Composer skippingComposer;
        // Nothing changed since the last composition: skip this item's group.
        if ((iIntValue & 0x51) == 16 && (skippingComposer = scopeProvider).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            ComposeSupport.castDetailHeader(this.navController, this.state, this.onRetry, this.listState, scopeProvider, 3144, 0);
            Modifier.Companion modifier = Modifier.Companion;
            Dimens dimens = this.dimens;
            androidx.compose.foundation.layout.LayoutModifiers.Spacer(androidx.compose.foundation.layout.c_2.f(modifier, dimens.spacerNine), scopeProvider);
            CastDetailPageState castDetailPageState2 = this.state;
            CastDetailModel castDetailModel = castDetailPageState2.detailModel;
            List<ShowModel> radioShowList;
            // An empty list is folded into null, so the single null check below covers a missing
            // model, a missing list and an empty one. For example, a model with zero radio shows
            // draws no audio carousel, but the spacers around it are still emitted.
            if (castDetailModel == null || (radioShowList = castDetailModel.getRadioShowList()) == null
                    || radioShowList.isEmpty()) {
                radioShowList = null;
            }
            Composer composer = scopeProvider;
            // The replaceable group with a fixed key wraps the optional carousel, so the slots of
            // later calls stay at the same positions whether or not the carousel is composed.
            composer.startReplaceableGroup(-585829351);
            if (radioShowList != null) {
                NavController navigator = this.navController;
                // The same localized string is passed for all three title arguments, and the radio
                // list goes in as the block's list argument.
                BlockListModel blockListModel = new BlockListModel(StringResources.stringResource(R.string.cast_detail_audio_feature, composer), StringResources.stringResource(R.string.cast_detail_audio_feature, composer), StringResources.stringResource(R.string.cast_detail_audio_feature, composer), "custom_carousel_radio", null, null, null, null, null, null, null, radioShowList, 2032, null);
                ContextFactory.showBlockList(androidx.compose.foundation.layout.c_2.a, navigator, blockListModel, null, composer, 582, 8);
            }
            composer.endReplaceableGroup();
            // This wider spacer is emitted regardless of either list, so it separates the audio
            // area from the video area even when one of them is absent.
            androidx.compose.foundation.layout.LayoutModifiers.Spacer(androidx.compose.foundation.layout.c_2.f(modifier, dimens.spacerDouble), composer);
            CastDetailModel castDetailModel2 = castDetailPageState2.detailModel;
            List<ShowModel> tvShowList;
            // Same folding as for the radio list, applied to the video shows.
            if (castDetailModel2 == null || (tvShowList = castDetailModel2.getTvShowList()) == null
                    || tvShowList.isEmpty()) {
                tvShowList = null;
            }
            if (tvShowList != null) {
                NavController navigator = this.navController;
                Modifier fillElement = androidx.compose.foundation.layout.c_2.a;
                String title = StringResources.stringResource(R.string.cast_detail_video_feature, composer);
                String title2 = StringResources.stringResource(R.string.cast_detail_video_feature, composer);
                String title3 = StringResources.stringResource(R.string.cast_detail_video_feature, composer);
                // Differs from the audio block in the "custom_carousel" string, the added "v"
                // argument and the trailing int; the three titles again share one string.
                BlockListModel blockListModel2 = new BlockListModel(title, title2, title3, "custom_carousel", null, null, "v", null, null, null, null, tvShowList, 1968, null);
                ContextFactory.showBlockList(fillElement, navigator, blockListModel2, null, composer, 582, 8);
            }
        }
        return Unit.INSTANCE;
    }
}
