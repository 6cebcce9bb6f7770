/*
 * Serves two roles through kind. As an Acceptor it casts holder to ControllerImpl, creates a
 * pending future and attaches a runnable that runs on the direct executor when the future
 * completes. As a Consumer it records kind on a MetricsListener.
 */
package app.logging;

import app.concurrent.DirectExecutor;
import app.concurrent.PendingFuture;
import app.session.Controller;
import app.session.ControllerImpl;
import app.session.PendingRequest;
import app.util.ControllerRunnable;

public final class ResultAcceptor implements app.util.Consumer, app.util.Acceptor {
    public final Object holder;
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public ResultAcceptor(int kind, PlaybackEvent event, Object first, Object second) {
        this.holder = event;
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
    }

    @Override
    public final void accept(Object obj) {
        ControllerImpl controllerImpl = (ControllerImpl) this.holder;
        PendingRequest request = (PendingRequest) obj;
        Controller controller = controllerImpl.controller;
        request.getClass();
        PendingFuture future = PendingRequest.createFuture();
        // The runnable receives the controller, the future, kind and the constant 3, and runs on
        // the thread that completes the future.
        future.addListener(new ControllerRunnable(controllerImpl, future, this.kind, 3), DirectExecutor.INSTANCE);
    }

    @Override // app.util.Consumer
    public final void invoke(Object obj) {
        MetricsListener listener = (MetricsListener) ((EventListener) obj);
        listener.getClass();
        // Kind 1 also marks a seek as pending; every kind, including 1, is stored as the last
        // reason.
        if (this.kind == 1) {
            listener.seekPending = true;
        }
        listener.lastReason = this.kind;
    }
}
