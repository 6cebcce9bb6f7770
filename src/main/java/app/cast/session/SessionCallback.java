/*
 * Receives events from a cast connection and routes them to one CastSession. Request results,
 * status updates and application-connection failures go to CastSession methods directly on the
 * calling thread. Device, application, standby, input, disconnect and text-message events are
 * posted as runnables to the session's handler so they run on its thread. The connection-success
 * path stores metadata and status on the session and completes its pending connection task under
 * the session lock.
 */
package app.cast.session;

import com.google.android.gms.common.api.Status;

import callbacks.ThreeArgRunnable;
import castcore.ApplicationConnectionResult;
import castcore.ApplicationStatus;
import castcore.CastCallbackStub;
import castcore.DeviceStatus;
import runnable.TwoArgRunnable;
import tasks.TaskCompletionSource;

public final class SessionCallback extends CastCallbackStub {
    public final CastSession session;

    public SessionCallback(CastSession castSession) {
        this.session = castSession;
    }

    @Override
    public final void onApplicationConnectionFailure(int statusCode) {
        this.session.handleError(statusCode);
    }

    @Override
    public final void onBinaryMessageReceived(byte[] payload, String namespace) {
        // Binary payloads are logged only by size and never reach the session.
        CastSession.logger.debug("IGNORING: Receive (type=binary, ns=%s) <%d bytes>", namespace, payload.length);
    }

    @Override
    public final void onRequestSucceeded(long requestId) {
        // A success is reported as status 0, the same code the success Status in
        // onApplicationConnectionSuccess carries.
        CastSession.handleRequestResult(this.session, requestId, 0);
    }

    @Override
    public final void onConnectionStatus(int statusCode) {
        CastSession.updateStatus(this.session, statusCode);
    }

    @Override
    public final void onApplicationDisconnected(int statusCode) {
        // CallbackRunnable serves several events in this class, told apart only by its last
        // argument: 0 here, then 3, 1 and 2 below.
        CastSession.getHandler(this.session).post(new CallbackRunnable(this, statusCode, 0));
    }

    @Override
    public final void onDeviceStatusChanged(DeviceStatus deviceStatus) {
        CastSession.getHandler(this.session).post(new TwoArgRunnable(this, deviceStatus, 19));
    }

    @Override
    public final void onStandbyStateChanged(int state) {
        CastSession.getHandler(this.session).post(new CallbackRunnable(this, state, 3));
    }

    @Override
    public final void onStopApplicationResult(int statusCode) {
        CastSession.updateStatus(this.session, statusCode);
    }

    @Override
    public final void onActiveInputStateChanged(int state) {
        CastSession.getHandler(this.session).post(new CallbackRunnable(this, state, 1));
    }

    @Override
    public final void onDisconnectedWithStatus(int statusCode) {
        CastSession session = this.session;
        // The status is recorded even when no listener is set; only the posted notification
        // depends on castListener.
        CastSession.updateStatus(session, statusCode);
        if (session.castListener != null) {
            CastSession.getHandler(session).post(new CallbackRunnable(this, statusCode, 2));
        }
    }

    @Override
    public final void onApplicationStatusChanged(ApplicationStatus applicationStatus) {
        CastSession.getHandler(this.session).post(new TwoArgRunnable(this, applicationStatus, 18));
    }

    @Override
    public final void onStatusReceived() {
        CastSession.logger.debug("Deprecated callback: \"onStatusReceived\"");
    }

    @Override
    public final void onRequestResult(int statusCode, long requestId) {
        CastSession.handleRequestResult(this.session, requestId, statusCode);
    }

    @Override
    public final void onTextMessageReceived(String namespace, String message) {
        CastSession.logger.debug("Receive (type=text, ns=%s) %s", namespace, message);
        CastSession.getHandler(this.session).post(new ThreeArgRunnable(this, namespace, message, 6));
    }

    @Override
    public final void onApplicationConnectionSuccess(ApplicationMetadata metadata, String applicationStatus, String sessionId, boolean wasLaunched) {
        CastSession session = this.session;
        // Metadata and status are stored on the session before the pending task is completed.
        session.applicationMetadata = metadata;
        session.applicationStatus = applicationStatus;
        ApplicationConnectionResult result = new ApplicationConnectionResult(new Status(0, null, null, null), metadata, applicationStatus, sessionId, wasLaunched);
        // Reading, completing and clearing the pending source happen as one step under
        // session.lock; because the field is cleared, a repeated success callback finds null and
        // completes nothing twice.
        synchronized (session.lock) {
            TaskCompletionSource source = session.connectionResultSource;
            if (source != null) {
                source.setResult(result);
            }
            session.connectionResultSource = null;
        }
    }
}
