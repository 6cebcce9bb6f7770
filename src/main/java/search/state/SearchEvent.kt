package search.state

/** The search screen's events (OnSearchTextChanged, OnLoadMore, OnRetryClick, AfterMinimumCharacterToastShown). */
abstract class SearchEvent
