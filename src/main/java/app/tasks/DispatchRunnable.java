/*
 * Runnable that passes a stored payload to a stored handler when run.
 */
package app.tasks;

import handlers.Handler;

import payloads.Payload;

public final class DispatchRunnable implements Runnable {

    public final Handler handler;

    public final Payload payload;

    public final int variant;

    public DispatchRunnable(Handler handler, Payload payload, int variant) {
        this.variant = variant;
        this.handler = handler;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int variant = this.variant;
        Payload payload = this.payload;
        Handler handler = this.handler;
        // Any variant value, 0 or otherwise, ends in the same handler.handle(payload) call, made
        // on whatever thread runs this Runnable.
        switch (variant) {
            case 0:
                handler.handle(payload);
                return;
            default:
                handler.handle(payload);
                return;
        }
    }
}
