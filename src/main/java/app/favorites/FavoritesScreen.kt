package app.favorites

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cyvoro.vod.domain.models.ShowModel
import components.Button
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The favourites screen (route `MyFavoritesScreen`): the TV/radio choice, then the favourite shows
 * of [state], each with a remove button; a show opens its page. An error offers retry.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun showFavoritesContent(navController: NavController, state: MyFavoritePageState?, onEvent: ((MyFavoriteEvent) -> Unit)? = null) {
    Column(Modifier.fillMaxSize()) {
        Text(stringResource(R.string.my_favorites_title), Modifier.padding(16.dp))
        Row(Modifier.padding(horizontal = 16.dp)) {
            Button(text = stringResource(R.string.my_favorites_tv), primary = state?.isRadioSelected != true,
                onClick = { onEvent?.invoke(OnRadioTVModeChanged(false)) })
            Button(modifier = Modifier.padding(start = 8.dp), text = stringResource(R.string.my_favorites_radio), primary = state?.isRadioSelected == true,
                onClick = { onEvent?.invoke(OnRadioTVModeChanged(true)) })
        }
        val error = state?.error
        val shows = (state?.showList ?: emptyList<Any>()) as List<ShowModel>
        when {
            state == null || state.isLoading -> LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
            error != null -> Column(Modifier.padding(16.dp)) {
                Text(stringResource(error.code))
                Button(text = stringResource(R.string.search_retry), onClick = { onEvent?.invoke(OnRetryClick.instance) })
            }
            shows.isEmpty() -> Text(stringResource(R.string.my_favorites_empty), Modifier.padding(16.dp))
            else -> LazyColumn(Modifier.fillMaxSize()) {
                items(shows.toList()) { show ->
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
                        Text(show.titleEn, Modifier.weight(1f).clickable {
                            navController.navigate((if (show.isRadio == "1") "RadioDetailScreen/" else "ShowDetailScreen/") + show.id + "/null")
                        }.padding(vertical = 8.dp))
                        Button(text = stringResource(R.string.my_favorites_remove), primary = false,
                            onClick = { onEvent?.invoke(OnDeleteWatchHistoryClicked(show)) })
                    }
                }
                if (state.hasMoreItem) item {
                    Button(modifier = Modifier.padding(16.dp), text = stringResource(R.string.search_load_more), onClick = { onEvent?.invoke(OnLoadMore.instance) })
                }
            }
        }
    }
}
