/*
 * Immutable description of a remote method: its required features, an auto-resolve flag and a
 * request code. newBuilder returns a RequestBuilder that defaults to auto-resolve on and code 0.
 */
package app.signin;

import app.common.Feature;

public abstract class MethodDescriptor {
    public final Feature[] features;

    public final boolean allowAutoResolve;

    public final int requestCode;

    public MethodDescriptor(Feature[] features, boolean allowAutoResolve, int requestCode) {
        this.features = features;
        // A null features array forces auto-resolve to false even when true is passed.
        this.allowAutoResolve = features != null && allowAutoResolve;
        this.requestCode = requestCode;
    }

    public static RequestBuilder newBuilder() {
        RequestBuilder builder = new RequestBuilder();
        builder.allowAutoResolve = true;
        builder.requestCode = 0;
        return builder;
    }
}
