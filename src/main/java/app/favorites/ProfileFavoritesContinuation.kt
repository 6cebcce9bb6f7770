package app.favorites

import androidx.lifecycle.viewModelScope

import com.cyvoro.vod.data.remote.query.FavoriteShowsQuery

import flow.Flows

import tasks.TaskScope

class ProfileFavoritesContinuation(
    private val viewModel: FavoritesViewModel,
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        val result =
            viewModel.getSubProfileData
                .invoke()

        // The profile must be stored before the query is built, because its token is read below; a
        // missing profile sends an empty token.
        viewModel.profile =
            Flows.first(result)

        // Cancel the old favourites stream so results for a previous radio or profile choice stop
        // arriving.
        viewModel.loadJob?.cancel(null)

        viewModel.loadJob =
            Flows.launchIn(
                Flows.onEach(
                    viewModel.favoriteShows.invoke(
                        FavoriteShowsQuery.build(
                            isAudio = when (viewModel.favoritesState.value.isRadioSelected) {
                                // The radio flag maps true to "1" and false to "0".
                                true -> "1"
                                false -> "0"
                            },
                            profileToken = viewModel.profile?.profileToken.orEmpty(),
                        )
                    ),
                    FavoriteShowsResultHandler(viewModel),
                ),
                viewModel.viewModelScope,
            )
    }
}
