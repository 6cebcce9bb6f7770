package app.tv.ui

/**
 * The events of the shows screen's two pages (TV: OnCategorySelected, OnLoadMore, OnRetryClick;
 * radio: OnGroupSelected, OnChannelSelected ...), sent to their view models' onEvent.
 */
abstract class TvUiEvent
