/*
 * Listener callback with four kind branches that all only dereference the listener, throwing
 * NullPointerException if it is null; the event and flag are discarded.
 */
package app.logging;

public final class NoopConsumerS implements app.util.Consumer {
  public final int kind;

  public NoopConsumerS(int kind, PlaybackEvent event, boolean flag) {
    this.kind = kind;
  }

  @Override /* app.util.Consumer */
  public final void invoke(Object obj) {
    switch (this.kind) {
      case 0:
        ((EventListener) obj).getClass();
        return;
      case 1:
        ((EventListener) obj).getClass();
        return;
      case 2:
        ((EventListener) obj).getClass();
        return;
      default:
        ((EventListener) obj).getClass();
        return;
    }
  }
}
