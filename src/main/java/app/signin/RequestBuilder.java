/*
 * Mutable builder for ExecutableRequest. build requires registrationMethod to be set, then passes
 * the builder itself into the request so the method stays reachable.
 */
package app.signin;

import app.cast.session.Checks;
import app.common.Feature;

public final class RequestBuilder {
    public Feature[] features;

    public ResultAcceptor registrationMethod;

    public boolean allowAutoResolve;

    public int requestCode;

    public final ExecutableRequest build() {
        Checks.checkArgument("execute parameter required", this.registrationMethod != null);
        return new ExecutableRequest(this, this.features, this.allowAutoResolve, this.requestCode);
    }
}
