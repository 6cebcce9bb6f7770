/*
 * MethodDescriptor that also keeps the RequestBuilder it came from, so UnaryApiCall can reach its
 * registrationMethod when executing.
 */
package app.signin;

import app.common.Feature;

public final class ExecutableRequest extends MethodDescriptor {
    public final RequestBuilder serviceRequest;

    public ExecutableRequest(RequestBuilder serviceRequest, Feature[] features, boolean allowAutoResolve, int requestCode) {
        super(features, allowAutoResolve, requestCode);
        this.serviceRequest = serviceRequest;
    }
}
