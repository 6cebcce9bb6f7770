/*
 * Receives home blocks one at a time, sets display fields by block type, and appends each block to
 * the mutable items list in state. Banner blocks use their banner detail as their only list entry.
 * Blocks that already have content are added directly. Empty blocks are first filled through
 * dynamicApi. If the first fetched element is a RecommendationModel, the result is split into one
 * block copy per recommendation. Each path ends by publishing a state copy with loading cleared.
 */
package app.home

import com.cyvoro.vod.domain.models.BaseModel
import com.cyvoro.vod.domain.models.BlockListModel
import com.cyvoro.vod.domain.models.RecommendationModel
import kotlinx.coroutines.flow.FlowCollector

class BlockListCollector(
    private val viewModel: HomeViewModel,
    private val blocks: List<BlockListModel>,
) : FlowCollector<BlockListModel> {
    override suspend fun emit(value: BlockListModel) {
        return collectBlockList(value)
    }

    private suspend fun collectBlockList(blockList: BlockListModel) {
        // This switch only adjusts fields and never skips a block, so every type goes on to the
        // checks below.
        when (blockList.type) {
            "custom_videos" -> {
                blockList.imageAspectRatioApp = "h"
            }
            "tv_on_air", "live_channels", "radio_on_air", "custom_live_channels", "most_in_country", "all_channels" -> {
                blockList.loadMore = "0"
            }
            "resume_watching" -> {
                // The resume-watching block is also kept on the view model and is still added
                // through the normal path below.
                viewModel.blockListData = blockList
            }
            "custom_carousel_radio" -> {
                blockList.imageAspectRatioApp = "h"
            }
        }

        blocks.size
        blocks.size

        // Banner types return early. They are added only when a banner detail exists, but loading
        // is cleared either way.
        if ("show_banner" == blockList.type || "external_link_banner" == blockList.type) {
            if (blockList.blockBannerDetailModel != null) {
                blockList.list = mutableListOf<BaseModel>().apply {
                    add(blockList.blockBannerDetailModel)
                }
                // Items are added to the live list in place. The state copy that follows is what
                // publishes the change.
                viewModel.mutableState.value.items.add(blockList)
            }
            viewModel.mutableState.value = viewModel.state.value.copy(
                loading = false
            )
            return
        }

        if (blockList.list.isNotEmpty()) {
            blockList.apply {
                titleEn
            }
            viewModel.mutableState.value.items.add(blockList)
            viewModel.mutableState.value = viewModel.state.value.copy(
                loading = false
            )
        } else {
            // Loading is raised while this collector suspends on the fetch, and the next block
            // waits until the fetch finishes.
            viewModel.mutableState.value = viewModel.state.value.copy(
                loading = true
            )

            // Empty blocks fetch their content here.
            val ds = viewModel.dynamicApi.invoke(blockList)
            // Only the first element decides this branch. For example, three recommendations where
            // one has an empty showList add two block copies. The original empty block itself is
            // never added.
            if (ds.firstOrNull() is RecommendationModel) {
                ds.forEach { recommendation ->
                    if (recommendation is RecommendationModel && recommendation.showList.isNotEmpty()) {
                        blockList.copy(
                            titleAr = recommendation.sectionTitle,
                            titleEn = recommendation.sectionTitleEn,
                            list = recommendation.showList
                        ).apply {
                            // Each copy takes its titles and list from the recommendation and its
                            // other fields from the original block.
                            loadMore = "0"
                            viewModel.mutableState.value.items.add(this)
                        }
                    }
                }
            } else {
                // The fetched list replaces the block's list, and the block is added only if the
                // fetch returned items.
                blockList.list = ds
                if (blockList.list.isNotEmpty()) {
                    viewModel.mutableState.value.items.add(blockList)
                }
            }


            viewModel.mutableState.value = viewModel.state.value.copy(
                loading = false
            )
        }
    }
}
