/*
 * Fetches one block's contents through dynamicApi and stores them on the block. If content came
 * back and the home list has no resume-watching block, it inserts the block at an index taken from
 * itemOrder. Either way it then marks all content as downloaded.
 */
package app.home

import android.text.TextUtils
import com.cyvoro.vod.domain.models.BlockListModel
import kotlinx.coroutines.CoroutineScope

class BlockDataLoader(
    private val viewModel: HomeViewModel,
    private val model: BlockListModel,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val ds = viewModel.dynamicApi.invoke(model)
        model.list = ds
        val blockResume = viewModel.state.value.items.find { it.type == "resume_watching" }
        if (ds.isNotEmpty() && blockResume == null) {
            try {
                // An itemOrder of "0" maps to index 1, other digit strings map to their value, and
                // anything else maps to 2. For example, "3" inserts at index 3.
                val position = if (TextUtils.isDigitsOnly(model.itemOrder)) {
                    model.itemOrder.toInt().let { if (it == 0) 1 else it }
                } else 2
                // This changes the current items list in place. If the index is past the list
                // size, add throws and the catch skips the insert, but isAllDownloaded is still
                // set below.
                viewModel.mutableState.value.items.add(position, model)
            } catch (ignored: Exception) {}
        }

        viewModel.mutableState.value = viewModel.state.value.copy(
            isAllDownloaded = true
        )
    }
}
