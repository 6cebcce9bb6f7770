/*
 * Compose DisposableEffect body that attaches a LifecycleEffectObserver to the owner's lifecycle
 * and returns a LifecycleObserverDisposable holding the context, owner and observer. The variant
 * picks the pairing. Variant 0 builds observer variant 0, which forwards start, stop, resume and
 * pause as ShowEvents, together with disposable variant 1. Any other value builds observer variant
 * 2, which forwards live-channel start and stop, together with disposable variant 3. The callback
 * receives those events.
 */
package app.fullvideo;

import android.content.Context;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;
import effects.LifecycleObserverDisposable;
import functions.Function1Type;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

public final class LifecycleDisposableEffect extends Lambda implements Function1Type {

    public final int variant;
    public final Function1Type $callback;
    public final Context $context;
    public final LifecycleOwner $lifecycleOwner;

    public LifecycleDisposableEffect(LifecycleOwner lifecycleOwner, Function1Type function1Type, Context context, int i) {
        super(1);
        this.variant = i;
        this.$lifecycleOwner = lifecycleOwner;
        this.$callback = function1Type;
        this.$context = context;
    }

    public final DisposableEffectResult invoke(DisposableEffectScope disposableEffectScope) {
        int i = this.variant;
        Context context = this.$context;
        LifecycleOwner lifecycleOwner = this.$lifecycleOwner;
        Function1Type function1Type = this.$callback;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(disposableEffectScope, "$this$DisposableEffect");
                LifecycleEffectObserver lifecycleEffectObserver = new LifecycleEffectObserver(0, function1Type);
                // A new observer is added each time the effect runs; the returned result is what
                // Compose disposes when the effect leaves composition or its keys change.
                lifecycleOwner.getLifecycle().addObserver(lifecycleEffectObserver);
                return new LifecycleObserverDisposable(context, lifecycleOwner, lifecycleEffectObserver, 1);
            }
            default: {
                Intrinsics.checkNotNullParameter(disposableEffectScope, "$this$DisposableEffect");
                LifecycleEffectObserver lifecycleEffectObserver2 = new LifecycleEffectObserver(2, function1Type);
                lifecycleOwner.getLifecycle().addObserver(lifecycleEffectObserver2);
                return new LifecycleObserverDisposable(context, lifecycleOwner, lifecycleEffectObserver2, 3);
            }
        }
    }

    /**
     * Entry point for callers that hold only a Function1Type; both variants cast the argument to
     * DisposableEffectScope and call the typed invoke.
     */
    @Override // functions.Function1Type
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return invoke((DisposableEffectScope) obj);
            default:
                return invoke((DisposableEffectScope) obj);
        }
    }
}
