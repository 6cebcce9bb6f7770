/*
 * Body of a Compose DisposableEffect. It attaches a LifecycleEffectObserver wrapping onDispose to
 * the owner's lifecycle, then returns an ObserverRemovalTask holding the same owner and observer
 * as the effect's result. The index field, fixed at construction, picks which pair of integer
 * codes the observer and the task receive. invoke only casts its argument and delegates.
 */
package app.home;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;
import app.player3.ObserverRemovalTask;
import functions.Function1Type;
import lambdas.Lambda;
import app.fullvideo.LifecycleEffectObserver;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

public final class DisposableEffectLambda extends Lambda implements Function1Type {
    /**
     * Picks the branch: 0, 1 and 2 each have their own case, and any other value takes the
     * default.
     */
    public final int index;
    public final LifecycleOwner lifecycleOwner;
    public final Function1Type onDispose;

    public DisposableEffectLambda(LifecycleOwner lifecycleOwner, Function1Type onDispose, int index) {
        super(1);
        this.index = index;
        this.lifecycleOwner = lifecycleOwner;
        this.onDispose = onDispose;
    }

    /**
     * Each call builds a new observer and registers it before returning, so the returned result is
     * the only thing that holds on to that observer; the scope itself is only null-checked. Codes
     * by index: 0 gives 1 and 1, 1 gives 3 and 2, 2 gives 4 and 3, and any other value gives 5 and
     * 4.
     */
    public final DisposableEffectResult createDisposableEffect(DisposableEffectScope scope) {
        int index = this.index;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        Function1Type onDispose = this.onDispose;
        switch (index) {
            case 0: {
                Intrinsics.checkNotNull(scope, "$this$DisposableEffect");
                LifecycleEffectObserver observer = new LifecycleEffectObserver(1, onDispose);
                lifecycleOwner.getLifecycle().addObserver(observer);
                return new ObserverRemovalTask(lifecycleOwner, observer, 1);
            }
            case 1: {
                Intrinsics.checkNotNull(scope, "$this$DisposableEffect");
                LifecycleEffectObserver observer = new LifecycleEffectObserver(3, onDispose);
                lifecycleOwner.getLifecycle().addObserver(observer);
                return new ObserverRemovalTask(lifecycleOwner, observer, 2);
            }
            case 2: {
                Intrinsics.checkNotNull(scope, "$this$DisposableEffect");
                LifecycleEffectObserver observer = new LifecycleEffectObserver(4, onDispose);
                lifecycleOwner.getLifecycle().addObserver(observer);
                return new ObserverRemovalTask(lifecycleOwner, observer, 3);
            }
            default: {
                Intrinsics.checkNotNull(scope, "$this$DisposableEffect");
                LifecycleEffectObserver observer = new LifecycleEffectObserver(5, onDispose);
                lifecycleOwner.getLifecycle().addObserver(observer);
                return new ObserverRemovalTask(lifecycleOwner, observer, 4);
            }
        }
    }

    /**
     * The cast to DisposableEffectScope means an argument of the wrong type throws
     * ClassCastException before any observer is added.
     */
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return createDisposableEffect((DisposableEffectScope) obj);
            case 1:
                return createDisposableEffect((DisposableEffectScope) obj);
            case 2:
                return createDisposableEffect((DisposableEffectScope) obj);
            default:
                return createDisposableEffect((DisposableEffectScope) obj);
        }
    }
}
