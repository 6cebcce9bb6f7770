/*
 * Holds a list of LiveChannelDTO entries under the property liveChannels.
 */
package com.cyvoro.vod.data.remote.dto

data class LiveChannelsDTO(val liveChannels: List<LiveChannelDTO>)
