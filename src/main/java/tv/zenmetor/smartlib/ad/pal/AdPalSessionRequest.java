/*
 * Hands one AdPalSession from the thread that produces it to a thread that waits for it. A flag
 * guarded by a monitor does the handoff: awaitSession blocks while the flag is set, and setSession
 * clears it and wakes waiters.
 */
package tv.zenmetor.smartlib.ad.pal;

import tv.zenmetor.smartlib.engine.manager.LoggerManager;

public class AdPalSessionRequest {
  public static String TAG = "BpkAdPalSessionRequest";

  public final Object lock = new Object();
  public boolean waiting;
  public AdPalSession session;

  public AdPalSessionRequest() {
    synchronized (lock) {
      waiting = true;
    }
  }

  /**
   * Returns at once if setSession already ran. After the timeout it logs an error and returns the
   * current session, which is null if none arrived.
   */
  public AdPalSession awaitSession() {
    synchronized (lock) {
      if (waiting) {
        try {
          LoggerManager.getInstance().info(TAG, "Waiting for an ad PAL session...");

          // wait up to 5s to give a chance to the request to complete
          lock.wait(5000);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }

        if (waiting) {
          LoggerManager.getInstance().error(TAG, "Ad PAL session request timed out. Please check your connectivity and that session.getURL(...) is not executed from the main thread.");
        }
      }
    }

    return session;
  }

  public void setSession(AdPalSession session) {
    this.session = session;

    synchronized (lock) {
      waiting = false;
      lock.notifyAll();
    }
  }
}
