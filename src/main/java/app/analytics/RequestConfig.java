/*
 * Holds a request key and an untyped headers map; both fields stay mutable.
 */
package app.analytics;

import java.util.Map;

public final class RequestConfig {

    public String key;

    public Map headers;

    public RequestConfig(String key) {
        this.key = key;
    }

    public RequestConfig() {
    }
}
