/*
 * Converts between an EventParcel and a record holding a name, an origin, a Bundle of params and a
 * timestamp, and renders the record as text.
 */
package app.analytics;

import android.os.Bundle;

public final class EventRecord2 {
    public final Object name;

    public final Object origin;

    public final Object params;
    public final long timestamp;

    /**
     * The arguments come as timestamp, bundle, name, origin, which differs from the field order;
     * of() passes them in this order.
     */
    public EventRecord2(long j, Bundle bundle, String str, String str2) {
        this.name = str;
        this.origin = str2;
        this.params = bundle;
        this.timestamp = j;
    }

    public static EventRecord2 of(EventParcel eventParcel) {
        return new EventRecord2(eventParcel.timestamp, eventParcel.params.toBundle(), eventParcel.name, eventParcel.origin);
    }

    /**
     * Builds a new Bundle from the stored one, so the returned event does not share the record's
     * Bundle object.
     */
    public final EventParcel toEvent() {
        return new EventParcel((String) this.name, new EventParams(new Bundle((Bundle) this.params)), (String) this.origin, this.timestamp);
    }

    @Override
    public final String toString() {
        return "origin=" + ((String) this.origin) + ",name=" + ((String) this.name) + ",params=" + String.valueOf((Bundle) this.params);
    }
}
