/*
 * Listener callback with four kind branches that all only dereference the listener, so a null
 * listener throws NullPointerException; the event and exception are not kept.
 */
package app.logging;

public final class NoopConsumerX implements app.util.Consumer {
  public final int kind;

  public NoopConsumerX(PlaybackEvent event, Exception exc, int kind) {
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
