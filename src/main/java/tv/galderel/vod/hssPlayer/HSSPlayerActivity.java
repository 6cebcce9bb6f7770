/*
 * Full-screen Android activity that plays one video through an HSSPlayerView. The video comes from
 * the SessionInfo in the intent or, when a downloadId extra is given, from a stored download.
 * onCreate registers the view's listeners, reads the intent, builds the title bar and next-asset
 * bar, and adds one playlist item if the playlist is empty. onStart and onStop run a one-second
 * poll that, near the end of non-live playback, fetches the next asset and counts down to opening
 * it. For streamed sessions, two more one-second loops with their own Handlers and counters send
 * periodic bookmarks and keep-alives; onPause stops them, onResume restarts them, and a roaming
 * report closes the player.
 */
package tv.galderel.vod.hssPlayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;

import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSPlayer;
import com.cytavex.hss.data.HSSPlaylistItem;
import com.cytavex.hss.views.HSSPlayerView;
import com.cytavex.hss.views.HSSPlayerViewListeners;
import com.cytavex.player.LgyPlayer;
import com.cytavex.player.LgyTrack;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.auth.SecurityMgr;
import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.customViews.TextViewMenu;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.DeodService;
import tv.galderel.vod.data.DeodServiceClient;
import tv.galderel.vod.data.PlayerApiClient;
import tv.galderel.vod.data.models.AssetVideo;
import tv.galderel.vod.data.models.api.ApiResponse;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.SessionInfo;
import tv.galderel.vod.data.models.api.Video;
import tv.galderel.vod.data.models.download.DownloadableVideoData;
import tv.galderel.vod.exoplayer.SharedExoPlayer;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.utilities.DeodIcon;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

/**
 * Implements the view's close and open-item listeners, the MediaPlayer error, completion,
 * prepared, info and size callbacks, and LgyPlayer's adaptive streaming listener, and registers
 * itself for each one in onCreate so the HSSPlayerView reports everything to this activity.
 */
@SuppressLint("NewApi")
public class HSSPlayerActivity extends AppCompatActivity implements HSSPlayerViewListeners.OnCloseEventListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, LgyPlayer.AdaptiveStreamingListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener, HSSPlayerViewListeners.OnOpenItemListener,
        MediaPlayer.OnVideoSizeChangedListener {
    private final static String logTag = HSSPlayerActivity.class.getSimpleName();
    private HSSPlayerView playerView = null;
	/**
	 * Playable location resolved by readIntent. It stays null if the intent has no SessionInfo, is
	 * empty when no video matched, and otherwise holds a file path or URL; it is also the key for
	 * the keep-alive request and the path of the streamed playlist item.
	 */
	private String mediaUri = null;
    /**
     * Encoded authorization XML taken from the session and sent as the customdata header of the
     * streamed playlist item; it may be null.
     */
    private String authXml = null;
    /**
     * -1 means a streamed session. Any value of 0 or more selects offline playback of that
     * download, which also means no bookmarks and no keep-alives.
     */
    private long downloadId = -1;
    /**
     * 24 hours in milliseconds (86,400,000), passed as the item's cache duration; it is below
     * Integer.MAX_VALUE, so the int cast in onCreate keeps the value.
     */
    private long maxDurationMs = 24 * 3600 * 1000;
    /**
     * Start position in milliseconds; it stays 0 unless the session has a positive seekTime and
     * the video does not set ignoreSeekTime.
     */
    private long seekStartMs = 0;
    /**
     * Session from the intent, replaced by the stored session for downloads; its seekTime is
     * overwritten with whole seconds before each bookmark is sent.
     */
    private SessionInfo sessionInfo;
    private Toolbar toolbar;
    private TelephonyManager telephonyManager;
    private PhoneStateListener serviceStateListener;
    /**
     * Overlay for the next-asset countdown, created in setupControls; cancelNextCountdown
     * dereferences it, so it must not run before setupControls.
     */
    private RelativeLayout nextBar;

    /**
     * One-second ticks of playing time since the last bookmark; clearBookmarkCounter resets it
     * both right after a send and when a bookmark call completes.
     */
    private int bookmarkCounter = 0;
    /**
     * When true, bookmarkRunnable does not reschedule itself.
     */
    boolean bookmarkLoopStopped = false;
    /**
     * Bookmark loop: each second, while the player is playing, the counter goes up by one, and on
     * the tick where it has reached 30 a "play" bookmark is sent with the current position, so
     * bookmarks go out about every 31 seconds of playback. Paused time does not advance the
     * counter, and the loop keeps polling until bookmarkLoopStopped is set.
     */
    Runnable bookmarkRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (playerView != null && playerView.getPlayer() != null && playerView.getPlayer().isPlaying()) {
                    if (bookmarkCounter >= 30) {
                        // getCurrentPosition() is divided by 1000, so seekTime holds whole seconds. For example,
                        // 95,400 ms is stored as 95.
                        sessionInfo.seekTime = playerView.getPlayer().getCurrentPosition() / 1000;
                        Log.d(logTag, "currentPos: " + sessionInfo.seekTime);
                        AuthMgr.getInstance().setBookmark(sessionInfo, "play", new AuthMgr.OnBookmarkCompleted() {
                            @Override
                            public void onBookmarkSet(ApiResponse bookmark) {
                                clearBookmarkCounter();
                            }
                        });

                        // Reset immediately as well, so the next interval counts from this send
                        // and not from when the server replies.
                        clearBookmarkCounter();
                    } else {
                        bookmarkCounter++;
                        if (playerView == null) {
                            bookmarkLoopStopped = true;
                        }
                    }
                }

                // Rescheduling reads the bookmarkHandler field, which onPause sets to null after
                // raising the stop flag and onResume replaces with a fresh Handler.
                if (!bookmarkLoopStopped) {
                    bookmarkHandler.postDelayed(this, 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    Handler bookmarkHandler = new Handler();
    private int keepAliveCounter = 0;
    boolean keepAliveStopped = false;
    /**
     * Keep-alive loop: ticks once a second and sends a keep-alive for mediaUri every eleventh tick
     * (counter 0..10), about every 11 seconds. The request is fire-and-forget, so a failure is
     * never seen here. It stops once keepAliveStopped is set in onPause and restarts in onResume.
     */
    Runnable keepAliveRunnable = new Runnable() {
        @Override
        public void run() {
            if (keepAliveCounter >= 10) {
                PlayerApiClient.FireAndForgetExecutor.execute(new PlayerApiClient.KeepVideoAlive(mediaUri));
                clearKeepAliveCounter();
            } else {
                keepAliveCounter++;
            }
            // Rescheduling reads keepAliveHandler, which onPause sets to null after raising
            // keepAliveStopped.
            if (!keepAliveStopped) {
                keepAliveHandler.postDelayed(this, 1000);
            }
        }
    };
    Handler keepAliveHandler = new Handler();

    // Next Asset
    Handler nextHandler = new Handler();
    /**
     * Next-asset poll, posted from onStart and removed in onStop. For non-live playback that is
     * playing, it computes the whole seconds left; for example, duration 600,000 ms and position
     * 585,500 ms give 14, and 16 or less starts loadNextAsset. More than 16 cancels any countdown,
     * which also hides the bar, for instance after seeking back.
     */
    Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            // playerView is read without a null check; onCreate sets it before onStart can post
            // this runnable.
            HSSPlayer player = playerView.getPlayer();
            if (player != null) {
                // Only when playing
                if (!player.isLive() && player.isPlaying()) {
                    long gapSeconds = (player.getDuration() - player.getCurrentPosition()) / 1000;
                    Log.d(logTag, "mNextRunnable " + String.valueOf(gapSeconds));

                    // loadNextAsset returns at once while nextLoading is set, so repeated ticks in
                    // the last 16 seconds start only one request.
                    if (gapSeconds <= 16) {
                        loadNextAsset();
                    } else {
                        cancelNextCountdown();
                    }
                }
            }
            // Reschedules on every tick; only removeCallbacks in onStop ends this loop.
            nextHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Running countdown to opening nextAsset, or null when none is running.
     */
    private CountDownTimer nextCountdown = null;
    /**
     * Video chosen for the next asset. It is null until a response yields one, and while it is
     * null onCompletion finishes the activity.
     */
    private AssetVideo nextAsset = null;
    /**
     * Set by loadNextAsset and cleared only by cancelNextCountdown. A lookup that returns nothing
     * is therefore not repeated until the remaining time goes back above 16 seconds or the
     * activity stops.
     */
    private boolean nextLoading = false;

    /**
     * Reads downloadId and SessionInfo from the intent and derives mediaUri, seekStartMs and
     * authXml. With no SessionInfo it returns early, leaving mediaUri null and the other two at
     * their defaults.
     */
    private void readIntent() {
    	downloadId = getIntent().getLongExtra("downloadId", -1);
        sessionInfo = (SessionInfo)getIntent().getSerializableExtra("SessionInfo");

        if (sessionInfo == null) {
            return;
        }

        Uri videoUri = null;
        // Stream choice: DASH videos matching the session's video role come first, and HLS of that
        // role is used only when no DASH video of any role exists. For example, a list whose only
        // DASH video has a different role leaves the filtered list empty, so no URI is chosen.
        if (!Helper.isNullOrEmpty(sessionInfo.videos)) {
            ArrayList<Video> filteredVideos = Helper.filterByRoleAndFormat(sessionInfo.videos, sessionInfo.assetVideo.videoRole, "dash");
            if (Helper.isNullOrEmpty(filteredVideos)) {
                if (Helper.isNullOrEmpty(Helper.filterByFormat(sessionInfo.videos, "dash"))) {
                    filteredVideos = Helper.filterByRoleAndFormat(sessionInfo.videos, sessionInfo.assetVideo.videoRole, "hls");
                }
            }
            // Only the first matching video's URL is used; the loop breaks after one.
            for (Video video: filteredVideos) {
                videoUri = Uri.parse(video.url);
                Log.i(logTag, "Video uri: " + videoUri);
                break;
            }
        }

        // Reset to empty here; it stays empty when no video matched.
        mediaUri = "";
        if (videoUri == null) {
            Log.w(logTag, "No matching video");
        } else if (videoUri.getScheme() != null && videoUri.getScheme().equalsIgnoreCase("content")) {
			mediaUri = queryDataPath(videoUri);
        } else if (videoUri.getScheme() != null) {
            mediaUri = videoUri.toString();
        } else {
        	mediaUri = videoUri.getPath();
        }

        // seekTime is in seconds and is scaled by 1000d, so 95 becomes 95,000 ms. Next assets set
        // ignoreSeekTime, so they start from 0.
        if (sessionInfo.seekTime > 0 && !sessionInfo.assetVideo.ignoreSeekTime) {
            this.seekStartMs = (long)(sessionInfo.seekTime * 1000d);
        }

        Log.d(logTag, "encodedAuthXml: " + (sessionInfo.encodedAuthXml != null ? "set" : "null"));
        this.authXml = sessionInfo.encodedAuthXml;
    }

    /**
     * Requests the asset that follows the current one, using its container type, playlist id and
     * position. The request runs on the IO scheduler and its results arrive on the main thread.
     * onNext picks a video; onCompleted then starts a countdown that updates the next bar each
     * second and, when it finishes, opens the player for that asset and closes this activity.
     */
    private void loadNextAsset() {
        if (nextLoading) {
            return;
        }

        nextLoading = true;
        nextAsset = null;
        Asset asset = sessionInfo.assetVideo.asset;
        DeodApiClient.getApi().getNextAsset(asset.id, asset.getContainerType(), asset.getContainerPlaylistId(), asset.getContainerPosition())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                    }
                })
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(logTag, "getAsset:onCompleted");

                        // Nothing is shown if the response had no asset or no usable video, and
                        // nextLoading stays set in that case.
                        if (nextAsset != null) {
                            // 14,000 + 1,100 = 15,100 ms with 1,000 ms ticks; the first tick sees
                            // about 15,100 ms, which is shown as 15.
                            nextCountdown = new CountDownTimer(14000 + 1100, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    TextView lblTitle = nextBar.findViewById(R.id.lblTitle);
                                    TextView lblSubtitle = nextBar.findViewById(R.id.lblSubtitle);
                                    // Whole seconds left are formatted into the player_next_title
                                    // string and rendered as HTML.
                                    lblTitle.setText(Html.fromHtml(getString(R.string.player_next_title, millisUntilFinished / 1000)));
                                    lblSubtitle.setText(nextAsset.asset.title);
                                }

                                @Override
                                public void onFinish() {
                                    cancelNextCountdown();
                                    // Navigation to the next player screen happens before this
                                    // activity closes; cancelNextCountdown has already hidden the
                                    // bar and cleared nextLoading.
                                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.PLAYER, nextAsset, false);
                                    HSSPlayerActivity.this.onCloseEvent();
                                }
                            }.start();

                            nextBar.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ApiResponse response) {
                        Log.d(logTag, "getAsset:onNext");
                        // The result is cast to Asset. The video is chosen in this order: stream
                        // "freeview" with false, podcast "freeview" with false, then stream "main"
                        // with true; the first non-null result is used.
                        Asset asset = (Asset) response.result;
                        if (asset != null) {
                            ComponentFactory factory = ComponentFactory.getInstance();
                            AssetVideo assetVideo = factory.getStreamVideo(false, asset, "freeview");
                            if (assetVideo == null)
                                assetVideo = factory.getPodcastVideo(false, asset, "freeview");
                            if (assetVideo == null)
                                assetVideo = factory.getStreamVideo(true, asset, "main");
                            if (assetVideo != null)
                                assetVideo.ignoreSeekTime = true;
                            nextAsset = assetVideo;
                        }
                    }
                });
    }

    /**
     * Stops any countdown, hides the bar and clears nextLoading so a later poll may load again.
     * With no countdown running, it only hides the bar and clears the flag.
     */
    private void cancelNextCountdown() {
        if (nextCountdown != null) {
            nextCountdown.cancel();
            nextCountdown = null;
        }
        nextBar.setVisibility(View.GONE);
        nextLoading = false;
    }

	/**
	 * Reads the DATA column of the first row for the content URI. managedQuery ties the cursor to
	 * the activity's lifecycle, and getColumnIndexOrThrow throws if the column is absent.
	 */
	private String queryDataPath(Uri uri) {
		Cursor mediaCursor = managedQuery(uri, new String[] { MediaStore.Video.Media.DATA}, null, null, null);  
	    int column_index = mediaCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);  
	    mediaCursor.moveToFirst();
	    return mediaCursor.getString(column_index);  
	}

    /**
     * Builds the custom title bar (back, title, share) in the controls container and sizes the
     * ratio, audio and captions buttons to the icon size. It also adds the next-asset bar to the
     * player view and installs the toolbar with a gradient background. It reads
     * sessionInfo.assetVideo.asset and creates nextBar, so it needs a session with an asset.
     */
    public void setupControls() {
        RelativeLayout container = findViewById(R.id.controlsContainer);

        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout titleBar = (RelativeLayout)inflater.inflate(R.layout.tmpl_player_title_bar, container, false);

        // Hide the existing close button
        Button closeView = container.findViewById(R.id.closeButton);
        closeView.setVisibility(View.GONE);

        // Hide the container from user
        container.setVisibility(View.GONE);

        // Back link
        RelativeLayout rlImgBack = titleBar.findViewById(R.id.rlImgBack);
        RelativeLayout rlAssetTitle = titleBar.findViewById(R.id.rlAssetTitle);
        RelativeLayout rlImgShare = titleBar.findViewById(R.id.rlImgShare);
        int iconSize = (int)getResources().getDimension(R.dimen.iconFontDp);
        ImageView backImageView = rlImgBack.findViewById(R.id.imgBack);
        // The pressed and default states use the same white icon, so pressing does not change how
        // it looks.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] {android.R.attr.state_pressed}, new IconicsDrawable(this).icon(DeodIcon.Icon.gmd_left_arrow).color(Color.WHITE).sizePx(iconSize));
        drawable.addState(new int[] {}, new IconicsDrawable(this).icon(DeodIcon.Icon.gmd_left_arrow).color(Color.WHITE).sizePx(iconSize));
        backImageView.setImageDrawable(drawable);
        rlImgBack.setVisibility(View.VISIBLE);
        rlImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(logTag, "rlImgBack");
                HSSPlayerActivity.this.onCloseEvent();
            }
        });

        // Title
        TextViewMenu textView = rlAssetTitle.findViewById(R.id.txtAssetTitle);
        textView.setText(sessionInfo.assetVideo.asset.name);
        textView.setTextColor(Color.WHITE);

        // Centres icon-sized buttons in the title height; for example, a 56 px title and 24 px
        // icons give (56 - 24) / 2 = 16 px.
        int topMargin = ((int)getResources().getDimension(R.dimen.titleHeight) - iconSize) / 2;
        Button ratioButton = HSSPlayerActivity.this.findViewById(R.id.ratioButton);
        Button audioButton = HSSPlayerActivity.this.findViewById(R.id.audioButton);
        Button captionsButton = HSSPlayerActivity.this.findViewById(R.id.captionsButton);
        int buttonSize = (int) DisplayMgr.getInstance().dpToPx(48, this);
        int margin = (int)getResources().getDimension(R.dimen.stdPaddingX);
        int margin2 = (int)getResources().getDimension(R.dimen.stdPaddingX);
        RelativeLayout rlToolbar = titleBar.findViewById(R.id.rlToolbar);

        // margin and margin2 read the same dimension, so this is button + icon + 6 paddings; for
        // example, 48 + 24 + 6 × 8 = 120 px.
        int rightMargin = (buttonSize + iconSize) + margin * 2 + margin2 * 4;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)ratioButton.getLayoutParams();
        lp.topMargin = topMargin;
        lp.width = iconSize;
        lp.height = iconSize;
        ratioButton.setLayoutParams(lp);
        // The ratio button is sized like the others but hidden.
        ratioButton.setVisibility(View.GONE);
        lp = (RelativeLayout.LayoutParams)audioButton.getLayoutParams();
        lp.topMargin = topMargin;
        lp.width = iconSize;
        lp.height = iconSize;
        audioButton.setLayoutParams(lp);
        lp = (RelativeLayout.LayoutParams)captionsButton.getLayoutParams();
        lp.topMargin = topMargin;
        lp.rightMargin = rightMargin;
        lp.width = iconSize;
        lp.height = iconSize;
        captionsButton.setLayoutParams(lp);

        // Requires some margins
        int screenWidth = DisplayMgr.getInstance().getScreenHeight();
        // Leaves room for five 48 dp buttons beside the title, starting from the value
        // getScreenHeight returns; for example, 1,920 - 5 × 144 = 1,200 px.
        int titleWidth = screenWidth - 5 * buttonSize;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)textView.getLayoutParams();
        params.width  = titleWidth;
        textView.setLayoutParams(params);

        // Share button
        ImageView imageView = rlImgShare.findViewById(R.id.imgShare);
        drawable = new StateListDrawable();
        drawable.addState(new int[] {android.R.attr.state_pressed}, new IconicsDrawable(this).icon(DeodIcon.Icon.gmd_share).color(Color.WHITE).sizePx(iconSize));
        drawable.addState(new int[] {}, new IconicsDrawable(this).icon(DeodIcon.Icon.gmd_share).color(Color.WHITE).sizePx(iconSize));
        imageView.setImageDrawable(drawable);
        rlImgShare.setVisibility(View.VISIBLE);
        rlImgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(logTag, "rlImgShare");
                // The share link is the API base URL and language followed by /search/, the asset
                // id and its slug.
                String url = DeodApiClient.getBaseUrl() + DeodApiClient.getLanguage() + "/search/" + sessionInfo.assetVideo.asset.id + "/" + sessionInfo.assetVideo.asset.slug;
                Helper.shareText(HSSPlayerActivity.this, url);
            }
        });


        // The title bar is added to the container only after all its children are set up.
        container.addView(titleBar);

        // Next Bar
        nextBar = (RelativeLayout)inflater.inflate(R.layout.tmpl_player_next_bar, playerView, false);
        nextBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelNextCountdown();
                ScreenMgr.getInstance().navigate(ScreenMgr.Type.PLAYER, nextAsset, false);
                HSSPlayerActivity.this.onCloseEvent();
            }
        });
        playerView.addView(nextBar);

        // Toolbar
        toolbar = rlToolbar.findViewById(R.id.toolbar);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        toolbar.setNavigationIcon(null);
        toolbar.setTitle("");
        final ActionBar actionbar = getSupportActionBar();

        // Hide home, custom view and title on the action bar.
        actionbar.setDisplayShowHomeEnabled(false);
        actionbar.setDisplayShowCustomEnabled(false);
        actionbar.setDisplayShowTitleEnabled(false);

        // Vertical gradient from partly transparent black at the top to fully transparent;
        // setBackgroundKeepPadding keeps the title bar's padding.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0x77000000, 0x00000000});
        gd.setCornerRadius(0f);
        Helper.setBackgroundKeepPadding(titleBar, gd);

    }

    /**
     * Finishes only when no next asset is pending; otherwise the activity stays open for the
     * countdown or a tap on the next bar.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        sendSimpleEvent("playbackfinished");
        if (nextAsset == null) {
            finish();
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Releases the shared ExoPlayer instance before this player is set up.
        SharedExoPlayer.getInstance().release();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // A roaming report from either the TelephonyManager or the service state sets the secured
        // flag, queues a screen refresh and closes the player. The listener is active only between
        // onResume and onPause.
        serviceStateListener = new PhoneStateListener(){
            @Override
            public void onServiceStateChanged(ServiceState serviceState) {
                super.onServiceStateChanged(serviceState);
                Log.d(logTag, "onServiceStateChanged: " + (telephonyManager.isNetworkRoaming() || serviceState.getRoaming()));

                if (telephonyManager.isNetworkRoaming() || serviceState.getRoaming()) {
                    SecurityMgr.getInstance().setSecured(true);
                    ScreenMgr.getInstance().setRefreshPending();
                    HSSPlayerActivity.this.onCloseEvent();
                }
            }
        };

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_hss_player);


        playerView = findViewById(R.id.playerView);
        // Restores the object the view kept across a configuration change;
        // onRetainCustomNonConfigurationInstance supplies it.
        playerView.setRetainedNonInstanceStateObject(getLastCustomNonConfigurationInstance());


        playerView.enterFullscreen();
        playerView.showNavigation(false);
        playerView.setAutoPlay(true);

        // Debug info is shown when Helper.isEnabled() returns false.
        playerView.showDebugInfos(!Helper.isEnabled());
        // Player parameters are passed as strings.
        playerView.setPlayerParameter("connect_timeout", "10000");
        playerView.setPlayerParameter("start_low_profile", "1");
        playerView.setWidevineOfflineMode(false);

        playerView.setOnPreparedListener(this);
        playerView.setOnInfoListener(this);
        playerView.setOnOpenItemListener(this);
        playerView.setOnCompletionListener(this);
        playerView.setOnErrorListener(this);
        playerView.setOnCloseEventListener(this);
        playerView.setAdaptiveStreamingListener(this);
        playerView.setOnVideoSizeChangeListener(this);

        // Read the intent
        readIntent();

        // Use the stored session info for a downloaded video.
        if (downloadId >= 0) {
            // The download's extra holds both the session and the asset video, and the video is
            // copied onto the session so later code finds it in sessionInfo.assetVideo. No
            // bookmark or keep-alive loop starts on this path.
            DownloadableVideoData data = (DownloadableVideoData) HSSAgent.getDownloadManager().getDownload(downloadId).getSerializableExtra();
            sessionInfo = data.sessionInfo;
            sessionInfo.assetVideo = data.assetVideo;
        } else if (sessionInfo != null) {
            Log.d(logTag, "currentPos: " + sessionInfo.seekTime);
            // A "load" bookmark is sent once before the loops start; its result is ignored.
            AuthMgr.getInstance().setBookmark(sessionInfo, "load", new AuthMgr.OnBookmarkCompleted() {
                @Override
                public void onBookmarkSet(ApiResponse bookmark) {
                }
            });

            // post runs the first tick when the main thread is free; after that, each tick
            // reschedules itself every second.
            bookmarkHandler.post(bookmarkRunnable);
            keepAliveHandler.post(keepAliveRunnable);
        }

        // Runs after the session is known, because it reads the asset's name, id and slug.
        setupControls();

        // Setup the Google Cast app.
        DeodService.CastStatus status = DeodServiceClient.getInstance().getService().getCastStatus();
        // When casting is unavailable, its status text is shown; otherwise the session is passed
        // to the cast service.
        if (!status.enabled) {
            Toast.makeText(this, status.statusText, Toast.LENGTH_LONG).show();
        } else {
            Log.d(logTag, "Google play service version is up to date");
            DeodServiceClient.getInstance().getService().setPlaybackSession(this, sessionInfo);
        }

        // Paint the player's LinearLayout children white
        int ncount = playerView.getChildCount();
        for (int i = 0; i < ncount; i++) {
            View child = playerView.getChildAt(i);
            if (child instanceof LinearLayout) {
                child.setBackgroundColor(Color.WHITE);
            }
        }

        // An item is added only when the playlist is empty, so an existing playlist is left as it
        // is.
        if (playerView.getPlaylist().size() == 0) {
        	if (downloadId >= 0) {
	        	HSSPlaylistItem item = HSSPlaylistItem.ofDownloadId(downloadId);
				playerView.getPlaylist().addItem(item);
        	} else {
        		// Streamed item: mediaUri as the path, the license URL below, authXml as the
        		// customdata header, a start at seekStartMs, and maxDurationMs as the cache
        		// duration, with both numbers cast to int.
        		HSSPlaylistItem item = HSSPlaylistItem.ofLocalPath(mediaUri); 
                item.setLicenseUrl("https://wv-keyos.licensekeyserver.com");
                item.addHeader("customdata", authXml);
	        	item.setStartPosition((int) seekStartMs);
	        	item.setCacheDuration((int)maxDurationMs);
        		playerView.getPlaylist().addItem(item);
        	}
        }

        // handler for the play/pause overlapped button
        Button playPauseButton = findViewById(R.id.playPauseButton);
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPlaying() is read before toggling, so the bookmark action reflects the new
                // state. Downloaded playback sends no bookmarks.
                boolean wasPlaying = playerView.getPlayer().isPlaying();
                if (wasPlaying) {
                    playerView.pause();
                } else {
                    playerView.play();
                }
                if (downloadId < 0) {
                    sessionInfo.seekTime = playerView.getPlayer().getCurrentPosition() / 1000;
                    Log.d(logTag, "currentPos: " + sessionInfo.seekTime);
                    AuthMgr.getInstance().setBookmark(sessionInfo, wasPlaying ? "pause" : "play", new AuthMgr.OnBookmarkCompleted() {
                        @Override
                        public void onBookmarkSet(ApiResponse bookmark) {
                            clearBookmarkCounter();
                        }
                    });
                }
            }
        });
    }

    /**
     * The cast route button gets the service's route selector only when casting is enabled.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.player, menu);
        if (DeodServiceClient.getInstance().getService().getCastStatus().enabled) {
            MenuItem mediaRouteMenuItem = menu.findItem(R.id.media_route_menu_item);
            MediaRouteActionProvider mediaRouteActionProvider =
                    (MediaRouteActionProvider)
                            MenuItemCompat.getActionProvider(mediaRouteMenuItem);
            // Set the MediaRouteActionProvider selector for device discovery.
            mediaRouteActionProvider.setRouteSelector(DeodServiceClient.getInstance().getService().getRouteSelector());
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Reports what and extra joined by a colon (for example, 100 and 5 give "100:5"), then asks
     * the player to copy its log to a file. Returning false reports the error as not handled.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        sendPlayerEvent("error", null, null, what + ":" + extra);
       if (playerView.getPlayer() != null) {
    	   Log.i(logTag, "will copy VMX logs");
    	   if (!playerView.getPlayer().copyVrwebLog("/sdcard/vmxlogs.txt")) {
    		   Log.e(logTag, "could not copy logs");
    	   }
       }

       return false;
    }

    /**
     * Maps the HSS player's info codes 1280 to 1285 to event names and ignores any other code;
     * false is returned in every case.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // HSS player info codes
        switch (what) {
            case 1280:
		        sendSimpleEvent("souceloaded");
		        break;
            case 1281:
                sendSimpleEvent("play");
                break;
            case 1282:
                sendSimpleEvent("paused");
                break;
            case 1283:
                sendSimpleEvent("seeking");
                break;
            case 1284:
                sendSimpleEvent("stopped");
                break;
            case 1285:
                sendSimpleEvent("sourceunloaded");
                break;
        }

        return false;
    }

    /**
     * Key 1 switches audio tracks, D-pad right and left seek one minute forward or back and show
     * the controls, and any other key goes to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // key 1 switches the audio track
        if (keyCode == KeyEvent.KEYCODE_1) {
            if (playerView != null && playerView.getPlayer() != null) {
                HSSPlayer player = playerView.getPlayer();
                // check audiotracks
                LgyTrack[] tracks = player.getTracks();
                ArrayList<LgyTrack> audioTracks = new ArrayList<LgyTrack>();
                for (LgyTrack trk : tracks) {
                    if (trk.getType() == LgyTrack.TrackType.TYPE_AUDIO)
                        audioTracks.add(trk);
                }

                // Finds the list position of the selected track and starts at the next one,
                // wrapping around; if the selected track is not in the list, it starts at 0. For
                // example, with indices 2, 3 and 4 and track 4 selected, i stops at 2, wraps to 0,
                // and track 2 is selected.
                int curAudio = player.getSelectedTrackIndex(LgyTrack.TrackType.TYPE_AUDIO);
                if (audioTracks.size() > 1) {
                    int i = 0;
                    while (i < audioTracks.size() && audioTracks.get(i).getIndex() != curAudio) {
                        i++;
                    }
                    i = (i < audioTracks.size()) ? (i + 1) % audioTracks.size() : 0;
                    while (i < audioTracks.size()) {
                        int track = audioTracks.get(i).getIndex();
                        if (track != curAudio) {
                            // switch audio
                            player.selectTrack(LgyTrack.TrackType.TYPE_AUDIO, audioTracks.get(i).getIndex());
                            break;
                        }
                        i = (i+1) % audioTracks.size();
                    }
                    // With two or more audio tracks the key is consumed; with fewer, false is
                    // returned without trying the superclass.
                    return true;
                }
            }
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (playerView != null && playerView.getPlayer() != null) {
                HSSPlayer player = playerView.getPlayer();
                long pos = player.getCurrentPosition();
                long duration = player.getDuration();
                // Clamped to the duration: at 9:30 in a 10:00 video, a press lands on 10:00 and
                // not on 10:30.
                pos = Math.min(pos + 60 * 1000, duration); // next minute
                player.seekTo(pos);

                playerView.showControls();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (playerView != null && playerView.getPlayer() != null) {
                HSSPlayer player = playerView.getPlayer();
                long pos = player.getCurrentPosition();
                // Clamped at zero: 0:40 goes to 0:00.
                pos = Math.max(0, pos - 60 * 1000); // prev minute
                player.seekTo(pos);

                playerView.showControls();
            }
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Stops roaming updates and pauses. For streamed sessions it sends a "pause" bookmark, sends
     * an "unload" bookmark once that completes, and stops both loops. The cast route callback is
     * removed only when the activity is finishing.
     */
    @Override
    protected void onPause() {
        super.onPause();

        telephonyManager.listen(serviceStateListener, PhoneStateListener.LISTEN_NONE);
        playerView.pause();

        try {
            if (downloadId < 0 && sessionInfo != null) {
                if (playerView.getPlayer() != null) {
                    sessionInfo.seekTime = playerView.getPlayer().getCurrentPosition() / 1000;
                    Log.d(logTag, "currentPos: " + sessionInfo.seekTime);
                    AuthMgr.getInstance().setBookmark(sessionInfo, "pause", new AuthMgr.OnBookmarkCompleted() {
                        @Override
                        public void onBookmarkSet(ApiResponse bookmark) {
                            clearBookmarkCounter();

                            AuthMgr.getInstance().setBookmark(sessionInfo, "unload", new AuthMgr.OnBookmarkCompleted() {
                                @Override
                                public void onBookmarkSet(ApiResponse bookmark) {
                                    clearBookmarkCounter();
                                }
                            });
                        }
                    });
                }

                // The stop flags plus the null Handlers mark both loops as stopped; onResume
                // checks for a null Handler to decide whether to restart a loop.
                bookmarkLoopStopped = true;
                if (bookmarkHandler != null) {
                    // removeCallbacks drops a queued tick, and the stop flags end the loops.
                    bookmarkHandler.removeCallbacks(bookmarkRunnable);
                    bookmarkHandler = null;
                }

                keepAliveStopped = true;
                if (keepAliveHandler != null) {
                    keepAliveHandler.removeCallbacks(keepAliveRunnable);
                    keepAliveHandler = null;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        if (isFinishing()) {
            DeodServiceClient.getInstance().getService().removeRouteCallback();
        }
    }

    @Override
    public void onOpenItem(HSSPlaylistItem item) {
    }

    /**
     * Restarts roaming updates and the cast route callback. For streamed sessions, a loop restarts
     * only when onPause has set its Handler to null, so the first resume after onCreate does not
     * start a second copy.
     */
    @Override
    protected void onResume() {
        super.onResume();

        telephonyManager.listen(serviceStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);
        DeodServiceClient.getInstance().getService().addRouteCallback();

        if (downloadId < 0 && sessionInfo != null) {
            if (bookmarkHandler == null) {
                bookmarkLoopStopped = false;
                bookmarkHandler = new Handler();
                bookmarkHandler.post(bookmarkRunnable);
            }
            if (keepAliveHandler == null) {
                keepAliveStopped = false;
                keepAliveHandler = new Handler();
                keepAliveHandler.post(keepAliveRunnable);
            }
        }
    }

    /**
     * Hands the view's retained object to the framework; onCreate reads it back after a
     * configuration change.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
    	return playerView.getRetainNonInstanceStateObject();
    }
    
    /**
     * Starts playback and posts the next-asset poll with no delay; onStop pauses, removes the poll
     * and cancels any countdown.
     */
    @Override
    protected void onStart() {
        super.onStart();

        playerView.play();
        nextHandler.postDelayed(nextRunnable, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        playerView.pause();
        nextHandler.removeCallbacks(nextRunnable);
        cancelNextCountdown();
    }

    /**
     * Reached from the back button, from roaming, from next-asset navigation and from the view's
     * close event; it only finishes the activity.
     */
    @Override
    public void onCloseEvent() {
        finish();
    }

    /**
     * The level, not the index, is passed as the quality value.
     */
    @Override
    public void onNewAudioLevelSelected(int index, int level) {
        sendPlayerEvent("audioqualitychanged", level, null, null);
    }

    @Override
    public void onNewVideoLevelSelected(int index, int level) {
        sendPlayerEvent("videoqualitychanged", level, null, null);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        sendPlayerEvent("videosizechanged", null, width + "x" + height, null);
    }

    public void sendSimpleEvent(String event){
        sendPlayerEvent(event, null, null,null);
    }

    /**
     * Returns early unless the player, the session, its asset video and its asset are all present.
     * For live streams it reads getCurrentPosition2 as the last seekable time; otherwise it reads
     * the current position, and the other value stays 0.
     */
    public void sendPlayerEvent(String event, Integer qualityValue, String resolution, String message) {

        if (playerView == null || playerView.getPlayer() == null || sessionInfo == null || sessionInfo.assetVideo == null || sessionInfo.assetVideo.asset == null) {
            return;
        }

        boolean isLive = playerView.getPlayer().isLive();
        String sessionId = sessionInfo.sessionId;
        int assetId = sessionInfo.assetVideo.asset.id;
        String mediaRole = sessionInfo.assetVideo.videoRole;

        long currentPos = 0;
        long lastSeekableTime = 0;

        if (isLive) {
            lastSeekableTime = playerView.getPlayer().getCurrentPosition2();
        } else {
            currentPos = playerView.getPlayer().getCurrentPosition();
        }
    }

    /**
     * Returns the position from the player, or 0 if reading it throws, for example when the player
     * is not yet available.
     */
    public long getPlaybackPosition() {
        long position = 0;
        try {
            HSSPlayer player = playerView.getPlayer();
            position = player.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    /**
     * Called both when a bookmark is sent and when its callback completes.
     */
    private void clearBookmarkCounter() {
        bookmarkCounter = 0;
    }

    private void clearKeepAliveCounter() {
        keepAliveCounter = 0;
    }
}
