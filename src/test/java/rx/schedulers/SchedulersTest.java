/*
 * Runs two Observables on Schedulers.io, observes them on AndroidSchedulers.mainThread, then runs
 * the main looper for up to 5 s until the answer or error arrives. The first test checks that the
 * work ran on another thread and that the value came back on the test's own thread. The second
 * checks that an error reaches onError on that thread and that onNext never runs. Under
 * Robolectric the test runs on the main looper's thread, which is why the test thread stands for
 * the main thread.
 */
package rx.schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The served RxJava 1 Schedulers as the older VOD app's managers call the API:
 * subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError).
 */
@RunWith(RobolectricTestRunner.class)
public class SchedulersTest {

    @Test
    public void callRunsOnIoAndAnswersOnMainThread() throws Exception {
        final Thread main = Thread.currentThread();
        // These AtomicReferences carry values written by the io worker and by the main-thread
        // callbacks, and the test thread reads them afterwards.
        final AtomicReference<Thread> worker = new AtomicReference<>();
        final AtomicReference<String> answer = new AtomicReference<>();
        final AtomicReference<Thread> answeredOn = new AtomicReference<>();

        Observable.fromCallable(() -> {
                    worker.set(Thread.currentThread());
                    return "profile";
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String value) {
                        answer.set(value);
                        answeredOn.set(Thread.currentThread());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // An unexpected error is rethrown so the test cannot pass without an
                        // answer.
                        throw new AssertionError(error);
                    }
                });

        // the answer waits for the main looper, like a screen's callback
        long deadline = System.currentTimeMillis() + 5000;
        while (answer.get() == null && System.currentTimeMillis() < deadline) {
            TimeUnit.MILLISECONDS.sleep(10);
            // The worker posts its result to the main looper, and idle delivers it on this thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("profile", answer.get());
        assertSame(main, answeredOn.get());
        // This shows that fromCallable's body ran on an io thread rather than the test thread.
        assertNotSame(main, worker.get());
    }

    @Test
    public void failedCallReachesOnErrorOnMainThread() throws Exception {
        final Thread main = Thread.currentThread();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        final AtomicReference<Thread> failedOn = new AtomicReference<>();
        final AtomicReference<Object> value = new AtomicReference<>();

        // The Observable emits no value, only the error, and the error still goes through the io
        // and main-thread hops.
        Observable.<String>error(new java.io.IOException("offline"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String v) {
                        value.set(v);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        error.set(e);
                        failedOn.set(Thread.currentThread());
                    }
                });

        long deadline = System.currentTimeMillis() + 5000;
        while (error.get() == null && System.currentTimeMillis() < deadline) {
            TimeUnit.MILLISECONDS.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If nothing arrived within 5 s, error.get() is null and getMessage fails the test.
        assertEquals("offline", error.get().getMessage());
        assertSame(main, failedOn.get());
        // This checks that the onNext callback never ran.
        assertNull(value.get());
    }
}
