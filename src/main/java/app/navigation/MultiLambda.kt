/*
 * Runs one of three item clicks chosen by kind, reading its two captured values in fixed roles.
 * The no-argument form navigates to a route built from an id, and the one-argument form either
 * sends a clip event or navigates with the download it is given. Any other kind does nothing.
 */
package app.navigation

import androidx.navigation.NavController
import app.ui.clips.AudioClicked
import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.models.OmnyClipModel
import com.cyvoro.vod.domain.models.PlaylistModel

/**
 * Click lambdas of the grids' items (own lambda class R8 merged with others; [kind] selects): 17 opens a downloaded
 * video ([first] the download, or the clicked one it is given; [second] the navigator), 18 a playlist's videos ([first] the navigator, [second] the playlist);
 * 19, the radio show's clip click, sends AudioClicked for [second], the clip, to [first], the page's events.
 */
class MultiLambda(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : () -> Unit, (Any?) -> Unit {
    override fun invoke() {
        // A null navigator makes the click a no-op. A non-null value of the wrong type in first or
        // second throws a ClassCastException at the cast.
        when (kind) {
            17 -> (second as NavController?)?.navigate("FullDownloadedVideoScreen/" + (first as DownloadModel).downloadID)
            18 -> (first as NavController?)?.navigate("MyPlaylistVideoScreen/" + (second as PlaylistModel).id)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // The argument is ignored for kind 19. For kind 17 the route's id comes from the passed
        // download rather than first.
        if (kind == 19) (first as Function1<Any?, Any?>?)?.invoke(AudioClicked(second as OmnyClipModel))
        if (kind == 17) (second as NavController?)?.navigate("FullDownloadedVideoScreen/" + (value as DownloadModel).downloadID)
    }
}
