package app.favorites

/** The favourites screen's events (OnRetryClick, OnLoadMore, OnRadioTVModeChanged, OnDeleteWatchHistoryClicked). */
abstract class MyFavoriteEvent
