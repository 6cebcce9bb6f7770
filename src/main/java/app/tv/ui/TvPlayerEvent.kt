package app.tv.ui

/**
 * The player events of the shows screen's radio page (OnLoginDialogClosed, OnNotAllowedInCountryDialogClosed,
 * OnPreparedAudioPlayer, OnStopAudioMedia ... of this package), written from them: no file holds it.
 */
abstract class TvPlayerEvent
