/*
 * Runnable with two jobs chosen by mode. Mode 0 loads the configured EmojiManager inside a trace
 * section, and mode 1 increments a shared counter. Any other mode, including the default 2 from
 * the no-argument constructor, does nothing.
 */
package app.emoji;

import app.tracing.TraceLoader;
import app.tracing.TraceSections;

import com.google.android.gms.internal.measurement.w4_2;

public final class EmojiWarmupRunnable implements Runnable {

    public int mode;

    public EmojiWarmupRunnable() {
        this(2);
    }

    public EmojiWarmupRunnable(int i) {
        this.mode = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                int i = TraceLoader.state;
                // The finally closes the trace section even when load throws or EmojiManager is
                // not configured, keeping begin and end paired.
                try {
                    TraceSections.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiManager.isConfigured()) {
                        EmojiManager.get().load();
                    }
                    return;
                } finally {
                    TraceSections.endSection();
                }
            case 1:
                w4_2.j.incrementAndGet();
                return;
            default:
                return;
        }
    }
}
