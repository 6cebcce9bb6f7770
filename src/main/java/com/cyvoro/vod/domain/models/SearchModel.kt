package com.cyvoro.vod.domain.models

/** Search results by kind, with the totals the server counted. */
data class SearchModel(
    val shows: List<ShowModel>,
    val videos: List<VideoModel>,
    val liveChannels: List<LiveChannelModel>,
    val totalCategories: Int,
    val totalVideos: Int,
    val totalLiveChannels: Int
) {
    /** The videos found, as the catch-up search's collector (app/ui/SearchResultsSuspend) reads them. */
    val videoList: List<VideoModel> get() = videos
}
