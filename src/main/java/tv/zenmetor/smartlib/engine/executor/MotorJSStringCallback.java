/*
 * Lets one thread block until another has delivered a string callback, through a latch counted
 * down once.
 */
package tv.zenmetor.smartlib.engine.executor;

import java.util.concurrent.CountDownLatch;

/**
 * A script callback with a string; waitCallback blocks until it has been called.
 */
public class MotorJSStringCallback {
    private final CountDownLatch called = new CountDownLatch(1);

    public void callback(String value) {
        // Only the first call opens the latch; later calls change nothing, and later waits return
        // at once.
        called.countDown();
    }

    public void waitCallback() {
        try {
            called.await();
        } catch (InterruptedException e) {
            // On interrupt it returns early with the flag restored, so returning does not prove
            // the callback ran.
            Thread.currentThread().interrupt();
        }
    }
}
