package app.home

import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.BlockListQuery
import com.cyvoro.vod.data.remote.query.FetchHomePageDialogQuery
import com.cyvoro.vod.domain.models.BlockListModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.viewModelScope

/**
 * Handles the home page result, then starts the announcement and block list requests.
 */
class HomePageLoader(
    private val viewModel: HomeViewModel,
) : suspend (ResultWrapper<List<BlockListModel>?>) -> Unit {
    override suspend fun invoke(p1: ResultWrapper<List<BlockListModel>?>) {
        when (p1) {
            is FailureResult -> {
                p1.data?.also { list ->
                    list.size
                    // A non-empty list is wrapped in a single banner block that replaces the whole
                    // state, discarding earlier items.
                    if (list.isNotEmpty()) {
                        viewModel.items.addAll(list)
                        BlockListModel(
                            id = "1121",
                            titleKu = "",
                            titleEn = "",
                            type = "Banner",
                            list = viewModel.items,
                            loadMore = "0"
                        ).also {
                            viewModel.mutableState.value = HomePageState(
                                items = mutableListOf(it)
                            )
                        }
                    }
                }

                // The announcement request starts even when the payload is null or empty.
                FetchHomePageDialogQuery().also { query ->
                    viewModel.homepageDialog.invoke(query)
                        .onEach(ShowAnnouncementLambda(viewModel))
                        .launchIn(viewModel.viewModelScope)
                }

                // Cancelling the previous job keeps repeated results from running two block list
                // collections that both append to the items.
                viewModel.bannerJob?.cancel()
                viewModel.bannerJob = viewModel.blockListUseCase.invoke(
                    BlockListQuery.build(
                        sessionToken = viewModel.sessionToken.orEmpty(),
                        profileToken = viewModel.profile?.profileToken.orEmpty()
                    )
                ).onEach(BlockListLoader(viewModel)).launchIn(viewModel.viewModelScope)
            }
            is SuccessResult -> viewModel.mutableState.value = HomePageState(
                error = p1.error
            )
            is LoadingResult -> viewModel.mutableState.value = HomePageState(
                isNetworkLoading = true
            )
        }

    }
}
