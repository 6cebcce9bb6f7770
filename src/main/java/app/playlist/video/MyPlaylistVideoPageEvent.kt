package app.playlist.video

/** The playlist videos screen's events (OnRetryClick, OnLoadMore, OnDeletePlaylistClicked: one video removed). */
abstract class MyPlaylistVideoPageEvent
