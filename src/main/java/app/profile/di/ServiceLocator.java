package app.profile.di;

import app.channels.Intrinsics;

import android.content.Context;

import composables.SwitchComposables;

import providers.ServiceProvider;

import music.MusicController;

import core.Lazy;

public final class ServiceLocator {
    public final Context context;
    public final Lazy service;

    public ServiceLocator(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        // The service is created on first getService call, not here; constructing the locator
        // stays cheap and never touches the provider.
        this.service = SwitchComposables.lazy(new ServiceProvider(this, 14));
    }

    /**
     * Casts the lazy value, so a provider yielding another type fails here with
     * ClassCastException.
     */
    public final MusicController getService() {
        return (MusicController) this.service.getValue();
    }
}
