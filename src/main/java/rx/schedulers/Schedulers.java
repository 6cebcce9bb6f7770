/*
 * Lazily creates one shared holder of computation, io and new-thread schedulers, and hands out its
 * io scheduler through RxJavaHooks.g. Each scheduler comes from the plugin hook when that returns
 * non-null, or else from a static RxJavaSchedulersHook factory. getInstance publishes the holder
 * with a compare-and-set loop.
 */
package rx.schedulers;

import java.util.concurrent.atomic.AtomicReference;

import rx.Scheduler;
import rx.internal.schedulers.SchedulerLifecycle;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;

public final class Schedulers {

    private final Scheduler computationScheduler;
    private final Scheduler ioScheduler;

    private final Scheduler newThreadScheduler;

    private static final AtomicReference<Schedulers> instance = new AtomicReference<>();

    private static Schedulers getInstance() {
        for (;;) {
            Schedulers current = instance.get();
            if (current != null) {
                return current;
            }
            current = new Schedulers();
            // If two threads race, only one compareAndSet from null succeeds. The loser shuts down
            // the schedulers it just built and loops to return the winner's holder.
            if (instance.compareAndSet(null, current)) {
                return current;
            } else {
                current.shutdown2();
            }
        }
    }

    private Schedulers() {
        // The hook is read only when a holder is built, so later hook changes do not affect an
        // existing instance.
        RxJavaSchedulersHook hook = RxJavaPlugins.c().f();

        Scheduler c = hook.g();
        if (c != null) {
            computationScheduler = c;
        } else {
            computationScheduler = RxJavaSchedulersHook.a();
        }

        Scheduler io = hook.i();
        if (io != null) {
            ioScheduler = io;
        } else {
            ioScheduler = RxJavaSchedulersHook.c();
        }

        Scheduler nt = hook.j();
        if (nt != null) {
            newThreadScheduler = nt;
        } else {
            newThreadScheduler = RxJavaSchedulersHook.e();
        }
    }

    /**
     * Schedulers that do not implement SchedulerLifecycle are left running; only the
     * lifecycle-aware ones are shut down.
     */
    synchronized void shutdown2() {
        if (computationScheduler instanceof SchedulerLifecycle) {
            ((SchedulerLifecycle)computationScheduler).shutdown();
        }
        if (ioScheduler instanceof SchedulerLifecycle) {
            ((SchedulerLifecycle)ioScheduler).shutdown();
        }
        if (newThreadScheduler instanceof SchedulerLifecycle) {
            ((SchedulerLifecycle)newThreadScheduler).shutdown();
        }
    }

    public static Scheduler getIoScheduler() {
        return RxJavaHooks.g(getInstance().ioScheduler);
    }

}
