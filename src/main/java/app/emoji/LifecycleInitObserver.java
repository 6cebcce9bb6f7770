/*
 * Lifecycle observer whose callback b schedules an EmojiWarmupRunnable of mode 0 on the main
 * thread 500 ms later. It then passes itself to the stored registry's g method.
 */
package app.emoji;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.s0_2;

public final class LifecycleInitObserver implements androidx.lifecycle.h_2 {
    public final EmojiCompatInitializer initializer;
    public final s0_2 registry;

    public LifecycleInitObserver(EmojiCompatInitializer emojiCompatInitializer, s0_2 lifecycle) {
        this.initializer = emojiCompatInitializer;
        this.registry = lifecycle;
    }

    @Override // androidx.lifecycle.h_2
    public final void b(androidx.lifecycle.w_2 owner) {
        this.initializer.getClass();
        // On API 28 and later the Handler comes from HandlerFactory.createAsync. Older versions
        // use a plain main-looper Handler, and either way the same 500 ms delay applies.
        if (Build.VERSION.SDK_INT >= 28) {
            Looper mainLooper = Looper.getMainLooper();
            Handler handler = HandlerFactory.createAsync(mainLooper);
            handler.postDelayed(new EmojiWarmupRunnable(0), 500L);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new EmojiWarmupRunnable(0), 500L);
        }
        this.registry.g(this);
    }
}
