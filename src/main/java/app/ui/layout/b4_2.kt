/*
 * Fills a lazy list with channel tiles. An instance is created with the list, the selected index,
 * theme values and a callback, and is then invoked as the LazyColumn content lambda.
 */
package app.ui.layout

import androidx.compose.foundation.lazy.LazyListScope
import app.channels.LiveChannelItem
import com.cyvoro.vod.domain.models.LiveChannelModel
import ui.theme.ChannelListColors
import ui.theme.Dimens

/**
 * The channel list panel's items (app/channels/ChannelListPanel's LazyColumn content): one
 * LiveChannelItem tile a channel, the [selectedIndex] one drawn fully; a tile's click gives its index
 * to [onSelected].
 */
class b4_2(
    private val channels: List<*>,
    private val selectedIndex: Int,
    private val colors: ChannelListColors,
    private val dimens: Dimens,
    private val onSelected: Function1<Any?, *>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        @Suppress("UNCHECKED_CAST")
        val list = channels as List<LiveChannelModel>
        // Items are identified by position only, so when the list changes order, any remembered
        // state in a tile follows its index, not its channel. An empty list adds no items.
        scope.items(list.size) { index -> LiveChannelItem(list, index, selectedIndex, colors, dimens) { onSelected.invoke(it) } }
    }
}
