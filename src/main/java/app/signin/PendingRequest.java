/*
 * Holds an ApiCall with its request id and a j_2 callback. The constructor accepts only
 * FeatureRequest instances.
 */
package app.signin;

public final class PendingRequest {
    public final ApiCall request;
    public final int requestId;
    public final com.google.android.gms.common.api.j_2 callback;
    public PendingRequest(FeatureRequest request, int requestId, com.google.android.gms.common.api.j_2 requestListener) {
        this.request = request;
        this.requestId = requestId;
        this.callback = requestListener;
    }
}
