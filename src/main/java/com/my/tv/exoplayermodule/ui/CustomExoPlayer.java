/*
 * Wraps an ExoPlayer in a self-drawn video view that stacks four layers: the surface, a
 * next-episode card, a custom controller and an ad overlay. The host calls initializePlayer, then
 * the optional setters, then setSource, which builds a fresh player for each item and may run a
 * local pre-roll ad before content starts. While content plays, mSeekRunnable polls once a second
 * to refresh the seekbar, the skip-intro button and the next-episode card, and to start one
 * mid-roll. A Cast session listener moves playback to a receiver and back, and many controls check
 * isCastDeviceConnected and forceFullyStopCast to decide whether to act locally or remotely.
 */
package com.my.tv.exoplayermodule.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.my.tv.exoplayermodule.R;
import com.my.tv.exoplayermodule.adapters.TrackPopupAdapter;
import com.my.tv.exoplayermodule.models.SubtitleModel;
import com.my.tv.exoplayermodule.models.TrackModel;
import com.my.tv.exoplayermodule.models.VideoPlayerMetadata;
import com.my.tv.exoplayermodule.security.EncryptedFileDataSourceFactory;
import com.my.tv.exoplayermodule.security.ExoCryptoManager;
import com.my.tv.exoplayermodule.services.GoogleCastServices;
import com.my.tv.exoplayermodule.utils.DemoUtil;
import com.my.tv.exoplayermodule.utils.TrackUtils;
import com.my.tv.exoplayermodule.utils.UtilMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The view is its own click and seekbar listener, so onClick dispatches on the clicked view's id
 * and the three SeekBar callbacks drive manual seeking for both local and Cast playback.
 */
public class CustomExoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private final String TAG = "VLCPlayer_";

    /**
     * Media kind codes passed to makeTrackArray and isTrackArrayAvailable; isSupportedTrackType
     * matches each one to the ExoPlayer renderer type C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO or
     * C.TRACK_TYPE_TEXT.
     */
    private final int TRACK_VIDEO = 1;
    private final int TRACK_AUDIO = 2;
    private final int TRACK_SUBTITLE = 3;
    private final String VIDEO_SPEED_05 = "0.5x";
    private final String VIDEO_SPEED_10 = "1.0x";
    private final String VIDEO_SPEED_15 = "1.5x";
    private final String VIDEO_SPEED_20 = "2.0x";
    /**
     * Step in milliseconds for fastForward and rewind, which add it to or subtract it from the
     * last polled position and then clamp the result to the range 0 to duration.
     */
    private final int FORWARD_REWIND_DURATION = 30000;//30 secounds
    /**
     * Several methods cast this context to Activity (orientation changes, FLAG_SECURE), so the
     * view must be created with an Activity context or those calls throw ClassCastException.
     */
    private final Context mContext;
    private static CustomExoPlayer instance;

    private PlayerView mPlayerView;
    public View mControlsFrame;
    private ExoPlayer player;
    private Uri mSource;
    /**
     * Set true only on STATE_READY while not casting, and reset to false by setSource; playMedia
     * does nothing until it is true, and the pre-roll callbacks use it to choose between showing
     * the spinner and resuming playback.
     */
    private boolean mIsPrepared = false;
    /**
     * Millisecond snapshots written by mSeekRunnable on each tick, so they can lag the player by
     * up to a second; fastForward, rewind and the mid-roll resume all start from these values, not
     * from the live player position.
     */
    public long duration, current_position;
    public TextView mediaTitle;
    private TextView seek_duration, seek_position, text_close_next, text_error;
    private TextView text_name_next, text_up_next;
    public LinearLayout ll_video_player_name, linear_seekbar, ll_live_name, ll_live_buttons, btn_download;
    public ImageView mBtnShare, mBtnList, mBtnInfo, mOrientationChange, mBtnRewind, mBtnFastForward, mBtnShareLive, mBtnListLive;
    public ImageView mBtnPlayPause, mBtnNext, mBtnNextLive, mBtnBack, LinearLayout, mBtnPipMode, mBtnVideoSpeed;
    public ImageView mBtnQuality, mBtnSubtitle, mBtnAudio, watermark_image, download_video_icon;
    public ViewGroup mBtnCast;
    private ImageView mBtnRetry, btn_ad_playPause, mBtnCastLive, image_next;
    public TextView text_media_name_video, text_media_season_number, text_media_episode_number, download_video_text;
    public FrameLayout fl_watermark;
    public RelativeLayout rl_playPause_parent;
    private View mCustomAdsLayout, mNextVideoLayout;
    private CustomAdsClass mLocalAdsView;
    private GoogleAdsClass mGoogleAdsView;
    private TextView btn_skip_intro;
    private List<SubtitleModel> subtitleList;
    private DefaultBandwidthMeter bandwidthMeter;
    private DefaultDataSourceFactory mediaDataSourceFactory;
    private DefaultTrackSelector trackSelector;
    /**
     * Selection overrides keyed by track group index, rebuilt from the track selector's parameters
     * every time a track list is built; the popup click handler reads and replaces it so the next
     * list marks the chosen track.
     */
    private SparseArray<DefaultTrackSelector.SelectionOverride> overrides;
    private PopupWindow popupWindow;
    private String preRollUrl, midRollUrl, click_url, pre_click_url;
    private String skip_intro_sec = "";
    /**
     * Skip-offset values handed to CustomAdsClass.playLocalAds for the mid-roll and pre-roll ads
     * respectively.
     */
    private int midRollSkipTime, pre_RollSkipTime;
    private MediaRouteButton mMediaRouteButton;
    public View view_season_episode;
    private View view_live;
    private ProgressBar progressBar;
    private ExoPlayer.Builder playerBuilder;
    private AdsLoader adsLoader;
    private SubtitleModel currentSelectedSubtitle;
    private Handler seekHandler = new Handler();
    private Map<String, String> mHeaders;
    /**
     * midRollInterval is a threshold in seconds of content time; mSeekRunnable skips the mid-roll
     * when it is 0. preRollInterval is passed straight to playLocalAds for the pre-roll.
     */
    private int midRollInterval = -1, preRollInterval = 0;
    private boolean isAdShowing = false;
    /**
     * Armed by setSource and cleared on the first STATE_READY that runs the content branch, so
     * onPrepared fires once per item rather than after every rebuffer.
     */
    private boolean first_time_play = false;
    /**
     * Guards STATE_ENDED so the completion listener runs once per item even if the player reports
     * the ended state again; setSource re-arms it.
     */
    private boolean onCompletionCalled = false;
    private String drm_licence_key = "";
    private VideoPlayerMetadata videoPlayerMetadata;
    private String currentPlayingMediaTitle = "";
    /**
     * play_pause_call is not read in the code here; isPipModeOn is set through setPipMode and
     * stops pauseMedia from showing the controller, which would cover a picture-in-picture window.
     */
    private boolean play_pause_call = false, isPipModeOn = false;
    private Handler controllerHandler = new Handler();
    /**
     * Delay in milliseconds (5 seconds) after which key_runnable hides the controller;
     * handleController restarts this countdown each time the controls are shown.
     */
    private static final long TIME_INTERVAL_CONTROLLER = 5 * 1000;
    private onOrientationListener OrientationInterface;
    private onBackPressListener onBackPressInterface;
    private additionalButtonClickListener additionalButtonClickListener;
    private onSkipBtnClickInterface onSkipBtnClickInterface;
    private playerGestureListener playerGestureInterface;
    private onPreparedInterface onPreparedInterface;
    private onPlayPausedInterface onPlayPausedInterface;
    private onPlaybackUpdateListener onPlaybackUpdateListener;
    private onCompletionInterface completionInterface;
    private adEventListener adEventListener;
    /**
     * When false, key_runnable leaves the controller visible; Cast sessions turn it off and
     * turning Cast off sets it back on.
     */
    private boolean autoHideController = true;
    public static String currentlySelectedSubtitleLabel = "";
    private boolean isSubTitleNoneSelected = true;
    private boolean shouldShowNextVideoLayout = false;
    private nextVideoLayoutListener nextVideoLayoutListener = null;
    /**
     * Percentage of duration after which the next-episode card appears; with a duration of
     * 3,000,000 ms and the default 90 the card shows once the position passes 2,700,000 ms.
     * setNextVideoDetail can replace it.
     */
    private int next_episode_percent = 90;
    /**
     * Becomes true when the user closes the next-episode card, so mSeekRunnable keeps it hidden
     * for the rest of the item; setSource resets it for the next item.
     */
    private boolean isNextLayoutShown = false;
    private boolean isLive = false;
    private boolean isSubtitleSelected = false;
    /**
     * When true, local playback controls act on the local player even while a Cast session is
     * connected, and setSource does not hand the item to the receiver.
     */
    private boolean forceFullyStopCast = false;
    private int currentlyPlayingCastPosition = -1;
    private int resume_position = -1;
    /**
     * True between IMA's CONTENT_PAUSE_REQUESTED event and either CONTENT_RESUME_REQUESTED or a
     * LOG event; public so the host can tell that content is held for an ad.
     */
    public boolean contentPauseRequest = false;
    public static String ADS_TYPE_GOOGLE = "google";
    public static String ADS_TYPE_LOCAL = "local";
    /**
     * Base64-encoded IV and key for sources whose URI does not start with "http"; if either is
     * empty for such a source, setSource chooses no data source and builds no player.
     */
    private String ivString = null;
    private String keyString = null;


    /**
     * Each of the three constructors only stores the context; child views are inflated later in
     * onFinishInflate, so the view is meant to be created from an XML layout.
     */
    public CustomExoPlayer(Context context) {
        super(context);
        this.mContext = context;
    }

    public CustomExoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public CustomExoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        // Layers are added in order (surface, next card, controller, ad overlay), and FrameLayout
        // draws later children on top, so the ad overlay covers the controls and the controls
        // cover the next-episode card.
        super.onFinishInflate();

        UtilMethods.LogMethod(TAG + "_surface123_", "onFinishInflate");

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Inflated with attachToRoot false and then added by addView, so the layout params come
        // from the inflated root while this view stays the parent.
        View video_surface = inflater.inflate(R.layout.player_surface, this, false);
        mPlayerView = video_surface.findViewById(R.id.player_surface);
        progressBar = video_surface.findViewById(R.id.progressBar123);
        text_error = video_surface.findViewById(R.id.text_error);
        fl_watermark = video_surface.findViewById(R.id.fl_watermark);
        watermark_image = video_surface.findViewById(R.id.watermark_image);
        btn_ad_playPause = video_surface.findViewById(R.id.btn_ad_playPause);
        btn_ad_playPause.setOnClickListener(this);
        btn_skip_intro = video_surface.findViewById(R.id.btn_skip_intro);
        btn_skip_intro.setOnClickListener(this);
        addView(video_surface);

        UtilMethods.LogMethod("subtitle1234_", mPlayerView.getSubtitleView());

        // Next-episode card; it is shown and hidden only by mSeekRunnable and setNextVideoDetail's
        // click handlers, and starts hidden.
        mNextVideoLayout = inflater.inflate(R.layout.layout_next_video, this, false);
        image_next = mNextVideoLayout.findViewById(R.id.image_next);
        text_name_next = mNextVideoLayout.findViewById(R.id.text_name_next);
        text_up_next = mNextVideoLayout.findViewById(R.id.text_up_next);
        text_close_next = mNextVideoLayout.findViewById(R.id.text_close_next);
        addView(mNextVideoLayout);

        // Custom controller; PlayerView's own controller is turned off in initializePlayer, so
        // every transport button in this layout is wired to this class's onClick.
        mControlsFrame = inflater.inflate(R.layout.controller, this, false);
        addView(mControlsFrame);
        rl_playPause_parent = mControlsFrame.findViewById(R.id.rl_playPause_parent);
        view_live = mControlsFrame.findViewById(R.id.view_live);
        mediaTitle = mControlsFrame.findViewById(R.id.text_media_name);
        ll_video_player_name = mControlsFrame.findViewById(R.id.ll_video_player_name);
        text_media_name_video = mControlsFrame.findViewById(R.id.text_media_name_video);
        text_media_season_number = mControlsFrame.findViewById(R.id.text_media_season_number);
        text_media_episode_number = mControlsFrame.findViewById(R.id.text_media_episode_number);
        view_season_episode = mControlsFrame.findViewById(R.id.view_season_episode);
        mBtnBack = mControlsFrame.findViewById(R.id.btn_back);
        mBtnBack.setOnClickListener(this);
        ll_live_buttons = mControlsFrame.findViewById(R.id.ll_live_buttons);
        ll_live_name = mControlsFrame.findViewById(R.id.ll_live_name);
        mBtnShare = mControlsFrame.findViewById(R.id.btn_share);
        mBtnList = mControlsFrame.findViewById(R.id.btn_list);
        mBtnShareLive = mControlsFrame.findViewById(R.id.btn_share_live);
        mBtnListLive = mControlsFrame.findViewById(R.id.btn_list_live);
        mBtnNextLive = mControlsFrame.findViewById(R.id.btn_next_live);
        mBtnNext = mControlsFrame.findViewById(R.id.btn_next);
        mBtnInfo = mControlsFrame.findViewById(R.id.btn_info);
        mBtnPipMode = mControlsFrame.findViewById(R.id.btn_pip);
        mBtnCast = mControlsFrame.findViewById(R.id.btn_cast);
        mMediaRouteButton = mControlsFrame.findViewById(R.id.media_route_button);
        mBtnCastLive = mControlsFrame.findViewById(R.id.btn_cast_live);
        mBtnQuality = mControlsFrame.findViewById(R.id.btn_quality);
        mBtnQuality.setOnClickListener(this);
        mBtnSubtitle = mControlsFrame.findViewById(R.id.btn_subtitle_track);
        mBtnSubtitle.setOnClickListener(this);
        mBtnAudio = mControlsFrame.findViewById(R.id.btn_audio_track);
        mBtnAudio.setOnClickListener(this);
        mBtnPlayPause = mControlsFrame.findViewById(R.id.btn_playPause);
        mBtnPlayPause.setOnClickListener(this);
        mBtnRetry = mControlsFrame.findViewById(R.id.btn_retry);
        mBtnRetry.setOnClickListener(this);
        mBtnFastForward = mControlsFrame.findViewById(R.id.btn_fastForward);
        mBtnFastForward.setOnClickListener(this);
        mBtnRewind = mControlsFrame.findViewById(R.id.btn_rewind);
        mBtnRewind.setOnClickListener(this);

        mOrientationChange = mControlsFrame.findViewById(R.id.btn_compress_expand);
        mOrientationChange.setOnClickListener(this);

        mBtnVideoSpeed = mControlsFrame.findViewById(R.id.btn_video_speed);
        mBtnVideoSpeed.setOnClickListener(this);
        linear_seekbar = mControlsFrame.findViewById(R.id.linear_seekbar);
        seekbar = mControlsFrame.findViewById(R.id.seekbar);
        seekbar.setOnSeekBarChangeListener(this);
        seek_position = mControlsFrame.findViewById(R.id.seek_position);
        seek_duration = mControlsFrame.findViewById(R.id.seek_duration);


        // Ad overlay holding both the local and the Google ad views; it is added last so it sits
        // above all other layers whenever an ad is visible.
        mCustomAdsLayout = inflater.inflate(R.layout.local_ads_view, this, false);
        mLocalAdsView = mCustomAdsLayout.findViewById(R.id.localAdsView);
        mGoogleAdsView = mCustomAdsLayout.findViewById(R.id.googleAdsView);
        addView(mCustomAdsLayout);
        // All overlays start hidden; the controller appears on tap, on pause, or when a Cast
        // session starts.
        mCustomAdsLayout.setVisibility(View.GONE);
        mGoogleAdsView.setVisibility(View.GONE);
        mControlsFrame.setVisibility(View.GONE);
        mNextVideoLayout.setVisibility(View.GONE);
        // Gestures on the whole view go to the swipe listener, which toggles the controller on
        // tap; ad events can re-attach it after IMA content pauses.
        setOnTouchListener(mTouchListener);

        // Forcing left-to-right keeps the seekbar, rewind and fast-forward layout the same under
        // right-to-left locales.
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        setKeepScreenOn(true);

    }


    /**
     * Loads a new item into a newly built player. Requires initializePlayer first (playerBuilder
     * must be non-null) and, for non-http sources, setEncryptedIVString; the pre-roll, subtitle,
     * DRM and metadata setters must also run first because this method reads them. Any exception
     * is swallowed, so a failure leaves the view without a new player.
     */
    public void setSource(Uri url, Map<String, String> mHeaders, String ads_url, String drm_licence_key) {
        try {
            if (playerBuilder != null) {
                if (mBtnPlayPause != null) {
                    mBtnPlayPause.setVisibility(VISIBLE);
                }
                if (mBtnRetry != null) {
                    mBtnRetry.setVisibility(GONE);
                }
                // Per-item flags are reset here so one-shot events (onPrepared, completion, next
                // card, mid-roll) can fire again for the new item.
                mIsPrepared = false;
                first_time_play = true;
                onCompletionCalled = false;
                isNextLayoutShown = false;
                isMidrollPlayed = false;
                resume_position = -1;
                fl_watermark.setVisibility(GONE);
                mNextVideoLayout.setVisibility(GONE);
                this.drm_licence_key = drm_licence_key;
                this.mSource = url;
                UtilMethods.LogMethod("media12333_drm_licence_key", String.valueOf(drm_licence_key));
                UtilMethods.LogMethod("media12333_qqqqqq", String.valueOf(url));
                UtilMethods.LogMethod("AdEvent_123_media12333_qqqqqq", String.valueOf(ads_url));
                this.mHeaders = mHeaders;

                text_error.setVisibility(GONE);

                DataSource.Factory factory = null;

                DefaultMediaSourceFactory mediaSourceFactory = null;

                // Any URI whose text does not start with "http" (for example a file path) is read
                // through the decrypting data source; "https" URIs also start with "http" and so
                // take the network branch.
                if (!mSource.toString().startsWith("http")) {
                    UtilMethods.LogMethod("media12333_ifff", String.valueOf(mSource.toString()));
                    UtilMethods.LogMethod("media12333_ivString", String.valueOf(ivString));

                    if (TextUtils.isEmpty(ivString) || TextUtils.isEmpty(keyString)) {
                    } else {
                        ExoCryptoManager exoCryptoManager = new ExoCryptoManager(mContext);
                        UtilMethods.LogMethod("media12333_iv_byte_string", String.valueOf(ivString));
                        // The Base64 strings become raw IV and key bytes, which ExoCryptoManager
                        // turns into a key spec, IV spec and decrypt cipher;
                        // EncryptedFileDataSourceFactory receives all three so reads are decrypted
                        // as the file is loaded.
                        byte[] iv_byte = Base64.decode(ivString, Base64.DEFAULT);
                        byte[] key_byte = Base64.decode(keyString, Base64.DEFAULT);
                        UtilMethods.LogMethod("media12333_iv_byte", iv_byte + "---" + key_byte);
                        SecretKeySpec key = exoCryptoManager.getKey(key_byte);
                        IvParameterSpec iv = exoCryptoManager.getIvParameterSpec(iv_byte);
                        Cipher cipher = exoCryptoManager.getDecryptCipherForIV(key, iv);

                        factory = new EncryptedFileDataSourceFactory(cipher, key, iv, bandwidthMeter);
                        // The ads loader provider returns the shared IMA loader from
                        // getCustomAdsLoader for any ad tag in the media item, and the PlayerView
                        // is given to IMA as the view to draw ad UI over.
                        mediaSourceFactory = new DefaultMediaSourceFactory(factory)
                                .setAdsLoaderProvider(new DefaultMediaSourceFactory.AdsLoaderProvider() {
                                    @Nullable
                                    @Override
                                    public AdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration) {
                                        return getCustomAdsLoader();
                                    }
                                })
                                .setAdViewProvider(mPlayerView);
                    }

                } else {
                    UtilMethods.LogMethod("media12333_elsee", "elsee");
                    // Network sources use the DataSource factory from DemoUtil with the same ad
                    // wiring as the encrypted branch.
                    factory = DemoUtil.getDataSourceFactory(mContext);
                    mediaSourceFactory = new DefaultMediaSourceFactory(factory)
                            .setAdsLoaderProvider(new DefaultMediaSourceFactory.AdsLoaderProvider() {
                                @Nullable
                                @Override
                                public AdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration) {
                                    return getCustomAdsLoader();
                                }
                            })
                            .setAdViewProvider(mPlayerView);
                }

                UtilMethods.LogMethod("media12333_mediaSourceFactory", mediaSourceFactory);

                // A player is built only when a data source could be chosen. Each setSource call
                // builds a fresh player from a new builder, so resetMedia should run first on
                // any earlier player.
                if (mediaSourceFactory != null) {
                    // The track selector created in initializePlayer is reused, so makeTrackArray
                    // and the track popups read and change the tracks of this newly built player.
                    playerBuilder = new ExoPlayer.Builder(mContext, DemoUtil.buildRenderersFactory(mContext, true)).setTrackSelector(trackSelector);
                    playerBuilder.setMediaSourceFactory(mediaSourceFactory);
                    player = playerBuilder.build();
                    mPlayerView.setPlayer(player);
                    player.addListener(playerEventListener);
                    // The media item carries the URI plus any DRM licence, subtitle list and IMA
                    // ad tag; see getMediaSource.
                    MediaItem mediaSource = getMediaSource(mSource, ads_url);
                    player.setMediaItem(mediaSource);
                    player.prepare();
                    // Playback is requested right away; the local pre-roll branch below flips this
                    // back to false until its ad finishes or is stopped.
                    player.setPlayWhenReady(true);
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setUsage(C.USAGE_MEDIA)
                            .setContentType(C.CONTENT_TYPE_MOVIE)
                            .build();

                    // Passing true lets the player manage audio focus itself with media/movie
                    // attributes.
                    player.setAudioAttributes(audioAttributes, true);

                    // A pre-roll URL that does not contain the host string checked here is played
                    // by the local ad view before content; seek polling stops and content is held
                    // paused while the ad runs. Any other pre-roll URL is not played by this
                    // block.
                    if (preRollUrl != null && !preRollUrl.contains("pubads.g.doubleclick.net")) {
                        seekHandler.removeCallbacks(mSeekRunnable);
                        isAdShowing = true;
                        UtilMethods.LogMethod("midrol123_current_position_in_sec", "ifffff");
                        mCustomAdsLayout.setVisibility(View.VISIBLE);
                        mGoogleAdsView.setVisibility(View.GONE);
                        mLocalAdsView.setVisibility(View.VISIBLE);
                        player.setPlayWhenReady(false);
                        progressBar.setVisibility(GONE);
                        // Both callbacks clear isAdShowing and hide the overlay; if the player has
                        // not reached STATE_READY yet the spinner is shown and the READY handler
                        // later starts the content UI, otherwise playback resumes here.
                        mLocalAdsView.playLocalAds(preRollUrl, preRollInterval, pre_RollSkipTime, pre_click_url, new CustomAdsClass.onCompletionInterface() {
                            @Override
                            public void onComplete() {
                                isAdShowing = false;

                                player.setPlayWhenReady(true);
                                mCustomAdsLayout.setVisibility(View.GONE);

                                if (!mIsPrepared) {
                                    progressBar.setVisibility(VISIBLE);
                                } else {
                                    player.setPlayWhenReady(true);
                                }
                            }

                            @Override
                            public void onStop() {
                                isAdShowing = false;
                                mCustomAdsLayout.setVisibility(View.GONE);

                                if (!mIsPrepared) {
                                    progressBar.setVisibility(VISIBLE);
                                } else {
                                    player.setPlayWhenReady(true);
                                }
                            }
                        });
                    }

                    UtilMethods.LogMethod("Cast1212111_setSource", String.valueOf(isCastDeviceConnected()));

                    // With a connected Cast session that is not overridden, the local player is
                    // paused and the same item is loaded on the receiver at the local position.
                    if (isCastDeviceConnected() && !forceFullyStopCast) {
                        pauseMedia();
                        playCastMedia();
                    }

                    PlaybackParameters playbackParameters = new PlaybackParameters(1f);
                    player.setPlaybackParameters(playbackParameters);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates the bandwidth meter, data source factory, track selector and builder that setSource
     * needs; setSource does nothing until this has run. The built-in controller is disabled
     * because this class supplies its own, and FLAG_SECURE on the host window blocks screenshots
     * and screen recording of the video.
     */
    public void initializePlayer() {
        if (mPlayerView != null) {
            bandwidthMeter = new DefaultBandwidthMeter.Builder(mContext).build();
            mediaDataSourceFactory = new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "mediaPlayerSample"), bandwidthMeter);
            trackSelector = new DefaultTrackSelector(mContext);
            RenderersFactory renderersFactory = DemoUtil.buildRenderersFactory(mContext, true);
            playerBuilder = new ExoPlayer.Builder(mContext, renderersFactory).setTrackSelector(trackSelector);

            mPlayerView.setUseController(false);
            ((Activity) mContext).getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        }
    }

    /**
     * Binds the media route button, registers the cast state and session listeners, and adopts any
     * session already connected. onDestroy dereferences mCastContext, so this must run before it.
     */
    public void initializeCast() {

        UtilMethods.LogMethod("Cast1212111_forceFullyStopCast", forceFullyStopCast);
        if (isLive) {
            CastButtonFactory.setUpMediaRouteButton(mContext, mMediaRouteButton);
        } else {
            CastButtonFactory.setUpMediaRouteButton(mContext, mMediaRouteButton);
        }

        mCastContext = CastContext.getSharedInstance(mContext);
        mCastStateListener = new CastStateListener() {
            @Override
            public void onCastStateChanged(int castState) {
                UtilMethods.LogMethod("Cast1212111_onCastStateChanged", castState);
            }
        };
        mCastContext.addCastStateListener(mCastStateListener);
        UtilMethods.LogMethod("Cast1212111_getSessionManager", mCastContext.getSessionManager());
        mCastContext.getSessionManager().addSessionManagerListener(mSessionManagerListener, CastSession.class);
        UtilMethods.LogMethod("Cast1212111_mCastSession", mCastSession);
        if (mCastSession == null) {
            // Picking up the current session lets isCastDeviceConnected return true when the view
            // is opened while a Cast session already exists, even though onSessionStarted will not
            // fire for it.
            mCastSession = CastContext.getSharedInstance(mContext).getSessionManager().getCurrentCastSession();
            UtilMethods.LogMethod("Cast1212111_mCastSession1111", mCastSession);
        }
    }

    public void onResume() {
        UtilMethods.LogMethod("AdEvent_123_onPause123_player", "onResume");
    }

    /**
     * Resumes only after the first STATE_READY; before that the call is ignored. togglePlayPause
     * then refreshes the icon from playWhenReady.
     */
    public void playMedia() {
        if (player != null && mIsPrepared) {
            player.setPlayWhenReady(true);
            togglePlayPause();
        }
    }

    /**
     * Pauses content and any local ad. During an IMA ad only the ad play button is hidden,
     * otherwise the play/pause icon is refreshed; the controller is then shown unless
     * picture-in-picture is on.
     */
    public void pauseMedia() {
        UtilMethods.LogMethod("AdEvent_123_onPause123_player", String.valueOf(player));
        if (player != null) {
            player.setPlayWhenReady(false);
            UtilMethods.LogMethod("AdEvent_123_onPause123_player_isPlayingAd", String.valueOf(player.isPlayingAd()));
            if (mLocalAdsView != null && isAdShowing) {
                mLocalAdsView.pauseLocalAds();
            } else {
                if (player.isPlayingAd()) {
                    btn_ad_playPause.setVisibility(GONE);
                } else {
                    togglePlayPause();
                }
            }
            if (!isPipModeOn) {
                mControlsFrame.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Ends Cast handling, unregisters both Cast listeners and cancels the seek and auto-hide
     * callbacks so neither handler keeps a reference to this view. Player release is done by
     * resetMedia, not here.
     */
    public void onDestroy() {
        onCastSessionEnd();
        mCastContext.removeCastStateListener(mCastStateListener);
        mCastContext.getSessionManager()
                .removeSessionManagerListener(mSessionManagerListener, CastSession.class);
        seekHandler.removeCallbacks(mSeekRunnable);
        controllerHandler.removeCallbacks(key_runnable);
    }

    /**
     * Tears down the current player. The listener is removed first so stop and release do not push
     * state changes into the UI; the ads loader is released last so the next getCustomAdsLoader
     * builds a fresh one. The player field still refers to the released player until setSource
     * replaces it.
     */
    public void resetMedia() {
        UtilMethods.LogMethod("AdEvent_123_resetMedia_player", "resetMedia");
        UtilMethods.LogMethod("pip1234_player", player);
        if (player != null) {
            player.removeListener(playerEventListener);
            player.setPlayWhenReady(false);
            player.stop();
            player.clearMediaItems();
            player.release();
            progressBar.setVisibility(View.VISIBLE);
            mControlsFrame.setVisibility(View.GONE);
            seekHandler.removeCallbacks(mSeekRunnable);
            UtilMethods.LogMethod("pip1234_seekHandler", "seekHandler");
                releaseAdsLoader();
        }
    }

    /**
     * Hides the controller when auto-hide is on and reschedules itself every
     * TIME_INTERVAL_CONTROLLER while no Cast device is connected, so the controller keeps
     * disappearing after the user brings it back.
     */
    private Runnable key_runnable = new Runnable() {
        @Override
        public void run() {
            if (autoHideController) {
                mControlsFrame.setVisibility(GONE);
            }
            if (!isCastDeviceConnected()) {
                controllerHandler.postDelayed(key_runnable, TIME_INTERVAL_CONTROLLER);
            }
        }
    };

    /**
     * Swipes left and right are only forwarded to the gesture listener; a tap toggles the
     * controller and is then forwarded as well.
     */
    private OnSwipeTouchListener mTouchListener = new OnSwipeTouchListener(false) {

        @Override
        public void onBeforeMove(Direction direction) {
        }

        @Override
        public void onMove(Direction direction, float moveRatio) {
            if (direction == Direction.LEFT) {
                if (playerGestureInterface != null) {
                    playerGestureInterface.onSwipeLeft();
                }
            } else if (direction == Direction.RIGHT) {
                if (playerGestureInterface != null) {
                    playerGestureInterface.onSwipeRight();
                }
            }
        }

        @Override
        public void onAfterMove() {
        }

        @Override
        public void onClick(View v) {
            toggleControls();
            if (playerGestureInterface != null) {
                playerGestureInterface.onClick();
            }
        }

        @Override
        public void onDoubleTap(MotionEvent e) {
        }
    };

    /**
     * Removing before posting keeps a single pending hide, so each call restarts the full 5-second
     * countdown instead of stacking timers.
     */
    private void handleController() {
        controllerHandler.removeCallbacks(key_runnable);
        controllerHandler.postDelayed(key_runnable, TIME_INTERVAL_CONTROLLER);
    }

    public void seekTo(int milisecond) {

        // The requested position in milliseconds is stored in resume_position before the player
        // seeks, and it is stored even when no player exists yet.
        resume_position = milisecond;

        if (player != null) {
            player.seekTo(milisecond);
        }
    }

    /**
     * Builds the MediaItem for setSource. A non-empty licence key adds a Widevine DRM
     * configuration with that licence URI; each SubtitleModel becomes a side-loaded subtitle; a
     * non-empty ad tag adds an IMA ads configuration.
     */
    private MediaItem getMediaSource(Uri uri, String url) {
        MediaItem.Builder builder = new MediaItem.Builder();
        builder.setUri(uri);

        if (!TextUtils.isEmpty(drm_licence_key)) {
            MediaItem.DrmConfiguration.Builder builderNew = new MediaItem.DrmConfiguration.Builder(DemoUtil.getDrmUuid("widevine"));
            builderNew.setLicenseUri(drm_licence_key);
            builderNew.setMultiSession(false);
            builder.setDrmConfiguration(builderNew.build());
        }


        if (subtitleList != null && subtitleList.size() > 0) {
            // This local list shadows the field of the same name, which is why the loop reads the
            // models through this.subtitleList and fills the local list.
            List<MediaItem.Subtitle> subtitleList = new ArrayList<>();
            UtilMethods.LogMethod("subtitle123_", this.subtitleList.size());

            for (int i = 0; i < this.subtitleList.size(); i++) {

                SubtitleModel subtitleModel = this.subtitleList.get(i);

                // Every subtitle is declared as WebVTT with its label as the display name and no
                // selection or role flags, so none is preselected by the item itself.
                MediaItem.Subtitle subtitle = new MediaItem.Subtitle(Uri.parse(subtitleModel.getSrc()), MimeTypes.TEXT_VTT, subtitleModel.getLabel(), 0, 0, null);
                subtitleList.add(subtitle);
            }

          builder.setSubtitles(subtitleList);

        }

        if (!TextUtils.isEmpty(url)) {
            MediaItem.AdsConfiguration adsConfiguration = new MediaItem.AdsConfiguration.Builder(Uri.parse(url)).build();
            builder.setAdsConfiguration(adsConfiguration);

        }

        return builder.build();
    }

    /**
     * Returns the single IMA loader, creating it on first use with a 12-second VAST load timeout
     * and a 10-second preload timeout. It is re-bound to the current player on every call because
     * setSource builds a new player for each item.
     */
    private AdsLoader getCustomAdsLoader() {
        UtilMethods.LogMethod("AdEvent_123_adsLoader11", String.valueOf(adsLoader));
        if (adsLoader == null) {
            adsLoader = new ImaAdsLoader.Builder(mContext)
                    .setVastLoadTimeoutMs(12000)
                    .setAdPreloadTimeoutMs(10000)
                    .setAdEventListener(new AdEvent.AdEventListener() {
                        @Override
                        public void onAdEvent(AdEvent adEvent) {

                            UtilMethods.LogMethod("AdEvent_123", String.valueOf(adEvent.getType()));

                            // Every IMA event is first forwarded to the host's listener, then
                            // mapped to local UI changes below.
                            if (adEventListener != null) {
                                adEventListener.onEvent(adEvent);
                            }

                            // A LOG event releases the loader, clears contentPauseRequest and
                            // re-attaches the gesture listener, so the next request builds a new
                            // loader.
                            if (adEvent.getType().equals(AdEvent.AdEventType.LOG)) {
                                if (adsLoader != null) {
                                    releaseAdsLoader();
                                    contentPauseRequest = false;
                                    setOnTouchListener(mTouchListener);
                                }
                            }else if(adEvent.getType().equals(AdEvent.AdEventType.LOADED)){
                                btn_skip_intro.setVisibility(View.GONE);
                            } else if (adEvent.getType().equals(AdEvent.AdEventType.CLICKED)) {

                            } else if (adEvent.getType().equals(AdEvent.AdEventType.TAPPED)) {
                                toggleControls();
                            } else if (adEvent.getType().equals(AdEvent.AdEventType.PAUSED)) {
                                togglePlayPause();
                            } else if (adEvent.getType().equals(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED)) {
                                contentPauseRequest = false;
                                setOnTouchListener(mTouchListener);
                                mBtnQuality.setVisibility(View.GONE);
                                mBtnPipMode.setVisibility(View.VISIBLE);
                                seekHandler.post(mSeekRunnable);
                            } else if (adEvent.getType().equals(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED)) {
                                contentPauseRequest = true;
                                btn_skip_intro.setVisibility(View.GONE);
                                mControlsFrame.setVisibility(View.GONE);
                                mBtnQuality.setVisibility(View.GONE);
                                mBtnPipMode.setVisibility(View.GONE);
                                seekHandler.removeCallbacks(mSeekRunnable);
                            }

                        }
                    }).build();
        }

        adsLoader.setPlayer(player);
        return adsLoader;
    }

    /**
     * Nulling the field after release makes getCustomAdsLoader build a new loader for the next
     * item instead of reusing a released one.
     */
    public void releaseAdsLoader() {
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
        }
    }

    /**
     * Showing the controller also restarts the auto-hide countdown; hiding it leaves any pending
     * timer in place.
     */
    public void toggleControls() {
        if (mControlsFrame.getVisibility() == VISIBLE) {
            mControlsFrame.setVisibility(GONE);
        } else {
            mControlsFrame.setVisibility(VISIBLE);
            handleController();
        }
    }

    // to change the btn play to pause and vice versa
    public void togglePlayPause() {
        if (player != null) {
            UtilMethods.LogMethod("screen123_toggle123_", "togglePlayPause");

            UtilMethods.LogMethod("screen123_toggle123_", String.valueOf(player.getPlayWhenReady()));

            // The icon follows playWhenReady, the requested state, so it shows pause while the
            // player is buffering as well as while it plays.
            if (player.getPlayWhenReady()) {
                mBtnPlayPause.setImageResource(R.drawable.ic_pause_svg);
            } else {
                mBtnPlayPause.setImageResource(R.drawable.ic_play_svg);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        UtilMethods.LogMethod("cast123_onkeyDown123_", "onKeyDown");
        UtilMethods.LogMethod("cast123_keyCode", String.valueOf(keyCode));
        // Key events are only consumed while a Cast device is connected: Cast gets the volume key
        // first and the normal handling runs otherwise. With no Cast device the method returns
        // false without calling the superclass.
        return isCastDeviceConnected() && (CastContext.getSharedInstance(mContext)
                .onDispatchVolumeKeyEventBeforeJellyBean(event)
                || super.onKeyDown(keyCode, event));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_compress_expand) {
            // Requests the opposite fixed orientation from the current one, then tells the host
            // listener which button was pressed.
            if (mContext.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            if (OrientationInterface != null) {
                OrientationInterface.onClick(mOrientationChange);
            }
        } else if (v.getId() == R.id.btn_playPause) {
            if (player != null) {

                // While casting (and not overridden) play/pause goes to the receiver; the icon is
                // updated later by castMediaCallback when the receiver reports its new state.
                if (isCastDeviceConnected() && !forceFullyStopCast) {
                    if (getCastRemoteMediaClient() != null) {
                        if (getCastRemoteMediaClient().isPlaying()) {
                            getCastRemoteMediaClient().pause();
                        } else {
                            getCastRemoteMediaClient().play();
                        }
                    }
                } else {
                    player.setPlayWhenReady(!player.getPlayWhenReady());
                    if (onPlayPausedInterface != null) {
                        onPlayPausedInterface.onPlayPause(player.getPlayWhenReady());
                    }
                    togglePlayPause();

                    // Pressing play while the controller is visible toggles it, which hides it, so
                    // the video is unobstructed once it resumes.
                    if (player.getPlayWhenReady()) {
                        toggleControls();
                    }
                }
            }
        } else if (v.getId() == R.id.btn_ad_playPause) {
            btn_ad_playPause.setVisibility(GONE);
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        } else if (v.getId() == R.id.btn_back) {
            // In landscape the first back press only returns to portrait; the host's back listener
            // runs only when already in portrait.
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (onBackPressInterface != null) {
                    onBackPressInterface.onClick();
                }
            }

        } else if (v.getId() == R.id.btn_fastForward) {
            // The host listener is told before the seek, so it sees the position from before the
            // jump.
            if (additionalButtonClickListener != null) {
                additionalButtonClickListener.onForwardClick();
            }

            fastForward();

        } else if (v.getId() == R.id.btn_rewind) {
            if (additionalButtonClickListener != null) {
                additionalButtonClickListener.onBackwardClick();
            }

            rewind();

        } else if (v.getId() == R.id.btn_quality) {
            UtilMethods.LogMethod("trackGroups123_btn_quality", "onClick");
            makeTrackArray(trackSelector, TRACK_VIDEO, v);
        } else if (v.getId() == R.id.btn_subtitle_track) {

            if (additionalButtonClickListener != null) {
                additionalButtonClickListener.onSubtitleClick();
            }
            makeTrackArray(trackSelector, TRACK_SUBTITLE, v);
        } else if (v.getId() == R.id.btn_audio_track) {

            if (additionalButtonClickListener != null) {
                additionalButtonClickListener.onAudioClick();
            }
            makeTrackArray(trackSelector, TRACK_AUDIO, v);

        } else if (v.getId() == R.id.btn_skip_intro) {
            UtilMethods.LogMethod("onSkipIntroClick123_player", "onSkipIntroClick123");
            if (player != null) {
                if (onSkipBtnClickInterface != null) {
                    onSkipBtnClickInterface.onClick();
                }

                // The intro length is stored in seconds, so "85" becomes 85,000 ms. mSeekRunnable
                // shows this button only when the string is digits only.
                long seek_position = Integer.parseInt(skip_intro_sec) * 1000;
                player.seekTo(seek_position);
            }
        } else if (v.getId() == R.id.btn_video_speed) {
            if (player != null) {
                if (additionalButtonClickListener != null) {
                    additionalButtonClickListener.onSpeedChangeClick();
                }
                // The current speed is read for the popup, which also re-reads it from the player
                // itself before marking the active step.
                float speed = player.getPlaybackParameters().speed;
                UtilMethods.LogMethod("videoSpeed123_speed", String.valueOf(speed));
                List<Object> mSpeedList = new ArrayList<Object>();
                mSpeedList.add(VIDEO_SPEED_05);
                mSpeedList.add(VIDEO_SPEED_10);
                mSpeedList.add(VIDEO_SPEED_15);
                mSpeedList.add(VIDEO_SPEED_20);
                openVideoSpeedPopupWindowNew(v, mSpeedList, speed);
            }
        } else if (v.getId() == R.id.btn_retry) {
             // Retry rebuilds everything from the stored source but passes no headers, an empty ad
             // tag and an empty licence key, so the retried item has no ads and no DRM
             // configuration.
             resetMedia();
             initializePlayer();
             setSource(mSource, null, "", "");
        }
    }

    /**
     * Reports playWhenReady, so it is true while buffering or while a local ad is shown before
     * setPlayWhenReady(false) runs.
     */
    public boolean isMediaPlaying() {
        boolean is_playing = false;
        if (player != null) {
            is_playing = player.getPlayWhenReady();
        }
        return is_playing;
    }

    /**
     * isLive is read by playCastMedia to choose a live stream type on the receiver; for both
     * values the live badge view is hidden.
     */
    public void setLiveVideo(boolean is_live) {
        isLive = is_live;
        if (is_live) {
            ll_live_name.setVisibility(View.GONE);
            ll_video_player_name.setVisibility(View.GONE);
            view_live.setVisibility(View.GONE);

        } else {
            view_live.setVisibility(View.GONE);
        }
    }

    public void setAutoHideController(boolean flag) {
        autoHideController = flag;
    }

    public void setPipMode(boolean pipMode) {
        isPipModeOn = pipMode;
    }

    public boolean isAdsPlaying() {
        boolean is_playing = false;
        if (player != null) {
            is_playing = player.isPlayingAd();
        }
        return is_playing;
    }

    /**
     * Stores the title and shows it in the controller's title view.
     */
    public void getCurrentPlayingMediaTitle(String mediaTitle) {
        currentPlayingMediaTitle = mediaTitle;

        this.mediaTitle.setText(mediaTitle);
    }

    /**
     * Required for casting: playCastMedia returns early without metadata, and it writes the
     * playback URL into this object before building the Cast request.
     */
    public void getVideoInfo(VideoPlayerMetadata videoPlayerMetadata) {
        this.videoPlayerMetadata = videoPlayerMetadata;
    }

    /**
     * Seconds as a string; mSeekRunnable ignores empty, "null" or non-digit values and hides the
     * skip button for them.
     */
    public void getSkipIntroSecond(String second) {
        skip_intro_sec = second;
    }

    /**
     * The mid-roll plays at most once per item, on the first tick after the position passes
     * midRollInterval seconds; URLs containing the host string checked in mSeekRunnable go to the
     * Google ad view, others to the local ad view.
     */
    public void setMidRollData(String midRollUrl, int midRollInterval, int midRollSkipTime, String click_url) {
        this.midRollUrl = midRollUrl;
        this.midRollInterval = midRollInterval;
        this.midRollSkipTime = midRollSkipTime;
        this.click_url = click_url;
        UtilMethods.LogMethod("midrol123_", midRollUrl + "__" + midRollInterval + "__" + midRollSkipTime + "__" + click_url);
    }

    /**
     * setSource reads these fields, so they must be set before it is called for the item they
     * belong to.
     */
    public void setPreRollData(String preRollUrl, int preRollInterval, int pre_RollSkipTime, String pre_click_url) {
        this.preRollUrl = preRollUrl;
        this.preRollInterval = preRollInterval;
        this.pre_RollSkipTime = pre_RollSkipTime;
        this.pre_click_url = pre_click_url;
        UtilMethods.LogMethod("prerol123_", preRollUrl + "__" + preRollInterval + "__" + pre_RollSkipTime + "__" + pre_click_url);
    }

    /**
     * getMediaSource reads this list during setSource, so it must be set first; the subtitle
     * button is shown only when the list has entries.
     */
    public void setSubtitleList(List<SubtitleModel> subtitleList) {
        this.subtitleList = subtitleList;
        if (subtitleList != null && subtitleList.size() > 0) {
            mBtnSubtitle.setVisibility(VISIBLE);
        } else {
            mBtnSubtitle.setVisibility(GONE);
        }
    }

    /**
     * Both strings are read by setSource for non-http sources and must be Base64 text; an empty
     * value in either leaves such a source unplayable.
     */
    public void setEncryptedIVString(String ivString, String keyString) {
        this.ivString = ivString;
        this.keyString = keyString;
    }

    /**
     * Adds 30 seconds to the last known position and clamps it to duration: at 100,000 ms the
     * target is 130,000 ms, but with a duration of 120,000 ms it becomes 120,000. While casting,
     * the base is currentCastPosition and the seek goes to the receiver.
     */
    public void fastForward() {
        long fast_fastForward = current_position + FORWARD_REWIND_DURATION;

        if (isCastDeviceConnected() && !forceFullyStopCast) {
            fast_fastForward = currentCastPosition + FORWARD_REWIND_DURATION;
        }

        if (fast_fastForward > duration) {
            fast_fastForward = duration;
        }

        if (isCastDeviceConnected() && !forceFullyStopCast) {
            if (getCastRemoteMediaClient() != null) {
                getCastRemoteMediaClient().seek(new MediaSeekOptions.Builder()
                        .setPosition(fast_fastForward).build());
            }
        } else {
            if (player != null) {
                player.seekTo(fast_fastForward);
            }
        }
    }

    /**
     * Subtracts 30 seconds and clamps at zero: from 20,000 ms the target would be -10,000 and
     * becomes 0. The Cast branch mirrors fastForward.
     */
    public void rewind() {
        long fast_rewind = current_position - FORWARD_REWIND_DURATION;

        if (isCastDeviceConnected() && !forceFullyStopCast) {
            fast_rewind = currentCastPosition - FORWARD_REWIND_DURATION;
        }

        if (fast_rewind <= 0) {
            fast_rewind = 0;
        }

        if (isCastDeviceConnected() && !forceFullyStopCast) {
            if (getCastRemoteMediaClient() != null) {
                getCastRemoteMediaClient().seek(new MediaSeekOptions.Builder()
                        .setPosition(fast_rewind).build());
            }
        } else {
            if (player != null) {
                player.seekTo(fast_rewind);
            }
        }
    }

    /**
     * Forwards one of PlayerView's resize-mode constants; ignored before the view is inflated.
     */
    public void setResizeMode(int mode) {
        if (mPlayerView != null) {
            mPlayerView.setResizeMode(mode);
        }
    }

    /**
     * Volume is the player's linear gain, where 0 is silent and 1 is full; getVolume reports 0
     * when no player exists.
     */
    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public float getVolume() {
        float volume = 0;
        if (player != null) {
            volume = player.getVolume();
        }

        return volume;
    }

    public void setForceFullyStopCast(boolean forceFullyStopCast) {
        this.forceFullyStopCast = forceFullyStopCast;
    }

    /////////////////   Track Selection Methods ///////////////////////
    private boolean isTrackArrayAvailable(DefaultTrackSelector trackSelector, int media_type) {

        overrides = new SparseArray<>();
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        UtilMethods.LogMethod("trackGroups123_mappedTrackInfo", String.valueOf(mappedTrackInfo));
        UtilMethods.LogMethod("trackGroups123_media_type", String.valueOf(media_type));

        if (mappedTrackInfo == null) {
            return false;
        }

        UtilMethods.LogMethod("trackGroups123_getRendererCount", String.valueOf(mappedTrackInfo.getRendererCount()));

        // The method returns from inside the loop, so only the first renderer whose type matches
        // is examined; later renderers of the same kind are never checked.
        for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {

            boolean is_track_supported = showDialogForRenderer(mappedTrackInfo, rendererIndex, media_type);

            if (is_track_supported) {
                List<TrackModel> popup_list = new ArrayList<>();
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                UtilMethods.LogMethod("trackGroups123_rendererIndex", String.valueOf(rendererIndex));
                UtilMethods.LogMethod("trackGroups123_trackGroups.length", String.valueOf(trackGroups.length));
                DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
                // The override currently applied to this renderer and group set, or null when
                // selection is automatic; it is copied into overrides so matching tracks are
                // marked as selected.
                DefaultTrackSelector.SelectionOverride defaultOverride = parameters.getSelectionOverride(rendererIndex, trackGroups);
                UtilMethods.LogMethod("trackGroups123_defaultOverride", String.valueOf(defaultOverride));

                for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
                    TrackGroup trackGroup = trackGroups.get(groupIndex);
                    if (defaultOverride != null && defaultOverride.groupIndex == groupIndex) {
                        UtilMethods.LogMethod("trackGroups123_defaultOverride.groupIndex", String.valueOf(defaultOverride.groupIndex));
                        overrides.put(groupIndex, defaultOverride);
                    }

                    Log.d("trackGroups123_groupIndex", String.valueOf(groupIndex));

                    UtilMethods.LogMethod("trackGroups123_group.length", String.valueOf(trackGroup.length));

                    for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                        Log.d("trackGroups123_trackIndex", String.valueOf(trackIndex));
                        TrackModel trackModel = new TrackModel();
                        trackModel.setTrackGroup(trackGroup);
                        trackModel.setTrackIndex(trackIndex);
                        trackModel.setGroupIndex(groupIndex);
                        trackModel.setName(TrackUtils.buildTrackName(trackGroup.getFormat(trackIndex)));

                        UtilMethods.LogMethod("trackGroups123_name", String.valueOf(trackModel.getName()));

                        if (overrides != null) {
                            DefaultTrackSelector.SelectionOverride selectionOverride = overrides.get(groupIndex);
                            UtilMethods.LogMethod("trackGroups123_overrides_" + groupIndex, String.valueOf(overrides));
                            if (selectionOverride != null) {
                                if (selectionOverride.containsTrack(trackIndex)) {
                                    trackModel.setSelected(true);
                                }
                            }
                        }

                        // Tracks whose built name is empty or "unknown" are left out of the list,
                        // so a renderer with only such tracks counts as having none.
                        if (!TextUtils.isEmpty(trackModel.getName()) && !trackModel.getName().equalsIgnoreCase("unknown")) {
                            popup_list.add(trackModel);
                        }
                    }

                }

                return popup_list.size() > 0;
            }
        }

        return false;
    }

    /**
     * Builds the list for the track popup from the first renderer matching media_type, puts an
     * Auto or Disable entry first, and opens the popup. Nothing happens before the selector has
     * mapped tracks, that is before the player has prepared.
     */
    private void makeTrackArray(DefaultTrackSelector trackSelector, int media_type, View anchorView) {

        overrides = new SparseArray<>();
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        UtilMethods.LogMethod("trackGroups123_mappedTrackInfo", String.valueOf(mappedTrackInfo));
        UtilMethods.LogMethod("trackGroups123_media_type", String.valueOf(media_type));

        if (mappedTrackInfo == null) {
            return;
        }

        UtilMethods.LogMethod("trackGroups123_getRendererCount", String.valueOf(mappedTrackInfo.getRendererCount()));

        for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {

            boolean is_track_supported = showDialogForRenderer(mappedTrackInfo, rendererIndex, media_type);
            if (is_track_supported) {
                List<Object> popup_list = new ArrayList<>();
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                UtilMethods.LogMethod("trackGroups123_rendererIndex", String.valueOf(rendererIndex));
                UtilMethods.LogMethod("trackGroups123_trackGroups.length", String.valueOf(trackGroups.length));
                DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
                DefaultTrackSelector.SelectionOverride defaultOverride = parameters.getSelectionOverride(rendererIndex, trackGroups);
                UtilMethods.LogMethod("trackGroups123_defaultOverride", String.valueOf(defaultOverride));

                for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
                    TrackGroup trackGroup = trackGroups.get(groupIndex);

                    if (defaultOverride != null && defaultOverride.groupIndex == groupIndex) {
                        UtilMethods.LogMethod("trackGroups123_defaultOverride.groupIndex", String.valueOf(defaultOverride.groupIndex));
                        overrides.put(groupIndex, defaultOverride);
                    }

                    Log.d("trackGroups123_groupIndex", String.valueOf(groupIndex));

                    UtilMethods.LogMethod("trackGroups123_group.length", String.valueOf(trackGroup.length));

                    for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                        Log.d("trackGroups123_trackIndex", String.valueOf(trackIndex));
                        TrackModel trackModel = new TrackModel();
                        trackModel.setTrackGroup(trackGroup);
                        trackModel.setTrackIndex(trackIndex);
                        trackModel.setGroupIndex(groupIndex);
                        trackModel.setName(TrackUtils.buildTrackName(trackGroup.getFormat(trackIndex)));

                        UtilMethods.LogMethod("trackGroups123_name", String.valueOf(trackModel.getName()));

                        if (overrides != null) {
                            DefaultTrackSelector.SelectionOverride selectionOverride = overrides.get(groupIndex);
                            UtilMethods.LogMethod("trackGroups123_overrides_" + groupIndex, String.valueOf(overrides));
                            if (selectionOverride != null) {
                                if (selectionOverride.containsTrack(trackIndex)) {
                                    trackModel.setSelected(true);
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(trackModel.getName()) && !trackModel.getName().equalsIgnoreCase("unknown")) {
                            popup_list.add(trackModel);
                        }
                    }

                }

                // Sentinel row with no group and indices -1. Video and audio show the Auto label,
                // subtitles show Disable, and the popup click handler recognises it by that label
                // rather than by its indices.
                TrackModel disableTrack = new TrackModel();
                disableTrack.setTrackGroup(null);

                if (media_type == TRACK_VIDEO) {
                    disableTrack.setName(mContext.getString(R.string.str_auto));
                } else if (media_type == TRACK_AUDIO) {
                    disableTrack.setName(mContext.getString(R.string.str_auto));
                } else if (media_type == TRACK_SUBTITLE) {
                    disableTrack.setName(mContext.getString(R.string.str_disable));
                }

                disableTrack.setGroupIndex(-1);
                disableTrack.setTrackIndex(-1);

                // With no override recorded, selection is automatic, so the sentinel row is the
                // one marked as selected.
                if (overrides.size() == 0) {
                    disableTrack.setSelected(true);
                }

                popup_list.add(0, disableTrack);

                openTrackSelectionPopupWindow(anchorView, popup_list, trackGroups, rendererIndex, media_type);
                break;
            }
        }
    }


    /**
     * Shows a full-screen popup of track rows for one renderer. Tapping the background, the cancel
     * icon or any row dismisses it, and a row tap rewrites the track selector's parameters for
     * rendererIndex.
     */
    private void openTrackSelectionPopupWindow(View view, List<Object> popup_list, TrackGroupArray trackGroups, int rendererIndex, int media_type) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        // INITIALIZE THE POPUPWINDOW
        final LayoutInflater inflater = (LayoutInflater) mContext.getApplicationContext()
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.layout_popup_exo, null);

        FrameLayout fl_popup = popupView.findViewById(R.id.fl_popup);
        RecyclerView recycler_popup = popupView.findViewById(R.id.recycler_popup);
        TextView text_quality = popupView.findViewById(R.id.text_quality);
        ImageView img_cancel = popupView.findViewById(R.id.img_cancel);

        fl_popup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        img_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        if (media_type == TRACK_VIDEO) {
            text_quality.setText(mContext.getString(R.string.str_quality));
        } else if (media_type == TRACK_AUDIO) {
            text_quality.setText(mContext.getString(R.string.str_audio_tracks));
        } else {
            text_quality.setText(mContext.getString(R.string.str_subtitles));
        }

        // DECLARE LINEARLAYOUTMANAGER AND GIVE IT TO THE RECYCLERVIEW
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(mContext);
        recycler_popup.setLayoutManager(linearLayoutManager);

        float dpWidth = mContext.getResources().getDimension(R.dimen.popup_track_recycler_width);
        // Created focusable so the popup takes key focus, and the system back key dismisses it
        // instead of reaching the activity.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // LINK THE ADAPTER TO THE RECYCLERVIEW
        recycler_popup.setAdapter(new TrackPopupAdapter(mContext, popup_list, "", new TrackPopupAdapter.adapterClickInterface() {
            @Override
            public void onClick(TrackPopupAdapter.PopupViewHolder holder, int position) {
                Object track = popup_list.get(position);

                if (track instanceof TrackModel) {
                    TrackModel trackModel = (TrackModel) track;
                    DefaultTrackSelector.Parameters.Builder parametersBuilder = trackSelector.buildUponParameters();
                    UtilMethods.LogMethod("trackGroups123_getName", trackModel.getName());

                    // Auto clears this renderer's overrides so the selector chooses adaptively;
                    // Disable also turns the renderer off, which stops subtitle rendering until
                    // another track is chosen.
                    if (trackModel.getName().equals(mContext.getString(R.string.str_auto))) {
                        parametersBuilder.clearSelectionOverrides(rendererIndex);
                        trackSelector.setParameters(parametersBuilder);
                        overrides.clear();
                    } else if (trackModel.getName().equals(mContext.getString(R.string.str_disable))) {
                        parametersBuilder.clearSelectionOverrides(rendererIndex);
                        parametersBuilder.setRendererDisabled(rendererIndex, true);
                        trackSelector.setParameters(parametersBuilder);
                        overrides.clear();
                    } else {

                        UtilMethods.LogMethod("trackGroups123_click_getName", trackModel.getName());
                        UtilMethods.LogMethod("trackGroups123_click_getTrackIndex", String.valueOf(trackModel.getTrackIndex()));
                        UtilMethods.LogMethod("trackGroups123_click_getGroupIndex", String.valueOf(trackModel.getGroupIndex()));

                        DefaultTrackSelector.SelectionOverride override = overrides.get(trackModel.getGroupIndex());

                        UtilMethods.LogMethod("trackGroups123_click_override", String.valueOf(override));

                        // Both branches end with a single-track override for the chosen group and
                        // a map holding only that group, so picking a track always replaces any
                        // earlier choice instead of adding to it.
                        if (override == null) {
                            overrides.clear();
                            override = new DefaultTrackSelector.SelectionOverride(trackModel.getGroupIndex(), trackModel.getTrackIndex());
                            overrides.put(trackModel.getGroupIndex(), override);
                        } else {
                            int[] tracks = new int[1];
                            tracks[0] = trackModel.getTrackIndex();

                            override = new DefaultTrackSelector.SelectionOverride(trackModel.getGroupIndex(), tracks);
                            overrides.clear();
                            overrides.put(trackModel.getGroupIndex(), override);
                        }

                        UtilMethods.LogMethod("trackGroups123_override55555", String.valueOf(override));
                        // The renderer is re-enabled first because an earlier Disable choice left
                        // it off and the override would otherwise have no effect.
                        parametersBuilder.setRendererDisabled(rendererIndex, false);
                        parametersBuilder.setSelectionOverride(rendererIndex, trackGroups, override);

                        trackSelector.setParameters(parametersBuilder);
                    }
                }

                popupWindow.dismiss();
            }
        }));
        // The anchor button stays highlighted while the popup is open; the dismiss listener clears
        // it whichever way the popup closes.
        view.setSelected(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setSelected(false);
            }
        });

        float dpHeight = mContext.getResources().getDimension(R.dimen.popup_recycler_item_height);
        int itemHeightPixels = (int) dpHeight;

        int total_height = (int) (itemHeightPixels * (popup_list.size() + 2.5));

        UtilMethods.LogMethod("recycler12121_item_height", String.valueOf(itemHeightPixels));
        UtilMethods.LogMethod("recycler12121_total_height", String.valueOf(total_height));

        // SHOW THE POPUPWINDOW
        if (popupWindow != null && view != null) {
            if (UtilMethods.isTabletExo(mContext)) {
                UtilMethods.LogMethod("recycler12121_isTabletExo", "isTabletExo");
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            } else {
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * Shows a speed picker whose seekbar steps 1 to 5 map to 0.5x, 0.75x, 1x, 1.25x and 1.5x.
     * Content is paused while the popup is open and resumed by playMedia on dismiss, which only
     * acts once the player is prepared.
     */
    private void openVideoSpeedPopupWindowNew(View view, List<Object> popup_list, float speed) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        // INITIALIZE THE POPUPWINDOW
        final LayoutInflater[] inflater = {(LayoutInflater) mContext.getApplicationContext()
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE)};
        final View[] popupView = {inflater[0].inflate(R.layout.layout_popup_video_speed, null)};

        FrameLayout fl_popup = popupView[0].findViewById(R.id.fl_popup);
        SeekBar seekbar_popup = popupView[0].findViewById(R.id.seekbar_popup);
        LinearLayout ll_normal_speed = popupView[0].findViewById(R.id.ll_normal_speed);
        TextView text_1 = popupView[0].findViewById(R.id.text_1);
        TextView text_125 = popupView[0].findViewById(R.id.text_125);
        TextView text_15 = popupView[0].findViewById(R.id.text_15);
        TextView text_75 = popupView[0].findViewById(R.id.text_75);
        TextView text_05 = popupView[0].findViewById(R.id.text_05);
        ImageView img_cancel = popupView[0].findViewById(R.id.img_cancel);


        img_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The matching step is preselected by exact float comparison; the speeds this class sets
        // are these same literals, so they compare equal, and any other speed leaves no step
        // highlighted.
        if (player != null) {
            speed = player.getPlaybackParameters().speed;
            if (speed == 0.5f) {
                seekbar_popup.setProgress(1);
                text_05.setSelected(true);
            } else if (speed == 0.75f) {
                seekbar_popup.setProgress(2);
                text_75.setSelected(true);
            } else if (speed == 1.0f) {
                seekbar_popup.setProgress(3);
                text_1.setSelected(true);
            } else if (speed == 1.25f) {
                seekbar_popup.setProgress(4);
                text_125.setSelected(true);
            } else if (speed == 1.5f) {
                seekbar_popup.setProgress(5);
                text_15.setSelected(true);
            }
        }

        seekbar_popup.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Every label is cleared first so exactly one ends up highlighted for the chosen
                // step.
                int selected_progress = seekBar.getProgress();
                text_05.setSelected(false);
                text_75.setSelected(false);
                text_1.setSelected(false);
                text_125.setSelected(false);
                text_15.setSelected(false);
                ll_normal_speed.setSelected(false);

                // Each seekbar step is mapped to a playback speed; step 0 leaves the current speed
                // in place.
                if (selected_progress == 1) {
                    player.setPlaybackParameters(new PlaybackParameters(0.5f));
                    text_05.setSelected(true);
                } else if (selected_progress == 2) {
                    player.setPlaybackParameters(new PlaybackParameters(0.75f));
                    text_75.setSelected(true);
                } else if (selected_progress == 3) {
                    player.setPlaybackParameters(new PlaybackParameters(1f));
                    text_1.setSelected(true);
                } else if (selected_progress == 4) {
                    player.setPlaybackParameters(new PlaybackParameters(1.25f));
                    text_125.setSelected(true);
                } else if (selected_progress == 5) {
                    player.setPlaybackParameters(new PlaybackParameters(1.5f));
                    text_15.setSelected(true);
                }

                // Dismissing runs the dismiss listener below, which resumes playback at the newly
                // chosen speed.
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(popupView[0], ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Content is paused before the popup shows; the matching playMedia call is in the dismiss
        // listener.
        pauseMedia();
        view.setSelected(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setSelected(false);
                playMedia();
            }
        });

        // SHOW THE POPUPWINDOW
        if (popupWindow != null && view != null) {
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * A renderer qualifies when it has at least one track group and its type matches the requested
     * kind; renderers with no groups are rejected before the type is checked.
     */
    private boolean showDialogForRenderer(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex, int media_type) {
        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);

        if (trackGroups.length == 0) {
            return false;
        } else {
            int trackType = mappedTrackInfo.getRendererType(rendererIndex);
            Log.d("trackGroups123_trackType", String.valueOf(trackType));
            if (isSupportedTrackType(trackType, media_type)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Any renderer type other than video, audio or text (metadata, for example) never matches, so
     * it never appears in a track popup.
     */
    private boolean isSupportedTrackType(int trackType, int media_type) {
        if (trackType == C.TRACK_TYPE_VIDEO) {
            return media_type == TRACK_VIDEO;
        } else if (trackType == C.TRACK_TYPE_AUDIO) {
            return media_type == TRACK_AUDIO;
        } else if (trackType == C.TRACK_TYPE_TEXT) {
            return media_type == TRACK_SUBTITLE;
        } else {
            return false;
        }
    }

    /**
     * Drives the local UI from player state: spinner, preparation flag, seek polling, one-shot
     * onPrepared and completion callbacks, and the retry button.
     */
    private final Player.Listener playerEventListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            UtilMethods.LogMethod("AdEvent_123_onPause123_player", "onPlayerStateChanged");
            UtilMethods.LogMethod("AdEvent_123_onPause123_playbackState", String.valueOf(playbackState));
            UtilMethods.LogMethod("AdEvent_123_occurAdLog", String.valueOf(contentPauseRequest));
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    // The spinner is shown only for local playback; while casting, local buffering
                    // does not cover the view.
                    if (!isCastDeviceConnected() || forceFullyStopCast) {
                        progressBar.setVisibility(VISIBLE);
                    }
                    break;
                case Player.STATE_IDLE:
                    // IDLE follows stop or an error, so polling is stopped to keep the seekbar
                    // from reading a player with no media.
                    seekHandler.removeCallbacks(mSeekRunnable);
                    break;
                case Player.STATE_READY:
                    UtilMethods.LogMethod("onPause123_STATE_READY", "STATE_READY");
                    UtilMethods.LogMethod("onPause123_isAdShowing", String.valueOf(isAdShowing));
                    UtilMethods.LogMethod("AdEvent_123_onPause123_isAdShowing111", String.valueOf(player.isPlayingAd()));
                    mBtnRetry.setVisibility(GONE);
                    // While casting, READY changes nothing here, so mIsPrepared stays false and
                    // the local controls remain in their cast state.
                    if (!isCastDeviceConnected() || forceFullyStopCast) {
                        progressBar.setVisibility(VISIBLE);
                        mIsPrepared = true;
                        progressBar.setVisibility(GONE);
                        if (!isAdShowing) {
                            togglePlayPause();
                            // Removing before posting keeps a single polling chain even though
                            // READY can be reported many times per item.
                            seekHandler.removeCallbacks(mSeekRunnable);
                            seekHandler.post(mSeekRunnable);
                            UtilMethods.LogMethod("AdEvent_123_onPause123_first_time_play1", String.valueOf(first_time_play));
                            // onPrepared fires on the first READY after setSource that is not
                            // covered by a local ad; if an ad is showing then, it fires on a later
                            // READY instead.
                            if (first_time_play) {
                                first_time_play = false;

                                if (isTrackArrayAvailable(trackSelector, TRACK_AUDIO)) {
                                    mBtnAudio.setVisibility(GONE);
                                } else {
                                    mBtnAudio.setVisibility(GONE);
                                }

                                if (onPreparedInterface != null) {
                                    onPreparedInterface.onPrepared();
                                }
                            }
                        }
                    }
                    break;
                case Player.STATE_ENDED:
                    UtilMethods.LogMethod("onPause123_STATE_ENDED", "STATE_ENDED");
                    // The flag makes completion fire once per item and hides the next-episode card
                    // before the host reacts.
                    if (!onCompletionCalled) {
                        onCompletionCalled = true;
                        mNextVideoLayout.setVisibility(GONE);
                        if (completionInterface != null) {
                            completionInterface.onComplete();
                        }
                    }
                    break;
                default:
                    // nothing
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Polling stops on any error; only a network connection failure swaps play/pause for
            // the retry button, and other errors leave the controls unchanged.
            seekHandler.removeCallbacks(mSeekRunnable);
            UtilMethods.LogMethod("onError1234_errorCode", error.errorCode);
            UtilMethods.LogMethod("onError1234_getMessage", error.getMessage());
            if (error != null && error.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED) {
                mBtnPlayPause.setVisibility(GONE);
                mBtnRetry.setVisibility(VISIBLE);

            }
        }
    };

    /**
     * Limits mid-roll ads to one per item; setSource resets it.
     */
    public boolean isMidrollPlayed = false;

    /**
     * One-second polling loop for content. It does nothing and stops while the player is null or
     * an IMA ad plays, refreshes the position UI, skip button and next card, reports progress, and
     * on the tick that starts a mid-roll does not reschedule; the ad callbacks post it again
     * afterwards.
     */
    private Runnable mSeekRunnable = new Runnable() {
        int index = 0;

        @Override
        public void run() {
            UtilMethods.LogMethod("pip1234_seekHandler", "mSeekRunnable");
            if (player != null && !player.isPlayingAd()) {
                UtilMethods.LogMethod("seek1212_", "mSeekRunnable");
                UtilMethods.LogMethod("seek1212_isPlayingAd", String.valueOf(player.isPlayingAd()));
                duration = player.getDuration();

                UtilMethods.LogMethod("seek1212_duration", String.valueOf(duration));
                current_position = player.getCurrentPosition();

                // The seekbar works directly in milliseconds: a two-hour item gives a max of
                // 7,200,000, well within int range.
                seekbar.setMax((int) duration);
                seekbar.setProgress((int) current_position);

                seek_position.setText(UtilMethods.convertMiliToTime(current_position));
                seek_duration.setText(UtilMethods.convertMiliToTime(duration));

                try {
                    // The skip button shows only before the intro ends: with "90" it is visible
                    // until the position reaches 90,000 ms and hidden after that.
                    if (!player.isPlayingAd() && !TextUtils.isEmpty(skip_intro_sec) && !skip_intro_sec.equals("null") && TextUtils.isDigitsOnly(skip_intro_sec)) {
                        int skip_second = Integer.parseInt(skip_intro_sec);

                        if (current_position < skip_second * 1000) {
                            btn_skip_intro.setVisibility(VISIBLE);
                        } else {
                            btn_skip_intro.setVisibility(GONE);
                        }
                    } else {
                        btn_skip_intro.setVisibility(GONE);
                    }
                } catch (Exception e) {
                    btn_skip_intro.setVisibility(GONE);
                }

                // Threshold in ms for the next card: duration 2,400,000 at 90 percent gives
                // 2,160,000.
                int next_episode_time = (int) ((duration * next_episode_percent) / 100);

                UtilMethods.LogMethod("seek1212_next_episode_time", String.valueOf(next_episode_time));

                if (!player.isPlayingAd() && shouldShowNextVideoLayout && !isNextLayoutShown && current_position > next_episode_time) {
                    mNextVideoLayout.setVisibility(VISIBLE);
                } else {
                    mNextVideoLayout.setVisibility(GONE);
                }

                // Whole seconds, rounding down: 600,999 ms becomes 600.
                int current_position_in_sec = (int) (current_position / 1000);

                if (!player.isPlayingAd() && onPlaybackUpdateListener != null) {
                    onPlaybackUpdateListener.onUpdate(current_position, duration);
                }

                UtilMethods.LogMethod("midrol123_current_position_in_sec", current_position_in_sec + "__" + midRollInterval);

                // With midRollInterval 600 the mid-roll starts on the first tick at 601 whole
                // seconds or later, because the comparison is strict; a position of 0 seconds
                // never starts it.
                if (midRollInterval != 0 && !isAdShowing && !isMidrollPlayed && midRollUrl != null && current_position_in_sec != 0 && current_position_in_sec > midRollInterval) {
                    isMidrollPlayed = true;
                    UtilMethods.LogMethod("midrol123_current_position_in_sec", "ifffff");
                    // URLs containing this host string are sent to the Google ad view, which
                    // reports when it starts and stops; any other URL plays in the local ad view.
                    if (midRollUrl.contains("pubads.g.doubleclick.net")) {
                        mGoogleAdsView.requestAds(midRollUrl, new GoogleAdsClass.OnAdsDisplayListener() {
                            @Override
                            public void onPlay() {
                                seekHandler.removeCallbacks(mSeekRunnable);
                                isAdShowing = true;
                                mCustomAdsLayout.setVisibility(View.VISIBLE);
                                mGoogleAdsView.setVisibility(View.VISIBLE);
                                mLocalAdsView.setVisibility(View.GONE);
                                player.setPlayWhenReady(false);
                            }

                            @Override
                            public void onStop() {
                                // Content resumes 2 seconds after the position captured when the
                                // ad started: 601,500 ms becomes 603,500 ms.
                                player.seekTo(current_position + 2000);
                                mCustomAdsLayout.setVisibility(View.GONE);
                                player.setPlayWhenReady(true);
                                isAdShowing = false;
                                seekHandler.post(mSeekRunnable);
                            }
                        });
                    } else {
                        isAdShowing = true;
                        mCustomAdsLayout.setVisibility(View.VISIBLE);
                        mGoogleAdsView.setVisibility(View.GONE);
                        mLocalAdsView.setVisibility(View.VISIBLE);
                        player.setPlayWhenReady(false);
                        mLocalAdsView.playLocalAds(midRollUrl, midRollInterval, midRollSkipTime, click_url, new CustomAdsClass.onCompletionInterface() {
                            @Override
                            public void onComplete() {
                                player.seekTo(current_position + 2000);
                                mCustomAdsLayout.setVisibility(View.GONE);
                                player.setPlayWhenReady(true);
                                isAdShowing = false;
                                seekHandler.post(mSeekRunnable);
                            }

                            @Override
                            public void onStop() {
                                // Stopping the local mid-roll leaves content paused and does not
                                // restart polling, unlike onComplete.
                                player.setPlayWhenReady(false);
                                mCustomAdsLayout.setVisibility(GONE);
                                isAdShowing = false;
                            }
                        });
                    }
                } else {
                    // Rescheduling only in this branch means the loop pauses on the tick that
                    // launches a mid-roll until an ad callback posts it again.
                    seekHandler.postDelayed(this, 1000);
                }
            }
        }
    };

    /**
     * Host hooks for the extra buttons; each is called before the view performs its own action for
     * that button.
     */
    public interface additionalButtonClickListener {

        void onAudioClick();

        void onSubtitleClick();

        void onForwardClick();

        void onBackwardClick();

        void onSpeedChangeClick();
    }

    public interface onBackPressListener {
        void onClick();
    }

    /**
     * Swipe and tap events from the whole view; onClick here fires after the controller has
     * already been toggled.
     */
    public interface playerGestureListener {
        void onSwipeLeft();

        void onSwipeRight();

        void onClick();
    }

    public interface onSkipBtnClickInterface {
        void onClick();
    }

    public interface onOrientationListener {
        void onClick(ImageView imageView);
    }

    /**
     * Fires once per item, on the first local STATE_READY that is not covered by a local pre-roll.
     */
    public interface onPreparedInterface {
        void onPrepared();
    }

    /**
     * Receives the new playWhenReady value after a local play/pause button press; presses while
     * casting do not call it.
     */
    public interface onPlayPausedInterface {
        void onPlayPause(boolean is_playing);
    }

    public interface onCompletionInterface {
        void onComplete();
    }

    public interface adEventListener {
        void onEvent(AdEvent adEvent);
    }

    /**
     * Called on each poll with position and duration in milliseconds, about once a second, and not
     * while an IMA ad plays.
     */
    public interface onPlaybackUpdateListener {
        void onUpdate(long current_position, long duration);
    }

    /**
     * Its max is set to the duration in milliseconds, so progress values are positions in
     * milliseconds for both local and Cast playback.
     */
    private SeekBar seekbar;


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Updates the position label as the thumb moves, including changes made by the polling
        // loop itself.
        seek_position.setText(UtilMethods.convertMiliToTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Polling is stopped during a drag so mSeekRunnable does not move the thumb back to the
        // playing position.
        seekHandler.removeCallbacks(mSeekRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release the seek goes to the receiver while casting, otherwise polling restarts and
        // the local player seeks to the thumb's millisecond position.
        if (isCastDeviceConnected() && !forceFullyStopCast) {
            if (getCastRemoteMediaClient() != null) {
                getCastRemoteMediaClient().seek(new MediaSeekOptions.Builder().setPosition(seekBar.getProgress()).build());
            }
        } else {
            seekHandler.post(mSeekRunnable);
            if (player != null) {
                player.seekTo(seekBar.getProgress());
            }
        }
    }


    /////////////////////// Google Cast Method
    private void playCastMedia() {

        // Loads the current item on the Cast receiver starting at the local position. It needs a
        // source, video metadata and a session, and returns quietly otherwise. It also registers
        // the progress listener (every 1000 ms) and the status callback that keep the local
        // controls in step with the receiver.
        try {
            if (mSource == null) {
                return;
            }

            if (videoPlayerMetadata == null) {
                return;
            }

            if (mCastSession == null) {
                return;
            }

            // Local playback stops and local polling ends so only the Cast progress listener
            // updates the seekbar from now on.
            pauseMedia();
            mControlsFrame.setVisibility(View.VISIBLE);
            seekHandler.removeCallbacks(mSeekRunnable);

            UtilMethods.LogMethod("Cast1212111_mSource", String.valueOf(mSource.toString()));
            videoPlayerMetadata.setPlayback_url(mSource.toString());
            long currentPlayerPosition = 0;
            long playerDuration = 0;

            if (player != null) {
                currentPlayerPosition = player.getCurrentPosition();
                playerDuration = player.getDuration();
                // An unknown duration, reported as a negative value, is sent to the receiver as 0.
                if (playerDuration < 0) {
                    playerDuration = 0;
                }
                UtilMethods.LogMethod("Cast1212111_currentPlayerPosition", String.valueOf(currentPlayerPosition));
                UtilMethods.LogMethod("Cast1212111_playerDuration", String.valueOf(playerDuration));
            }

            MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
            mediaMetadata.putString(MediaMetadata.KEY_TITLE, videoPlayerMetadata.getVideo_name());
            mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, videoPlayerMetadata.getVideo_sub_name());
            mediaMetadata.addImage(new WebImage(Uri.parse(videoPlayerMetadata.getImage_url())));

            int stream_type = MediaInfo.STREAM_TYPE_BUFFERED;
            // A live item is declared as a live stream so the receiver treats it as having no
            // fixed end.
            if (isLive) {
                stream_type = MediaInfo.STREAM_TYPE_LIVE;
            }
            UtilMethods.LogMethod("Cast1212111_streamType", stream_type);

            MediaInfo mediaInfo = new MediaInfo.Builder(videoPlayerMetadata.getPlayback_url())
                    .setStreamType(stream_type)
                    .setContentType("videos/*")
                    .setMetadata(mediaMetadata)
                    .setStreamDuration(playerDuration)
                    .setContentUrl(videoPlayerMetadata.getPlayback_url())
                    .build();

            RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
            if (remoteMediaClient == null) {
                return;
            }

            remoteMediaClient.load(new MediaLoadRequestData.Builder()
                    .setMediaInfo(mediaInfo)
                    .setCurrentTime(currentPlayerPosition).build());

            // Progress arrives about once a second while the session lasts; onCastSessionEnd
            // removes both listeners again.
            remoteMediaClient.addProgressListener(castProgressListener, 1000);
            remoteMediaClient.registerCallback(castMediaCallback);
        } catch (Exception e) {
            UtilMethods.LogMethod("Cast1212111_playCastMedia_Exception", String.valueOf(e));
        }

    }


    /**
     * Last receiver position in ms; fastForward and rewind use it while casting, and
     * onCastSessionEnd seeks the local player to it.
     */
    private long currentCastPosition = 0;
    /**
     * Mirrors receiver progress into the same seekbar and labels the local polling loop uses, in
     * milliseconds.
     */
    private RemoteMediaClient.ProgressListener castProgressListener = new RemoteMediaClient.ProgressListener() {
        @Override
        public void onProgressUpdated(long progressMs, long durationMs) {
            UtilMethods.LogMethod("Cast1212111_", "onProgressUpdated");
            UtilMethods.LogMethod("Cast1212111_lll", progressMs);
            UtilMethods.LogMethod("Cast1212111_lll1111", durationMs);
            currentCastPosition = progressMs;
            seek_duration.setText(UtilMethods.convertMiliToTime(durationMs));
            seek_position.setText(UtilMethods.convertMiliToTime(progressMs));
            seekbar.setProgress((int) progressMs);
            seekbar.setMax((int) durationMs);
        }
    };

    /**
     * Keeps the play/pause icon in step with the receiver's reported state; states other than
     * playing and paused leave it unchanged.
     */
    private RemoteMediaClient.Callback castMediaCallback = new RemoteMediaClient.Callback() {
        @Override
        public void onStatusUpdated() {
            super.onStatusUpdated();
            UtilMethods.LogMethod("Cast1212111_onStatusUpdatedt", "onStatusUpdated");
            UtilMethods.LogMethod("Cast1212111_getMediaStatus", getCastRemoteMediaClient().getMediaStatus());
            UtilMethods.LogMethod("Cast1212111_getPlayerState", getCastRemoteMediaClient().getPlayerState());

            switch (getCastRemoteMediaClient().getPlayerState()) {
                case MediaStatus.PLAYER_STATE_PLAYING:
                    mBtnPlayPause.setImageResource(R.drawable.ic_pause_svg);
                    break;
                case MediaStatus.PLAYER_STATE_PAUSED:
                    mBtnPlayPause.setImageResource(R.drawable.ic_play_svg);
                    break;
            }
        }
    };

    /**
     * Returns null when there is no session, so every caller checks for null before using the
     * client.
     */
    public RemoteMediaClient getCastRemoteMediaClient() {
        if (mCastSession == null) {
            return null;
        }

        return mCastSession.getRemoteMediaClient();
    }

    /**
     * True only for a session that exists and reports itself connected; a session that has started
     * but not yet connected returns false.
     */
    public boolean isCastDeviceConnected() {
        return mCastSession != null && mCastSession.isConnected();
    }

    /**
     * Tracks the active Cast session. A new session takes over playback, a resumed one is only
     * adopted without reloading media, and an ended one hands playback back to the local player.
     */
    private class MySessionManagerListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionEnded(CastSession session, int error) {
            UtilMethods.LogMethod("Cast1212111_onSessionEnded", "onSessionEnded");
            // onCastSessionEnd runs before mCastSession is cleared, so it can still reach the
            // remote client to remove the progress listener and callback.
            onCastSessionEnd();
            // Only the session this view tracks is cleared, so an unrelated session ending does
            // not disconnect this view.
            if (session == mCastSession) {
                mCastSession = null;
            }
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            UtilMethods.LogMethod("Cast1212111_onSessionResumed", "onSessionResumed");
            mCastSession = session;
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            UtilMethods.LogMethod("Cast1212111_onSessionStarted", "onSessionStarted");
            mCastSession = session;
            onStartCastSession();
        }

        @Override
        public void onSessionStarting(CastSession session) {
            UtilMethods.LogMethod("Cast1212111_onSessionStarting", "onSessionStarting");
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
            UtilMethods.LogMethod("Cast1212111_onSessionStartFailed", error);
        }

        @Override
        public void onSessionEnding(CastSession session) {
            UtilMethods.LogMethod("Cast1212111_onSessionEnding", "onSessionEnding");
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
            UtilMethods.LogMethod("Cast1212111_onSessionResuming", sessionId);
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
            UtilMethods.LogMethod("Cast1212111_onSessionResumeFailed", error);
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
            UtilMethods.LogMethod("Cast1212111_onSessionSuspended", reason);
        }
    }

    /**
     * Hands playback to the receiver: starts the Cast service, pauses locally, loads the item, and
     * pins the controller on screen by disabling auto-hide and cancelling the pending hide;
     * quality and picture-in-picture are hidden because they act only on local playback.
     */
    private void onStartCastSession() {
        Intent intent = new Intent(mContext, GoogleCastServices.class);
        mContext.startService(intent);
        pauseMedia();
        playCastMedia();
        autoHideController = false;
        mControlsFrame.setVisibility(VISIBLE);
        mBtnPipMode.setVisibility(GONE);
        mBtnQuality.setVisibility(GONE);
        controllerHandler.removeCallbacks(key_runnable);
    }

    /**
     * Restores local control: auto-hide, quality and picture-in-picture return, the hide timer
     * restarts, the local player seeks to the last receiver position, polling resumes, and the
     * Cast listeners are removed while the client is still reachable.
     */
    private void onCastSessionEnd() {

        UtilMethods.LogMethod("Cast1212111_", "onCastSessionEnd");

        autoHideController = true;

        mBtnPipMode.setVisibility(VISIBLE);
        mBtnQuality.setVisibility(VISIBLE);

        handleController();

        if (player != null) {
            player.seekTo(currentCastPosition);
            seekHandler.post(mSeekRunnable);
        }

        UtilMethods.LogMethod("Cast1212111_onCastSessionEnd_mCastContext", mCastContext);


        if (mCastContext != null) {
            UtilMethods.LogMethod("Cast1212111_onCastSessionEnd_getCastRemoteMediaClient", getCastRemoteMediaClient());
            if (getCastRemoteMediaClient() != null) {
                getCastRemoteMediaClient().removeProgressListener(castProgressListener);
                getCastRemoteMediaClient().unregisterCallback(castMediaCallback);
            }
        }
    }


    private CastContext mCastContext;
    private CastStateListener mCastStateListener;
    private CastSession mCastSession;
    private final SessionManagerListener<CastSession> mSessionManagerListener =
            new MySessionManagerListener();

    private void sendCustomBroadcast(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        mContext.sendBroadcast(intent);
    }


    /**
     * Clears the highlight on all listed controller buttons and shows the central play/pause group
     * again.
     */
    public void makeBtnUnselected() {
        mBtnShare.setSelected(false);
        mBtnList.setSelected(false);
        mBtnInfo.setSelected(false);
        mBtnCast.setSelected(false);
        mBtnCastLive.setSelected(false);
        mBtnPlayPause.setSelected(false);
        mBtnNext.setSelected(false);
        mBtnBack.setSelected(false);
        mBtnShareLive.setSelected(false);
        mBtnListLive.setSelected(false);
        rl_playPause_parent.setVisibility(VISIBLE);
    }

    /**
     * Clears every highlight, then highlights the given view and hides the central play/pause
     * group; passing null only clears the highlights.
     */
    public void makeBtnSelected(View view) {
        mBtnShare.setSelected(false);
        mBtnList.setSelected(false);
        mBtnInfo.setSelected(false);
        mBtnCast.setSelected(false);
        mBtnCastLive.setSelected(false);
        mBtnPlayPause.setSelected(false);
        mBtnNext.setSelected(false);
        mBtnBack.setSelected(false);
        mBtnShareLive.setSelected(false);
        mBtnListLive.setSelected(false);

        if (view != null) {
            rl_playPause_parent.setVisibility(GONE);
            view.setSelected(true);
        }
    }

    //////////    Next Video Functionality /////////////////////////
    public void setNextVideoDetail(String name, String url, String percent) {
        // Configures the next-episode card; both the name and the image URL are required,
        // otherwise the card is disabled for this item. The image loads through Glide, closing the
        // card hides it for the rest of the item, and tapping it notifies the host.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
            shouldShowNextVideoLayout = false;
        } else {

            // Only a digits-only percent replaces the threshold: "85" sets 85, while "" or "8.5"
            // keep the previous value.
            if (!TextUtils.isEmpty(percent) && TextUtils.isDigitsOnly(percent)) {
                next_episode_percent = Integer.parseInt(percent);
                UtilMethods.LogMethod("seek1212_next_episode_percent", String.valueOf(next_episode_percent));
            }

            shouldShowNextVideoLayout = true;
            text_name_next.setText(name);


            Glide.with(mContext).load(url).into(image_next);

            text_close_next.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting this flag stops mSeekRunnable from showing the card again for the
                    // current item.
                    isNextLayoutShown = true;

                    mNextVideoLayout.setVisibility(GONE);
                }
            });

            mNextVideoLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The card is hidden before the host is notified, and isNextLayoutShown is not
                    // set, so it can reappear on the next poll if the host keeps playing this
                    // item.
                    mNextVideoLayout.setVisibility(GONE);
                    UtilMethods.LogMethod("onNextVideoLayoutClicked123_", "onClick");
                    if (nextVideoLayoutListener != null) {
                        nextVideoLayoutListener.onNextVideoLayoutClicked();
                    }
                }
            });
        }
    }

    public void setOnNextVideoLayoutListener(nextVideoLayoutListener listener) {
        this.nextVideoLayoutListener = listener;
    }

    public interface nextVideoLayoutListener {
        void onNextVideoLayoutClicked();
    }

    /**
     * The listener setters below each replace any earlier listener; passing null turns the
     * callback off, since every call site checks for null.
     */
    public void setonCompleteListener(onCompletionInterface onCompleteinterface) {
        completionInterface = onCompleteinterface;
    }

    public void setOrientationListener(onOrientationListener Orientationinterface) {
        OrientationInterface = Orientationinterface;
    }

    public void setOnBackListener(onBackPressListener stopinterface) {
        onBackPressInterface = stopinterface;
    }

    public void setOnPlayerGestureListener(playerGestureListener gestureinterface) {
        playerGestureInterface = gestureinterface;
    }

    public void setOnPreparedListener(onPreparedInterface preparedInterface) {
        onPreparedInterface = preparedInterface;
    }

    public void setOnPlayPauseListener(onPlayPausedInterface playPausedInterface) {
        onPlayPausedInterface = playPausedInterface;
    }

    public void setOnPlaybackUpdateListener(onPlaybackUpdateListener onPlaybackUpdateListener) {
        this.onPlaybackUpdateListener = onPlaybackUpdateListener;
    }

    public void setOnSkipBtnClickListener(onSkipBtnClickInterface skipClickInterface) {
        onSkipBtnClickInterface = skipClickInterface;
    }

    public void setOnAdEventkListener(adEventListener AdEventListener) {
        adEventListener = AdEventListener;
    }

    public void setOnAdditionalButtonClickListener(additionalButtonClickListener buttonClickListener) {
        additionalButtonClickListener = buttonClickListener;
    }

}
