package app.download.ui

/** Base of the downloaded-video screen's player events (OnBackPressed, OnPreparedPlayer, OnPlayerPositionUpdate, OnStopMedia). */
abstract class ScreenEvent
