/*
 * Wraps a StringResources callback so the loading executor is shut down right after the delegate
 * hears of success or failure.
 */
package app.emoji;

import java.util.concurrent.ThreadPoolExecutor;

import app.glyphs.GlyphRepository;
import app.resources.StringResources;

public final class ShutdownCallback extends StringResources {
    public final StringResources delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownCallback(StringResources stringResources, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = stringResources;
        this.executor = threadPoolExecutor;
    }

    @Override // app.resources.StringResources
    public final void onFailed(Throwable th) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        // shutdown sits in finally, so a delegate that throws still releases the executor. Tasks
        // already queued still run and new ones are rejected.
        try {
            this.delegate.onFailed(th);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override // app.resources.StringResources
    public final void onLoaded(GlyphRepository repository) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onLoaded(repository);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
