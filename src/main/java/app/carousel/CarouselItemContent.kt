/*
 * Draws one row of a multi-row carousel inside a lazy list, where the list index picks the row and
 * each row holds up to rowCount cards. Items come from the flat items list in row-major order. The
 * block type from callbacks.blockListModel chooses between a cast card, a radio show card and the
 * general carousel card. Slots past the end of the list become spacers of card size, so a short
 * last row keeps its column widths.
 */
package app.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.navigation.NavController
import app.actions.ModelCardClickHandler
import app.home2.ModelClickHandler
import app.cast.CastCard
import app.common.RadioShowCard
import app.components.CarouselCard
import com.cyvoro.vod.domain.models.BaseModel
import com.cyvoro.vod.domain.models.BlockListModel
import com.cyvoro.vod.domain.models.CastModel
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.models.ShowModel
import com.cyvoro.vod.domain.models.VideoModel
import ui.theme.Dimens

class CarouselItemContent(
    private val dimens: Dimens,
    private val rowCount: Int,
    private val items: List<BaseModel>,
    private val callbacks: Callbacks,
    private val density: Density,
    private val itemWidth: Int,
    private val navigator: NavController,
    private val itemHeight: Float
    ) {
    /**
     * Called once per row: index is a row index, not an item index, so the list must hold
     * ceil(items.size / rowCount) rows to show every item.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val rowIndex = index
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = dimens.itemSpacing),
            horizontalArrangement = Arrangement.spacedBy(dimens.itemSpacing)
        ) {
        // Every row emits exactly rowCount slots, each either a card or a spacer.
        for (i in 0 until rowCount) {
            // Row-major mapping: with rowCount 3, row 2 covers items 6, 7 and 8.
            val itemIndex = rowCount * rowIndex + i
            // If items.size is 7, the slots for items 7 and 8 fall through to the spacer branch.
            if (itemIndex < items.size) {
                val item = items[itemIndex]
                // A null block model matches neither special type, so the item gets the general
                // card with default image settings.
                val model: BlockListModel? = callbacks.blockListModel
                when {

                    // Every item in a cast carousel must be a CastModel, or the cast throws.
                    model?.type == "custom_cast_carousel" -> {
                        CastCard(
                            Modifier.width(with(density) { itemWidth.toDp() }),
                            item as CastModel,
                            ModelClickHandler(navigator, item, 2)
                        )
                    }

                    model?.type == "custom_carousel_radio" -> {
                        // Every item in a radio carousel must be a ShowModel, or the cast throws.
                        val show = item as ShowModel
                        RadioShowCard(
                            Modifier.width(with(density) { itemWidth.toDp() }),
                            show,
                            true,
                            show.labelList,
                            ModelClickHandler(navigator, item, 3)
                        )
                    }

                    else -> {

                        // Only a ShowModel flagged top10 "yes" gets a badge value: a
                        // most_in_country block uses the show's own top10Order, any other block
                        // uses 10, and every other item gets null.
                        val top10Value = when {

                            item is ShowModel && item.top10 == "yes" -> {
                                if (model?.type == "most_in_country") item.top10Order else 10
                            }

                            else -> null
                        }
                        // Pixel sizes are converted to dp with the given density. Without a block
                        // model the image uses aspect ratio "h" and an empty type, and the title
                        // comes from whichever field each model type keeps it in. Resume watching
                        // matches the type case-insensitively and is false for a null model.
                        // Non-video items pass 0 for progress and duration.
                        CarouselCard(
                            with(density) { itemWidth.toDp() },
                            with(density) { itemHeight.toDp() },
                            item.getImageUrl(model?.imageAspectRatioApp ?: "h", model?.type ?: ""),
                            when (item) {
                                is ShowModel -> item.titleEn
                                is VideoModel -> item.titleEn
                                is LiveChannelModel -> item.titleEn
                                is CastModel -> item.fullName
                                else -> ""
                            },
                            model?.type == "latest_videos_in_show",
                            top10Value,
                            labelList = if (item is ShowModel) item.labelList else null,
                            isResumeWatching = model?.type.equals("resume_watching", ignoreCase = true),
                            progress = if (item is VideoModel) item.progress else 0,
                            duration = if (item is VideoModel) item.duration else 0,
                            onClick = ModelCardClickHandler(navigator, item, 2),
                            )
                        }
                    }
                } else {
                    // Same size as a card, so the columns of a short last row stay aligned.
                    Spacer(
                        modifier = Modifier
                            .width(with(density) { itemWidth.toDp() })
                            .height(with(density) { itemHeight.toDp() })
                    )
                }
            }
        }
        }
    }
