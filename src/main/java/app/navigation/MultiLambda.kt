package app.navigation

import app.ui.clips.AudioClicked
import com.cyvoro.vod.domain.models.OmnyClipModel

/**
 * The radio show's clip click (R8 merged it into a many-kind lambda class; no file of the tree holds
 * it): kind 19 sends AudioClicked for [second], the clip, to [first], the page's events.
 */
class MultiLambda(private val kind: Int, private val first: Function1<Any?, Any?>?, private val second: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 19) first?.invoke(AudioClicked(second as OmnyClipModel))
    }
}
