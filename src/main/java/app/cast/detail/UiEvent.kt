package app.cast.detail

/** Base of the cast member screen's events (OnRetryClick). */
abstract class UiEvent
