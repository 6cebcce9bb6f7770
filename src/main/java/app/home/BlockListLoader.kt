/*
 * Maps the block-list result onto home state. Failure clears the loading flag, loading sets it,
 * and success passes the blocks to a BlockListCollector.
 */
package app.home

import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import com.cyvoro.vod.domain.models.BlockListModel
import kotlinx.coroutines.flow.asFlow

/**
 * Handles the block list result; blocks arrive in SuccessResult and are collected one by one in
 * list order.
 */
class BlockListLoader(
    private val viewModel: HomeViewModel,
) : suspend (ResultWrapper<List<BlockListModel>>) -> Unit {
    override suspend fun invoke(p1: ResultWrapper<List<BlockListModel>>) {
        when (p1) {
            is SuccessResult -> {
                // A success result with null data changes nothing, so the loading flag keeps its
                // previous value.
                p1.data?.also { blocks ->
                    blocks.size
                    // collect suspends until each block, including any fetch that block triggers,
                    // is fully handled before the next block is emitted.
                    blocks.asFlow().collect(BlockListCollector(viewModel, blocks))
                }
            }
            is FailureResult -> viewModel.mutableState.value = viewModel.state.value.copy(
                loading = false
            )
            is LoadingResult -> viewModel.mutableState.value = viewModel.state.value.copy(
                loading = true
            )
        }
    }
}
