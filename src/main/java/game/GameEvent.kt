package game

/** The game screen's events (OnRetryClick, OnNotLoggedInDialogClicked, OnInvalidProfileDialogClicked). */
abstract class GameEvent
