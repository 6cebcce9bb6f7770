package app.playlists

import app.ui.layout.VideoDetailsState

/**
 * Asks the screen's repository to refresh; suspends until refresh returns.
 */
private suspend fun triggerRefreshCoroutine(store: VideoDetailsState) {
    store.repository.refresh()
}
