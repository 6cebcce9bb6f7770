/*
 * Listener callback whose three kind branches all only dereference the listener, throwing
 * NullPointerException on null; event, flag and value are discarded.
 */
package app.logging;

public final class NoopConsumerU implements app.util.Consumer {
  public final int kind;

  public NoopConsumerU(PlaybackEvent event, boolean flag, int value, int kind) {
    this.kind = kind;
  }

  /**
   * This overload always selects kind 1, whatever is passed.
   */
  public NoopConsumerU(int value, PlaybackEvent event, boolean flag) {
    this.kind = 1;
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
      default:
        ((EventListener) obj).getClass();
        return;
    }
  }
}
