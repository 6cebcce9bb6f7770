/*
 * Reloads favorites for the current sub-profile. The profile is taken from the use case's result
 * through Flows.first and stored on the view model. A new favorite-shows flow is then built from
 * the radio/TV selection and that profile's token, and FavoritesLoadObserver collects it in the
 * view model's scope as the new loadJob.
 */
package app.favorites

import androidx.lifecycle.viewModelScope

import com.cyvoro.vod.data.remote.query.FavoriteShowsQuery

import flow.Flows

import kotlinx.coroutines.CoroutineScope

class ProfileFavoritesContinuation(
    private val viewModel: FavoritesViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result =
            viewModel.getSubProfileData
                .invoke()

        viewModel.profile =
            Flows.first(result) as com.cyvoro.vod.domain.models.ProfileModel?

        viewModel.loadJob?.cancel(null)

        viewModel.loadJob =
            Flows.launchIn(
                Flows.onEach(
                    viewModel.favoriteShows.invoke(
                        FavoriteShowsQuery.build(
                            isRadio = when ((viewModel.favoritesState.value as MyFavoritePageState).isRadioSelected) {
                                true -> "1"
                                false -> "0"
                            },
                            token = viewModel.profile?.profileToken.orEmpty(),
                        )
                    ),
                    FavoritesLoadObserver(viewModel, null),
                ),
                viewModel.viewModelScope,
            )
    }
}
