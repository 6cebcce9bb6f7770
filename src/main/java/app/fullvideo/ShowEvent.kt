package app.fullvideo

/** Base of every event that the full video screen sends to FullVideoViewModel.onEvent. */
abstract class ShowEvent
