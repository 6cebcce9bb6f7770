/*
 * Builds a new audio controller holder each time it is invoked, bound by class name to the app's
 * audio session service. The context is read from the locator at call time, not at construction.
 * The holder carries only a pending controller future, so callers must wait on it before sending
 * playback commands.
 */
package providers;

import android.content.ComponentName;
import android.content.Context;

import androidx.media3.session.MediaController;
import androidx.media3.session.SessionToken;

import app.profile.di.ServiceLocator;

import kotlin.jvm.functions.Function0;

import player.MusicController;
import player.PlaybackHolder;

/**
 * Makes the audio controller the ServiceLocator hands out on first use: a PlaybackHolder whose
 * MediaController connects to the app's audio service.
 */
public final class ServiceProvider implements Function0<MusicController> {
    public final ServiceLocator locator;
    public final int flags;

    public ServiceProvider(ServiceLocator locator, int flags) {
        this.locator = locator;
        this.flags = flags;
    }

    @Override
    public MusicController invoke() {
        Context context = locator.context;
        // The token names the service by its class name, so it must match the service declared in
        // the manifest.
        SessionToken token = new SessionToken(context,
                new ComponentName(context, "com.pelmebex.audioplayer.data.services.AudioService"));
        PlaybackHolder holder = new PlaybackHolder();
        // buildAsync returns at once and the connection completes later; a rejected or failed
        // connection surfaces through the future, not here.
        holder.controllerFuture = new MediaController.Builder(context, token).buildAsync();
        return holder;
    }
}
