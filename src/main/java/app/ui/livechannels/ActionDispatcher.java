/*
 * Turns a numeric kind into one screen event and passes it to an optional callback when invoked as
 * a no-argument function. The constructor fixes the kind and the callback. Each call to invoke
 * runs dispatchAction, which picks the event by kind and returns Unit. Several kinds map to the
 * same event, so a kind only has to match the event table in dispatchAction; it need not be unique
 * per event.
 */
package app.ui.livechannels;

import app.showdetail.OnClosePlaylistDialog;
import app.showdetail.OnLoadMoreClicked;
import app.showdetail.OnNotLoggedInDialogClicked;
import app.showdetail.OnVolumeClicked;
import app.showdetail.OnWifiOnlyDialogClicked;

import app.tv.ui.OnLoginDialogClosed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActionDispatcher extends Lambda implements Function0 {
  /**
   * Selects the event. Values 0 through 20 have their own case, and any other value sends the
   * navigation no-op action.
   */
  public final int kind;

  /**
   * Receives the chosen event. When it is null, every kind does nothing.
   */
  public final Function1 onAction;


  /**
   * Singleton events are read into locals once, then the switch passes one of them, or a newly
   * built wifi-only event, to onAction. For example, kinds 13 through 16 all send the same
   * not-logged-in instance, while kind 17 builds OnWifiOnlyDialogClicked(true).
   */
  public final void dispatchAction() {
    final OnLoginDialogClosed loginClosed = OnLoginDialogClosed.INSTANCE;
    final OnClosePlaylistDialog playlistClosed = OnClosePlaylistDialog.INSTANCE;
    // Two different classes share the not-allowed-in-country name: kinds 2 to 4 send the tv one,
    // and kind 19 sends the show-detail one.
    final app.tv.ui.OnNotAllowedInCountryDialogClosed tvNotAllowed = app.tv.ui.OnNotAllowedInCountryDialogClosed.INSTANCE;
    final app.showdetail.OnNotAllowedInCountryDialogClosed notAllowed = app.showdetail.OnNotAllowedInCountryDialogClosed.INSTANCE;
    final OnNotLoggedInDialogClicked notLoggedIn = OnNotLoggedInDialogClicked.INSTANCE;
    final Function1 onAction = this.onAction;
    switch (kind) {
        case 0:
            if (onAction != null) {
              onAction.invoke(loginClosed);
            }
          break;
        case 1:
            if (onAction != null) {
              onAction.invoke(loginClosed);
            }
          break;
        case 2:
            if (onAction != null) {
              onAction.invoke(tvNotAllowed);
            }
          break;
        case 3:
            if (onAction != null) {
              onAction.invoke(tvNotAllowed);
            }
          break;
        case 4:
            if (onAction != null) {
              onAction.invoke(tvNotAllowed);
            }
          break;
        case 5:
            if (onAction != null) {
              onAction.invoke(app.tv.ui.OnRetryClick.INSTANCE);
            }
          break;
        case 6:
            if (onAction != null) {
              // Kinds 6 and 18 both build the wifi-only event with false, and a new object is made
              // on each call.
              onAction.invoke(new OnWifiOnlyDialogClicked(false));
            }
          break;
        case 7:
            if (onAction != null) {
              onAction.invoke(playlistClosed);
            }
          break;
        case 8:
            if (onAction != null) {
              onAction.invoke(playlistClosed);
            }
          break;
        case 9:
            if (onAction != null) {
              onAction.invoke(OnLoadMoreClicked.INSTANCE);
            }
          break;
        case 10:
            if (onAction != null) {
              onAction.invoke(OnLoadMoreClicked.INSTANCE);
            }
          break;
        case 11:
            if (onAction != null) {
              onAction.invoke(OnLoadMoreClicked.INSTANCE);
            }
          break;
        case 12:
            if (onAction != null) {
              onAction.invoke(app.showdetail.OnRetryClick.INSTANCE);
            }
          break;
        case 13:
            if (onAction != null) {
              onAction.invoke(notLoggedIn);
            }
          break;
        case 14:
            if (onAction != null) {
              onAction.invoke(notLoggedIn);
            }
          break;
        case 15:
            if (onAction != null) {
              onAction.invoke(notLoggedIn);
            }
          break;
        case 16:
            if (onAction != null) {
              onAction.invoke(notLoggedIn);
            }
          break;
        case 17:
            if (onAction != null) {
              onAction.invoke(new OnWifiOnlyDialogClicked(true));
            }
          break;
        case 18:
            if (onAction != null) {
              onAction.invoke(new OnWifiOnlyDialogClicked(false));
            }
          break;
        case 19:
            if (onAction != null) {
              onAction.invoke(notAllowed);
            }
          break;
        case 20:
            if (onAction != null) {
              onAction.invoke(OnVolumeClicked.INSTANCE);
            }
          break;
        default:
            if (onAction != null) {
              // The fallback for unknown kinds uses the no-op action from the navigation package,
              // not the local NoOpAction class.
              onAction.invoke(app.navigation2.NoOpAction.instance);
            }
          break;
    }
  }

  @Override
  public final Object invoke() {
    // Lets the object act as a plain click handler: the event goes out through onAction, and the
    // caller only sees Unit.
    dispatchAction();
    return Unit.INSTANCE;
  }

  public ActionDispatcher(final int i, final Function1 onAction) {
    super(0);
    this.kind = i;
    this.onAction = onAction;
  }
}
