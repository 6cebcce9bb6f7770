/*
 * Listener callback whose branches all only dereference the listener, throwing
 * NullPointerException if it is null; the format and reuse evaluation are discarded.
 */
package app.logging;

import app.decoder.ReuseEvaluation;
import app.player.TrackFormat;

public final class NoopConsumerV implements app.util.Consumer {
  public final int kind;

  public NoopConsumerV(PlaybackEvent event, TrackFormat format, ReuseEvaluation evaluation, int kind) {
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
