/*
 * Plays one media item at a time through a single shared ads-capable player, driven through the
 * Playback methods. play() requests audio focus and then either reconfigures the current player or
 * releases it and calls loadMedia. loadMedia opens a stored download directly, or fetches session
 * info from the API on an IO thread and opens, on the main thread, the URL the streaming session
 * returns. The player listener caches state, playing flag and rate, applies any pending seek and
 * autoplay once the stream is open, and forwards duration, state, ad and error changes to the
 * Callback. Audio focus changes and the noisy-audio broadcast feed back into configurePlayerState
 * or a pause command. initialize() must run before getInstance(), and releaseResources(true)
 * resets all per-item state.
 */
package tv.galderel.vod.mediaplayer.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cytevan.ads.AdsPlayerLegacy;
import com.cytevan.ads.IAdsPlayer;
import com.cytevan.ads.IAdsPlayerListener;
import com.cytevan.ads.model.IAd;
import com.cytevan.ads.model.IAdTunnel;
import com.cytavex.hss.PlayerState;
import com.cytavex.player.LgyPlayer;
import com.cytavex.player.LgySubtitle;
import com.cytavex.player.LgyTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tv.zenmetor.smartlib.SmartLib;
import tv.zenmetor.smartlib.session.streaming.StreamingSession;
import tv.zenmetor.smartlib.session.streaming.StreamingSessionResult;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.models.api.ApiResponse;
import tv.galderel.vod.data.models.api.AssetMarker;
import tv.galderel.vod.data.models.api.SessionInfo;
import tv.galderel.vod.data.models.api.Video;
import tv.galderel.vod.mediaplayer.MediaService;
import tv.galderel.vod.mediaplayer.model.MediaProvider;
import tv.galderel.vod.mediaplayer.model.MutableMediaMetadata;
import tv.galderel.vod.mediaplayer.utils.LogHelper;
import tv.galderel.vod.mediaplayer.utils.MediaIdHelper;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.Helper;

/**
 * An implementation of Playback that plays media locally through the ads player.
 */
public final class LocalPlayback implements Playback {
    
    private static final String LOG_TAG = LogHelper.makeLogTag(LocalPlayback.class);

    // Indicates the state we should put the player in when we can gain the audio focus.
    private boolean playWhenReady;
    
    /**
     * Created lazily by loadMedia and set to null by releaseResources; most methods treat null as
     * "nothing loaded" and do nothing, or return 0, empty or false.
     */
    private AdsPlayerLegacy player;

    /**
     * Last state reported by AdsPlayerListener.onStateChanged. It is null until the first report
     * and UNINITIALIZED after a release. getState maps it to a session state, and ERROR makes
     * play() reload from scratch.
     */
    private PlayerState playerState;

    /**
     * May be null; every notification below checks it before calling.
     */
    private Playback.Callback callback;
    
    /**
     * Id of the queue item being played. The session response and the OPEN handling read this
     * field again when they run, so they update the metadata of whatever id is current at that
     * moment.
     */
    private String mediaId;

    private final MediaProvider mediaProvider;
    /**
     * Set by setVideoContainer and may be null; the video output and subtitle views are attached
     * only while it is set.
     */
    private FrameLayout videoContainer;

    /**
     * Subtitle views currently added to the container; onShowSubtitle clears it before adding, so
     * it holds at most one view.
     */
    private ArrayList<View> subtitleViews = new ArrayList<View>();

    // Wifi lock that we hold when streaming files from the internet, in order to prevent the
    // device from shutting off the Wifi radio
    private final WifiManager.WifiLock wifiLock;

    // 0: no focus, 1: focus lost but ducking is allowed, 2: focused
    private int audioFocusState = AudioManager.AUDIOFOCUS_NONE;
    private final AudioManager audioManager;

    /**
     * The three listener objects are created once per instance and attached to every new player in
     * loadMedia, so they outlive any single player.
     */
    private IAdsPlayerListener adsPlayerListener = new AdsPlayerListener();
    private AdsPlayerLegacyListener legacyListener = new AdsPlayerLegacyListener();
    private AdsPlayerSubtitleEventListener subtitleListener = new AdsPlayerSubtitleEventListener();
    private final Context context;

    /**
     * Created together with each new player in loadMedia and attached to it, then stopped in
     * releaseResources before that player is released.
     */
    private StreamingSession streamingSession;

    /**
     * Copied from the player's getVolume() on every state or volume change; isPlaying() needs it
     * above 0 while the player reports playing.
     */
    private double playbackRate = 0;

    /**
     * Player's own isPlaying() value as of the last listener callback, not a live query.
     */
    private boolean playing = false;

    /**
     * Whether reaching the OPEN state should start playback; set on each loadMedia, true from
     * play() and false from pause().
     */
    private boolean autoplay = false;
    /**
     * UNKNOWN until loadMedia reads "__IS_AUDIO__"; only VIDEO attaches the container to the
     * player, here and in setVideoContainer.
     */
    private Playback.PlaybackMediaType mediaType = PlaybackMediaType.UNKNOWN;

    /**
     * Pending start position in milliseconds, null when none. It is set by setPendingSeek or from
     * the session's seek time, and consumed and cleared when the player reaches OPEN.
     */
    private Long seekPosition = null;

    /**
     * Non-null only between the ad-start and ad-end events handled in AdsPlayerListener.onEvent;
     * getAdInfo returns it as is.
     */
    private Playback.AdInfo adInfo;

    /**
     * Filled from the session response and cleared only by releaseResources(true), which play()
     * runs before each new load.
     */
    private ArrayList<MarkerInfo> markers = new ArrayList<Playback.MarkerInfo>();

    /**
     * Private so the single instance comes only from initialize(). The context is kept for
     * registering the noisy receiver and starting the media service.
     */
    private LocalPlayback(Context context) {

        this.context = context;
        this.mediaProvider = MediaProvider.getInstance();

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        WifiManager wifiManager =
                (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The lock is created once here. loadMedia acquires it only after opening a streamed URL,
        // and releaseResources releases it whether or not the player goes too.
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "uAmp_lock");
    }

    /**
     * Reconfigures the player according to the audio focus state: without focus it pauses,
     * otherwise it sets the volume (lowered when only ducking is allowed) and starts playback if
     * it was requested. Assumes the player is not null while focus is held.
     */
    private void configurePlayerState() {

        // Callers reach this only with a non-null player: after opening in loadMedia, from play()
        // with an existing player, and from the focus listener, which checks first.
        LogHelper.debug(LOG_TAG, "configurePlayerState() mCurrentAudioFocusState: ", this.audioFocusState);

        if (this.audioFocusState == AudioManager.AUDIOFOCUS_NONE) {

            // pause() also releases the wifi lock and unregisters the noisy receiver, so losing
            // focus fully idles streaming until focus returns.
            this.pause();
        } else {

            // Registering is a no-op when already registered, so calling this on each focus change
            // is harmless.
            this.registerNoisyReceiver();

            // State 1 is the duck-allowed value set by the focus listener for a transient,
            // can-duck loss; 2 is full focus.
            if (this.audioFocusState == 1) {

                this.player.setVolume(0.2F); // we'll be relatively quiet
            } else {

                this.player.setVolume(1.0f); // we can be loud
            }

            // The flag is consumed once: clearing it after play() means a later focus gain only
            // restores volume, unless play() or a transient loss sets it again.
            if (this.playWhenReady) {

                this.player.play();
                this.playWhenReady = false;
            }
        }
    }

    /**
     * Throws rather than creating an instance, because construction needs a Context that only
     * initialize() receives.
     */
    public static LocalPlayback getInstance() {

        if (instance == null) {

            throw new NullPointerException("Please call initialize() before getting the instance.");
        }

        return instance;
    }

    /**
     * Synchronized so two threads cannot both construct; once an instance exists, later calls and
     * their contexts are ignored.
     */
    public static synchronized void initialize(Context context) {

        if (context == null) {

            throw new NullPointerException("Provided application context is null");
        }

        if (instance == null) {

            instance = new LocalPlayback(context);
        }
    }

    /**
     * Gives up the system audio focus.
     */
    private void giveUpAudioFocus() {

        LogHelper.debug(LOG_TAG, "giveUpAudioFocus()");

        // The state is reset only when the system grants the abandon request; otherwise the old
        // focus state is kept.
        if (this.audioManager.abandonAudioFocus(this.audioFocusListener)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

            this.audioFocusState = AudioManager.AUDIOFOCUS_NONE;
        }
    }

    /**
     * Starts loading one item: a download id of 0 or more opens the stored file at once, while
     * anything lower requests a streaming session from the API and opens asynchronously. Errors
     * release the player and reach the callback as localized messages.
     */
    private void loadMedia(String mediaId, final boolean autoplay) {

        LogHelper.debug(LOG_TAG, "loadMedia() mediaId: " + mediaId + " autoplay: " + autoplay);

        // Stored before any async work so the OPEN state handler, which may run much later, knows
        // whether to start playing.
        this.autoplay = autoplay;

        if (this.callback != null) {

            // CONNECTING is reported right away, before the player exists or the request starts.
            this.callback.onPlaybackStateChanged(PlaybackStateCompat.STATE_CONNECTING);
        }

        // play() releases the player before calling this, so normally a fresh player is built;
        // pause() also comes here only when the player is null.
        if (this.player == null) {

            this.player = new AdsPlayerLegacy(this.context);

            this.player.addAdsPlayerListener(this.adsPlayerListener);
            this.player.setSubtitleListener(this.subtitleListener);

            this.player.addPreparedListener(this.legacyListener);
            this.player.addErrorListener(this.legacyListener);
            this.player.addBufferingListener(this.legacyListener);
            this.player.addCompletionListener(this.legacyListener);
            this.player.addLegacyListener(this.legacyListener);

            // Sets the license server used to obtain keys for protected streams.
            this.player.setLicenseUrl("https://wv-keyos.licensekeyserver.com");

            this.streamingSession = SmartLib.getInstance().createStreamingSession();
            // The streaming session is bound to this particular player, which is why a new session
            // is made with each new player.
            this.streamingSession.attachPlayer(this.player, this.legacyListener);
        }

        final MediaMetadataCompat mediaMetadataCompat = this.mediaProvider
                .getMetadata(MediaIdHelper.getLeafId(mediaId));

        // These keys come from the item's stored metadata; the ids are narrowed to int for the API
        // call.
        final int assetId = (int) mediaMetadataCompat.getLong("__ASSET_ID__");
        final String formatKey = mediaMetadataCompat.getString("__VIDEO_ROLE__");
        final int entityId = (int) mediaMetadataCompat.getLong("__EVENT_ID__");
        final long downloadId = mediaMetadataCompat.getLong("__DOWNLOAD_ID__");

        // For example, downloadId 7 plays the stored download, while -1 takes the API path below.
        if (downloadId > -1) {

            // A stored value of 1 means audio; any other value, including 0 or an absent key read
            // as 0, means video.
            this.mediaType = mediaMetadataCompat.getLong("__IS_AUDIO__") == 1 ?
                    PlaybackMediaType.AUDIO : PlaybackMediaType.VIDEO;

            // Without a container the video is not attached here; setVideoContainer can attach it
            // later while mediaType is VIDEO.
            if (this.mediaType == PlaybackMediaType.VIDEO && videoContainer != null) {

                this.player.setVideoView(videoContainer);
                videoContainer.setKeepScreenOn(true);

                this.player.setScreenOnWhilePlaying(true);
            }

            // The download path takes no wifi lock and sets no pending seek from the server.
            this.player.openDownload(downloadId);
            this.configurePlayerState();
        } else {

            // An entity id of 0 is sent as null. The request runs on an IO thread and the observer
            // runs on the main thread, so the player is only touched on the main thread.
            DeodApiClient.getApi().getSessionInfo(assetId, formatKey, entityId == 0 ? null : entityId, DataStore.getInstance().isSmartLibEnabled())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ApiResponse>() {

                        @Override
                        public void onCompleted() {

                            Log.d(LOG_TAG, "onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {

                            // A failed request releases the player; the error message, possibly
                            // null, goes to the callback unchanged.
                            LocalPlayback.this.releaseResources(true);

                            if (callback != null) {

                                callback.onError(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(ApiResponse apiResponse) {

                            // The player may have been released while the request was in flight.
                            if (player == null) {

                                return;
                            }

                            // Any status other than 200 is a failure and its error key is shown as
                            // a localized string.
                            if (apiResponse.status != 200) {

                                LocalPlayback.this.releaseResources(true);

                                if (callback != null) {

                                    callback.onError(DataStore.getInstance().getLocalizedString(apiResponse.error.key));
                                }
                            } else {

                                SessionInfo sessionInfo = (SessionInfo) apiResponse.result;

                                // The server can refuse the session; its reason key is then
                                // localized and reported.
                                if (sessionInfo.continuee) {

                                    // Looks for a video matching the requested format key and the
                                    // "stream" kind; if none matches, the item fails as not found.
                                    Video videoInfo = Helper.findVideo(sessionInfo.videos, formatKey, "stream", null);

                                    if (videoInfo != null) {

                                        // The encoded auth XML from the session goes with the
                                        // player's HTTP requests under the "customdata" header.
                                        player.setHttpHeaders(new HashMap<>(Collections.singletonMap("customdata", sessionInfo.encodedAuthXml)));
                                        player.setLooping(false);

                                        // Only ad zones of type "vast" or "vmap" give an ad URL;
                                        // any other type, or no zone, plays without one.
                                        if (sessionInfo.videoAdZone != null && (sessionInfo.videoAdZone.type.contentEquals("vast") || sessionInfo.videoAdZone.type.contentEquals("vmap"))) {
                                            player.setSubtitleFile(sessionInfo.videoAdZone.link); // the ad URL (AdsPlayer.setAdUrl)
                                        }

                                        // The type is taken from the metadata as it was before the
                                        // update below, not from videoInfo.isAudio.
                                        mediaType = mediaMetadataCompat.getLong("__IS_AUDIO__") == 1 ?
                                                PlaybackMediaType.AUDIO : PlaybackMediaType.VIDEO;

                                        if (mediaType == PlaybackMediaType.VIDEO && videoContainer != null) {

                                            player.setVideoView(videoContainer);
                                            videoContainer.setKeepScreenOn(true);

                                            player.setScreenOnWhilePlaying(true);
                                        }

                                        // Markers are appended, so they accumulate unless
                                        // releaseResources(true) ran before this load.
                                        for (AssetMarker assetMarker : sessionInfo.markers) {

                                            markers.add(new MarkerInfo(assetMarker.type, assetMarker.position));
                                        }

                                        // Read again by the current mediaId, which can differ from
                                        // the id this load started with if it changed during the
                                        // request.
                                        MediaMetadataCompat mediaMetadataCompat = LocalPlayback.this.mediaProvider.getMetadata(MediaIdHelper.getLeafId(LocalPlayback.this.mediaId));

                                        // Copies the stored metadata and adds the session fields;
                                        // a null entitlement id is stored as 0.
                                        MediaMetadataCompat updatedMetadata = new MediaMetadataCompat.Builder(mediaMetadataCompat)
                                                .putString("__SESSION_ID__", sessionInfo.sessionId)
                                                .putString("__SERVICE_TYPE__", sessionInfo.serviceType)
                                                .putString("__SOURCE__", videoInfo.url)
                                                .putLong("__IS_AUDIO__", videoInfo.isAudio ? 1 : 0)
                                                .putString("__MIME_TYPE__", videoInfo.mediaType)
                                                .putLong("__CASTING_ENABLED__", sessionInfo.castingEnabled ? 1 : 0)
                                                .putLong("__ENTITLEMENT_ID__", sessionInfo.entitlementId != null ? sessionInfo.entitlementId : 0).build();

                                        mediaProvider.updateMetadata(new MutableMediaMetadata(LocalPlayback.this.mediaId, updatedMetadata));

                                        // "__IS_LIVE__" is not written above, so it comes from the
                                        // item's existing metadata.
                                        boolean isLive = updatedMetadata.getLong("__IS_LIVE__") == 1;

                                        // A pending seek from setPendingSeek wins, and live
                                        // streams get no server seek. The cast applies before the
                                        // multiply: a seek time of 95.7 becomes 95, then 95000 ms.
                                        if (LocalPlayback.this.seekPosition == null && !isLive) {

                                            LocalPlayback.this.seekPosition = (long) sessionInfo.seekTime * 1000;
                                        }

                                        // The timeout value is passed as a string custom parameter
                                        // to the player.
                                        player.setCustomParam("connect_timeout", "10000000");

                                        // The stream URL is passed through the streaming session,
                                        // and the URL it returns is what the player opens; an
                                        // error or no result fails like a missing video.
                                        StreamingSessionResult sessionResult = streamingSession.getURL(videoInfo.url);

                                        if (sessionResult != null && !sessionResult.isError()) {

                                            // Opening starts the player's state callbacks; the
                                            // pending seek and autoplay take effect when it
                                            // reports OPEN.
                                            player.open(sessionResult.getURL());

                                            // The wifi lock is taken only once a streamed URL is
                                            // really opened; configurePlayerState then plays only
                                            // if focus is held and play was requested.
                                            LocalPlayback.this.wifiLock.acquire();
                                            LocalPlayback.this.configurePlayerState();
                                        } else {

                                            // A failed or empty session result fails the same way
                                            // as a missing video.
                                            LocalPlayback.this.releaseResources(true);

                                            if (callback != null) {

                                                callback.onError(DataStore.getInstance().getLocalizedString("_msg_video_not_found_"));
                                            }
                                        }
                                    } else {

                                        LocalPlayback.this.releaseResources(true);

                                        if (callback != null) {

                                            callback.onError(DataStore.getInstance().getLocalizedString("_msg_video_not_found_"));
                                        }
                                    }
                                } else {

                                    // The refusal reason key from the session is localized for the
                                    // error message.
                                    LocalPlayback.this.releaseResources(true);

                                    if (callback != null) {

                                        callback.onError(DataStore.getInstance().getLocalizedString(sessionInfo.reason.key));
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Registers the receiver that pauses playback when the audio output becomes noisy.
     */
    private void registerNoisyReceiver() {

        // The flag prevents a second registration of the same receiver; unregisterNoisyReceiver
        // clears it so the two calls stay paired.
        if (!this.receiverRegistered) {

            this.context.registerReceiver(this.noisyReceiver, this.noisyFilter);
            this.receiverRegistered = true;
        }
    }

    /**
     * Turns an ads player event and its argument map into a tagged, coloured message and writes it
     * to the debug log. The casts assume each event brings the keys it reads with those types; a
     * missing numeric key would fail when unboxed.
     */
    protected void logAdsEvent(int event, Map<String, Object> args) {
        
        // Events that do not set a tag or colour keep these defaults, as the two "Could not ...
        // file" cases do.
        String msg = "", color = "#ff0000", tag = "NETWORK_ERROR";

        switch (event) {
            case 268436225:
                // Error events format as "#" plus the code and description, for example code 303
                // with description "No ads" gives "#303 No ads".
                msg = "#" + (int) args.get("code") + " " + (String) args.get("description");
                tag = "VAST_ERROR";
                break;
            case 268436226:
                msg = "#" + (int) args.get("code") + " " + (String) args.get("description");
                tag = "VMAP_ERROR";
                break;
            case 268436227:
                msg = "Could not parse/recognize file at URL " + this.formatUrl((String) args.get("url")) + " from domain " + this.formatUrl((String) args.get("domain"));
                break;
            case 268436228:
                msg = "Could not load file at URL " + this.formatUrl((String) args.get("url")) + " from domain " + this.formatUrl((String) args.get("domain"));
                break;
            case 268436229:
                msg = "#" + (int) args.get("code") + " " + (String) args.get("description");
                tag = "PLAYER_ERROR";
                break;
            case 268436480:
                msg = "Clickthrough to " + this.formatUrl((String) args.get("clickThrough")) + " available";
                color = "#00ff00";
                tag = "CLICKTHROUGH";
                break;
            case 268436481:
                msg = "Starting Ad " + this.formatAdLabel((String) args.get("adID"), (String) args.get("adTitle"), (IAd) args.get("ad"));
                color = "#00ff00";
                tag = "AD";
                break;
            case 268436482:
                long position = (long) args.get("startPosition");
                msg = "Starting " + (String) args.get("tunnel_type");
                color = "#00ff00";
                tag = "TUNNEL";
                break;
            case 268436484:
                msg = "Resumed";
                color = "#00ff00";
                tag = "STREAM";
                break;
            case 268436485:
                msg = "Loaded media from " + this.formatUrl((String) args.get("mediaUrl"));
                color = "#00ff00";
                tag = "STREAM";
                break;
            case 268436486:
                position = (long) args.get("startPosition");
                msg = "Preloading " + (String) args.get("tunnel_type");
                color = "#00ff00";
                tag = "TUNNEL";
                break;
            case 268436487:
                msg = "Preloading Ad " + this.formatAdLabel((String) args.get("adID"), (String) args.get("adTitle"), (IAd) args.get("ad"));
                color = "#00ff00";
                tag = "AD";
                break;
            case 268436488:
                // Summarises which ad documents were loaded: a preroll and two midrolls give
                // "Loaded Ads XML(s): preroll 2 midroll(s) ". The midroll list must be non-null.
                IAdTunnel prerollAdTunnel = (IAdTunnel) args.get("preroll");
                List<IAdTunnel> midrollAdTunnels = (List<IAdTunnel>) args.get("midrolls");
                IAdTunnel endrollAdTunnel = (IAdTunnel) args.get("endroll");
                msg = "Loaded Ads XML(s): ";

                if (prerollAdTunnel != null) {
                    msg += "preroll ";
                }

                if (!midrollAdTunnels.isEmpty()) {
                    msg += midrollAdTunnels.size() + " midroll(s) ";
                }

                if (endrollAdTunnel != null) {
                    msg += "endroll";
                }

                color = "#00ff00";
                tag = "ADS";
                break;
            case 268436489:
                msg = "Interrupted";
                color = "#00ff00";
                tag = "STREAM";
                break;
            case 268436490:
                msg = "Ending Ad " + this.formatAdLabel((String) args.get("adID"), (String) args.get("adTitle"), null);
                color = "#00ff00";
                tag = "AD";
                break;
            case 268436491:
                msg = "Ending " + (String) args.get("tunnel_type");
                color = "#00ff00";
                tag = "TUNNEL";
                break;
            // Any event not listed above is logged as unknown in grey.
            default:
                msg = "Unknown event";
                tag = "UNKNOWN";
                color = "a9a9a9";
                break;
        }

        // The message is logged here before the tracking branch below rewrites it.
        LogHelper.debug(LOG_TAG, "AdsPlayerListener.logEvent():" + msg);

        // Tracking events
        if (event >= 268436736 && event <= 268436992) {

            // The range is inclusive. A code inside it that is not listed keeps the first switch's
            // message, which is "Unknown event" there, and still gets the URL and ad suffix.
            switch (event) {
                case 268436736:
                    msg = "Impression";
                    break;
                case 268436737:
                    msg = "Event 'creativeView'";
                    break;
                case 268436738:
                    msg = "Event 'start'";
                    break;
                case 268436739:
                    msg = "Event 'firstQuartile'";
                    break;
                case 268436740:
                    msg = "Event 'midpoint'";
                    break;
                case 268436741:
                    msg = "Event 'thirdQuartile'";
                    break;
                case 268436742:
                    msg = "Event 'complete'";
                    break;
                case 268436745:
                    msg = "Event 'error' for VAST #" + (int) args.get("code");
                    break;
                case 268436752:
                    msg = "Event 'error' for VMAP #" + (int) args.get("code");
                    break;
                default:
                    break;
            }

            String adID = (String) args.get("adID");
            String adTitle = (String) args.get("adTitle");
            // Every tracking message ends with the target URL and ad label, for example
            // "Impression sent to URL ... for Ad ...".
            msg += " sent to URL " + this.formatUrl((String) args.get("url")) + " for Ad " + this.formatAdLabel(adID, adTitle, null);
            color = "#ffa500";
            tag = "TRACKING";
        }

        String html = "<font color='" + color + "'>[" + tag + "]</font> " + msg + "<br/>";

        Html.fromHtml(html);
        // The plain message, without the coloured tag, is what reaches the log.
        LogHelper.debug(LOG_TAG, msg);
    }

    /**
     * Maps a player error code to readable text and appends the raw values. For example code 8
     * with extra "x" gives "DRM error - the stream cannot be decoded (8:x)", and an unlisted code
     * gives "Unknown error (code:extra)".
     */
    protected String describeError(long code, String extra) {

        String pattern;

        // The switch uses the code narrowed to int, but the message below prints the original long
        // value.
        switch ((int) code) {
            case -12:
                pattern = "Out of memory error";
                break;
            case -11:
                pattern = "Timeout error";
                break;
            case -5:
                pattern = "Network or file access error";
                break;
            case -2:
                pattern = "File does not exist";
                break;
            case 2:
                pattern = "File or remote resources not available";
                break;
            case 3:
                pattern = "Stream container not supported/recognized";
                break;
            case 4:
                pattern = "Unknown codecs used in the stream";
                break;
            case 5:
                pattern = "Player is not initialized properly";
                break;
            case 6:
                pattern = "No stream opened, the operation cannot be completed";
                break;
            case 7:
                pattern = "Not playing, the operation cannot be completed";
                break;
            case 8:
                pattern = "DRM error - the stream cannot be decoded";
                break;
            case 9:
                pattern = "Invalid parameters where provided";
                break;
            case 10:
                pattern = "Invalid operation";
                break;
            case 11:
                pattern = "Out of memory";
                break;
            case 12:
                pattern = "Unsupported operation";
                break;
            case 13:
                pattern = "Timeout";
                break;
            case 22:
                pattern = "The stream could not be played due to HTTP 401/Unauthorized errors";
                break;
            case 23:
                pattern = "The device is offline and cannot play the stream";
                break;
            case 24:
                pattern = "A live stream ended unexpectedly";
                break;
            case 256:
                pattern = "Token consumption failed, the token could not be used";
                break;
            case 257:
                pattern = "The stream is protected by Playready and the Playready certificates could not be downloaded from HSS servers";
                break;
            case 258:
                pattern = "The rights of the download have expired";
                break;
            case 272:
                pattern = "TV output in ON and not allowed";
                break;
            case 273:
                pattern = "A unique device ID could not be obtaine";
                break;
            case 288:
                pattern = "Device is rooted and root is not allowed";
                break;
            case 320:
                pattern = "Device has been blocked by HSS servers";
                break;
            case 321:
                pattern = "Device must be authenticated by HSS servers before it can play a protected stream";
                break;
            case 336:
                pattern = "No compatible DRM agent was available to decode the stream";
                break;
            default:
                pattern = "Unknown error";
                break;
        }

        return pattern + " (" + code + ":" + extra + ")";
    }

    @Override
    public boolean isPlaying() {
        
        // True while a play request is still pending, even before the stream opens, or while the
        // player last reported playing with a positive rate.
        return this.playWhenReady || (this.playing && this.playbackRate > 0);
    }

    @Override
    public boolean isConnected() {
        // Local playback has no remote connection to lose, so it always reports connected.
        return true;
    }

    @Override
    public void start() {

        // Only logs; loading and playing start in play().
        LogHelper.debug(LOG_TAG, "start()");
    }

    @Override
    public void stop(boolean notifyListeners) {

        // The flag is only logged; listeners are not notified here whatever its value.
        LogHelper.debug(LOG_TAG, "stop() notifylisteners: " + notifyListeners);

        // Focus is abandoned and the receiver removed before the release, so no focus or noisy
        // callback can act on the player being torn down.
        this.giveUpAudioFocus();
        this.unregisterNoisyReceiver();

        this.releaseResources(true);
    }

    private void tryToGetAudioFocus() {

        LogHelper.debug(LOG_TAG, "tryToGetAudioFocus()");

        // Requests permanent focus on the music stream. A grant sets state 2 (focused); a refusal
        // sets no focus, which makes configurePlayerState pause.
        int result =
                this.audioManager.requestAudioFocus(this.audioFocusListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

            this.audioFocusState = 2;
        } else {
            
            this.audioFocusState = AudioManager.AUDIOFOCUS_NONE;
        }
    }

    /**
     * Releases resources used for playback: the wifi lock and, if requested, the player.
     *
     * @param releasePlayer Indicates whether the player should also be released or not
     */
    private void releaseResources(boolean releasePlayer) {

        LogHelper.debug(LOG_TAG, "releaseResources() releasePlayer: ", releasePlayer);

        // Stops and releases player (if requested and available).
        if (releasePlayer && this.player != null) {

            // The streaming session is stopped before its player is released.
            if (this.streamingSession != null) {

                this.streamingSession.stopStreamingSession();
            }

            // UNINITIALIZED makes getState report STOPPED and keeps play() from treating the next
            // item as an error recovery.
            this.playerState = PlayerState.UNINITIALIZED;
            this.player.setSubtitleFile(null); // the ad URL
            this.player.release();
            // Nulling the player also makes an in-flight session response return without doing
            // anything.
            this.player = null;
            // Every per-item field is reset here, so the next loadMedia starts clean; markers are
            // cleared in place because getMarkers hands out this same list.
            this.playWhenReady = false;
            this.seekPosition = null;
            this.playing = false;
            this.playbackRate = 0;
            this.mediaType = PlaybackMediaType.UNKNOWN;
            this.adInfo = null;
            this.markers.clear();
        }

        // The wifi lock is released in both modes; the isHeld check avoids releasing it when it
        // was never taken, as on the download path.
        if (this.wifiLock.isHeld()) {

            this.wifiLock.release();
        }
    }

    /**
     * Unregisters the receiver that pauses playback when the audio output becomes noisy.
     */
    private void unregisterNoisyReceiver() {

        // Guarded by the same flag as registration, so extra calls are harmless.
        if (this.receiverRegistered) {
            
            this.context.unregisterReceiver(this.noisyReceiver);
            this.receiverRegistered = false;
        }
    }

    @Override
    public void play(MediaSessionCompat.QueueItem item) {

        // The request is recorded before asking for focus, so configurePlayerState starts playback
        // as soon as focus is held.
        this.playWhenReady = true;
        // The noisy receiver is registered even when focus is refused.
        this.tryToGetAudioFocus();
        this.registerNoisyReceiver();

        MediaSessionCompat.QueueItem queueItem = item;
        String mediaId = queueItem.getDescription().getMediaId();

        // TextUtils.equals treats two nulls as equal, so a null id against an unset mediaId counts
        // as unchanged.
        boolean mediaHasChanged = !TextUtils.equals(mediaId, this.mediaId);

        if (mediaHasChanged) {

            this.mediaId = mediaId;
        }

        // After an error the player is rebuilt even for the same item.
        boolean shouldStartFromScratch = this.playerState == PlayerState.ERROR;

        // Same item, live player, no error: only volume and play state are refreshed. Anything
        // else releases everything and reloads with autoplay.
        if (!mediaHasChanged && this.player != null && !shouldStartFromScratch) {

            this.configurePlayerState();
        } else {

            this.releaseResources(true);

            this.loadMedia(mediaId, true);
        }
    }

    @Override
    public void pause() {

        // Pausing an item that has no player loads it with autoplay off, so it opens and waits at
        // OPEN without playing.
        LogHelper.debug(LOG_TAG, "pause()");

        if (this.player != null) {

            this.player.pause();
        } else {

            if (this.mediaId != null) {

                this.loadMedia(this.mediaId, false);
            }
        }

        // Only the wifi lock is released; the player is kept so play() can resume it.
        this.releaseResources(false);
        this.unregisterNoisyReceiver();
    }

    @Override
    public long getPlaybackPosition() {
        // A live stream gives its live position, another its position; with no player it is 0.
        return this.player != null ?
                (this.player.isLive() ? this.player.getLivePosition() : this.player.getPosition()) : 0;
    }

    @Override
    public void seekTo(long position) {

        LogHelper.debug(LOG_TAG, "seekTo() position: " + position);

        // Seeks with no player are ignored; they are not saved as a pending seek.
        if (this.player != null) {
            
            // Seeking is treated as active use, so noisy-output protection is switched on.
            this.registerNoisyReceiver();

            this.player.seekTo(position);
        }
    }

    @Override
    public void setCallback(Callback callback) {
        
        this.callback = callback;
    }

    @Override
    public void setMediaId(String mediaId) {

        // Only stores the id. The next play() with the same id neither reloads nor rebuilds unless
        // there is no player or the last state was ERROR.
        this.mediaId = mediaId;
    }

    @Override
    public String getCurrentMediaId() {
        
        return this.mediaId;
    }

    /**
     * The position is read from the player each time, so there is nothing to bring up to date.
     */
    @Override
    public void updatePosition() {
    }

    /**
     * Intentionally does nothing; player cleanup happens through stop().
     */
    public void release() {
    }

    @Override
    public PlaybackSourceType getSourceType() {
        return PlaybackSourceType.LOCAL;
    }

    @Override
    public int getState() {

        // Before any state report the session sees NONE.
        if (this.playerState == null) {

            return PlaybackStateCompat.STATE_NONE;
        } else {

            // PLAYING splits into playing or paused by isPlaying(); OPEN and SEEKING count as
            // paused; ERROR and other states fall to NONE.
            switch (this.playerState) {

                case UNINITIALIZED:
                    return PlaybackStateCompat.STATE_STOPPED;
                case INITIALIZED:
                case OPENING:
                    return PlaybackStateCompat.STATE_CONNECTING;
                case PLAYING:
                    return this.isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                case COMPLETED:
                    return PlaybackStateCompat.STATE_STOPPED;
                case BUFFERING:
                    return PlaybackStateCompat.STATE_BUFFERING;
                case OPEN:
                case SEEKING:
                    return PlaybackStateCompat.STATE_PAUSED;
                default:
                    return PlaybackStateCompat.STATE_NONE;
            }
        }
    }

    @Override
    public void setVideoContainer(FrameLayout holder) {

        // Attaches the container to the current player only for video; the container is kept
        // either way for the next load and for subtitles, and passing null stops subtitle display.
        if (this.player != null && this.mediaType == PlaybackMediaType.VIDEO) {

            this.player.setVideoView(holder);
        }

        this.videoContainer = holder;
    }

    @Override
    public ArrayList<Track> getTracks() {

        // Returns an empty list when there is no player or the player gives no tracks.
        ArrayList<Track> tracks = new ArrayList<Track>();

        if (this.player != null) {

            LgyTrack[] lgyTracks = this.player.getTracks();

            if (lgyTracks != null) {

                for (LgyTrack lgyTrack : lgyTracks) {

                    // A track whose type matches none of the cases stays VIDEO.
                    Track.TrackType trackType = Track.TrackType.VIDEO;

                    switch (lgyTrack.getType()) {

                        case TYPE_AUDIO:
                            trackType = Track.TrackType.AUDIO;
                            break;
                        case TYPE_VIDEO:
                            trackType = Track.TrackType.VIDEO;
                            break;
                        case TYPE_SUBTITLE:
                            trackType = Track.TrackType.SUBTITLE;
                            break;
                        case TYPE_DATA:
                            trackType = Track.TrackType.DATA;
                            break;
                    }

                    // Missing metadata gets defaults: a track at index 2 with no name and language
                    // "eng" is labelled "Track #2 - eng", and with no language either, "Track #2 -
                    // Undefined".
                    String language = lgyTrack.getMetadata("language");
                    if (null == language) {
                        language = "Undefined";
                    }

                    String metadata = lgyTrack.getMetadata("name");
                    if (null == metadata) {
                        metadata = "Track #" + lgyTrack.getIndex() + " - " + language;
                    }

                    tracks.add(new Track(trackType, metadata, lgyTrack.getIndex(), language));
                }
            }
        }

        return tracks;
    }

    @Override
    public boolean selectTrack(Track.TrackType trackType, int index) {

        if (this.player != null) {

            // Maps the app's track type onto the player's type; the result is the player's own
            // success flag. Without a player it returns false.
            switch (trackType) {

                case AUDIO: {

                    return this.player.selectTrack(LgyTrack.TrackType.TYPE_AUDIO, index);
                }
                case VIDEO: {

                    return this.player.selectTrack(LgyTrack.TrackType.TYPE_VIDEO, index);
                }
                case DATA: {

                    return this.player.selectTrack(LgyTrack.TrackType.TYPE_DATA, index);
                }
                case SUBTITLE: {

                    return this.player.selectTrack(LgyTrack.TrackType.TYPE_SUBTITLE, index);
                }
            }
        }

        return false;
    }

    @Override
    public double getPlaybackSpeed() {

        // This is the value copied from the player's getVolume() in the listener, not a separately
        // tracked speed.
        return this.playbackRate;
    }

    private String formatUrl(String url) {

        // A null URL yields an empty string so message building never prints "null".
        if (url == null) {

            return "";
        }

        // URLs are wrapped in grey font markup for the HTML log line.
        return "<font color='#a9a9a9'>" + url + "</font>";
    }

    @Override
    public PlaybackMediaType getMediaType() {

        return this.mediaType;
    }

    @Override
    public void setPendingSeek(long position) {

        this.seekPosition = position;
    }

    @Override
    public ArrayList<MarkerInfo> getMarkers() {

        // Returns the live internal list, so callers see later additions and the clear done on
        // release.
        return this.markers;
    }

    @Override
    public AdInfo getAdInfo() {

        return this.adInfo;
    }

    /**
     * Builds a bold ad label for log messages. Title "Promo" and id "42" with no ad give "<b>Promo
     * (42)</b>"; with an ad, " with URL " and its formatted media URL follow the bold part.
     */
    private String formatAdLabel(String id, String title, IAd ad) {

        StringBuilder label = new StringBuilder();

        label.append("<b>");

        if (title != null) {

            label.append(title);
        }

        if (id != null) {

            // The label already holds "<b>" here, so a space is always added; a null title with id
            // "42" gives "<b> (42)</b>".
            label.append(label.length() > 0 ? " " : "");
            label.append("(");
            label.append(id);
            label.append(")");
        }

        label.append("</b>");

        if (ad != null) {

            label.append(label.length() > 0 ? " " : "");
            label.append("with URL ");

            label.append(this.formatUrl(ad.getMediaUrl()));
        }

        return label.toString();
    }

    /**
     * Receives the player's legacy and MediaPlayer-style callbacks, and serves as the streaming
     * session's listener. Each method only logs; state changes reach playback through
     * AdsPlayerListener.
     */
    public class AdsPlayerLegacyListener implements AdsPlayerLegacy.AdsPlayerLegacyListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener {

        @Override
        public void onEvent(AdsPlayerLegacy adsPlayerLegacy, int event, Map<String, Object> params) {

            LogHelper.debug(LOG_TAG, "AdsPlayerLegacyListener.onEvent() state: event: " + event, " isPlaying: " + adsPlayerLegacy.isPlaying());
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {

            LogHelper.debug(LOG_TAG, "AdsPlayerLegacyListener.onBufferingUpdate() percent: " + percent);
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {

            LogHelper.debug(LOG_TAG, "AdsPlayerLegacyListener.onCompletion()");
        }

        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {

            LogHelper.debug(LOG_TAG, "AdsPlayerLegacyListener.onError()");

            // Under the MediaPlayer.OnErrorListener contract, true marks the error as handled;
            // errors reach the callback through the ERROR state in onStateChanged.
            return true;
        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {

            LogHelper.debug(LOG_TAG, "AdsPlayerLegacyListener.onPrepared()");
        }
    }

    /**
     * Main link from the player to this class: it caches player state, applies the pending seek
     * and autoplay on OPEN, tracks ad breaks and forwards changes to the callback.
     */
    public class AdsPlayerListener implements IAdsPlayerListener {

        @Override
        public void onStateChanged(IAdsPlayer iAdsPlayer, PlayerState state, long code, String description) {

            LogHelper.debug(LOG_TAG, "AdsPlayerListener.onStateChanged() state: " + state.name(), " extra: " + code, " details: " + description, " isPlaying: " + iAdsPlayer.isPlaying());

            // The cached fields are updated before the switch, so the getState() call at the end
            // already reflects this change.
            LocalPlayback.this.playerState = state;
            LocalPlayback.this.playing = iAdsPlayer.isPlaying();
            LocalPlayback.this.playbackRate = iAdsPlayer.getVolume();

            switch (state) {
                case OPEN:

                    // The player's duration is written into the stored metadata so the session
                    // shows it, and the callback is told it changed.
                    MediaMetadataCompat mediaMetadataCompat = LocalPlayback.this.mediaProvider.getMetadata(MediaIdHelper.getLeafId(mediaId));

                    MediaMetadataCompat updatedMetadata = new MediaMetadataCompat.Builder(mediaMetadataCompat)
                            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, iAdsPlayer.getDuration())
                            .build();

                    LocalPlayback.this.mediaProvider.updateMetadata(new MutableMediaMetadata(mediaId, updatedMetadata));

                    if (callback != null) {

                        callback.onDurationUpdated();
                    }

                    if (LocalPlayback.this.seekPosition != null) {

                        // A pending seek is applied only if it is more than 20 s before the end.
                        // With a duration of 600000 ms, a seek to 590000 is skipped because it is
                        // not below 580000, and playback starts at the beginning. The pending
                        // value is cleared either way.
                        if (LocalPlayback.this.seekPosition < iAdsPlayer.getDuration() - 20000) {

                            iAdsPlayer.setPosition(LocalPlayback.this.seekPosition);
                        }

                        LocalPlayback.this.seekPosition = null;
                    } else {

                        // With no saved seek, the position is taken from the player's own position
                        // at the live edge of a live stream.
                        if (player.isLive()) {
                            iAdsPlayer.setPosition(player.getLiveEdge());
                        }
                    }

                    // Playback starts here only for loads made with autoplay, that is from play(),
                    // not from pause().
                    if (LocalPlayback.this.autoplay) {

                        iAdsPlayer.play();
                    }

                    break;
                // Completion of the stream tells the callback playback is idle.
                case COMPLETED:

                    if (callback != null) {

                        callback.onIdle();
                    }

                    break;
                // The description and code are turned into a message by describeError; the ERROR
                // state also makes the next play() reload from scratch.
                case ERROR:

                    if (callback != null) {

                        callback.onError(LocalPlayback.this.describeError(code, description));
                    }

                    break;
            }

            // Every state change, including ones with no case above, is reported as the mapped
            // session state.
            if (callback != null) {

                callback.onPlaybackStateChanged(getState());
            }
        }

        @Override
        public void onEvent(IAdsPlayer iAdsPlayer, int event, Map<String, Object> args) {

            // Every event is logged first; only the events logged as "Starting Ad" and "Ending Ad"
            // change state.
            LocalPlayback.this.logAdsEvent(event, args);

            switch (event) {
                // The ad-end event clears adInfo and reports playback completed to the callback.
                case 268436490:

                    LocalPlayback.this.adInfo = null;

                    if (callback != null) {

                        callback.onPlaybackCompleted();
                    }
                    break;
                // The ad-start event records the ad's id, title and clickthrough for getAdInfo,
                // then reports that an ad break started.
                case 268436481:

                    LocalPlayback.this.adInfo = new AdInfo();
                    LocalPlayback.this.adInfo.adId = (String) args.get("adID");
                    LocalPlayback.this.adInfo.adTitle = (String) args.get("adTitle");
                    LocalPlayback.this.adInfo.clickThrough = (String) args.get("clickThrough");

                    if (callback != null) {

                        callback.onAdBreakStarted();
                    }
                    break;
            }
        }

        /**
         * Nothing is cached here; getPlaybackPosition asks the player each time.
         */
        @Override
        public void onPositionChanged(IAdsPlayer iAdsPlayer, long newPos, long oldPos) {
        }

        /**
         * Duration is taken once, when the player reaches OPEN.
         */
        @Override
        public void onDurationChanged(IAdsPlayer iAdsPlayer, long newDuration, long oldDuration) {
        }

        @Override
        public void onVolumeChanged(IAdsPlayer iAdsPlayer, double value) {

            LogHelper.debug(LOG_TAG, "AdsPlayerListener.onRateChanged() rate: " + value);

            // Refreshes the cached playing flag and rate the same way as onStateChanged, then
            // reports the mapped state.
            LocalPlayback.this.playing = iAdsPlayer.isPlaying();
            LocalPlayback.this.playbackRate = iAdsPlayer.getVolume();

            if (callback != null) {

                callback.onPlaybackStateChanged(getState());
            }
        }
    }

    /**
     * Draws the player's subtitles as a single white text view at the bottom centre of the video
     * container; nothing is shown while no container is set.
     */
    public class AdsPlayerSubtitleEventListener implements LgyPlayer.OnSubtitleEventListener {

        @Override
        public void onHideSubtitle(int index) {

            // The index is not used: all subtitle views are removed.
            if (videoContainer != null) {

                for (View subtitleView : subtitleViews) {

                    videoContainer.removeView(subtitleView);
                }

                subtitleViews.clear();
            }
        }

        @Override
        public void onShowSubtitle(LgySubtitle lgySubtitle) {

            if (videoContainer != null) {

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                // The bottom margin is 20 dp converted to pixels for the container's display.
                layoutParams.bottomMargin = (int) DisplayMgr.dpToPx(20.0F, videoContainer.getContext());

                TextView subtitleTextView = new TextView(videoContainer.getContext());
                subtitleTextView.setText(lgySubtitle.getText());
                subtitleTextView.setTextColor(Color.WHITE);

                // The previous subtitle view is removed before the new one is added, so cues never
                // stack.
                for (View subtitleView : subtitleViews) {

                    videoContainer.removeView(subtitleView);
                }

                subtitleViews.clear();
                subtitleViews.add(subtitleTextView);

                videoContainer.addView(subtitleTextView, layoutParams);
            }
        }
    }

    /**
     * Maps each focus change onto audioFocusState and then reapplies it through
     * configurePlayerState.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {

            LogHelper.debug(LOG_TAG, "AudioManager.onAudioFocusChange() focusChange: ", focusChange);

            switch (focusChange) {
                // Regaining focus restores full volume and resumes only if playWhenReady was set.
                case AudioManager.AUDIOFOCUS_GAIN:
                    LocalPlayback.this.audioFocusState = 2;
                    break;
                // A permanent loss pauses without setting playWhenReady, so regaining focus later
                // does not resume by itself.
                case AudioManager.AUDIOFOCUS_LOSS:
                    LocalPlayback.this.audioFocusState = AudioManager.AUDIOFOCUS_NONE;
                    break;
                // A transient loss pauses as well.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    LocalPlayback.this.audioFocusState = AudioManager.AUDIOFOCUS_NONE;
                    // Resume once focus comes back if we were playing
                    LocalPlayback.this.playWhenReady = LocalPlayback.this.player != null && LocalPlayback.this.player.isPlaying();
                    break;
                // A duck-allowed loss keeps playing at the reduced volume set in
                // configurePlayerState.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    LocalPlayback.this.audioFocusState = 1;
                    break;
            }

            // Any other focus change value leaves the state unchanged but still reconfigures; with
            // no player nothing is reconfigured.
            if (LocalPlayback.this.player != null) {

                LocalPlayback.this.configurePlayerState();
            }
        }
    };

    /**
     * Matches only the broadcast sent when audio output is about to become noisy, for example when
     * headphones are unplugged.
     */
    private final IntentFilter noisyFilter = new IntentFilter(
            android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY);

    /**
     * True between registerNoisyReceiver and unregisterNoisyReceiver; it keeps registration and
     * unregistration paired.
     */
    private boolean receiverRegistered;

    /**
     * Callback that will quickly stop playback
     * <p/>
     * Used by the {@link BroadcastReceiver} as
     * the action performed when the noisy transient occurs.
     */
    private final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The action is checked again because onReceive gets the raw intent.
            if (android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {

                LogHelper.debug(LOG_TAG, "Headphones disconnected.");

                // Nothing is sent if playback is already paused or no play request is pending.
                if (LocalPlayback.this.isPlaying()) {

                    // Pausing is sent to MediaService as a CMD_PAUSE command instead of calling
                    // pause() here.
                    Intent i = new Intent(context, MediaService.class);
                    i.setAction("tv.galderel.vod.mediaplayer.ACTION_CMD");
                    i.putExtra("CMD_NAME", "CMD_PAUSE");
                    LocalPlayback.this.context.startService(i);
                }
            }
        }
    };

    /**
     * Set once by initialize() and never cleared; getInstance() throws until it is set.
     */
    private static LocalPlayback instance;
}
