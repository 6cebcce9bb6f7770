package app.cache;

import android.content.Context;

import storage.CacheStore;

/**
 * Process-wide holder of a lazily created {@link CacheStore}.
 */
public final class CacheProvider {
    public static final CacheProvider instance;
    public CacheStore cache = null;

    static {
        instance = new CacheProvider();
    }

    /**
     * Returns the shared store, creating it on first use with the application
     * context when one is available.
     */
    public static CacheStore getCache(Context context) {
        // Locking on the shared instance makes concurrent first calls build only one store; later
        // calls ignore their context.
        synchronized (instance) {
            if (instance.cache == null) {
                // The application context is preferred so the cached store does not keep an
                // activity alive.
                Context appContext = context.getApplicationContext() != null
                    ? context.getApplicationContext()
                    : context;
                instance.cache = new CacheStore(appContext, 3);
            }
            return instance.cache;
        }
    }
}
