/*
 * Reruns the access check on the page's selected video, then reloads the episode list for whatever
 * video that check left in state.
 */
package app.fullvideo

import kotlinx.coroutines.CoroutineScope

public final class FullVideoRefresher(public val viewModel: FullVideoViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val videoModel = viewModel.state.value.selectedVideoModel
        viewModel.updateAccessState(videoModel)
        viewModel.loadShowDetail()
    }
}
