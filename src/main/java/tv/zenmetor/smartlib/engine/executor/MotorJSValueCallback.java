/*
 * Lets one thread block until another has delivered a script-value callback, through a latch that
 * opens on the first call.
 */
package tv.zenmetor.smartlib.engine.executor;

import com.hippo.quickjs.android.JSValue;

import java.util.concurrent.CountDownLatch;

/**
 * A script callback with a value; waitCallback blocks until it has been called.
 */
public class MotorJSValueCallback {
    private final CountDownLatch called = new CountDownLatch(1);

    public void callback(JSValue value) {
        // Any number of calls count the latch down at most once, from 1 to 0.
        called.countDown();
    }

    public void waitCallback() {
        try {
            called.await();
        } catch (InterruptedException e) {
            // An interrupted wait returns before the callback and sets the interrupt flag again.
            Thread.currentThread().interrupt();
        }
    }
}
