package app.history.ui

/** The watch-history screen's events (OnRetryClick, OnLoadMore, OnDeleteWatchHistoryClicked). */
abstract class HistoryEvent
