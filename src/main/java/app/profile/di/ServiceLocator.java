/*
 * Holds an Android Context and supplies one MusicController, built from a ServiceProvider that
 * receives this locator. The controller is created only on the first getService call, and later
 * calls return the same instance from the Kotlin lazy holder.
 */
package app.profile.di;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import kotlin.LazyKt;

import providers.ServiceProvider;

import player.MusicController;

import kotlin.Lazy;

public final class ServiceLocator {
    public final Context context;
    public final Lazy<MusicController> service;

    public ServiceLocator(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.service = LazyKt.lazy(new ServiceProvider(this, 14));
    }

    public final MusicController getService() {
        return (MusicController) this.service.getValue();
    }
}
