package app.cast.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cyvoro.vod.domain.models.ShowModel
import components.Button
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The cast member screen (route `CastDetailScreen/{castID}`): the cast member's name and text,
 * their TV shows (each opens `ShowDetailScreen/{showID}/null`) and radio shows (each opens
 * `RadioDetailScreen/{showID}/null`); a failed load shows its message and retry.
 */
@Composable
fun showCastDetailScreen(navController: NavController, state: CastDetailPageState?, onEvent: ((UiEvent) -> Unit)? = null) {
    Box(Modifier.fillMaxSize()) {
        val cast = state?.detailModel
        val error = state?.error
        when {
            state == null || state.isLoading -> LoadingIndicator(Modifier.align(Alignment.Center))
            error != null || cast == null -> Column(Modifier.align(Alignment.Center).padding(16.dp)) {
                Text(error?.let { if (it.code != 0) stringResource(it.code) else it.message } ?: "")
                Button(text = stringResource(R.string.show_detail_retry), onClick = { onEvent?.invoke(OnRetryClick.INSTANCE) })
            }
            else -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                Text(cast.fullNameEn.ifEmpty { cast.fullName }, style = MaterialTheme.typography.titleLarge)
                val about = cast.descriptionEn.ifEmpty { cast.description }
                if (about.isNotEmpty()) Text(about)
                Shows(stringResource(R.string.cast_detail_tv_shows), cast.tvShowList) { navController.navigate("ShowDetailScreen/" + it.id + "/null") }
                Shows(stringResource(R.string.cast_detail_radio_shows), cast.radioShowList) { navController.navigate("RadioDetailScreen/" + it.id + "/null") }
            }
        }
    }
}

@Composable
private fun Shows(title: String, shows: List<ShowModel>, onClick: (ShowModel) -> Unit) {
    if (shows.isEmpty()) return
    Text(title, Modifier.padding(top = 16.dp), style = MaterialTheme.typography.titleMedium)
    for (show in shows) Text(show.titleEn, Modifier.padding(vertical = 8.dp).clickable { onClick(show) })
}
