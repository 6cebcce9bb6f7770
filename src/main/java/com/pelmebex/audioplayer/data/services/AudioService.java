/*
 * Runs a media session service for audio. onCreate builds an ExoPlayer set up for music, with
 * audio focus handling and a pause when output becomes noisy, then wraps it in a MediaSession with
 * a callback and a caching artwork loader. Controllers receive that session from onGetSession.
 * onDestroy releases the player and then the session before the base service is torn down.
 */
package com.pelmebex.audioplayer.data.services;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.CacheBitmapLoader;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

public final class AudioService extends MediaSessionService {
    public ExoPlayer exoPlayer;
    public MediaSession mediaSession;

    @Override
    public final void onCreate() {
        super.onCreate();
        AudioAttributes audioSettings = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).setFlags(0).setUsage(C.USAGE_MEDIA).setAllowedCapturePolicy(C.ALLOW_CAPTURE_BY_ALL).setSpatializationBehavior(C.SPATIALIZATION_BEHAVIOR_AUTO).build();
        ExoPlayer.Builder builder = new ExoPlayer.Builder(this);
        ExoPlayer player = builder.build();
        // Passing true makes the player request and give up audio focus itself, based on these
        // attributes.
        player.setAudioAttributes(audioSettings, true);
        // Playback pauses when the platform reports that audio is becoming noisy, for example when
        // headphones are unplugged.
        player.setHandleAudioBecomingNoisy(true);
        this.exoPlayer = player;
        // Throws IllegalArgumentException if the player cannot be advertised in a session, so
        // onCreate stops before a session is built.
        Assertions.checkArgument(player.canAdvertiseSession());
        MediaSession.Callback callback = new AudioSessionCallback();
        // CacheBitmapLoader keeps the last loaded bitmap, so a repeat request for the same artwork
        // is not loaded again.
        CacheBitmapLoader imageLoader = new CacheBitmapLoader(new DataSourceBitmapLoader(this));
        // Session IDs must be unique within the app, so a second session that also uses an empty
        // ID would fail to build.
        this.mediaSession = new MediaSession.Builder(this, player).setId("").setCallback(callback).setBitmapLoader(imageLoader).build();
    }

    @Override
    public final void onDestroy() {
        MediaSession session = this.mediaSession;
        if (session != null) {
            ExoPlayer player = this.exoPlayer;
            // The field is null only if onCreate did not get this far; Kotlin's
            // uninitialized-property exception is thrown then.
            if (player == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            player.release();
            try {
                // Deregistration from the shared session map is done under the class-wide lock
                // that guards that map.
                // Failures in deregistering or releasing the session are swallowed so
                // super.onDestroy still runs.
                session.release();
            } catch (Exception unused) {
            }
            // Clearing the field makes a second onDestroy skip the release, and onGetSession
            // returns null afterwards.
            this.mediaSession = null;
        }
        super.onDestroy();
    }

    /** Every controller (the app's own MediaController, the notification's) gets the one session. */
    @Override
    public MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        return this.mediaSession;
    }

}
