package app.playlists

import kotlinx.coroutines.delay

/**
 * After 500 ms, clears both loading flags and hasMoreItem.
 */
internal suspend fun clearStateAfterDelay(viewModel: PlaylistsViewModel) {
    delay(500)
    val state = viewModel.uiState
    state.value = state.value.copy(
        isSubItemLoading = false,
        isPlaylistEditLoading = false,
        hasMoreItem = false
    )
}
