/*
 * Builds a player screen as a composable: it fills in defaulted arguments, stops early when there
 * is no media item, then remembers a chain of playback objects. Each link of the chain is keyed on
 * the one before it, so a new channelId produces a new data source factory, then a new ads loader
 * and media source factory, then a new player. Encrypted items are read through a cipher-backed
 * EncryptedDataSourceFactory, and a t4.p_2 is used if that setup fails. Many remembered state
 * holders are passed as the same instances both to the effect objects and to PlayerScreenBody,
 * which makes them the state the two share. The restart and replaceable group calls must stay
 * balanced, and every exit registers a ScreenContentRestart with the resolved arguments.
 */
package app.player3

import a2.a1_2
import a2.r1_2
import android.content.Context
import android.content.res.Configuration
import android.util.Base64
import android.view.View
import android.view.accessibility.AccessibilityManager
import cast.CastSessionHelper
import com.google.android.gms.internal.pal.a9_2
import datasource.EncryptedDataSourceFactory
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import app.player.model.PlayerMetaData
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.mutableStateOf
import theme.LocalScreenDimens
import theme.ScreenDimens
import v4.o0
import x7.g0_2
import z6.h0_2

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.lifecycle.Lifecycle
/**
 * The last four Int parameters are composer bookkeeping. The `changed` flags are read below for
 * skipOutroHidden, controlsShown and live, and `defaults` marks which arguments fall back to their
 * default value.
 */
fun render(
    modifier: Modifier?,
    mediaItem: PlayerMetaData?,
    isEncrypted: Boolean,
    autoPlay: Boolean,
    showCaptions: Boolean,
    isLive: Boolean,
    showWaterMark: Boolean,
    shouldShowControls: Boolean,
    isSkipOutroForcedHide: Boolean,
    stopPlayback: Boolean,
    onAdEvent: li.k_2?,
    onCastClick: li.a_2?,
    pausePlayback: Boolean,
    onError: li.a_2?,
    onOptionSelected: li.k_2?,
    onBack: li.a_2?,
    onPlayerStateChange: li.k_2?,
    onPlayerError: li.n_2?,
    onProgress: li.n_2?,
    onCountdownFinish: li.k_2?,
    onPlaybackEnded: li.k_2?,
    startIndex: Int?,
    onAdStart: li.a_2?,
    onAdLoad: li.a_2?,
    overlay: li.n_2?,
    bottomContent: li.n_2?,
    controls: li.o_2?,
    content: li.p_2?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    changed2: Int,
    defaults: Int
) {
    val composerImpl = composer as Composer
    // Every path out of this function must reach endRestartGroup, including the early return for a
    // null mediaItem, or the composer's groups become unbalanced.
    composerImpl.startRestartGroup(-54882023)

    // Each bit of "defaults" marks a parameter the caller left at its default
    val currentModifier: Modifier? = if ((defaults and 1) != 0) Modifier.Companion else modifier
    // Example: with defaults = 0x88, the 0x8 bit forces autoPlayEnabled to false and the 0x80 bit
    // forces controlsShown to true, whatever the caller passed for those two. No bit is checked
    // for mediaItem.
    val encrypted = if ((defaults and 4) != 0) false else isEncrypted
    val autoPlayEnabled = if ((defaults and 8) != 0) false else autoPlay
    val captionsShown = if ((defaults and 0x10) != 0) false else showCaptions
    val live = if ((defaults and 0x20) != 0) false else isLive
    val waterMarkShown = if ((defaults and 0x40) != 0) false else showWaterMark
    // This is the only Boolean here whose default is true. The others default to false and the
    // callbacks and slots default to null.
    val controlsShown = if ((defaults and 0x80) != 0) true else shouldShowControls
    val skipOutroHidden = if ((defaults and 0x100) != 0) false else isSkipOutroForcedHide
    val stopRequested = if ((defaults and 0x200) != 0) false else stopPlayback
    val adEventCallback = if ((defaults and 0x400) != 0) null else onAdEvent
    val castClickCallback = if ((defaults and 0x800) != 0) null else onCastClick
    val pauseRequested = if ((defaults and 0x1000) != 0) false else pausePlayback
    val errorCallback = if ((defaults and 0x2000) != 0) null else onError
    val optionSelectedCallback = if ((defaults and 0x4000) != 0) null else onOptionSelected
    val backCallback = if ((0x8000 and defaults) != 0) null else onBack
    val stateChangeCallback = if ((0x10000 and defaults) != 0) null else onPlayerStateChange
    val playerErrorCallback = if ((defaults and 0x20000) != 0) null else onPlayerError
    val progressCallback = if ((0x40000 and defaults) != 0) null else onProgress
    val countdownCallback = if ((0x80000 and defaults) != 0) null else onCountdownFinish
    val playbackEndedCallback = if ((0x100000 and defaults) != 0) null else onPlaybackEnded
    // When its bit is set, startIndexValue is null rather than zero, and it is handed on that way
    // to PlayerListenerEffect.
    val startIndexValue = if ((0x200000 and defaults) != 0) null else startIndex
    val adStartCallback = if ((0x400000 and defaults) != 0) null else onAdStart
    val adLoadCallback = if ((defaults and 0x800000) != 0) null else onAdLoad
    val overlaySlot = if ((0x1000000 and defaults) != 0) null else overlay
    val bottomSlot = if ((0x2000000 and defaults) != 0) null else bottomContent
    val controlsSlot = if ((defaults and 0x4000000) != 0) null else controls
    val contentSlot = if ((0x8000000 and defaults) != 0) null else content

    // With no media item nothing is remembered and no player is built. The scope still gets a
    // restart object, so this function is composed again the next time the scope is invalidated.
    if (mediaItem == null) {
        val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
        if (scope != null) {
            // This call gets 1 as its last argument, while the one at the end of the normal path
            // gets 0. Both pass on changed, changed1, changed2 and defaults unchanged.
            scope.updateScope(ScreenContentRestart(
                currentModifier, mediaItem, encrypted, autoPlayEnabled, captionsShown, live, waterMarkShown,
                controlsShown, skipOutroHidden, stopRequested, adEventCallback, castClickCallback, pauseRequested,
                errorCallback, optionSelectedCallback, backCallback, stateChangeCallback, playerErrorCallback,
                progressCallback, countdownCallback, playbackEndedCallback, startIndexValue, adStartCallback,
                adLoadCallback, overlaySlot, bottomSlot, controlsSlot, contentSlot, changed, changed1, changed2,
                defaults, 1
            ))
        }
        return
    }

    // Context, configuration, lifecycle owner and view are read from composition locals. A change
    // in configuration is used below to recompute the orientation.
    val context = composerImpl.consume(a1_2.b) as Context
    val dimens = composerImpl.consume(LocalScreenDimens) as ScreenDimens
    val configuration = composerImpl.consume(a1_2.a) as Configuration
    val lifecycleOwner = composerImpl.consume(a1_2.d) as androidx.lifecycle.w_2
    val view = composerImpl.consume(a1_2.f) as View

    composerImpl.startReplaceableGroup(-1756371608)
    // This call is skipped in edit mode, so it only runs when the view is on a real device.
    if (!view.isInEditMode) {
        s0.u_2.f(h2.t_2(view, 15), composerImpl)
    }
    var pausedValue = s0.o_2.i(composerImpl, false, -1756371106)
    val empty = Composer.Empty
    val policy = structuralEqualityPolicy<Any?>()
    // Each block of this kind creates its state only when the composer has nothing stored yet,
    // which is first composition. Later compositions get back the same MutableState, so its value
    // survives recomposition.
    if (pausedValue == empty) {
        pausedValue = mutableStateOf(false, policy)
        composerImpl.updateRememberedValue(pausedValue)
    }
    val pausedState = pausedValue as MutableState<Any?>
    var adLoadedValue = s0.o_2.i(composerImpl, false, -1756371046)
    if (adLoadedValue == empty) {
        adLoadedValue = mutableStateOf(false, policy)
        composerImpl.updateRememberedValue(adLoadedValue)
    }
    val adLoadedState = adLoadedValue as MutableState<Any?>
    composerImpl.endReplaceableGroup()

    composerImpl.startReplaceableGroup(-1756370978)
    // The skip-outro state is rebuilt when the caller's change bits for skipOutroHidden say it
    // differs, or when the composer sees a new value. When rebuilt, it restarts from the new
    // parameter value and any value written into the old state is lost.
    val skipHiddenChanged =
        ((changed and 0xe000000) xor 0x6000000) > 67108864 && composerImpl.changed(skipOutroHidden) ||
            (changed and 0x6000000) == 67108864
    var skipHiddenValue = composerImpl.rememberedValue()
    if (skipHiddenChanged || skipHiddenValue == empty) {
        skipHiddenValue = mutableStateOf(skipOutroHidden, policy)
        composerImpl.updateRememberedValue(skipHiddenValue)
    }
    val skipHiddenState = skipHiddenValue as MutableState<Any?>
    var lifecycleEventValue = s0.o_2.i(composerImpl, false, -1756370837)
    if (lifecycleEventValue == empty) {
        // This starts at ON_CREATE and is passed to u.a_2 together with the lifecycle owner and
        // player.
        lifecycleEventValue = mutableStateOf(Lifecycle.Event.ON_CREATE, policy)
        composerImpl.updateRememberedValue(lifecycleEventValue)
    }
    val lifecycleEventState = lifecycleEventValue as MutableState<Any?>
    var playerViewValue = s0.o_2.i(composerImpl, false, -1756370756)
    if (playerViewValue == empty) {
        // The h0_2 is built from the context only once and is then reused across recompositions.
        // The media source factory below keeps a reference to it.
        playerViewValue = h0_2(context)
        composerImpl.updateRememberedValue(playerViewValue)
    }
    val playerView = playerViewValue as h0_2
    composerImpl.endReplaceableGroup()

    composerImpl.startReplaceableGroup(-1756370685)
    val channelId = mediaItem.channelId
    // The cache provider is keyed on channelId. Switching to a different channel creates a new
    // m5.q_2, while other recompositions reuse the stored one.
    val channelChanged = composerImpl.changed(channelId)
    var cacheProviderValue = composerImpl.rememberedValue()
    if (channelChanged || cacheProviderValue == empty) {
        cacheProviderValue = m5.q_2(context)
        composerImpl.updateRememberedValue(cacheProviderValue)
    }
    val cacheProvider = cacheProviderValue as m5.q_2
    composerImpl.endReplaceableGroup()

    composerImpl.startReplaceableGroup(-1756370574)
    // The data source factory uses the same channelId key. It is rebuilt on a channel change, and
    // through the keys that follow, that also rebuilds the ads loader, the media source factory
    // and the player.
    val sourceChanged = composerImpl.changed(channelId)
    var dataSourceValue = composerImpl.rememberedValue()
    if (sourceChanged || dataSourceValue == empty) {
        // Encrypted streams are read through a decrypting source; any failure falls back to a plain one
        dataSourceValue = if (encrypted) {
            try {
                a5.u_2(context)
                // Both IV and key are Base64 strings in the media item, decoded with flag 0. A
                // malformed string throws here, and the outer catch then switches to the t4.p_2
                // fallback.
                val iv = Base64.decode(mediaItem.encryptionIv, 0)
                val key = Base64.decode(mediaItem.encryptionKey, 0)
                key.toString()
                iv.toString()
                // The key algorithm and the cipher transformation are both read from a5.u_2
                // constants rather than set here.
                val keySpec = SecretKeySpec(key, a5.u_2.I)
                val ivSpec = IvParameterSpec(iv)
                var cipher: Cipher? = null
                try {
                    cipher = Cipher.getInstance(a5.u_2.J)
                    // The cipher is set up once for decryption with this key and IV. It is then
                    // given to EncryptedDataSourceFactory together with both specs.
                    cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
                } catch (e: Exception) {
                    e.message
                }
                // If getInstance or init threw, cipher is still null. That case takes the same
                // fallback as a decoding failure, without rethrowing.
                if (cipher != null) {
                    val meterBuilder = n5.g_2(context)
                    n5.h_2.t
                    // The bandwidth meter's five values are copied field by field from the n5.g_2
                    // built from the context.
                    val bandwidthMeter = n5.h_2(
                        meterBuilder.a,
                        meterBuilder.b,
                        meterBuilder.c,
                        meterBuilder.d,
                        meterBuilder.e
                    )
                    EncryptedDataSourceFactory(cipher, keySpec, ivSpec, bandwidthMeter)
                } else {
                    t4.p_2(context)
                }
            } catch (e: Exception) {
                t4.p_2(context)
            }
        } else {
            // An item that is not encrypted always gets a t4.r_2 and never touches the key or IV
            // fields.
            t4.r_2()
        }
        composerImpl.updateRememberedValue(dataSourceValue)
    }
    // Every branch above leaves a value that is used as t4.g_2 here, so this cast is what ties the
    // three branches to one type.
    val dataSourceFactory = dataSourceValue as t4.g_2
    composerImpl.endReplaceableGroup()

    val adsLoaderRef = mi.w_2()
    composerImpl.startReplaceableGroup(-1756368945)
    val adsFactoryChanged = composerImpl.changed(dataSourceFactory)
    var adsLoaderValue = composerImpl.rememberedValue()
    // The ads loader is keyed on the data source factory, so each channel change also replaces the
    // ads loader.
    if (adsFactoryChanged || adsLoaderValue == empty) {
        val applicationContext = context.applicationContext
        val adsFactory = a5.u_2()
        // The ad event handler is given the same paused, ad-loaded and skip-hidden states that
        // PlayerScreenBody and the effects receive. This is how ad events can affect what the
        // screen shows.
        val adEventHandler = AdEventHandler(context, adEventCallback, pausedState, adLoadedState, skipHiddenState)
        val adErrorHandler = AdErrorHandler()
        // The error and event handlers are passed in last, after the fixed numeric settings.
        val adsConfiguration = d5.h_2(10000L, -1, -1, true, true, -1, adErrorHandler, adEventHandler)
        val newAdsLoader = d5.g_2(applicationContext, adsConfiguration, adsFactory)
        composerImpl.updateRememberedValue(newAdsLoader)
        adsLoaderValue = newAdsLoader
    }
    val adsLoader = adsLoaderValue as d5.g_2
    composerImpl.endReplaceableGroup()
    adsLoaderRef.I = adsLoader

    composerImpl.startReplaceableGroup(-1756367274)
    val mediaSourceKeyChanged = composerImpl.changed(dataSourceFactory)
    var mediaSourceValue = composerImpl.rememberedValue()
    // The media source factory is keyed on the data source factory and built from it plus r5.o_2.
    if (mediaSourceKeyChanged || mediaSourceValue == empty) {
        val adsLoaderProvider = AdsLoaderProvider(adsLoaderRef)
        val extractorsFactory = r5.o_2()
        val newMediaSourceFactory = i5.q_2(dataSourceFactory, extractorsFactory)
        mediaSourceValue = newMediaSourceFactory
        // The provider is attached through field d and the player view through field e. They are
        // set before the factory is stored, so every stored factory already has both.
        newMediaSourceFactory.d = adsLoaderProvider
        newMediaSourceFactory.e = playerView
        composerImpl.updateRememberedValue(mediaSourceValue)
    }
    val mediaSourceFactory = mediaSourceValue as i5.q_2
    composerImpl.endReplaceableGroup()

    composerImpl.startReplaceableGroup(-1756366956)
    val mediaSourceChanged = composerImpl.changed(mediaSourceFactory)
    var playerValue = composerImpl.rememberedValue()
    // A new player is built only when the media source factory changes, which traces back to a
    // channel change. Other recompositions reuse the stored player.
    if (mediaSourceChanged || playerValue == empty) {
        val playerBuilder = v4.r_2(context)
        // Assertions.checkState throws IllegalStateException when its condition is false. So this
        // builder fails if u is already set, both before d is assigned and before the build.
        androidx.media3.common.util.Assertions.checkState(!playerBuilder.u)
        playerBuilder.d = v4.q_2(mediaSourceFactory, 0)
        androidx.media3.common.util.Assertions.checkState(!playerBuilder.u)
        // u is set before o0 is constructed, so this builder cannot be used for a second player.
        playerBuilder.u = true
        playerValue = o0(playerBuilder)
        composerImpl.updateRememberedValue(playerValue)
    }
    val player = playerValue as v4.t_2
    composerImpl.endReplaceableGroup()

    val basePlayer = player as a9_2
    // j0() is read on each composition and used as the key. The state is re-seeded only when that
    // reading changes, and otherwise keeps any value written into it.
    val isPlaying = basePlayer.j0()
    composerImpl.startReplaceableGroup(-1756366784)
    val isPlayingChanged = composerImpl.changed(isPlaying)
    var isPlayingValue = composerImpl.rememberedValue()
    if (isPlayingChanged || isPlayingValue == empty) {
        isPlayingValue = mutableStateOf(basePlayer.j0(), policy)
        composerImpl.updateRememberedValue(isPlayingValue)
    }
    val isPlayingState = isPlayingValue as MutableState<Any?>
    composerImpl.endReplaceableGroup()

    val exoPlayer = player as o0
    // The m() state is keyed in the same way as the j0() state above: it is rebuilt only when m()
    // returns a different value from last time.
    val playerReady = exoPlayer.m()
    composerImpl.startReplaceableGroup(-1756366696)
    val playerReadyChanged = composerImpl.changed(playerReady)
    var playerReadyValue = composerImpl.rememberedValue()
    if (playerReadyChanged || playerReadyValue == empty) {
        playerReadyValue = mutableStateOf(exoPlayer.m(), policy)
        composerImpl.updateRememberedValue(playerReadyValue)
    }
    val playerReadyState = playerReadyValue as MutableState<Any?>
    var bufferingValue = s0.o_2.i(composerImpl, false, -1756366607)
    if (bufferingValue == empty) {
        // Buffering starts as true and error as false until other code writes to them.
        bufferingValue = mutableStateOf(true, policy)
        composerImpl.updateRememberedValue(bufferingValue)
    }
    val bufferingState = bufferingValue as MutableState<Any?>
    var errorValue = s0.o_2.i(composerImpl, false, -1756366551)
    if (errorValue == empty) {
        errorValue = mutableStateOf(false, policy)
        composerImpl.updateRememberedValue(errorValue)
    }
    val errorState = errorValue as MutableState<Any?>
    composerImpl.endReplaceableGroup()

    composerImpl.startReplaceableGroup(-1756366494)
    val controlsChanged: Boolean
    // Like the skip-outro check, this rebuilds the controls state only when the caller's bits or
    // the composer report that controlsShown changed. ControlsEffect below is keyed on this
    // state's value.
    if (((changed and 0x1c00000 xor 0xc00000) <= 8388608 || !composerImpl.changed(controlsShown)) &&
        (changed and 0xc00000) != 8388608
    ) {
        controlsChanged = false
    } else {
        controlsChanged = true
    }
    var controlsEnabledValue = composerImpl.rememberedValue()
    if (controlsChanged || controlsEnabledValue == empty) {
        controlsEnabledValue = mutableStateOf(controlsShown, policy)
        composerImpl.updateRememberedValue(controlsEnabledValue)
    }
    val controlsEnabledState = controlsEnabledValue as MutableState<Any?>
    var playbackStateValue = s0.o_2.i(composerImpl, false, -1756366405)
    if (playbackStateValue == empty) {
        // The playback state is seeded once from exoPlayer.a() at first composition and is not
        // re-read from the player afterwards.
        playbackStateValue = mi.j_2.u(exoPlayer.a())
        composerImpl.updateRememberedValue(playbackStateValue)
    }
    val playbackState = playbackStateValue as MutableIntState
    var positionValue = s0.o_2.i(composerImpl, false, -1756366319)
    if (positionValue == empty) {
        // Position and duration start at 0 and are held as MutableLongState. Both are passed to
        // PlayerListenerEffect, PlaybackStateEffect and PlayerScreenBody.
        positionValue = g0_2.X0(0L)
        composerImpl.updateRememberedValue(positionValue)
    }
    val positionState = positionValue as MutableLongState
    var durationValue = s0.o_2.i(composerImpl, false, -1756366257)
    if (durationValue == empty) {
        durationValue = g0_2.X0(0L)
        composerImpl.updateRememberedValue(durationValue)
    }
    val durationState = durationValue as MutableLongState
    composerImpl.endReplaceableGroup()

    composerImpl.startReplaceableGroup(-1756366126)
    val configurationChanged = composerImpl.changed(configuration)
    var orientationValue = composerImpl.rememberedValue()
    if (configurationChanged || orientationValue == empty) {
        // The stored orientation changes only when the configuration object changes, for example
        // on rotation.
        orientationValue = configuration.orientation
        composerImpl.updateRememberedValue(orientationValue)
    }
    val orientation = kf.c_2.a(orientationValue as Number, composerImpl, false, -1756366040)
    var countdownValue = composerImpl.rememberedValue()
    if (countdownValue == empty) {
        // The countdown starts at 7. Its current intValue is one of the keys of CountdownEffect,
        // together with the outro-reached and skip-hidden flags.
        countdownValue = mi.j_2.u(7)
        composerImpl.updateRememberedValue(countdownValue)
    }
    val countdownState = countdownValue as MutableIntState
    var completedValue = s0.o_2.i(composerImpl, false, -1756365975)
    if (completedValue == empty) {
        completedValue = mutableStateOf(false, policy)
        composerImpl.updateRememberedValue(completedValue)
    }
    val completedState = completedValue as MutableState<Any?>
    var outroReachedValue = s0.o_2.i(composerImpl, false, -1756365909)
    if (outroReachedValue == empty) {
        outroReachedValue = mutableStateOf(false, policy)
        composerImpl.updateRememberedValue(outroReachedValue)
    }
    val outroReachedState = outroReachedValue as MutableState<Any?>
    // The quality, settings, speed, captions, audio and info menu flags all start closed. Each has
    // its own remembered state, so opening one does not reset another.
    var qualityMenuValue = s0.o_2.i(composerImpl, false, -1756365848)
    if (qualityMenuValue == empty) {
        qualityMenuValue = mutableStateOf(false, policy)
        composerImpl.updateRememberedValue(qualityMenuValue)
    }
    val qualityMenuState = qualityMenuValue as MutableState<Any?>
    var settingsMenuValue = s0.o_2.i(composerImpl, false, -1756365781)
    if (settingsMenuValue == empty) {
        settingsMenuValue = mutableStateOf(false, policy)
        composerImpl.updateRememberedValue(settingsMenuValue)
    }
    val settingsMenuState = settingsMenuValue as MutableState<Any?>
    var speedMenuValue = s0.o_2.i(composerImpl, false, -1756365714)
    if (speedMenuValue == empty) {
        speedMenuValue = mutableStateOf(false, policy)
        composerImpl.updateRememberedValue(speedMenuValue)
    }
    val speedMenuState = speedMenuValue as MutableState<Any?>
    var captionsMenuValue = s0.o_2.i(composerImpl, false, -1756365645)
    if (captionsMenuValue == empty) {
        captionsMenuValue = mutableStateOf(false, policy)
        composerImpl.updateRememberedValue(captionsMenuValue)
    }
    val captionsMenuState = captionsMenuValue as MutableState<Any?>
    var audioMenuValue = s0.o_2.i(composerImpl, false, -1756365578)
    if (audioMenuValue == empty) {
        audioMenuValue = mutableStateOf(false, policy)
        composerImpl.updateRememberedValue(audioMenuValue)
    }
    val audioMenuState = audioMenuValue as MutableState<Any?>
    var infoMenuValue = s0.o_2.i(composerImpl, false, -1756365508)
    if (infoMenuValue == empty) {
        infoMenuValue = mutableStateOf(false, policy)
        composerImpl.updateRememberedValue(infoMenuValue)
    }
    val infoMenuState = infoMenuValue as MutableState<Any?>
    var lockedValue = s0.o_2.i(composerImpl, false, -1756365447)
    if (lockedValue == empty) {
        lockedValue = mutableStateOf(false, policy)
        composerImpl.updateRememberedValue(lockedValue)
    }
    val lockedState = lockedValue as MutableState<Any?>
    var fullscreenValue = s0.o_2.i(composerImpl, false, -1756365382)
    if (fullscreenValue == empty) {
        fullscreenValue = mutableStateOf(false, policy)
        composerImpl.updateRememberedValue(fullscreenValue)
    }
    val fullscreenState = fullscreenValue as MutableState<Any?>
    var playerErrorValue = s0.o_2.i(composerImpl, false, -1756365294)
    if (playerErrorValue == empty) {
        // The player error starts as null and is typed Any?. It is shared by PlayerListenerEffect
        // and PlayerScreenBody.
        playerErrorValue = mutableStateOf(null, policy)
        composerImpl.updateRememberedValue(playerErrorValue)
    }
    val playerErrorState = playerErrorValue as MutableState<Any?>
    composerImpl.endReplaceableGroup()

    val unit = zh.q_2.a
    // This effect and PlayerListenerEffect get keys that do not depend on recomposition: a
    // constant unit and the player, which only changes when the player is rebuilt.
    s0.u_2.b(unit, ScreenDisposeEffect.INSTANCE, composerImpl)
    s0.u_2.b(
        player,
        PlayerListenerEffect(
            live, player, mediaItem, playerView, adsLoaderRef, bufferingState, outroReachedState,
            stateChangeCallback, startIndexValue, playbackEndedCallback, playbackState, errorState, pausedState,
            context, adLoadedState, positionState, durationState, playerErrorState, playerErrorCallback
        ),
        composerImpl
    )
    // PauseEffect is keyed on stopRequested, so it is passed again only when the stop flag flips.
    s0.u_2.e(stopRequested, PauseEffect(stopRequested, player, null), composerImpl)

    // PlayerScreenSignals.trigger is read as a key, and the SignalEffect is remembered once. So
    // the same instance, holding pausedState, runs for every new signal value.
    val signalValue = PlayerScreenSignals.trigger
    composerImpl.startReplaceableGroup(-1756360482)
    var signalEffectValue = composerImpl.rememberedValue()
    if (signalEffectValue == empty) {
        signalEffectValue = SignalEffect(pausedState, null)
        composerImpl.updateRememberedValue(signalEffectValue)
    }
    val signalEffect = signalEffectValue as li.n_2
    composerImpl.endReplaceableGroup()
    s0.u_2.e(signalValue, signalEffect, composerImpl)

    // VisibilityEffect is keyed on the current paused and playing values. A change in either one
    // hands it over again with the same state holders.
    s0.u_2.d(
        pausedState.value as Boolean,
        isPlayingState.value as Boolean,
        VisibilityEffect(live, context, pausedState, isPlayingState, captionsMenuState, null),
        composerImpl
    )
    // PlaybackStateEffect is keyed on the playing and ready values. It receives the position,
    // duration, completed and outro states that the screen body reads.
    s0.u_2.c(
        unit,
        isPlayingState.value as Boolean,
        playerReadyState.value as Boolean,
        PlaybackStateEffect(
            player, mediaItem, progressCallback, positionState, isPlayingState, durationState, playerReadyState,
            errorState, completedState, skipHiddenState, outroReachedState, null
        ),
        composerImpl
    )
    // The countdown effect is keyed on the outro flag, the current countdown number and the
    // skip-hidden flag. A change in the count therefore supplies it again.
    s0.u_2.c(
        outroReachedState.value as Boolean,
        (countdownState as MutableIntState).intValue,
        skipHiddenState.value as Boolean,
        CountdownEffect(countdownCallback, mediaItem, outroReachedState, skipHiddenState, countdownState, null),
        composerImpl
    )
    // The lifecycle handling is keyed on both the lifecycle owner and the player. It is given the
    // lifecycle event and paused states, so a rebuilt player gets its own pairing.
    s0.u_2.a(
        lifecycleOwner,
        player,
        u.a_2(lifecycleOwner, player, lifecycleEventState, pausedState, 5),
        composerImpl
    )
    // ToggleEffect is keyed on pauseRequested and receives isPlayingState, so the caller's pause
    // flag and the player's playing state meet here.
    s0.u_2.e(pauseRequested, ToggleEffect(pauseRequested, player, isPlayingState, null), composerImpl)
    s0.u_2.e(
        controlsEnabledState.value as Boolean,
        ControlsEffect(player, controlsEnabledState, null),
        composerImpl
    )

    CastSessionHelper.isSessionActive()
    // The boolean from isSessionActive() is used only as a key. CastStateEffect is remembered once
    // and reused each time that value changes.
    val castSessionActive = CastSessionHelper.isSessionActive()
    composerImpl.startReplaceableGroup(-1756356571)
    var castEffectValue = composerImpl.rememberedValue()
    if (castEffectValue == empty) {
        castEffectValue = CastStateEffect(pausedState, null)
        composerImpl.updateRememberedValue(castEffectValue)
    }
    val castEffect = castEffectValue as li.n_2
    composerImpl.endReplaceableGroup()
    s0.u_2.e(castSessionActive, castEffect, composerImpl)

    // The key is true only when accessibility and touch exploration are both on. Turning either
    // one off makes the key false.
    val accessibilityManager = context.getSystemService("accessibility") as AccessibilityManager
    s0.u_2.e(
        accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled,
        TouchExplorationEffect(context, pausedState, null),
        composerImpl
    )

    // The overlay flag is keyed on the current error value and on live, where live is checked
    // against the caller's change bits like the other parameters.
    val errorShown = errorState.value as Boolean
    composerImpl.startReplaceableGroup(-1756356248)
    val errorShownChanged = composerImpl.changed(errorShown)
    val liveChanged: Boolean
    if (((changed and 0x70000 xor 0x30000) <= 131072 || !composerImpl.changed(live)) &&
        (changed and 0x30000) != 131072
    ) {
        liveChanged = false
    } else {
        liveChanged = true
    }
    val overlayKeyChanged = errorShownChanged or liveChanged
    var showOverlayValue = composerImpl.rememberedValue()
    if (overlayKeyChanged || showOverlayValue == empty) {
        // This reduces to "not live, or an error is showing". Tracing it: live=false gives true;
        // live=true with no error gives false; live=true with an error gives true.
        showOverlayValue = live && errorState.value as Boolean || !live || errorState.value as Boolean
        composerImpl.updateRememberedValue(showOverlayValue)
    }
    val showOverlay = showOverlayValue as Boolean
    composerImpl.endReplaceableGroup()

    // The screen is always laid out left to right
    sk.b0_2.a(
        r1_2.k.b(androidx.compose.ui.unit.LayoutDirection.Ltr),
        s0.u_2.n(
            composerImpl,
            -1053539239,
            PlayerScreenBody(
                showOverlay, currentModifier, mediaItem, playerErrorState, player, playerView, live, contentSlot,
                captionsShown, encrypted, autoPlayEnabled, waterMarkShown, controlsEnabledState, castClickCallback,
                errorCallback, overlaySlot, optionSelectedCallback, backCallback, bottomSlot, dimens,
                bufferingState, adLoadedState, playerReadyState, context, pausedState, isPlayingState,
                positionState, durationState, settingsMenuState, speedMenuState, captionsMenuState,
                audioMenuState, infoMenuState, completedState, qualityMenuState, adLoadCallback, orientation,
                fullscreenState, lockedState, outroReachedState, controlsSlot, countdownState
            )
        ),
        composerImpl,
        48
    )

    // On the normal path the restart is registered only after the body has been emitted, with the
    // same resolved arguments as the early return.
    val scope: ScopeUpdateScope? = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ScreenContentRestart(
            currentModifier, mediaItem, encrypted, autoPlayEnabled, captionsShown, live, waterMarkShown,
            controlsShown, skipOutroHidden, stopRequested, adEventCallback, castClickCallback, pauseRequested,
            errorCallback, optionSelectedCallback, backCallback, stateChangeCallback, playerErrorCallback,
            progressCallback, countdownCallback, playbackEndedCallback, startIndexValue, adStartCallback,
            adLoadCallback, overlaySlot, bottomSlot, controlsSlot, contentSlot, changed, changed1, changed2,
            defaults, 0
        ))
    }
}

/**
 * Stores a Boolean into one of the shared Any? state holders. Compose then treats any composition
 * that read that state as out of date.
 */
fun setFlag(state: MutableState<Any?>, value: Boolean) {
    state.value = value
}
