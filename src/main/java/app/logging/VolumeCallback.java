/*
 * As a session callback, sets the stored volume on the player of the SessionImpl held in renderer,
 * for any controller info; as a Consumer it only dereferences the listener.
 */
package app.logging;

import app.session.Callback;
import app.session.ControllerInfo;
import app.session.SessionImpl;

public final class VolumeCallback implements app.util.Consumer, Callback {
  public final Object renderer;

  public final float volume;

  public VolumeCallback(float volume, Object renderer) {
    this.renderer = renderer;
    this.volume = volume;
  }

  @Override // app.session.Callback
  public final void handle(ControllerInfo info) {
    SessionImpl session = (SessionImpl) this.renderer;
    session.state.player.setVolume(this.volume);
  }

  @Override
  public final void invoke(Object obj) {
    ((EventListener) obj).getClass();
  }
}
