/*
 * Listener callback whose branches all only dereference the listener, throwing
 * NullPointerException if it is null; the constructor keeps just kind.
 */
package app.logging;

import app.cast.work.CastSessionListener;

public final class NoopConsumerR implements app.util.Consumer {
  public final int kind;

  public NoopConsumerR(PlaybackEvent event, CastSessionListener castSessionListener, int kind) {
    this.kind = kind;
  }

  @Override /* app.util.Consumer */
  public final void invoke(Object obj) {
    switch (this.kind) {
      case 0:
        ((EventListener) obj).getClass();
        return;
      default:
        ((EventListener) obj).getClass();
        return;
    }
  }
}
