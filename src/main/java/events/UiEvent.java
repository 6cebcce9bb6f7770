/*
 * Subclasses must call this int constructor, which stores nothing, so each event carries only its
 * own fields.
 */
package events;

/**
 * The base of the main screen's UI events (OnSkipUpdateClicked, OnNotAllowedInCountryDialogClosed,
 * ResetSubNav, OnPreparedAudioPlayer, OnStopAudioMedia); the int is the Kotlin base's arity
 * argument the decompiled subclasses pass.
 */
public abstract class UiEvent {
    public UiEvent(int unused) {
    }
}
