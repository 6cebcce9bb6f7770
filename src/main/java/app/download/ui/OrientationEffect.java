/*
 * Body of a Compose DisposableEffect. When run, it attaches a new LifecycleOrientationObserver to
 * the lifecycle owner and returns an OrientationDisposable holding the same observer, so leaving
 * composition restores orientation and detaches it. invoke passes its argument, the effect scope,
 * on to createEffect.
 */
package app.download.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;

public final class OrientationEffect extends Lambda implements Function1 {
  public final int kind;
    public final LifecycleOwner lifecycleOwner;
    public final Context context;

    public OrientationEffect(LifecycleOwner lifecycleOwner, Context context, int kind) {
          super(1);
          this.kind = kind;
          this.lifecycleOwner = lifecycleOwner;
          this.context = context;
  }

  @Override
  public final Object invoke(final Object value) {
    switch (this.kind) {
      case 0: {
        return createEffect((DisposableEffectScope) value);
      }
      default: {
        return createEffect((DisposableEffectScope) value);
      }
    }
  }

  public final DisposableEffectResult createEffect(final DisposableEffectScope scope) {
    switch (this.kind) {
      case 0: {
        // The scope is only checked for null; nothing else is read from it.
        Intrinsics.checkNotNullParameter(scope, "$this$DisposableEffect");
        // A new observer on each run means every run registers its own instance, and its
        // disposable removes exactly that one.
        final LifecycleOrientationObserver lifecycleObserver = new LifecycleOrientationObserver(0);
        this.lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
        return new OrientationDisposable(this.context, this.lifecycleOwner, lifecycleObserver, 0);
      }
      // Any kind other than 0 pairs observer kind 1 with disposable kind 2. Every disposable kind
      // behaves alike, so both branches undo the effect the same way.
      default: {
        Intrinsics.checkNotNullParameter(scope, "$this$DisposableEffect");
        final LifecycleOrientationObserver lifecycleObserver = new LifecycleOrientationObserver(1);
        this.lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
        return new OrientationDisposable(this.context, this.lifecycleOwner, lifecycleObserver, 2);

      }
    }
  }


}
