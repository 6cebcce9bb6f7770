/*
 * Listener callback whose branches all only dereference the listener, so a null listener throws
 * NullPointerException; only kind is stored.
 */
package app.logging;

public final class NoopConsumerT implements app.util.Consumer {
  public final int kind;

  public NoopConsumerT(PlaybackEvent event, String str, int kind) {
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
