/*
 * Shows a live-TV screen with a player above a grid of channels, where picking a channel loads its
 * details and starts its stream. bindView and bindData run first, then getLiveChannels fetches the
 * list, setChannelAdapter builds the grid and picks a starting channel, getLiveDetail fetches that
 * channel, setLivePreviewImage copies its stream URL, licence key, title and thumbnail, and
 * playLiveChannels checks rights, location and ad settings before calling setSource. The channel,
 * detail and share requests reuse the one myTask field, so starting one cancels any of them still
 * running. A handler pings a viewing-statistics endpoint every 90 seconds while media plays. The
 * fragment also handles picture-in-picture and its media-control broadcasts, and moves the player
 * into a full-screen container on landscape rotation.
 */
package com.jalranor.fragments;

import android.app.Dialog;
import android.app.PictureInPictureParams;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.my.tv.exoplayermodule.models.VideoPlayerMetadata;
import com.my.tv.exoplayermodule.ui.CustomExoPlayer;
import com.jalranor.MainActivity;
import com.jalranor.MyApplication;
import com.jalranor.R;
import com.jalranor.adapters.ChannelListAdapter;
import com.jalranor.common.CommonMethods;
import com.jalranor.common.CustomDialog;
import com.jalranor.common.GridSpacingItemDecoration;
import com.jalranor.common.MyAsyncClass;
import com.jalranor.models.BaseModel;
import com.jalranor.models.LiveModel;
import com.jalranor.models.UserModel;
import com.jalranor.services.SongService;
import com.jalranor.utils.Config;
import com.jalranor.utils.JsonHelper;
import com.jalranor.utils.UtilMethods;
import com.jalranor.views.ErrorView;
import com.jalranor.views.PageTopView;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must be MainActivity: onCreate casts the activity to it, and later code reads its
 * fields fl_full_screen_video and from_notification, so any other host fails with a
 * ClassCastException when the fragment is created.
 */
public class LiveFragment extends Fragment {

    /**
     * Argument keys: newInstance writes both values, and onCreate reads them back into mParam1 and
     * mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * When mParam1 is not empty it is the id of the channel to open first; otherwise
     * setChannelAdapter falls back to the first entry of the list.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Result of the last detail parse. Only a LiveModel instance leads to playback;
     * setLivePreviewImage and playLiveChannels ignore any other type.
     */
    private BaseModel liveBaseModel;
    private ProgressBar progressBar;
    private ErrorView error_view;
    private RecyclerView recycler_main;
    private HashMap<String, List<BaseModel>> mHashList;
    private HashMap<String, String> mHashLiveInfo;
    private PageTopView page_top_view;
    private ViewGroup ll_parent;
    private CustomExoPlayer exoPlayer;
    private ChannelListAdapter adapter;
    private ViewGroup ll_recycler;
    private PopupWindow popupWindow;
    private FrameLayout fl_exoplayer, fl_exoplayer_parent;
    /**
     * Stream URL of the channel in liveBaseModel. setLivePreviewImage copies it in, and
     * playLiveChannels upgrades it to https before handing it to the player.
     */
    private String currentPlayingUrl = "";
    private Dialog vipDialog;
    private TextView text_name, text_description;
    /**
     * Recomputed from each detail response together with liveBaseModel. When it is false,
     * playLiveChannels shows the not-allowed-in-your-country dialog instead of playing.
     */
    private boolean isGeoLocationAllowed = true;
    /**
     * Gets a new random value on every setSource call and is sent with each tracking ping, so all
     * pings of one playback share an id.
     */
    private String session_id = "";
    /**
     * Runs trackingRunnable on the main thread. onResume and startTracking post it, and onStop
     * removes it.
     */
    private Handler trackingHandler = new Handler();
    /**
     * Widevine licence URL of the current channel. It goes to setSource on every path except the
     * country-matched pre-roll path, which reads the key from the model directly.
     */
    private String drm_licence_key = "";
    /**
     * Id of the chosen channel. getLiveDetail puts it into its request URL and the adapter uses it
     * to highlight the tile, so it must be set before either of them runs.
     */
    private String currently_selected_channel_id = "";
    private FrameLayout frame_live_preview;
    private ImageView image_live_preview, btn_back_preview, btn_list_preview, btn_play_preview;
    /**
     * Becomes true once picture-in-picture is entered and is not reset anywhere in this class.
     * While it is true, onBackPressed reopens MainActivity on the live TV parent screen instead of
     * only finishing.
     */
    private boolean isSingleTimePipModeOpen = false;
    private String permutiveSegmentsString = "";
    /**
     * Index in liveChannels of the selected channel. The next-channel button steps forward from
     * it.
     */
    private int currentlySelectedChannelPosition = 0;
    private boolean isChannelSelectedFirstTime = true;
    private boolean onChannelListButtonClick = false;
    /**
     * Kept so setChannelAdapter can remove the decoration it added on an earlier build when the
     * grid is rebuilt after a configuration change.
     */
    private GridSpacingItemDecoration gridSpacingItemDecoration;
//    Live Model Class for Detail of Currently playing Video------------------------------
    private LiveModel currentlyPlayingLiveModel;
    /**
     * Polls every 100 ms to copy the visibility of the player's controls onto the live label; see
     * liveLabelRunnable.
     */
    private Handler liveLableHandler = new Handler();

// Vast Ads Tracking Pixels------------------------------------------------------------
    private String currentlyPlayingADID="";
    /**
     * Id and title of the pre-roll ad chosen in playLiveChannels. callAdTracking sends them with
     * each ad event.
     */
    private String currentlyPlayingADTitle="";

    //---------------------------------------------------
    private MainActivity mContext;
    /**
     * Action of the media-control broadcasts handled by the receiver that
     * onPictureInPictureModeChanged registers. The PIP_CONTROL_TYPE extra then holds 1 to play or
     * 2 to pause.
     */
    public static final String ACTION_MEDIA_CONTROL = "tv.cyvoro.vod.media_control_pip";
    // this will registered to show pip mode notifies
    public static final String NOTIFY_PIP_MODE_CLOSED = "tv.cyvoro.vod.close_pip_mode";
    /**
     * Of these actions, only NOTIFY_PIP_MODE_CLOSED_VIDEO is listened for, by pipReceiver through
     * LocalBroadcastManager; receiving it finishes the activity.
     */
    public static final String NOTIFY_PIP_MODE_CLOSED_VIDEO = "tv.cyvoro.vod.close_pip_mode_video";
    public static final String NOTIFY_PIP_MODE_STARTED_VIDEO = "tv.cyvoro.vod.start_pip_mode_video";

    public static final String PIP_CONTROL_TYPE = "tv.cyvoro.vodcontrol_type_pip";
    public static final int PIP_CONTROL_TYPE_PLAY = 1;
    public static final int PIP_CONTROL_TYPE_PAUSE = 2;
    //------------------------------
    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder;
    /**
     * Created and registered on the activity when picture-in-picture starts, and set back to null
     * when it ends. onStop also tries to unregister it and ignores the exception thrown when it is
     * not registered.
     */
    private BroadcastReceiver mPipModeControllerReceiver;

    /**
     * Puts both strings into the fragment's arguments, so they survive the system recreating the
     * fragment. setChannelAdapter reads param1 as the starting channel id.
     */
    public static LiveFragment newInstance(String param1, String param2) {
        LiveFragment fragment = new LiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The host activity is read once here and kept in mContext. Every later method relies on
        // it, so the fragment must already be attached when it is created.
        super.onCreate(savedInstanceState);
        mContext = (MainActivity) getActivity();
        if (mContext != null) {
            // Lets the user rotate freely. onConfigurationChanged then moves the player between
            // the inline frame and full screen.
            mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
            Intent intent = new Intent(mContext, SongService.class);
            // Stops SongService so that it is not running alongside the live player.
            mContext.stopService(intent);
        }
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are bound before bindData runs, because bindData starts the channel request whose
        // callbacks use progressBar, exoPlayer and ll_parent.
        View view = inflater.inflate(R.layout.fragment_live, container, false);

        bindView(view);
        bindData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the player, restarts tracking at once and restarts the live-label poll after 100
        // ms. onStop removes both runnables, so each chain runs only while the fragment is
        // visible.
        if (exoPlayer != null) {
            exoPlayer.onResume();
        }
        trackingHandler.postDelayed(trackingRunnable, 0);
        liveLableHandler.postDelayed(liveLabelRunnable, 100);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
        UtilMethods.LogMethod("encode123_onStop", "onStop");
        // The periodic ping is stopped, and one final ping is sent before the player is paused,
        // because callTrackingOnPause only sends while isMediaPlaying still returns true.
        trackingHandler.removeCallbacks(trackingRunnable);
        callTrackingOnPause();
        if (exoPlayer != null) {
            exoPlayer.pauseMedia();
        }
        liveLableHandler.removeCallbacks(liveLabelRunnable);
        UtilMethods.LogMethod("encode123_post", "post");
        // Cancels any running list, detail or share request. cancel(true) allows the task's worker
        // thread to be interrupted.
        if (myTask != null) {
            if (myTask.getStatus() == AsyncTask.Status.RUNNING) {
                myTask.cancel(true);
            }
        }
        try {
            UtilMethods.LogMethod("service1111_33333", "rtry");
            // Each receiver is unregistered in its own try block, so a failure on one does not
            // stop the other from being removed. Unregistering a receiver that was never
            // registered throws IllegalArgumentException.
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(pipReceiver);
        } catch (Exception e) {
            UtilMethods.LogMethod("service1111_eee33333", String.valueOf(e));
        }
        try {
            mContext.unregisterReceiver(mPipModeControllerReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UtilMethods.LogMethod("encode123_onDestroy", "onDestroy");
        UtilMethods.LogMethod("pip1234_", "onDestroy");
        // Releases the player's media; onStop has already paused it.
        if (exoPlayer != null) {
            exoPlayer.resetMedia();
        }
    }

    /**
     * Every branch finishes the activity and returns true. After PiP, or when opened from a
     * notification, it first starts MainActivity with FRAGMENT_LIVE_TV_PARENT.
     */
    public boolean onBackPressed() {
        try {
            if (isSingleTimePipModeOpen) {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("req_frag", MainActivity.FRAGMENT_LIVE_TV_PARENT);
                mContext.startActivity(intent);
                mContext.finish();
                return true;
            } else if (mContext.from_notification) {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("req_frag", MainActivity.FRAGMENT_LIVE_TV_PARENT);
                mContext.startActivity(intent);
                mContext.finish();
                return true;
            } else if (vipDialog != null && vipDialog.isShowing()) {
                mContext.finish();
                return true;
            } else {
                mContext.finish();
                return true;
            }
        } catch (Exception e) {
            // If any of the checks above throws, for example while starting the activity, the
            // activity is still finished and the back press is reported as handled.
            mContext.finish();
            return true;
        }
    }


    /**
     * Looks up every view, hides the on-demand controls, sizes the player frame and attaches all
     * click handlers. It must run before any request callback touches these fields.
     */
    private void bindView(View v) {
        progressBar = v.findViewById(R.id.progressBar2);
        error_view = v.findViewById(R.id.error_view2);
        recycler_main = v.findViewById(R.id.recycler_main);
        page_top_view = v.findViewById(R.id.page_top_view);
        ll_parent = v.findViewById(R.id.ll_parent);
        exoPlayer = v.findViewById(R.id.exoPlayer);
        ll_recycler = v.findViewById(R.id.ll_recycler);
        fl_exoplayer = v.findViewById(R.id.fl_exoplayer);
        fl_exoplayer_parent = v.findViewById(R.id.fl_exoplayer_parent);
        text_name = v.findViewById(R.id.text_name);
        text_description = v.findViewById(R.id.text_description);
        ll_detail = v.findViewById(R.id.ll_detail);
        ll_live_label = v.findViewById(R.id.ll_live_label);
        frame_live_preview = v.findViewById(R.id.frame_live_preview);
        image_live_preview = v.findViewById(R.id.image_live_preview);
        btn_back_preview = v.findViewById(R.id.btn_back_preview);
        btn_list_preview = v.findViewById(R.id.btn_list_preview);
        btn_play_preview = v.findViewById(R.id.btn_play_preview);


        // Tapping the preview frame shows the play/pause control and plays the current stream
        // again through playLiveChannels.
        frame_live_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exoPlayer.rl_playPause_parent.setVisibility(View.VISIBLE);
                playLiveChannels();
            }
        });

        // The seek bar and the skip, subtitle, audio, speed, share and cast buttons are hidden,
        // and setLiveVideo(true) puts the player in its live mode. Inline, only the orientation
        // button stays visible.
        exoPlayer.linear_seekbar.setVisibility(View.GONE);
        exoPlayer.mBtnFastForward.setVisibility(View.GONE);
        exoPlayer.mBtnRewind.setVisibility(View.GONE);
        exoPlayer.mBtnInfo.setVisibility(View.GONE);
        exoPlayer.mBtnNext.setVisibility(View.GONE);
        exoPlayer.mBtnSubtitle.setVisibility(View.GONE);
        exoPlayer.mBtnAudio.setVisibility(View.GONE);
        exoPlayer.mBtnList.setVisibility(View.GONE);
        exoPlayer.mBtnShare.setVisibility(View.GONE);
        exoPlayer.mBtnCast.setVisibility(View.GONE);
        exoPlayer.mBtnVideoSpeed.setVisibility(View.GONE);
        exoPlayer.setLiveVideo(true);
        exoPlayer.ll_live_buttons.setVisibility(View.GONE);
        exoPlayer.mBtnBack.setVisibility(View.GONE);
        exoPlayer.mediaTitle.setVisibility(View.GONE);
        exoPlayer.ll_live_name.setVisibility(View.GONE);
        exoPlayer.mOrientationChange.setVisibility(View.VISIBLE);


        // On both phones and tablets the frame gets a 16:9 height from the screen width. A width
        // of 1080 px gives 1080 * 1080 / 1920 = 607 px after integer division, and a width of 1920
        // gives 1080. The multiplication comes first because 1080 / 1920 alone is 0 in integer
        // arithmetic.
        int width = UtilMethods.getDisplayWidth(mContext);

        if (UtilMethods.isTablet(mContext)) {
            int twentyTwentyLanscapeHeightForTab = 1080 * width / 1920;
            fl_exoplayer.getLayoutParams().height = twentyTwentyLanscapeHeightForTab;
        } else {
            //  CALCULATE 16:9 HEIGHT FOR THE CURRENT WIDTH---------------------------------------------------
            int twentyTwentyLanscapeHeight = 1080 * width / 1920;
            fl_exoplayer.getLayoutParams().height = twentyTwentyLanscapeHeight;
            UtilMethods.LogMethod("heighrrr1234_final_height_image", twentyTwentyLanscapeHeight);
            UtilMethods.LogMethod("heighrrr1234_", exoPlayer.getLayoutParams().height);
        }

        // Toggles the channel grid on the preview screen and hides the play button while the grid
        // is shown.
        btn_list_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_recycler.getVisibility() == View.GONE) {
                    ll_recycler.setVisibility(View.VISIBLE);
                    btn_play_preview.setVisibility(View.GONE);
                } else {
                    ll_recycler.setVisibility(View.GONE);
                    btn_play_preview.setVisibility(View.VISIBLE);
                }
            }
        });
        btn_back_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both back buttons go through onBackPressed. In landscape, onConfigurationChanged
        // replaces this handler with one that returns to portrait.
        exoPlayer.mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Opening the list pauses playback and turns auto-hide off, so the controls stay on
        // screen. Closing it resumes playback and turns auto-hide back on.
        // onChannelListButtonClick records whether the list is open.
        exoPlayer.mBtnListLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_recycler.getVisibility() == View.GONE) {
                    onChannelListButtonClick = true;
                    ll_recycler.setVisibility(View.VISIBLE);
                    exoPlayer.makeBtnSelected(v);
                    if (exoPlayer != null) {
                        exoPlayer.pauseMedia();
                    }
                    exoPlayer.setAutoHideController(false);
                } else {
                    onChannelListButtonClick = false;
                    ll_recycler.setVisibility(View.GONE);
                    exoPlayer.makeBtnUnselected();
                    if (exoPlayer != null) {
                        exoPlayer.playMedia();
                    }
                    exoPlayer.setAutoHideController(true);
                }
            }
        });
        exoPlayer.mBtnShareLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMedia();
            }
        });

        // Steps to the next channel and wraps from the last to the first: with 5 channels,
        // position 4 becomes 0 and position 2 becomes 3. The player is reset before the detail
        // request, so the old stream stops while the new one loads, and the adapter gets the new
        // id to move its highlight.
        exoPlayer.mBtnNextLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception in this handler is caught, and the button then does nothing. With
                // an empty list, for example, position 0 is not size - 1 = -1, so it becomes 1 and
                // get(1) throws.
                try {
                    if (liveChannels != null) {
                        if (currentlySelectedChannelPosition == liveChannels.size() - 1) {
                            currentlySelectedChannelPosition = 0;
                        } else {
                            currentlySelectedChannelPosition = currentlySelectedChannelPosition + 1;
                        }
                        currently_selected_channel_id = ((LiveModel) liveChannels.get(currentlySelectedChannelPosition)).getId();
                        if (exoPlayer != null) {
                            exoPlayer.resetMedia();
                        }
                        getLiveDetail();
                        adapter.currentlySelectedChannelId(currently_selected_channel_id);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }
        });

        exoPlayer.setOnPlaybackUpdateListener(new CustomExoPlayer.onPlaybackUpdateListener() {
            boolean isfirst = true;

            @Override
            public void onUpdate(long currentTime, long totalTime) {
            }
        });
        // Picture-in-picture starts only if every check in enterPipMode passes.
        exoPlayer.mBtnPipMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterPipMode();
            }
        });
        // Registers pipReceiver each time the view is created; onStop unregisters it.
        controlHandlers();
    }

    /**
     * Shared by the channel, detail and share requests. Each of them cancels the task held here,
     * if it is still running, before storing its own.
     */
    private AsyncTask<Void, Void, Integer> myTask;

    private LinearLayout ll_detail;
    private LinearLayout ll_live_label;

    /**
     * Starts the channel request and hides the search and profile buttons of the top bar.
     */
    private void bindData() {
        UtilMethods.LogMethod("home123_url_bindData", "bindData");
        getLiveChannels();

        page_top_view.btn_search.setVisibility(View.GONE);
        page_top_view.btn_profile.setVisibility(View.GONE);
    }

    /**
     * Parsed channel list. It stays null until the first list response, and onConfigurationChanged
     * and the next-channel button read it again later.
     */
    private List<BaseModel> liveChannels;

    private void getLiveChannels() {
        // Config.URL_KEY is part of the query string, so this URL is only ever logged through
        // maskKey.
        String url = "https://admin.vendor.example/analytics/index.php/plus/live_channels?key=" + Config.URL_KEY
                + "&user_id=194&mixed=true&info=true&need_playback=yes&need_labels=yes&app_id=YOUR_APP_ID";
        UtilMethods.LogMethod("home123_url_getLiveChannels", maskKey(url));

        // An earlier task that is still running is cancelled, so a retry does not leave two
        // requests writing liveChannels.
        if (myTask != null) {
            if (myTask.getStatus() == AsyncTask.Status.RUNNING) {
                myTask.cancel(true);
            }
        }
        myTask = new MyAsyncClass(mContext, 11011, url, null, getLiveChannelsInterface).execute();
    }

    /**
     * Callbacks for the channel list. onPreExecute shows the spinner and hides the player,
     * parseJson fills liveChannels, and onSuccess hands the list to setChannelAdapter as the first
     * load.
     */
    private MyAsyncClass.AsyncInterface getLiveChannelsInterface = new MyAsyncClass.AsyncInterface() {

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            exoPlayer.setVisibility(View.GONE);
            ll_parent.setVisibility(View.GONE);
        }

        @Override
        public void parseJson(String s) {
            // setChannelAdapter treats a null or empty result from liveJson as no data.
            liveChannels = JsonHelper.liveJson(s, false);
        }

        @Override
        public HashMap<String, String> setHeaders() {
            return null;
        }

        @Override
        public RequestBody setParams() {
            return null;
        }

        @Override
        public void onSuccess() {
            setChannelAdapter(liveChannels, true);
        }

        @Override
        public void onError(String msg) {

            progressBar.setVisibility(View.GONE);
            error_view.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            error_view.tv_error_msg.setText(msg);
            // Retry repeats the list request. The onPreExecute of the detail request later hides
            // the error view again.
            error_view.btn_error_retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLiveChannels();
                }
            });
        }
    };

    /**
     * Builds the channel grid from list. With isFirst true it also chooses the starting channel
     * and requests its detail. With false, as after a rotation, it only rebuilds the grid for the
     * current column count and keeps the selected channel.
     */
    private void setChannelAdapter(List<BaseModel> list, boolean isFirst) {
        progressBar.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            ll_parent.setVisibility(View.VISIBLE);
            adapter = new ChannelListAdapter(mContext, list, new ChannelListAdapter.adapterClickInterface() {
                @Override
                public void onClick(ChannelListAdapter.HomeSubViewHolder mViewHolder, int position, BaseModel baseModel) {
                    // A tap always records the position, but a new detail request starts only when
                    // the tapped id differs from the current one, so tapping the channel that is
                    // already playing does not restart it.
                    currentlySelectedChannelPosition = position;
                    LiveModel bm = (LiveModel) baseModel;
                    if (currently_selected_channel_id != null && !currently_selected_channel_id.equalsIgnoreCase(bm.getId())) {
                        currently_selected_channel_id = bm.getId();
                        if (exoPlayer != null) {
                            exoPlayer.resetMedia();
                        }
                        getLiveDetail();
                    }
                    if (isChannelSelectedFirstTime) {
                        isChannelSelectedFirstTime = false;
                    }
                    exoPlayer.setAutoHideController(true);
                }
            });

            // The starting channel is mParam1 when one was given, otherwise the first channel in
            // the list.
            if (isFirst) {
                UtilMethods.LogMethod("home123_url_mParam1", mParam1);
                if (TextUtils.isEmpty(mParam1)) {
                    currently_selected_channel_id = ((LiveModel) list.get(0)).getId();
                    ll_recycler.setVisibility(View.VISIBLE);
                } else {
                    currently_selected_channel_id = mParam1;
                    ll_recycler.setVisibility(View.VISIBLE);
                }
                UtilMethods.LogMethod("home123_url_currently_selected_channel_id", currently_selected_channel_id);
                //Fist Load a Single Video if exist in list-----------------------------------------
                getLiveDetail();
                // The detail request above is asynchronous, so this search for the index of the
                // chosen id finishes before its response. If mParam1 names no channel in the list,
                // the position keeps its earlier value, which is 0 on the first load.
                for (int i = 0; i < list.size(); i++) {
                    if (((LiveModel) list.get(i)).getId().equalsIgnoreCase(currently_selected_channel_id)) {
                        currentlySelectedChannelPosition = i;
                        break;
                    }
                }
            }
            adapter.currentlySelectedChannelId(currently_selected_channel_id);
            // Column count is 2 on phones, 3 on tablets in portrait and 4 on tablets in landscape.
            // It is cast to int for the decoration and the layout manager, and passed to the
            // adapter unchanged.
            float columns = 2;
            if (UtilMethods.isTablet(mContext)) {
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    columns = 4;
                } else {
                    columns = 3;
                }
                recycler_main.setPadding(UtilMethods.dpToPx(0), 0, UtilMethods.dpToPx(0), 0);
            }
            // bottomSpace, read from the grid_card_bottom_margin dimension, becomes the spacing
            // argument of the new decoration.
            int bottomSpace = (int) mContext.getResources().getDimension(R.dimen.grid_card_bottom_margin);
            if (gridSpacingItemDecoration != null) {
                recycler_main.removeItemDecoration(gridSpacingItemDecoration);
                recycler_main.addItemDecoration(new GridSpacingItemDecoration((int) columns, 0, false));
            }
            gridSpacingItemDecoration = new GridSpacingItemDecoration((int) columns, bottomSpace, false);
            recycler_main.addItemDecoration(gridSpacingItemDecoration);
            adapter.setColumn(columns);
            recycler_main.setLayoutManager(new GridLayoutManager(mContext, (int) columns));
            recycler_main.setAdapter(adapter);

        } else {
            // No channels: a no-data message is shown without a retry button.
            progressBar.setVisibility(View.GONE);
            error_view.setVisibility(View.VISIBLE);
            error_view.tv_error_msg.setText(mContext.getString(R.string.str_no_data_found));
            error_view.btn_error_retry.setVisibility(View.GONE);
        }
    }


    /**
     * Requests the detail of currently_selected_channel_id with live, geo, playback and ads data.
     * It first cancels any request still running in myTask, including an unfinished channel-list
     * or share request.
     */
    private void getLiveDetail() {
        String url = "https://admin.vendor.example/analytics/index.php/plus/getchanneldetails?key=" + Config.URL_KEY
                + "&user_id=194&channel_id=" + currently_selected_channel_id
                + "&need_live=yes&need_geo=yes&need_playback=yes&need_ads=yes";
        UtilMethods.LogMethod("home123_url_getLiveDetail", maskKey(url));

        if (myTask != null) {
            if (myTask.getStatus() == AsyncTask.Status.RUNNING) {
                myTask.cancel(true);
            }
        }
        myTask = new MyAsyncClass(mContext, 11011, url, null, getLiveDetail).execute();
    }

    /**
     * Detail callbacks. onPreExecute prepares and shows the player, parseJson stores the model and
     * the geo decision, and onSuccess hands over to setLivePreviewImage, which starts playback.
     */
    private MyAsyncClass.AsyncInterface getLiveDetail = new MyAsyncClass.AsyncInterface() {

        @Override
        public void onPreExecute() {
            // The player is initialised, and the preview and error views are hidden, before the
            // response arrives.
            exoPlayer.initializePlayer();
            ll_parent.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            error_view.setVisibility(View.GONE);
            frame_live_preview.setVisibility(View.GONE);
            exoPlayer.setVisibility(View.VISIBLE);
        }

        @Override
        public void parseJson(String s) {
            liveBaseModel = JsonHelper.getLiveDetailModel(s);
            isGeoLocationAllowed = CommonMethods.isGeoLocationAllowed(liveBaseModel);
        }

        @Override
        public HashMap<String, String> setHeaders() {
            return null;
        }

        @Override
        public RequestBody setParams() {
            return null;
        }

        @Override
        public void onSuccess() {
            setLivePreviewImage();
            ll_parent.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        // On failure the error view replaces the whole content area. Its retry repeats the detail
        // request for the same channel id.
        @Override
        public void onError(String msg) {

            ll_parent.setVisibility(View.GONE);
            error_view.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            error_view.tv_error_msg.setText(msg);
            error_view.btn_error_retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLiveDetail();
                }
            });
        }
    };

    /**
     * Plays the stream of the channel in liveBaseModel. It stops early with a dialog when the
     * first event has digital rights of "0" or when the geo check failed. Otherwise it picks the
     * ad source in this order: the channel's extra ads tag, then a pre-roll whose country list
     * contains MainActivity.countryCode, then no ad. Each path that calls setSource also sets a
     * fresh session id and restarts tracking.
     */
    private void playLiveChannels() {
        if (currentPlayingUrl != null) {

            if (!currentPlayingUrl.contains("https")) {
                if (currentPlayingUrl.contains("http")) {
                    String secureUrl = currentPlayingUrl.replace("http", "https");
                    currentPlayingUrl = secureUrl;
                }
            }
            if (liveBaseModel instanceof LiveModel) {
                LiveModel model = (LiveModel) liveBaseModel;
                // currentlyPlayingLiveModel is set here, before the rights check. Tracking,
                // sharing and ad selection read it from then on.
                currentlyPlayingLiveModel = model;

                if (model.getmEventList() != null && model.getmEventList().size() > 0) {
                    LiveModel.EventModel eventModel = model.getmEventList().get(0);
                    //                    DIGITAL RIGHTS CHECK IF IS 0:
                    if (eventModel.getDigital_rights() != null && eventModel.getDigital_rights().equals("0")) {
                        CustomDialog.showNotAllowedInYourCountry(mContext, mContext.getString(R.string.str_digital_rights_live));
                        return;
                    }
                }
            }

            exoPlayer.setOnPlayPauseListener(new CustomExoPlayer.onPlayPausedInterface() {
                @Override
                public void onPlayPause(boolean isPlaying) {
                    if (isPlaying) {
                        updatePictureInPictureActions(R.drawable.ic_pause_controller_svg, "mPause", PIP_CONTROL_TYPE_PAUSE, PIP_CONTROL_TYPE_PAUSE);
                    } else {
                        updatePictureInPictureActions(R.drawable.ic_play_svg, "mPlay", PIP_CONTROL_TYPE_PLAY, PIP_CONTROL_TYPE_PLAY);
                    }
                }
            });
            exoPlayer.setOnAdEventkListener(new CustomExoPlayer.adEventListener() {
                @Override
                public void onEvent(AdEvent adEvent) {
                }
            });
            // Playback needs both the geo permission and a LiveModel. A blocked country, or a
            // detail that is not a LiveModel, leads to the not-allowed dialog.
            if (isGeoLocationAllowed && currentlyPlayingLiveModel != null) {
                frame_live_preview.setVisibility(View.GONE);
                exoPlayer.setVisibility(View.VISIBLE);
                UtilMethods.LogMethod("extraads123_", currentlyPlayingLiveModel.getExtra_ads_tag());
                // A tag that is empty or the text "null" counts as absent. Only then are mid-roll
                // settings applied, and only when the mid-roll country list contains the device's
                // country code.
                if (!TextUtils.isEmpty(currentlyPlayingLiveModel.getExtra_ads_tag()) && !currentlyPlayingLiveModel.getExtra_ads_tag().equalsIgnoreCase("null")) {
                } else {

                    if (currentlyPlayingLiveModel.getMid_load_model() != null && currentlyPlayingLiveModel.getMid_load_model().getCountries() != null && currentlyPlayingLiveModel.getMid_load_model().getCountries().contains(MainActivity.countryCode)) {
                        exoPlayer.setMidRollData(currentlyPlayingLiveModel.getMid_load_model().getAds_url(),
                                currentlyPlayingLiveModel.getMid_load_model().getIntervalTiem(),
                                currentlyPlayingLiveModel.getMid_load_model().getSkipTime(),
                                currentlyPlayingLiveModel.getMid_load_model().getClickUrl());
                    }
                    if (currentlyPlayingLiveModel.getPre_load_model() != null && currentlyPlayingLiveModel.getPre_load_model().getAd_type() != null && currentlyPlayingLiveModel.getPre_load_model().getAd_type().equals("local_server") && currentlyPlayingLiveModel.getPre_load_model().getCountries() != null && currentlyPlayingLiveModel.getPre_load_model().getCountries().contains(MainActivity.countryCode)) {
                        UtilMethods.LogMethod("total_list123333333_", currentlyPlayingLiveModel.getPre_load_model().getAds_url());
                    }
                }
                UtilMethods.LogMethod("permutiveVideoEvent123_adsModel", String.valueOf(currentlyPlayingLiveModel.getPre_load_model()));
                // Extra-tag path: the tag itself is the ad URL, and the licence key comes from
                // drm_licence_key.
                if (!TextUtils.isEmpty(currentlyPlayingLiveModel.getExtra_ads_tag()) && !currentlyPlayingLiveModel.getExtra_ads_tag().equalsIgnoreCase("null")) {

                    String customEmbededAdsUrl = currentlyPlayingLiveModel.getExtra_ads_tag();
                    UtilMethods.LogMethod("permutiveVideoEvent123_customised_ads_url", "ifff");
                    UtilMethods.LogMethod("permutiveVideoEvent123_customised_ads_url", String.valueOf(customEmbededAdsUrl));
                    exoPlayer.setSource(Uri.parse(currentPlayingUrl), null, customEmbededAdsUrl, drm_licence_key);
                    session_id = CommonMethods.generateRandom();
                    startTracking();
                } else {
                    // The pre-roll path needs a pre-roll model with a country list and a non-empty
                    // country code. On a match it stores the ad id and title for callAdTracking,
                    // uses the model's Widevine key and returns, which skips the no-ad call below.
                    if (currentlyPlayingLiveModel.getPre_load_model() != null && currentlyPlayingLiveModel.getPre_load_model().getCountries() != null && !TextUtils.isEmpty(MainActivity.countryCode)) {
                        UtilMethods.LogMethod("permutiveVideoEvent123_customised_ads_url", "elsee ifff");

                        if (currentlyPlayingLiveModel.getPre_load_model().getCountries().contains(MainActivity.countryCode)) {
                            currentlyPlayingADID=currentlyPlayingLiveModel.getPre_load_model().getId();
                            currentlyPlayingADTitle=currentlyPlayingLiveModel.getPre_load_model().getTitle();
                            exoPlayer.setSource(Uri.parse(currentPlayingUrl), null, currentlyPlayingLiveModel.getPre_load_model().getAds_url(), currentlyPlayingLiveModel.getWidevine_key_url());
                            session_id = CommonMethods.generateRandom();
                            startTracking();
                            return;
                        }
                    }
                    UtilMethods.LogMethod("permutiveVideoEvent123_customised_ads_url", "returnn");
                    // Fallback with an empty ad URL, used when neither ad source applies.
                    exoPlayer.setSource(Uri.parse(currentPlayingUrl), null, "", drm_licence_key);
                    session_id = CommonMethods.generateRandom();
                    startTracking();

                }
            } else {
                UtilMethods.LogMethod("permutiveVideoEvent123_customised_ads_url", "elsee");
                frame_live_preview.setVisibility(View.GONE);
                // The dialog's OK callback takes no action, so no source is set for this channel.
                CustomDialog.showNotAllowedInYourCountry(mContext, mContext.getString(R.string.str_no_allow_in_your_country_live), new CustomDialog.NotAllowInCountryInterface() {
                    @Override
                    public void onOkayClicked() {

                    }
                });
            }
        }
    }

    /**
     * For a LiveModel detail, copies the stream URL and licence key and fills the player's
     * metadata, the thumbnail, the title and the description. It then calls playLiveChannels, so
     * each LiveModel detail response leads straight to playback.
     */
    private void setLivePreviewImage() {
        if (liveBaseModel instanceof LiveModel) {
            LiveModel liveModel = (LiveModel) liveBaseModel;
            currentPlayingUrl = liveModel.getPlaybackURL();
            drm_licence_key = liveModel.getWidevine_key_url();
            exoPlayer.setVisibility(View.VISIBLE);
            frame_live_preview.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mParam1) && isChannelSelectedFirstTime) {
                isChannelSelectedFirstTime = false;
            }
            if (onChannelListButtonClick) {
                onChannelListButtonClick = false;
            }
            // An empty or "null" thumbnail leaves thumb_url empty, and the fixed https base is
            // then prepended as for any relative path such as img/a.jpg. An address that has http
            // but not https is changed to https.
            String thumb_url = "";
            if (!TextUtils.isEmpty(liveModel.getThumbnail()) && !liveModel.getThumbnail().equals("null")) {
                thumb_url = liveModel.getThumbnail();
            }
            if (thumb_url != null && !thumb_url.contains("http")) {
                thumb_url = "https://cdn.vendor.example/analytics/" + thumb_url;
            }
            if (thumb_url != null && !thumb_url.contains("https")) {
                if (thumb_url.contains("http")) {
                    String secureUrl = thumb_url.replace("http", "https");
                    thumb_url = secureUrl;
                }
            }
            UtilMethods.LogMethod("live123image_image_url", String.valueOf(thumb_url));
            if (exoPlayer != null) {
                exoPlayer.mediaTitle.setText(mContext.getString(R.string.str_broadcast_live));
                // The metadata carries an intent for MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
                // When that intent is started, it closes any activities above an existing
                // MainActivity in the task.
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                exoPlayer.getVideoInfo(new VideoPlayerMetadata(liveModel.getTitle_ar(), "", thumb_url, "", true, intent));
            }

            Glide.with(mContext).load(thumb_url).apply(UtilMethods.glideRequestOption(R.drawable.placeholder)).into(image_live_preview);
            String title = liveModel.getTitle_ar();
            String description = liveModel.getDescription_ar();
            // An empty title or description hides its view instead of leaving a blank line. The
            // description goes through makeTextViewResizableNew rather than setText.
            if (!TextUtils.isEmpty(title)) {
                text_name.setVisibility(View.VISIBLE);
                text_name.setText(title);
            } else {
                text_name.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(description)) {
                text_description.setVisibility(View.VISIBLE);
                CommonMethods.makeTextViewResizableNew(mContext, description, text_description);
            } else {
                text_description.setVisibility(View.GONE);
            }
            playLiveChannels();
        }
    }

    //-------------------------------tracking--------------------------------------------------------

    private Runnable trackingRunnable = new Runnable() {
        // Every 90 seconds (90,000 ms) it sends one online ping if the player is playing, then
        // reschedules itself. The chain keeps running while playback is paused and just skips
        // pings until it resumes.
        int i = 0;

        @Override
        public void run() {
            UtilMethods.LogMethod("encode123_isMediaPlaying", String.valueOf(exoPlayer.isMediaPlaying()));
            if (exoPlayer.isMediaPlaying()) {

                String url = "https://beacon.vendor.example/analytics/index.php/crosssitestats/UpdateOnline?key="
                        + Config.URL_KEY + "&user_id=194";
                UtilMethods.LogMethod("encode123_url123_tracking", maskKey(url));
                new MyAsyncClass(mContext, 11111, url, null, trackingListener).execute();
            }
            trackingHandler.postDelayed(this, 1000 * 90);
        }
    };
    /**
     * Shared by both tracking call sites. onPreExecute fills the encoded ids from
     * currentlyPlayingLiveModel and the saved user, and setParams sends them as form fields. When
     * no channel is playing the fields keep their last values, which start as empty strings.
     */
    MyAsyncClass.AsyncInterface trackingListener = new MyAsyncClass.AsyncInterface() {
        private String channel_user_id = "";
        String encoded_user_id = "";
        String encoded_channel_id = "";
        String video_id = "";

        @Override
        public void onPreExecute() {
            UtilMethods.LogMethod("encode123_", String.valueOf(currentlyPlayingLiveModel));
            if (currentlyPlayingLiveModel != null) {
                // The user and channel ids are sent Base64-encoded through CommonMethods.toBase64.
                // channel_user_id is the saved user's id from preferences, or empty when no user
                // is stored.
                encoded_user_id = CommonMethods.toBase64("194");
                encoded_channel_id = CommonMethods.toBase64(currentlyPlayingLiveModel.getId());
                UserModel userModel = MyApplication.getInstance().getPrefManager().getUserData();
                if (userModel != null) {
                    channel_user_id = userModel.getId();
                } else {
                    channel_user_id = "";
                }
                video_id = "0";
                UtilMethods.LogMethod("encode123_encoded_device_id", "3");
                UtilMethods.LogMethod("encode123_encoded_user_id", String.valueOf(encoded_user_id));
                UtilMethods.LogMethod("encode123_session_id", String.valueOf(session_id));
                UtilMethods.LogMethod("encode123_encoded_channel_id", String.valueOf(encoded_channel_id));
                UtilMethods.LogMethod("encode123_video_id", String.valueOf(video_id));
                UtilMethods.LogMethod("encode123_URL_USER_ID", "194");
                UtilMethods.LogMethod("encode123_channel_user_id", String.valueOf(channel_user_id));
                UtilMethods.LogMethod("encode123_getChannel_id", String.valueOf(encoded_channel_id));
            }
        }

        @Override
        public void parseJson(String s) {
            UtilMethods.LogMethod("encode123_sssss", String.valueOf(s));
        }

        @Override
        public HashMap<String, String> setHeaders() {

            return null;
        }

        @Override
        public RequestBody setParams() {
            // Multipart form body for the ping. The video id is always "0" for live, and the
            // device field is always "3".
            return new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("userid", encoded_user_id)
                    .addFormDataPart("browserOS", "Android")
                    .addFormDataPart("videoid", video_id)
                    .addFormDataPart("channelid", encoded_channel_id)
                    .addFormDataPart("sessionid", session_id)
                    .addFormDataPart("channel_user_id", channel_user_id)
                    .addFormDataPart("domain", "")
                    .addFormDataPart("device", "3")
                    .addFormDataPart("app_id", "YOUR_APP_ID")
                    .build();
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(String msg) {
            UtilMethods.LogMethod("encode123_error", String.valueOf(msg));
        }
    };

    /**
     * Removing before posting means repeated channel switches do not stack extra chains. Each new
     * source restarts the 90-second cycle with an immediate ping.
     */
    private void startTracking() {
        trackingHandler.removeCallbacks(trackingRunnable);
        trackingHandler.postDelayed(trackingRunnable, 0);
    }

    /**
     * Sends one ping at once, outside the 90-second cycle, and only while media is playing.
     */
    private void callTrackingOnPause() {
        if (exoPlayer != null) {
            UtilMethods.LogMethod("encode123_callTrackingOnPause", String.valueOf(exoPlayer.isMediaPlaying()));
            if (exoPlayer.isMediaPlaying()) {
                String url = "https://beacon.vendor.example/analytics/index.php/crosssitestats/UpdateOnline?key="
                        + Config.URL_KEY + "&user_id=194";
                UtilMethods.LogMethod("encode123_url123_tracking", maskKey(url));
                new MyAsyncClass(mContext, 11111, url, null, trackingListener).execute();
            }
        }
    }

    // Hides the API key when a request URL is written to the log
    private static String maskKey(String url) {
        // Replaces every occurrence of the key with ***, so a URL containing key=abc&user_id= is
        // logged as key=***&user_id=. A null URL or an empty key returns the URL untouched.
        String key = String.valueOf(Config.URL_KEY);
        if (url == null || TextUtils.isEmpty(key)) {
            return url;
        }
        return url.replace(key, "***");
    }

    /**
     * Shows ll_live_label exactly while the player's control frame is visible, checking every 100
     * ms. The chain stops if exoPlayer is null, and onStop removes it.
     */
    private Runnable liveLabelRunnable = new Runnable() {
        @Override
        public void run() {
            if (exoPlayer != null) {
                if (exoPlayer.mControlsFrame.getVisibility() == View.VISIBLE) {
                    ll_live_label.setVisibility(View.VISIBLE);
                } else {
                    ll_live_label.setVisibility(View.GONE);
                }
                liveLableHandler.postDelayed(this, 100);
            }
        }
    };

    /**
     * Requests a short share link for the current channel; nothing happens before any channel has
     * played. It uses the myTask slot, so it cancels a running list or detail request.
     */
    private void shareMedia() {
        if (currentlyPlayingLiveModel != null) {
            String url = "https://admin.vendor.example/analytics/index.php/endpoint/shorten_url/generate?key="
                    + Config.URL_KEY + "&user_id=194&app_id=YOUR_APP_ID";
            if (myTask != null) {
                if (myTask.getStatus() == AsyncTask.Status.RUNNING) {
                    myTask.cancel(true);
                }
            }
            UtilMethods.LogMethod("share123_", maskKey(url));
            myTask = new MyAsyncClass(mContext, 11111, url, null, shareLinkClass).execute();
        }
    }


    /**
     * onPreExecute builds full_url and shows a progress dialog, and parseJson reads success and
     * data.full_shorten_link. Both onSuccess and onError dismiss the dialog before reporting.
     */
    private MyAsyncClass.AsyncInterface shareLinkClass = new MyAsyncClass.AsyncInterface() {

        String share_base_url;
        String jSuccess = "";
        String jShortUrl = "";
        String full_url = "";
        String video_id = "";
        String real_video_title = "";
        private ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            // share_base_url is reset to empty here, so full_url starts directly with "live/".
            share_base_url = "";
            video_id = currentlyPlayingLiveModel.getId();


            String title_text_ar = currentlyPlayingLiveModel.getTitle_ar();
            real_video_title = currentlyPlayingLiveModel.getTitle_ar();

            // The cleaned-up title is only written to the log. The listed characters become spaces
            // or hyphens, and spaces become hyphens last, so " Live Now! " is trimmed and ends up
            // as Live-Now-. A null title is logged as null.
            UtilMethods.LogMethod("share123_", String.valueOf(title_text_ar != null ? title_text_ar.trim().replace('\\', '-')
                    .replace('"', '\'')
                    .replace('%', ' ')
                    .replace('\'', ' ')
                    .replace('/', ' ')
                    .replace('!', ' ')
                    .replace('(', ' ')
                    .replace(')', ' ')
                    .replace('.', '-')
                    .replace('#', ' ')
                    .replace('*', ' ')
                    .replace('&', '-')
                    .replace('$', ' ')
                    .replace('+', '-')
                    .replace('=', ' ')
                    .replace(';', ' ')
                    .replace(':', ' ')
                    .replace('?', ' ')
                    .replace(',', ' ')
                    .replace('<', ' ')
                    .replace('>', ' ')
                    .replace('»', ' ')
                    .replace('«', ' ')
                    .replace(' ', '-') : title_text_ar));
            // With id 42 and title News, full_url is live/42/News, and it is sent as the full_url
            // form field.
            full_url = share_base_url + "live/" + video_id + "/" + real_video_title;
            UtilMethods.LogMethod("share123_", String.valueOf(full_url));
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(mContext.getString(R.string.str_loading));
            progressDialog.show();
        }

        @Override
        public void parseJson(String s) {
            UtilMethods.LogMethod("share123_ssss", String.valueOf(s));

            // Missing keys or invalid JSON leave jSuccess and jShortUrl unchanged; the
            // JSONException is only printed.
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("success")) {
                    jSuccess = jsonObject.getString("success");
                }
                if (jsonObject.has("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data.has("full_shorten_link")) {
                        jShortUrl = data.getString("full_shorten_link");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public HashMap<String, String> setHeaders() {
            return null;
        }

        @Override
        public RequestBody setParams() {
            return new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("full_url", full_url)
                    .addFormDataPart("video_id", video_id)
                    .addFormDataPart("device", "Android")
                    .addFormDataPart("platform", "App")
                    .addFormDataPart("app_id", "YOUR_APP_ID").build();
        }

        @Override
        public void onError(String msg) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess() {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Shares only when success is "yes" and a short link came back. The shared text is the
            // link, a newline and a space, then the title.
            if (jSuccess.equals("yes") && !TextUtils.isEmpty(jShortUrl)) {
                String shareUrl = jShortUrl + "\n " + real_video_title;
                CommonMethods.shareMedia(mContext, "", shareUrl, real_video_title);
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.str_error_unknown), Toast.LENGTH_LONG).show();
            }
        }
    };


    /**
     * Enters picture-in-picture only when the device has the feature, the player exists, no ad is
     * playing, CommonMethods.supportsPiPMode returns true and media is playing. Any failed check
     * returns silently, and exceptions are swallowed.
     */
    public void enterPipMode() {
        UtilMethods.LogMethod("pip1234_", "enterPipMode");
        try {
            if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                return;
            }
            if (exoPlayer != null) {
                if (exoPlayer.isAdsPlaying()) {
                    return;
                }
            } else {
                return;
            }
            if (!CommonMethods.supportsPiPMode()) {
                return;
            }
            mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
            if (exoPlayer != null) {
                if (exoPlayer.isMediaPlaying()) {
                    // Controls, the selected-button state and any open popup are cleared first, so
                    // the small window shows only video, at a 16:9 aspect ratio.
                    exoPlayer.mControlsFrame.setVisibility(View.GONE);
                    exoPlayer.makeBtnUnselected();
                    if (popupWindow != null) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                    Rational ra = new Rational(16, 9);
                    mPictureInPictureParamsBuilder.setAspectRatio(ra).build();
                    mContext.enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
                    // Marks the session so that back reopens the live TV screen; the mode-change
                    // callback sets the same state.
                    isSingleTimePipModeOpen = true;
                    exoPlayer.setPipMode(true);
                } else {
                    return;
                }
            } else {
                return;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        UtilMethods.LogMethod("pip1234_", "onPictureInPictureModeChanged");
        UtilMethods.LogMethod("pip1234_onReceive", "onReceive");

        // Entering picture-in-picture registers a fresh receiver for the control broadcasts;
        // leaving it unregisters the receiver and drops the reference.
        if (isInPictureInPictureMode) {
            isSingleTimePipModeOpen = true;
            exoPlayer.setPipMode(true);

            mPipModeControllerReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    //onReceive Method will call when Controls Buttons are clicked---------------
                    if (intent == null || !ACTION_MEDIA_CONTROL.equals(intent.getAction())) {
                        return;
                    }

                    // A missing extra reads as 0 and falls through to default, which ignores the
                    // broadcast.
                    final int controlType = intent.getIntExtra(PIP_CONTROL_TYPE, 0);
                    switch (controlType) {
                        case PIP_CONTROL_TYPE_PLAY:
                            exoPlayer.playMedia();
                            break;
                        case PIP_CONTROL_TYPE_PAUSE:
                            exoPlayer.pauseMedia();
                            break;
                        default:
                            break;
                    }
                }
            };
            // The RECEIVER_NOT_EXPORTED flag is available from TIRAMISU on and limits the receiver
            // to broadcasts from this app. Older versions use the two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(
                        mPipModeControllerReceiver, new IntentFilter(ACTION_MEDIA_CONTROL),
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(
                        mPipModeControllerReceiver, new IntentFilter(ACTION_MEDIA_CONTROL));
            }
        } else {
            exoPlayer.setPipMode(false);
            // Unregistering throws when nothing is registered, for instance on a repeated exit
            // callback. The exception is ignored and the field is cleared.
            try {
                mContext.unregisterReceiver(mPipModeControllerReceiver);
            } catch (Exception e) {

            }
            mPipModeControllerReceiver = null;
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the app language and rebuilds the grid for the new column count, keeping the
        // current channel, before moving the player frame between the inline and full-screen
        // containers.
        super.onConfigurationChanged(newConfig);

        CommonMethods.setApplicationLanguage(mContext);
        // If the list has not loaded yet, liveChannels is null and this call shows the no-data
        // message.
        setChannelAdapter(liveChannels, false);
        UtilMethods.LogMethod("configure123_", String.valueOf(newConfig));
        UtilMethods.LogMethod("configure123_orientation", String.valueOf(newConfig.orientation));

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            UtilMethods.LogMethod("onCOnfigChange123_onConfigurationChanged", "iffff");
            int screenLayout = newConfig.screenLayout;
//NOTE: Device is in Landscape MODE
            int size = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            UtilMethods.LogMethod("onCOnfigChange123_screenLayout", size == Configuration.SCREENLAYOUT_SIZE_NORMAL);
            UtilMethods.LogMethod("onCOnfigChange123_height_width", newConfig.screenHeightDp + "---" + newConfig.screenWidthDp);
            UtilMethods.LogMethod("onCOnfigChange123_height_width_px", UtilMethods.dpToPx(newConfig.screenHeightDp) + "---" + UtilMethods.dpToPx(newConfig.screenWidthDp));
            // Immersive sticky mode with hidden navigation is used only on screens whose size
            // class is normal.
            if (size == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                mContext.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
            UtilMethods.LogMethod("configure123ada_", "ORIENTATION_LANDSCAPE");
            mContext.fl_full_screen_video.setVisibility(View.VISIBLE);
            // In landscape
            ((ViewGroup) fl_exoplayer.getParent()).removeView(fl_exoplayer);
            // The frame is removed from its current parent first, because adding a view that
            // already has a parent throws IllegalStateException.
            mContext.fl_full_screen_video.addView(fl_exoplayer);

            mContext.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            mContext.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);

            exoPlayer.mOrientationChange.setImageResource(com.my.tv.exoplayermodule.R.drawable.ic_shrink_svg);

            // In landscape the frame takes the full display height and width instead of the 16:9
            // inline size.
            fl_exoplayer.getLayoutParams().height = UtilMethods.getDisplayHight(mContext);
            fl_exoplayer.getLayoutParams().width = UtilMethods.getDisplayWidth(mContext);
            if (exoPlayer != null) {
                if (liveBaseModel instanceof LiveModel) {
                    exoPlayer.mediaTitle.setVisibility(View.VISIBLE);
                    exoPlayer.ll_live_name.setVisibility(View.VISIBLE);
                    exoPlayer.mediaTitle.setText(((LiveModel) liveBaseModel).getTitle_ar());
                }
                exoPlayer.mBtnBack.setVisibility(View.VISIBLE);
                exoPlayer.mBtnBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Back and shrink both request portrait, then setDefaultUserRotation hands
                        // rotation back to the user so that later turns of the device take effect
                        // again.
                        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        setDefaultUserRotation();
                    }
                });
                exoPlayer.mOrientationChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        setDefaultUserRotation();
                    }
                });
            }
        } else {
            UtilMethods.LogMethod("configure123_", "elsee");
            // Portrait restores the system bars and the not-full-screen flag, returns the frame to
            // fl_exoplayer_parent and hides the activity's full-screen container.
            mContext.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            mContext.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mContext.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            ((ViewGroup) fl_exoplayer.getParent()).removeView(fl_exoplayer);
            fl_exoplayer_parent.addView(fl_exoplayer);


            mContext.fl_full_screen_video.setVisibility(View.GONE);
//          CALCULATE 16:9 HEIGHT FOR THE CURRENT WIDTH---------------------------------------------------
            int width = UtilMethods.getDisplayWidth(mContext);
            fl_exoplayer.getLayoutParams().width = UtilMethods.getDisplayWidth(mContext);
            // Same 16:9 rule as in bindView: a width of 720 gives 1080 * 720 / 1920 = 405.
            int twentyTwentyLanscapeHeight = 1080 * width / 1920;
            fl_exoplayer.getLayoutParams().height = twentyTwentyLanscapeHeight;
            UtilMethods.LogMethod("heighrrr1234_final_height_image", twentyTwentyLanscapeHeight);
            UtilMethods.LogMethod("heighrrr1234_", exoPlayer.getLayoutParams().height);

            exoPlayer.mOrientationChange.setImageResource(com.my.tv.exoplayermodule.R.drawable.ic_expand_svg);
            if (exoPlayer != null) {
                // Inline, the title, live name and back button are hidden, and the orientation
                // button now switches to landscape.
                exoPlayer.mediaTitle.setVisibility(View.GONE);
                exoPlayer.ll_live_name.setVisibility(View.GONE);
                exoPlayer.mBtnBack.setVisibility(View.GONE);


                exoPlayer.mOrientationChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Forces landscape, then keeps it to landscape so the sensor does not
                        // rotate it back.
                        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                });
            }
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        UtilMethods.LogMethod("pip1234_", "onWindowFocusChanged");
    }

    /**
     * Tries to enter picture-in-picture; the checks in enterPipMode decide whether it happens.
     */
    public void onUserLeaveHint() {
        UtilMethods.LogMethod("pip1234_", "onWindowFocusChanged");
        enterPipMode();
    }

    /**
     * Finishes the activity when the local broadcast NOTIFY_PIP_MODE_CLOSED_VIDEO arrives. Null
     * intents, intents without an action and other actions are ignored.
     */
    private BroadcastReceiver pipReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UtilMethods.LogMethod("pip1234_onReceive", "onReceive");
            if (intent != null && intent.getAction() != null) {
                UtilMethods.LogMethod("pip1234_getAction", String.valueOf(intent.getAction()));
                if (intent.getAction().equals(NOTIFY_PIP_MODE_CLOSED_VIDEO)) {
                    UtilMethods.LogMethod("pip1234_onReceive", "NOTIFY_PIP_MODE_CLOSED");
                    mContext.finish();
                }
            }
        }
    };


    /**
     * Registers pipReceiver with LocalBroadcastManager, so only broadcasts sent through that
     * manager inside this app process reach it.
     */
    private void controlHandlers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(NOTIFY_PIP_MODE_CLOSED_VIDEO);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(pipReceiver, filter);
    }

    void updatePictureInPictureActions(int icon, final String title, int controlType, final int requestCode) {
    }


    //    Give rotation back to the user after a forced orientation
    private void setDefaultUserRotation() {
        // Posting with zero delay runs the request for SCREEN_ORIENTATION_USER on a later turn of
        // the main loop, after the click handler that forced portrait has returned.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        };
        handler.postDelayed(runnable, 0);
    }

//    Tracking Pixel---------------------------------------------------------------------------------------------------------------------------------------------------
    private void callAdTracking(final String event) {
        if (exoPlayer != null) {
            if (liveBaseModel instanceof LiveModel) {
                final LiveModel model = (LiveModel) liveBaseModel;
                String url = "https://admin.vendor.example/analytics/index.php/nand?key=" + Config.URL_KEY
                        + "&user_id=194&scope=player&action=pixel";
                UtilMethods.LogMethod("encode123_url123_tracking", maskKey(url));
                MyAsyncClass myAsyncClass = new MyAsyncClass(mContext, 11111, url, null, new MyAsyncClass.AsyncInterface() {
                    @Override
                    public void onPreExecute() {
                        UtilMethods.LogMethod("encode123_channel_id", String.valueOf(model.getId()));
                        UtilMethods.LogMethod("encode123_id", String.valueOf(currentlyPlayingADID));
                        UtilMethods.LogMethod("encode123_title",String.valueOf(currentlyPlayingADTitle));
                        UtilMethods.LogMethod("encode123_event",String.valueOf(event));
                    }

                    @Override
                    public void parseJson(String s) {
                        UtilMethods.LogMethod("encode123_callAdTracking", s);

                    }

                    @Override
                    public HashMap<String, String> setHeaders() {
                        return null;
                    }

                    @Override
                    public RequestBody setParams() {

                        return new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("video_id","")
                                .addFormDataPart("channel_id",model.getId())
                                .addFormDataPart("id",currentlyPlayingADID)
                                .addFormDataPart("title",currentlyPlayingADTitle)
                                .addFormDataPart("event",event)
                                .build();
                    }

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
                myAsyncClass.execute();
            }
        }
    }

}
