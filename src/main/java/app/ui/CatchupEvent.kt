package app.ui

/** The catch-up screen's events (OnLiveChannelClick, OnDayChanged ... of this package), which [LiveChannelViewModel.onEvent] takes. */
abstract class CatchupEvent
