package app.refresh

import channel.AudioPlayerEvent

/** The audio controller's event after a refresh (EffectDispatcher's kind 25, beside the controller's ChannelRefreshAction). */
object ChannelRefreshDone : AudioPlayerEvent()
