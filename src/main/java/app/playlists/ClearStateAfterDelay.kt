/*
 * After a 500 ms pause, rewrites the playlists page state in one copy call.
 */
package app.playlists

import kotlinx.coroutines.delay

internal suspend fun clearStateAfterDelay(viewModel: PlaylistsViewModel) {
    delay(500)
    val state = viewModel.uiState
    state.value = MyPlaylistPageState.copy(state.value as MyPlaylistPageState, false, false, false, false, false, null, null, false, 0x6EF)
}
