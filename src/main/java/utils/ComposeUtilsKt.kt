package utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.channels.ItemCard
import com.cyvoro.vod.domain.models.PlaylistModel

/** Own composables R8 merged into one class, as the decompiled callers name them. */
object ComposeUtilsKt {
    /** The full-screen loading indicator (widgets' LoadingIndicator). */
    @JvmStatic @JvmName("loadingIndicator") @Composable
    fun loadingIndicator(modifier: Modifier = Modifier, size: Dp = 40.dp) = widgets.LoadingIndicator(modifier, size)

    /** A playlist of the playlists grid: its title opens its videos ([onClick]), its options button the sheet of its options ([onOptions]). */
    @JvmStatic @Composable
    fun playlistItem(playlist: PlaylistModel, onClick: () -> Unit, onOptions: ((PlaylistModel) -> Unit)? = null) =
        ItemCard(playlist.title, onClick, onOptions?.let { { it(playlist) } })
}
