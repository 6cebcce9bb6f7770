package app.ui

import com.cyvoro.vod.domain.models.LiveChannelsGroupModel

/** A channel group's show details asked for (app/ui/ChannelGroupClickAction, kind 0); nothing in the tree handles it. */
class OnShowDetailsClicked(@JvmField val item: LiveChannelsGroupModel?)
