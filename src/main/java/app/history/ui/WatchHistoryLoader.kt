/*
 * Runs one watch-history load and replaces the view model's job with it, so only the latest page
 * request keeps feeding WatchHistoryLoadCollector.
 */
package app.history.ui

import androidx.lifecycle.viewModelScope
import com.cyvoro.vod.data.remote.query.WatchHistoryQuery
import com.cyvoro.vod.domain.models.ProfileModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The watch-history load that [WatchHistoryViewModel.loadWatchHistory] launches: reads the chosen
 * profile, stops the previous load and asks for page [WatchHistoryViewModel.page] with the profile's
 * token; [WatchHistoryLoadCollector] applies each answer.
 */
class WatchHistoryLoader(
    private val viewModel: WatchHistoryViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // first() waits for the profile use case's first emission. A null profile leads to an
        // empty token below.
        viewModel.profile = viewModel.getSubProfileDataUseCase.invoke().first() as ProfileModel?
        viewModel.job?.cancel(null)
        // page is read here, after the event handler has changed it, so the request carries the
        // new page number.
        val query = WatchHistoryQuery.build(p = viewModel.page.toString(), token = viewModel.profile?.profileToken.orEmpty())
        @Suppress("UNCHECKED_CAST")
        viewModel.job = viewModel.watchHistoryUseCase(query)
            .onEach(WatchHistoryLoadCollector(viewModel, null) as suspend (Any?) -> Unit)
            .launchIn(viewModel.viewModelScope)
    }
}
