/*
 * Body of a Compose DisposableEffect that starts playback of one media item and hooks up its
 * state. It stores the player, media and auto-play flag in PlayerUtils statics, builds a media
 * item with optional WebVTT subtitles and an ad tag, and loads and starts it only when the media
 * has no geo error message. It then registers an AdPlayerListener on the player and returns a
 * PlayerReleaseHandler for the teardown that Compose runs when the effect is disposed.
 */
package app.player3;

import app.channels.f0_2;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.internal.atv_ads_framework.y1_2;
import com.google.android.gms.internal.pal.a9_2;

import app.player.model.PlayerMetaData;
import app.player.model.SubtitleModel;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import li.n_2;

import mi.w_2;

import o4.a0_2;
import o4.c0_2;
import o4.e0_2;
import o4.g0_2;
import o4.i0_2;
import o4.j0_2;
import o4.k0_2;
import o4.m0_2;
import o4.n0;
import o4.o0;
import o4.r0_2;
import o4.u0_2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.DisposableEffectScope;

import v4.t_2;

import z6.h0_2;

/**
 * The constructor passes 1 to the superclass as the function arity, matching invoke's one
 * argument, the DisposableEffectScope.
 */
public final class PlayerDisposableEffect extends mi.k_2 implements li.k_2 {
    public final boolean isAutoPlay;
    public final t_2 player;
    public final PlayerMetaData media;
    public final h0_2 playerView;
    public final w_2 playerHolder;
    public final MutableState isAdStarted;
    public final MutableState isAdMuted;
    public final li.k_2 onAdStart;
    public final Integer startPositionMs;
    public final li.k_2 onContentPause;
    public final MutableIntState stateHolder;
    public final MutableState isAdPending;
    public final MutableState isAdPaused;
    public final Context context;
    public final MutableState isAdVisible;
    public final MutableLongState positionStore;
    public final MutableLongState durationStore;
    public final MutableState isAdLoaded;
    public final n_2 scopeLauncher;

    public PlayerDisposableEffect(boolean z, t_2 player, PlayerMetaData playerMetaData, h0_2 playerView, w_2 playerHolder, MutableState mutableStateHolder, MutableState mutableStateHolder2, li.k_2 function1Type, Integer num, li.k_2 function1Type2, MutableIntState intStateHolder, MutableState mutableStateHolder3, MutableState mutableStateHolder4, Context context, MutableState mutableStateHolder5, MutableLongState longStateHolder, MutableLongState longStateHolder2, MutableState mutableStateHolder6, n_2 composableTwoArgContent) {
        super(1);
        this.isAutoPlay = z;
        this.player = player;
        this.media = playerMetaData;
        this.playerView = playerView;
        this.playerHolder = playerHolder;
        this.isAdStarted = mutableStateHolder;
        this.isAdMuted = mutableStateHolder2;
        this.onAdStart = function1Type;
        this.startPositionMs = num;
        this.onContentPause = function1Type2;
        this.stateHolder = intStateHolder;
        this.isAdPending = mutableStateHolder3;
        this.isAdPaused = mutableStateHolder4;
        this.context = context;
        this.isAdVisible = mutableStateHolder5;
        this.positionStore = longStateHolder;
        this.durationStore = longStateHolder2;
        this.isAdLoaded = mutableStateHolder6;
        this.scopeLauncher = composableTwoArgContent;
    }

    @Override
    public final Object invoke(Object obj) {
        DisposableEffectScope DisposableEffect = (DisposableEffectScope) obj;
        f0_2.N(DisposableEffect, "$this$DisposableEffect");
        // These statics are overwritten each time the effect runs, so the last effect to run
        // decides the player and media that PlayerUtils sees.
        PlayerUtils.pipSuppressed = this.isAutoPlay;
        PlayerUtils.player = this.player;
        PlayerUtils.selectionListener = this.media;
        this.playerView.setUseController(false);
        // Set before anything is loaded, so these flags change even when a geo error later skips
        // playback.
        this.isAdStarted.setValue(Boolean.TRUE);
        this.isAdMuted.setValue(Boolean.FALSE);
        Uri mediaUri = Uri.parse(this.media.mediaUrl);
        f0_2.M(mediaUri, "parse(...)");
        c0_2 builder = new c0_2();
        o4.f0_2 drmBuilder = new o4.f0_2();
        List localList = Collections.emptyList();
        ImmutableList mediaSourceList = ImmutableList.of();
        o4.h0_2 hslExtractorFactory = new o4.h0_2();
        k0_2 containerFormat = k0_2.L;
        ImmutableList immutableList = mediaSourceList;
        // A null or empty subtitle list keeps the empty list. Otherwise each entry becomes a
        // text/vtt subtitle with its label and language and a default flag of 1 or 0. For example,
        // two entries where only the first is default give two configs flagged 1 and 0, in list
        // order.
        if (this.media.subtitleList != null) {
            List list = this.media.subtitleList;
            if (!list.isEmpty()) {
                List config = this.media.subtitleList;
                ArrayList arrayList = new ArrayList();
                Iterator it = config.iterator();
                while (it.hasNext()) {
                    SubtitleModel subtitleModel = (SubtitleModel) it.next();
                    boolean z = subtitleModel.isDefault;
                    String str = subtitleModel.src;
                    m0_2 subtitleConfigBuilder = new m0_2(Uri.parse(str));
                    subtitleConfigBuilder.d = Uri.parse(str);
                    subtitleConfigBuilder.a = u0_2.o("text/vtt");
                    subtitleConfigBuilder.e = subtitleModel.label;
                    subtitleConfigBuilder.b = z ? 1 : 0;
                    subtitleConfigBuilder.c = 0;
                    subtitleConfigBuilder.f = subtitleModel.label;
                    subtitleConfigBuilder.g = subtitleModel.srcLang;
                    arrayList.add(new n0(subtitleConfigBuilder));
                }
                immutableList = ImmutableList.copyOf(arrayList);
            }
        }
        a0_2 adsConfig = null;
        ImmutableList immutableList2 = immutableList;
        // Without an ad URL the ads configuration stays null and the item carries no ad tag.
        if (this.media.adUrl != null) {
            adsConfig = new a0_2(new y1_2(Uri.parse(this.media.adUrl)));
        }
        // Assertions.checkState throws IllegalStateException when its condition is false.
        androidx.media3.common.util.Assertions.checkState(drmBuilder.b == null || drmBuilder.a != null);
        // -9223372036854775807L marks an unset time
        j0_2 mediaItem = new j0_2(mediaUri, null, drmBuilder.a != null ? new g0_2(drmBuilder) : null, adsConfig, localList, null, immutableList2, null, -9223372036854775807L);
        o0 mediaSourceImpl = new o0("", new e0_2(builder), mediaItem, new i0_2(hslExtractorFactory), r0_2.r0, containerFormat);
        // With a geo error message nothing is loaded or started, but the listener below is still
        // registered and a release handler is still returned.
        if (this.media.geoErrorMessage == null) {
            w_2 playerHolder = this.playerHolder;
            if (playerHolder.I != null) {
                final j5.a_2 adsLoaderHolder = (j5.a_2) this.playerHolder.I;
                t_2 player = this.player;
                androidx.media3.common.util.Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
                androidx.media3.common.util.Assertions.checkState(player == null || ((v4.o0) player).t == Looper.getMainLooper());
                d5.g_2 adsLoaderImpl = (d5.g_2) adsLoaderHolder;
                adsLoaderImpl.j = player;
                adsLoaderImpl.i = true;
            }
            // The supplied player is cast in turn to a9_2 and v4.o0, so it must be both types or a
            // ClassCastException is thrown. The single media source is set as a one-element list,
            // and the media's resumePosition is passed on.
            final a9_2 impl = (a9_2) this.player;
            impl.v0(ImmutableList.of(mediaSourceImpl));
            ((v4.o0) impl).b();
            impl.c(this.media.resumePosition);
            ((v4.o0) impl).Y(true);
        }
        // Holders are passed by position. isAutoPlay becomes the listener's isInline flag,
        // startPositionMs its video height, isAdStarted its loading flag, isAdPending its
        // playing-ad flag, isAdPaused its pending flag, isAdVisible its ready flag and isAdLoaded
        // its video size holder.
        AdPlayerListener playerListener = new AdPlayerListener(this.player, this.isAutoPlay, this.onAdStart, this.media, this.startPositionMs, this.onContentPause, this.stateHolder, this.isAdStarted, this.isAdPending, this.isAdPaused, this.context, this.isAdVisible, this.positionStore, this.durationStore, this.isAdLoaded);
        t_2 player2 = this.player;
        v4.o0 impl2 = (v4.o0) player2;
        impl2.getClass();
        impl2.m.a(playerListener);
        // The handler receives the same player and listener instances that were registered above,
        // plus the holder and the isAdPaused and isAdPending states, for use at disposal.
        return new PlayerReleaseHandler(this.media, this.scopeLauncher, player2, playerListener, this.playerHolder, this.isAdPaused, this.isAdPending);
    }
}
