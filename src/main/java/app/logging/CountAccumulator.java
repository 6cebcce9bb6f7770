/*
 * Listener callback that, for any kind other than 0, adds an event's count and total to
 * per-session sums held by a MetricsListener. Kind 0 only dereferences the listener, which throws
 * NullPointerException if it is null. The constructor's otherValue is not kept.
 */
package app.logging;

import java.util.HashMap;

import app.player.PlaybackTimeline;
import app.source.PeriodId;

public final class CountAccumulator implements app.util.Consumer {
  public final int kind;
  public final PlaybackEvent info;
  public final int count;
  public final long total;

  public CountAccumulator(PlaybackEvent event, int count, long total, long otherValue, int kind) {
    this.kind = kind;
    this.info = event;
    this.count = count;
    this.total = total;
  }

  @Override /* app.util.Consumer */
  public final void invoke(Object obj) {
    switch (this.kind) {
      case 0:
        ((EventListener) obj).getClass();
        return;
      default:
        MetricsListener listener = (MetricsListener) ((EventListener) obj);
        listener.getClass();
        PlaybackEvent event = this.info;
        PeriodId periodId = event.periodId;
        // Without a period id the event cannot be mapped to a session id, so neither map is
        // touched.
        if (periodId == null) {
          return;
        }
        // Adds this event's values to the running sums kept per session.
        HashMap totals = listener.totalsBySession;
        HashMap counts = listener.countsBySession;
        PlaybackTimeline timeline = event.timeline;
        String sessionId = listener.sessionManager.getSessionId(timeline, periodId);
        // A session seen for the first time has no entry in either map, so its sums start at zero.
        Long previousTotal = (Long) totals.get(sessionId);
        long totalValue = 0;
        if (previousTotal != null) {
          totalValue = previousTotal.longValue();
        }
        Long previousCount = (Long) counts.get(sessionId);
        long countValue = 0;
        if (previousCount != null) {
          countValue = previousCount.longValue();
        }
        // Both sums are written back as new values, e.g. a stored total of 100 plus total 40
        // becomes 140, and a stored count of 3 plus count 2 becomes 5.
        totals.put(sessionId, Long.valueOf(totalValue + this.total));
        counts.put(sessionId, Long.valueOf(countValue + ((long) this.count)));
        return;
    }
  }
}
