/*
 * Plays the audio session passed in the intent through a shared ExoPlayer and shows its title and
 * artwork in a PlayerView overlay. onCreate reuses the shared player when its stream URL matches
 * the requested one; otherwise it starts new playback. It also builds a runnable that loads
 * artwork and polls a metadata URL each minute, which onResume starts and onPause stops. A
 * one-second tick, run between onStart and onStop, fetches the next asset near the end of playback
 * and shows a countdown bar; when the countdown ends or the bar is tapped, the shared player is
 * released and the next item opens.
 */
package tv.galderel.vod.exoplayer;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.models.AssetVideo;
import tv.galderel.vod.data.models.api.ApiResponse;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.AudioMeta;
import tv.galderel.vod.data.models.api.SessionInfo;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.DownloadImageFromURL;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

public class ExoPlayerAudioActivity extends AppCompatActivity {

    private static final String TAG = "ExoPlayerAudioActivity";

    private SimpleExoPlayer player;

    private SessionInfo sessionInfo;
    private TextView titleView;
    private ImageView artworkView;

    /**
     * Runs metaUpdater. It is built on the thread that creates the activity, so the artwork and
     * title work runs on that thread.
     */
    Handler metaHandler = new Handler();

    private Runnable metaUpdater;
    private PlayerView playerView;
    private RelativeLayout nextBar;
    Handler tickHandler = new Handler();

    /**
     * Acts only while the player is ready and playing, but reposts itself every second in every
     * case until onStop removes it. The remaining time is in whole seconds by integer division:
     * duration 200000 ms at position 186500 ms gives 13, which starts loadNextAsset; position
     * 180000 ms gives 20, which cancels any countdown.
     */
    Runnable nextCheckRunnable = new Runnable() {
        @Override
        public void run() {
            SimpleExoPlayer player2 = player;

            if (player2 != null && player2.getPlaybackState() == Player.STATE_READY &&
                    player2.getPlayWhenReady()) {
                long tickRemain = (player2.getDuration() - player2.getCurrentPosition())/1000L;
                Log.d(getTag(), "mNextRunnable "+tickRemain);
                // Because of the truncation, the countdown starts with just under 17 s left.
                // Seeking back past this point cancels the countdown and clears loadingNext, so
                // the lookup can run again later.
                if (tickRemain <= 16) // show in last 15 sec
                    loadNextAsset();
                else
                    cancelNextCountdown();
            }

            tickHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Non-null only while a countdown is running. nextVideo is filled by the lookup's onNext.
     */
    private CountDownTimer countDownTimer = null;
    private AssetVideo nextVideo = null;

    /**
     * Keeps the per-second tick from starting a second lookup. Only cancelNextCountdown clears it.
     */
    private boolean loadingNext = false;

    @Override
    protected void onPause() {
        super.onPause();
        metaHandler.removeCallbacks(metaUpdater);
    }

    @Override
    protected void onResume() {
        super.onResume();
        metaHandler.post(metaUpdater);
    }

    @Override
    protected void onStart() {
        super.onStart();
        tickHandler.postDelayed(nextCheckRunnable, 0 );
    }

    @Override
    protected void onStop() {
        super.onStop();
        tickHandler.removeCallbacks(nextCheckRunnable);
        // Cancelling here stops onFinish from navigating while the screen is stopped.
        cancelNextCountdown();
    }

    /**
     * Asks the API for the asset after the current one, using its container type, playlist id and
     * position. The request runs on the io scheduler, and results arrive on the main thread.
     * nextVideo is cleared first so that onCompleted starts a countdown only if this lookup found
     * a playable video.
     */
    private void loadNextAsset() {
        if (loadingNext)
            return; // in progress or done
        loadingNext = true;

        nextVideo = null;
        Asset currentAsset = sessionInfo.assetVideo.asset;
        DeodApiClient.getApi().getNextAsset(currentAsset.id,
                currentAsset.getContainerType(),
                currentAsset.getContainerPlaylistId(),
                currentAsset.getContainerPosition())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        }).subscribe(new Observer<ApiResponse>() {
            @Override
            public void onCompleted() {
                Log.d(getTag(), "getAsset:onCompleted");
                if(nextVideo != null) {
                    // The label shows whole seconds left plus one, so a tick at 14100 ms shows 15.
                    countDownTimer = new CountDownTimer(15100, 1000) {
                        public void onTick(long millisUntilFinished) {
                            TextView lblTitle = nextBar.findViewById(R.id.lblTitle);
                            TextView lblSubtitle = nextBar.findViewById(R.id.lblSubtitle);

                            lblTitle.setText(Html.fromHtml(getString(R.string.player_next_title, ((millisUntilFinished /1000) + 1))));
                            lblSubtitle.setText(nextVideo.asset.title);
                        }
                        public void onFinish() {
                            // Releases the shared player before navigating, so the next screen
                            // does not find this stream still attached. cancelNextCountdown hides
                            // the bar and resets the flag.
                            SharedExoPlayer.getInstance().release();
                            cancelNextCountdown();
                            ScreenMgr.getInstance().navigate(ScreenMgr.Type.PLAYER, nextVideo, false);
                            finish();
                        }
                    }.start();
                    nextBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(ApiResponse response) {
                Log.d(getTag(), "getAsset:onNext");
                // Treats the response result as an Asset. A null result leaves nextVideo null, so
                // no countdown starts.
                Asset asset = (Asset)response.result;
                if (asset != null) {
                    ComponentFactory cf = ComponentFactory.getInstance();
                    AssetVideo videoData = cf.getStreamVideo(false, asset, "freeview");
                    // first we search for radio stream video
                    if (videoData == null)
                        videoData = cf.getPodcastVideo(false, asset, "freeview");
                    // Last fallback: the main stream, tried only after the freeview stream and
                    // podcast variants return null.
                    if (videoData == null)
                        videoData = cf.getStreamVideo(true, asset, "main");

                    // if we move to next, provide full content from start, do not use seektime
                    if (videoData != null)
                        videoData.ignoreSeekTime = true;

                    nextVideo = videoData;
                }
            }
        });


    }

    /**
     * Stops and drops the timer, hides the bar and clears loadingNext so that a later tick can
     * look up the next asset again. The tick calls it when playback is far from the end, onStop
     * calls it, and both navigation paths call it.
     */
    private void cancelNextCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        nextBar.setVisibility(View.GONE);
        loadingNext = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_audio_player);
        LayoutInflater inf = (LayoutInflater)getSystemService( Context.LAYOUT_INFLATER_SERVICE );

        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("SessionInfo");


        if (sessionInfo != null) {

            Helper.updateImageUrl(sessionInfo.assetVideo.asset);

            // contentEquals compares the URLs character by character. On a match, the already
            // playing player is attached without restarting playback.
            if (SharedExoPlayer.getInstance().getSessionInfo() != null &&
                sessionInfo.assetVideo.streamUrl.contentEquals(SharedExoPlayer.getInstance().getSessionInfo().assetVideo.streamUrl))
                player = SharedExoPlayer.getInstance().getPlayer();
            else
                player = SharedExoPlayer.getInstance().startPlayback(this, sessionInfo);


            // Gives the session a random UUID when it has no id.
            if (Helper.isNullOrEmpty(sessionInfo.sessionId)) {
                sessionInfo.sessionId = UUID.randomUUID().toString();
            }

        }
        // Without the "SessionInfo" extra there is nothing to play
        if (sessionInfo == null) {
            finish();
            return;
        }

        playerView = findViewById(R.id.exo_player_view);
        playerView.setUseController(true);
        playerView.setControllerAutoShow(true);
        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS);
        playerView.findViewById(R.id.exo_custom_overlay).setVisibility(View.VISIBLE);
        artworkView = playerView.findViewById(R.id.exo_custom_artwork);

        titleView = playerView.findViewById(R.id.exo_custom_title);
        // sessionInfo is present here: the screen closed above without it.
        titleView.setText(sessionInfo.assetVideo.asset.title);


        // Inflated without attaching and then added to playerView, so the bar overlays the player.
        // It stays hidden until a countdown starts. A tap skips the countdown with the same steps
        // as onFinish.
        nextBar = (RelativeLayout)inf.inflate(R.layout.tmpl_player_next_bar, playerView, false);
        nextBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedExoPlayer.getInstance().release();
                cancelNextCountdown();
                ScreenMgr.getInstance().navigate(ScreenMgr.Type.PLAYER, nextVideo, false);
                finish();
            }
        });
        playerView.addView(nextBar);
        // A non-empty artworkUrl is used for the artwork; otherwise the asset image URL is used.
        // When a metaUrl is set, it is fetched asynchronously each run.
        metaUpdater = new Runnable() {
            @Override
            public void run() {
                if (!Helper.isNullOrEmpty(sessionInfo.artworkUrl)) {
                    new DownloadImageFromURL(artworkView).execute(sessionInfo.artworkUrl);

                } else if (!Helper.isNullOrEmpty(sessionInfo.assetVideo.asset.imgUrl))
                    ImageLoader.loadImage(artworkView, sessionInfo.assetVideo.asset.imgUrl);
                if (!Helper.isNullOrEmpty(sessionInfo.metaUrl)) {
                    // OkHttp delivers callbacks on a background thread, so this main-looper
                    // handler carries the view update back to the UI thread.
                    final Handler handler = new Handler(getMainLooper());

                    String urlSongMeta = sessionInfo.metaUrl;
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(urlSongMeta)
                            .build();

                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            // A failed call or an unsuccessful response leaves the title unchanged
                            // until the next run a minute later.
                            if (response.isSuccessful()) {
                                String result = response.body().string();
                                AudioMeta meta = new Gson().fromJson(result, AudioMeta.class);
                                if (meta != null) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Shows the song title only for a "song" event that
                                            // names an artist. Any other metadata restores the
                                            // asset title.
                                            if ("song".contentEquals(meta.event) && !Helper.isNullOrEmpty(meta.artist))
                                                titleView.setText(meta.getAudioTitle());
                                            else
                                                titleView.setText(sessionInfo.assetVideo.asset.title);
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
                // Reposts itself, so the refresh repeats every minute until onPause removes it.
                metaHandler.postDelayed(this, 60000); // one min
            }
        };


        // Attaches the player last, after the overlay views and the next bar are set up.
        playerView.setPlayer(player);
    }

    /**
     * Static accessor for the log tag used by the anonymous inner classes.
     */
    static String getTag() {
        return TAG;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
