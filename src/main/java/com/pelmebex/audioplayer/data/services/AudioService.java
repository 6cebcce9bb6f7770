package com.pelmebex.audioplayer.data.services;

import core.AppComponent;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.media3.common.util.Assertions;
import com.google.android.gms.internal.pal.a9_2;

import collect.ArrayFixedList;
import collect.FixedList;
import collect.FixedListIterator;

import audio.AudioSettings;

import imaging.ContextImageLoader;

import engine.PlaybackEngine;
import engine.PlayerBuilder;
import engine.PlayerImpl;

import session.CachingImageLoader;
import session.PlayerSession;
import session.SessionService;

/**
 * Media session service that owns one playback engine and one session, both created in onCreate
 * and released in onDestroy.
 */
public final class AudioService extends SessionService {
    public PlaybackEngine exoPlayer;
    public PlayerSession mediaSession;

    @Override
    public final void onCreate() {
        super.onCreate();
        AudioSettings audioSettings = new AudioSettings(2, 0, 1, 1, 0);
        PlayerBuilder builder = new PlayerBuilder(this);
        // A builder may be built only once; the check runs before the flag is set so a second
        // build of the same builder fails here.
        androidx.media3.common.util.Assertions.checkState(!builder.built);
        builder.built = true;
        PlayerImpl player = new PlayerImpl(builder);
        player.setAudioSettings(audioSettings, true);
        player.checkThread();
        // The noisy-audio receiver is enabled only while the player is not released.
        if (!player.released) {
            player.noisyReceiver.setEnabled(true);
        }
        // Assigned before the session is built so onDestroy can release the engine even if session
        // construction throws.
        this.exoPlayer = player;
        Assertions.checkArgument(((a9_2) player).K0());
        FixedListIterator emptyIterator = FixedList.EMPTY_ITERATOR;
        AppComponent callback = new AppComponent();
        CachingImageLoader imageLoader = new CachingImageLoader(new ContextImageLoader(this));
        // The session is handed the same engine instance that onDestroy later releases.
        this.mediaSession = new PlayerSession(this, "", player, ArrayFixedList.EMPTY, callback, Bundle.EMPTY, Bundle.EMPTY, imageLoader, true, true);
    }

    @Override
    public final void onDestroy() {
        // Teardown runs only if a session exists; without one the engine is left alone.
        PlayerSession session = this.mediaSession;
        if (session != null) {
            PlaybackEngine player = this.exoPlayer;
            if (player == null) {
                // Reaching here means onCreate never stored an engine, so this fails loudly rather
                // than skip the release.
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            ((PlayerImpl) player).release();
            try {
                // Deregistration from the shared session map is done under the class-wide lock
                // that guards that map.
                synchronized (PlayerSession.LOCK) {
                    PlayerSession.SESSIONS.remove(session.impl.id);
                }
                // Failures in deregistering or releasing the session are swallowed so
                // super.onDestroy still runs.
                session.impl.release();
            } catch (Exception unused) {
            }
            this.mediaSession = null;
        }
        super.onDestroy();
    }

}
