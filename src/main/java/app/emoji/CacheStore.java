/*
 * Gives the emoji code an application Context for package lookups, for checking whether the Binder
 * caller is an instant app, and for building ContextResourceLoader objects whose flag depends on
 * mode. load runs font loading on a private executor that has at most one thread. It passes a
 * TaskRunnable of kind 0 the executor, this store and the caller's callback. That task wraps the
 * callback in ShutdownCallback, so the executor shuts down once loading reports success or
 * failure.
 */
package app.emoji;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import app.cache.StateFactoryKt;
import app.cast.session.DelegationRegistry;
import app.loaders.ContextResourceLoader;
import app.loaders.LoaderFactory;
import app.loaders.LoaderRegistry;
import app.loaders.ResourceLoader;
import app.resources.StringResources;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CacheStore implements EmojiLoader, LoaderFactory {
    /**
     * Chooses the loader flag in build. The one-argument constructor fixes it at 0.
     */
    public final int mode;

    public final Context context;

    public CacheStore(Context context) {
        this.mode = 0;
        // Stores the application context, not the one passed in, so this object does not hold on
        // to the caller's component.
        this.context = context.getApplicationContext();
    }

    public final ApplicationInfo getApplicationInfo2(int i, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(str, i);
    }

    public final PackageInfo getPackageInfo2(int i, String str) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, i);
    }

    /**
     * A call from this same uid asks StateFactoryKt about this app. Any other caller is looked up
     * by uid, and the result is false when DelegationRegistry says instant apps are unsupported or
     * the uid has no package name.
     */
    public final boolean isCallerInstantApp() {
        String str;
        int callingUid = Binder.getCallingUid();
        int myUid = android.os.Process.myUid();
        Context context = this.context;
        if (callingUid == myUid) {
            return StateFactoryKt.isInstantApp(context);
        }
        if (!DelegationRegistry.supportsInstantApps() || (str = context.getPackageManager().getNameForUid(Binder.getCallingUid())) == null) {
            return false;
        }
        return context.getPackageManager().isInstantApp(str);
    }

    @Override // app.loaders.LoaderFactory
    public final ResourceLoader build(LoaderRegistry registry) {
        // Mode 1 yields flag 0. Every other mode, including the default 0, yields flag 1.
        switch (this.mode) {
            case 1:
                return new ContextResourceLoader(this.context, 0);
            default:
                return new ContextResourceLoader(this.context, 1);
        }
    }

    @Override // app.emoji.EmojiLoader
    public final void load(StringResources stringResources) {
        EmojiThreadFactory threadFactory = new EmojiThreadFactory("EmojiCompatInitializer", 0);
        // No core threads, at most one worker and an unbounded queue, so queued work runs one task
        // at a time and an idle thread ends after 15 seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The executor travels with the task so the loading path can shut it down when it finishes
        // or fails.
        threadPoolExecutor.execute(new TaskRunnable(0, this, stringResources, threadPoolExecutor));
    }

    /**
     * Unlike the one-argument constructor, this keeps the given context as is and takes the mode
     * from the caller.
     */
    public CacheStore(Context context, int i) {
        this.mode = i;
        this.context = context;
    }
}
