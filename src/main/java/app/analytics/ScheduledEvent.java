/*
 * Fixed event record that sets the inherited name and id and adds a c6_2 config and a priority at
 * construction.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.c6_2;

public final class ScheduledEvent extends ProtocolEvent {
    public final c6_2 config;
    public final int priority;

    public ScheduledEvent(EventSource eventSource, String name, int id, c6_2 eventConfig, int eventPriority) {
        this.priority = eventPriority;
        this.eventName = name;
        this.eventId = id;
        this.config = eventConfig;
    }
}
