/*
 * Renders one entry of a content block inside a lazy list, choosing the card by the block's type
 * string. The item at the given index is cast to the model class that type expects, and its image,
 * title and extra fields are pulled out. A click action built from the nav controller and model is
 * attached, and widths and gaps pass through density.L before reaching each card.
 */
package app.home2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density

import com.cyvoro.vod.domain.models.BaseModel
import com.cyvoro.vod.domain.models.BlockListModel
import com.cyvoro.vod.domain.models.CastModel
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.models.LiveEventModel
import com.cyvoro.vod.domain.models.ShowModel
import com.cyvoro.vod.domain.models.VideoModel

class BlockListItem(
    private val items: List<BaseModel>,
    private val block: BlockListModel,
    private val density: Density,
    private val itemWidth: Float,
    private val handler: androidx.navigation.NavHostController,
    private val spacing: Float,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val model = items[index]

        // Any type not listed falls through to the generic card, which accepts any model.
        when (block.type) {
            "custom_cast_carousel" -> {
                // The hard cast means a cast block holding a non-CastModel entry throws
                // ClassCastException.
                f8.f_2.E(
                    androidx.compose.foundation.layout.c_2.r(Modifier, density.L(itemWidth)),
                    model as CastModel,
                    CarouselClickAction(handler, model, 0)
                )
            }

            "custom_carousel_radio" -> {
                val modifier = androidx.compose.foundation.layout.c_2.r(Modifier, density.L(itemWidth))
                // Bare cast: throws for non-ShowModel entries and otherwise smart-casts model for
                // the call below, which also passes its labelList.
                model as ShowModel

                x7.g0_2.y(
                    modifier, model, true, model.labelList,
                    CarouselClickAction(handler, model, 1)
                )
            }

            "radio_on_air", "tv_on_air" -> {
                val width = density.L(itemWidth)
                val gap = density.L(spacing)
                val image = model.getImageUrl(block.imageAspectRatioApp, block.type)
                // Non-channel models, and channels whose event lookup returns null, get empty
                // title and times.
                val isLiveChannel = model is LiveChannelModel
                // The channel's listed event supplies title and times
                val title = if (isLiveChannel) {
                    (ai.r_2.Y1((model as LiveChannelModel).liveEventLists) as LiveEventModel?)?.title ?: ""
                } else ""
                val startTime = if (isLiveChannel) {
                    (ai.r_2.Y1((model as LiveChannelModel).liveEventLists) as LiveEventModel?)?.startTime ?: ""
                } else ""
                val stopTime = if (isLiveChannel) {
                    (ai.r_2.Y1((model as LiveChannelModel).liveEventLists) as LiveEventModel?)?.stopTime ?: ""
                } else ""

                ag.f0_2.o(
                    width, gap, image, title, startTime, stopTime,
                    CardClickAction(handler, model, 1)
                )
            }

            else -> {
                // Top-ten badge: a ShowModel with top10 "yes" shows top10Order in a
                // most_in_country block and a fixed 10 elsewhere, so top10Order 3 gives 3 there
                // but 10 in any other block; all other models get null.
                val number: Int? =
                    if (model is ShowModel && model.top10 == "yes") {
                        if (block.type == "most_in_country") model.top10Order
                        else 10
                    } else null

                // Titles come from titleEn for shows, videos and channels, fullName for cast,
                // otherwise empty; progress and duration default to 0 for non-video models, and
                // isLiveEvent is true only for latest_videos_in_show blocks.
                com.android.manifmerger.a_2.v(
                    width = density.L(itemWidth),
                    spacing = density.L(spacing),
                    number = number,
                    image = model.getImageUrl(
                        block.imageAspectRatioApp, block.type
                    ),
                    title = when (model) {
                        is ShowModel -> model.titleEn
                        is VideoModel -> model.titleEn
                        is LiveChannelModel -> model.titleEn
                        is CastModel -> model.fullName
                        else -> ""
                    },
                    isVideo = qk.n_2.o1(
                        block.type, "resume_watching"
                    ),
                    isLiveEvent = block.type == "latest_videos_in_show",
                    tags = (model as? ShowModel)?.labelList,
                    progress = (model as? VideoModel)?.progress ?: 0,
                    duration = (model as? VideoModel)?.duration ?: 0,
                    onClick = CardClickAction(handler, model, 0)
                )
            }
        }
    }
}
