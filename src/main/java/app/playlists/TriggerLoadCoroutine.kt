package app.playlists

import app.ui.layout.VideoDetailsState

/**
 * Calls load rather than refresh on the screen's repository.
 */
private suspend fun triggerLoadCoroutine(store: VideoDetailsState) {
    store.repository.load()
}
