package app.download

/** The downloaded-shows screen's events (ActivityResumeEvent, ActivityPausedEvent). */
abstract class UiEvent
