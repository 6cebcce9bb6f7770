package app.carousel

/** The load-more screen's events (OnLoadMore, OnRetryClick), sent to [CarouselViewModel.onEvent]. */
abstract class LoadMoreEvent
