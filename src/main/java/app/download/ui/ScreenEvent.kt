package app.download.ui

/** The events of a downloaded video's page (OnBackPressed, OnPreparedPlayer, OnStopMedia, OnPlayerPositionUpdate). */
abstract class ScreenEvent
