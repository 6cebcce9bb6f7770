/*
 * Handles the home banner result and then starts loading the rest of the home page. On success,
 * any banners are added to viewModel.items and wrapped in one Banner block, which becomes the only
 * entry of a new HomePageState. The announcement dialog query and the block-list query are then
 * launched in viewModelScope. Failure and loading results replace the whole state with new
 * HomePageState values.
 */
package app.home

import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.BlockListQuery
import com.cyvoro.vod.data.remote.query.FetchHomePageDialogQuery
import com.cyvoro.vod.domain.models.BaseModel
import com.cyvoro.vod.domain.models.BlockListModel
import com.cyvoro.vod.domain.models.HomeBannerModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.viewModelScope

class HomePageLoader(
    private val viewModel: HomeViewModel,
) : suspend (ResultWrapper<List<HomeBannerModel>>) -> Unit {
    override suspend fun invoke(p1: ResultWrapper<List<HomeBannerModel>>) {
        when (p1) {
            is SuccessResult -> {
                p1.data?.also { list ->
                    list.size
                    // With null or empty banner data the state is left unchanged, but both
                    // follow-up queries below still start.
                    if (list.isNotEmpty()) {
                        viewModel.items.addAll(list)
                        // The block's list is viewModel.items itself, cast to List<BaseModel>.
                        BlockListModel(
                            id = "1121",
                            titleAr = "",
                            titleEn = "",
                            type = "Banner",
                            list = viewModel.items as List<BaseModel>,
                            loadMore = "0"
                        ).also {
                            // This new items list holds only the banner block. Blocks collected
                            // later are appended after it.
                            viewModel.mutableState.value = HomePageState(
                                false, arrayListOf(it), null, 165
                            )
                        }
                    }
                }

                // The dialog flow is launched without keeping a job for it.
                FetchHomePageDialogQuery().also { query ->
                    viewModel.homepageDialog.invoke(query)
                        .onEach(ShowAnnouncementLambda(viewModel))
                        .launchIn(viewModel.viewModelScope)
                }

                // Cancelling the earlier job first means only one block-list collection adds to
                // items at a time.
                viewModel.bannerJob?.cancel()
                viewModel.bannerJob = viewModel.blockListUseCase.invoke(
                    BlockListQuery.build(
                        token = viewModel.profile?.profileToken.orEmpty(),
                        countryCode = viewModel.countryCode
                    )
                ).onEach(BlockListLoader(viewModel)).launchIn(viewModel.viewModelScope)
            }
            is FailureResult -> viewModel.mutableState.value = HomePageState(
                false, null, p1.error, 163
            )
            is LoadingResult -> viewModel.mutableState.value = HomePageState(
                true, null, null, 166
            )
        }

    }
}
