package app.playlists

import app.ui.layout.VideoDetailsState

/**
 * Calls refresh on the same repository as triggerRefreshCoroutine does.
 */
private suspend fun triggerSyncCoroutine(store: VideoDetailsState) {
    store.repository.refresh()
}
