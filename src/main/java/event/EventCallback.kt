/*
 * Turns a playlist choice into an event for onEvent, tagged with whatever video is currently
 * selected.
 */
package event

import androidx.compose.runtime.MutableState
import app.showdetail.OnCreatePlaylistClicked
import app.showdetail.OnPlaylistItemClicked
import com.cyvoro.vod.domain.models.PlaylistModel
import com.cyvoro.vod.domain.models.VideoModel

/**
 * The show detail playlist dialog's answers for the episode in [selected] (the episode sheet's
 * choice): variant 7 adds it to the chosen playlist, variant 8 creates a playlist of that name
 * with it (R8 merged them into one lambda class; no file of the tree holds it).
 */
class EventCallback(private val onEvent: Function1<Any?, Any?>?, private val selected: MutableState<Any?>?, private val variant: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null state or a non-video selection sends null as the video instead of failing.
        val video = selected?.value as? VideoModel
        // Variant 7 expects a PlaylistModel and every other variant a String, and a wrong type
        // fails the cast; a null onEvent sends nothing.
        onEvent?.invoke(if (variant == 7) OnPlaylistItemClicked(video, value as PlaylistModel) else OnCreatePlaylistClicked(video, value as String))
    }
}
