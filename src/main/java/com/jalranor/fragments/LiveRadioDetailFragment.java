/*
 * Shows a horizontal list of radio channels with the selected channel's details, and plays that
 * channel either through the local SongService or on a connected Cast device. Loading runs as a
 * chain: the channel list request picks a channel, the detail request fetches it, then the "now
 * playing" request fills in the current show, and setDetail fills the screen and calls
 * playLiveRadio. The list, detail and share requests share the myTask slot, so starting one
 * cancels any that is still running. The service reports playback state through broadcasts, which
 * playerReceiver handles from onResume until onPause. The play controls hide themselves after five
 * seconds.
 */
package com.jalranor.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.my.tv.exoplayermodule.models.VideoPlayerMetadata;
import com.my.tv.exoplayermodule.ui.OnSwipeTouchListener;
import com.jalranor.MainActivity;
import com.jalranor.MyApplication;
import com.jalranor.R;
import com.jalranor.adapters.RadioChannelListAdapter;
import com.jalranor.common.CommonMethods;
import com.jalranor.common.CustomDialog;
import com.jalranor.common.MyAsyncClass;
import com.jalranor.models.BaseModel;
import com.jalranor.models.LiveModel;
import com.jalranor.models.UserModel;
import com.jalranor.services.PlayerConstants;
import com.jalranor.services.SongService;
import com.jalranor.services.UtilFunctions;
import com.jalranor.utils.Config;
import com.jalranor.utils.JsonHelper;
import com.jalranor.utils.UtilMethods;
import com.jalranor.views.ErrorView;
import com.jalranor.views.PageTopView;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the play/pause, forward and backward buttons itself. onCreate casts the host
 * activity to MainActivity, which throws ClassCastException under any other activity.
 */
public class LiveRadioDetailFragment extends Fragment implements View.OnClickListener
{
	/**
	 * Bundle key for the channel id to preselect. The field is named after a show, but
	 * setChannelAdapter matches the value against channel ids.
	 */
	private static final String ARG_PARAM1 = "show_id";
	private static final String ARG_PARAM2 = "data_type";
	private static final String ARG_PARAM3 = "season_id";
	private final int ITEM_PER_PAGE = 30;
	/**
	 * Set in onCreate and used by every request, dialog, service call and broadcast in this
	 * fragment.
	 */
	private MainActivity mContext;
	/**
	 * Filled by the list request's parseJson. The forward and backward buttons use its size to
	 * wrap the selection around.
	 */
	private List<BaseModel> liveChannels;
	private UserModel userModel;
	private VideoPlayerMetadata videoPlayerMetadata;
	/**
	 * mParam1 holds the channel id from the arguments. When it is empty, the first channel in the
	 * list is selected instead.
	 */
	private String mParam1 = "", season_id = "";
	private int data_type;
	private ProgressBar progressBar, progress_player;
	private Dialog vipDialog;
	private RecyclerView recycler_main;
	private LinearLayout ll_parent, ll_top_detail, ll_detail, ll_live_status;
	private RadioChannelListAdapter adapter;
	private ErrorView error_view;
	private PageTopView page_top_view;
	private ImageView btn_playPause, btn_forward, btn_backward;
	private TextView text_no_episode, text_name, text_description;
	/**
	 * firstTime stays true until setDetail first succeeds. It chooses between the inline progress
	 * bar and a modal dialog while details load. isGeoLocationAllowed is recomputed from each
	 * detail response.
	 */
	private boolean firstTime = true, isGeoLocationAllowed;
	private String channel_user_id = "";
	/**
	 * The one slot shared by the list, detail and share requests. Each of them cancels a running
	 * task before it stores its own.
	 */
	private AsyncTask<Void, Void, Integer> myTask;
	/**
	 * The parsed detail of the selected channel, replaced by each detail request. setDetail,
	 * playLiveRadio and shareMedia read it only when it is a LiveModel.
	 */
	private BaseModel liveBaseModel;
	private ProgressDialog progressDialog;
	private Handler videoHandler = new Handler();
	/**
	 * Empty until the channel list arrives. The adapter's click handler compares against it, so a
	 * tap on the channel that is already selected does not reload it.
	 */
	private String currently_selected_channel_id = "";
	private LiveModel currentlySelectedLiveModel;
	private int currentlySelectedChannelPosition = 0;
	private FrameLayout fl_detail;
	private TextView text_episode_number;
	private ImageView img_media, img_channel_icon;
	private RelativeLayout rl_playPause_parent;
	private CastContext mCastContext;
	private com.google.android.gms.cast.framework.CastStateListener mCastStateListener;
	/**
	 * Registered with the Cast session manager in initializeCast and removed in onDestroy.
	 */
	private final SessionManagerListener<CastSession> mSessionManagerListener = new MySessionManagerListener();
	private CastSession mCastSession;
	private MediaRouteButton mMediaRouteButton;
	/**
	 * Comes from the channel detail in setDetail. playCastMedia returns without loading anything
	 * while this is empty.
	 */
	private String playbackUrl = "";
	/**
	 * Runs key_runnable, which hides the play controls. onPause clears it, and handleController
	 * and the pause broadcast reset it.
	 */
	private Handler controllerHandler = new Handler();
	private boolean autoHideController = true;

	public LiveRadioDetailFragment() {
		// Required empty public constructor
	}

	/**
	 * The season id and data type are stored next to the channel id. onCreate reads all three back
	 * under the same keys.
	 */
	public static LiveRadioDetailFragment newInstance(String show_id,String season_id, int data_type) {
		LiveRadioDetailFragment fragment = new LiveRadioDetailFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, show_id);
		args.putString(ARG_PARAM3, season_id);
		args.putInt(ARG_PARAM2, data_type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the host activity is not a MainActivity, this cast throws.
		mContext = (MainActivity) getActivity();
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			data_type = getArguments().getInt(ARG_PARAM2);
			season_id = getArguments().getString(ARG_PARAM3);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_live_radio_detail, container, false);
		// bindView must run first, because bindData starts the list request and that request's
		// callbacks use the views found there.
		bindView(view);
		bindData();
		return view;
	}
	@Override
	public void onClick(View v)
	{
		if(v.getId()==R.id.btn_playPause)
		{
			// When the service is already running, play and pause go to it as broadcasts. The
			// static SONG_PAUSED flag decides which one: a paused song gets the play action. When
			// no service is running, the channel is started from scratch.
			if(UtilFunctions.isServiceRunning(SongService.class.getName(),mContext))
			{
				if (PlayerConstants.SONG_PAUSED) {
					sendCustomBroadcast("tv.cyvoro.vod.ic_notification_play");
				} else {
					sendCustomBroadcast("tv.cyvoro.vod.ic_notification_pause");
				}
			}else
			{
				playLiveRadio();
			}


		}else if(v.getId()==R.id.btn_forward) {
			if (liveChannels != null) {
				// Clearing the notification flag lets stopRadioPlayer really stop the service and
				// lets playLiveRadio start a new one for the next channel.
				mContext.from_notification = false;
				// Wraps forward past the end. With 5 channels, position 4 moves to 0 and position
				// 2 moves to 3.
				if (currentlySelectedChannelPosition < liveChannels.size() - 1) {
					currentlySelectedChannelPosition = currentlySelectedChannelPosition + 1;
				} else {
					currentlySelectedChannelPosition = 0;
				}
				currently_selected_channel_id = ((LiveModel) liveChannels.get(currentlySelectedChannelPosition)).getId();
				if(adapter!=null) {
					adapter.currentlySelectedChannelId(currently_selected_channel_id);
					adapter.notifyDataSetChanged();
				}
				// Keeps the newly selected channel visible in the horizontal list, then reloads
				// its detail. Loading the detail stops the old stream and starts the new one.
				recycler_main.smoothScrollToPosition(currentlySelectedChannelPosition);
				getLiveDetail();
			}
		}
		else if(v.getId()==R.id.btn_backward) {
			mContext.from_notification = false;
			if (liveChannels != null) {
				// Wraps backward past the start. With 5 channels, position 0 moves to 4.
				if (currentlySelectedChannelPosition > 0) {
					currentlySelectedChannelPosition = currentlySelectedChannelPosition - 1;
				} else {
					currentlySelectedChannelPosition = liveChannels.size() - 1;
				}
				currently_selected_channel_id = ((LiveModel) liveChannels.get(currentlySelectedChannelPosition)).getId();
				if(adapter!=null) {
					adapter.currentlySelectedChannelId(currently_selected_channel_id);
					adapter.notifyDataSetChanged();
				}
				recycler_main.smoothScrollToPosition(currentlySelectedChannelPosition);
				getLiveDetail();
			}
		}
	}

	@Override
	public void onPause()
	{
		// Cancels an unfinished list, detail or share request so that its result is not applied
		// while the fragment is paused.
		if(myTask!=null&&myTask.getStatus()== AsyncTask.Status.RUNNING)
		{
			myTask.cancel(true);
		}
		UtilMethods.LogMethod("service1111_33333","onPause");
		// Unregistering a receiver that is not registered throws IllegalArgumentException. The
		// catch logs it and lets onPause carry on.
		try {
			UtilMethods.LogMethod("service1111_33333","rtry");
			mContext.unregisterReceiver(playerReceiver);
		}catch (Exception e)
		{
			UtilMethods.LogMethod("service1111_eee33333",String.valueOf(e));
		}
		// Drops any pending hide of the controls. onResume schedules it again.
		controllerHandler.removeCallbacks(key_runnable);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPause: the hide timer restarts and the broadcast receiver is registered
		// again.
		handleController();
		controlHandlers();
	}

	@Override
	public void onDestroy()
	{
		// mCastContext is set only in initializeCast, so the Cast listeners are removed only when
		// that method ran.
		if (mCastContext != null) {
			mCastContext.removeCastStateListener(mCastStateListener);
			mCastContext.getSessionManager().removeSessionManagerListener(mSessionManagerListener, CastSession.class);
		}
		super.onDestroy();
	}

	private void bindView(View v) {
		progressBar = v.findViewById(R.id.progressBar2);
		error_view = v.findViewById(R.id.error_view2);
		recycler_main = v.findViewById(R.id.recycler_main);
		page_top_view = v.findViewById(R.id.page_top_view);
		ll_parent = v.findViewById(R.id.ll_appbar);
		text_no_episode = v.findViewById(R.id.text_no_episode);
		text_name = v.findViewById(R.id.text_name);
		text_description = v.findViewById(R.id.text_description);
		btn_backward = v.findViewById(R.id.btn_backward);
		btn_forward = v.findViewById(R.id.btn_forward);
		btn_playPause = v.findViewById(R.id.btn_playPause);
		img_channel_icon = v.findViewById(R.id.img_channel_icon);
		ll_top_detail = v.findViewById(R.id.ll_top_detail);
		ll_detail = v.findViewById(R.id.ll_detail);
		fl_detail = v.findViewById(R.id.fl_detail);
		text_episode_number = v.findViewById(R.id.text_episode_number);
		img_media = v.findViewById(R.id.sub_image1);
		progress_player = v.findViewById(R.id.progress_player);
		mMediaRouteButton = v.findViewById(R.id.media_route_button);
		ll_live_status = v.findViewById(R.id.ll_live_status);
		rl_playPause_parent = v.findViewById(R.id.rl_playPause_parent);
		// A tap on the top detail area shows the hidden play controls again, through
		// mTouchListener.
		ll_top_detail.setOnTouchListener(mTouchListener);
		// Both branches set the artwork height to width × 375 / 375, which equals the width, so
		// the image is square. A 1080 px wide display gives a 1080 px tall image.
		int deviceWidth = UtilMethods.getDisplayWidth(mContext);
		if (UtilMethods.isTablet(mContext)) {
			int imgHeightPercent = 375;
			final float height = deviceWidth * imgHeightPercent / 375;
			img_media.getLayoutParams().height = (int) height;
		} else {
			int imgHeightPercent = 375;
			final float height = deviceWidth * imgHeightPercent / 375;
			img_media.getLayoutParams().height = (int) height;
		}
		btn_playPause.setOnClickListener(this);
		btn_forward.setOnClickListener(this);
		btn_backward.setOnClickListener(this);

	}

	private void bindData() {
		// Only the back button stays on the top bar of this screen.
		page_top_view.btn_back.setVisibility(View.VISIBLE);
		page_top_view.btn_search.setVisibility(View.GONE);
		page_top_view.btn_profile.setVisibility(View.GONE);
		userModel = MyApplication.getInstance().getPrefManager().getUserData();
		if (userModel != null)
			channel_user_id = userModel.getId();
		getLiveChannels();
	}

	private void getLiveChannels() {
		// Asks the channel service for radio channels only, with the is_radio flag set to 1.
		String url = "https://api.videohub.example/analytics/index.php/plus/live_channels?key="+Config.URL_KEY+"&user_id=YOUR_USER_ID&is_radio=1&json=1&app_id=YOUR_APP_ID";
		UtilMethods.LogMethod("home123_url_getLiveChannels",url);
		// A request still running is cancelled first, so only the newest list result reaches
		// setChannelAdapter.
		if(myTask!=null&&myTask.getStatus()== AsyncTask.Status.RUNNING)
		{
			myTask.cancel(true);
		}
		myTask = new MyAsyncClass(mContext,11011,url,null,getLiveChannelsInterface).execute();
	}

	/**
	 * The callbacks for the channel list. parseJson stores the parsed list in liveChannels, and
	 * onSuccess then hands that list to setChannelAdapter.
	 */
	private MyAsyncClass.AsyncInterface getLiveChannelsInterface = new MyAsyncClass.AsyncInterface() {
		@Override
		public void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
			error_view.setVisibility(View.GONE);
			ll_parent.setVisibility(View.GONE);
		}

		@Override
		public void onSuccess() {
			setChannelAdapter(liveChannels);
		}

		@Override
		public void onError(String error) {
			progressBar.setVisibility(View.GONE);
			error_view.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			error_view.tv_error_msg.setText(error);
			// Retry fetches the whole channel list again.
			error_view.btn_error_retry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getLiveChannels();
				}
			});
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
		public void parseJson(String json) {
			liveChannels = JsonHelper.liveJson(json,false);
		}
	};

	/**
	 * Builds the adapter, chooses the starting channel and starts loading its detail. A null or
	 * empty list shows "no data" with the retry button hidden.
	 */
	private void setChannelAdapter(List<BaseModel> filteredList) {
		progressBar.setVisibility(View.GONE);
			if (filteredList != null && filteredList.size() > 0)
			{
				adapter = new RadioChannelListAdapter(mContext, filteredList, new RadioChannelListAdapter.adapterClickInterface() {
					@Override
					public void onClick(RadioChannelListAdapter.HomeSubViewHolder view, int position, BaseModel baseModel) {
						mContext.from_notification = false;
						LiveModel liveModel = (LiveModel) baseModel;
						currentlySelectedChannelPosition = position;
						// A tap on the channel that is already selected changes only the position
						// and does not reload its detail.
						if(currently_selected_channel_id!=null&&!currently_selected_channel_id.equalsIgnoreCase(liveModel.getId())) {
							currently_selected_channel_id = liveModel.getId();
							getLiveDetail();
						}
					}
				});
				UtilMethods.LogMethod("home123_url_mParam1",mParam1);
				// The id from the arguments wins over the first channel. The id is not checked
				// against the list first.
				if(!TextUtils.isEmpty(mParam1))
				{
					currently_selected_channel_id = mParam1;
				}else
				{
					currently_selected_channel_id = ((LiveModel) filteredList.get(0)).getId();
				}
				adapter.currentlySelectedChannelId(currently_selected_channel_id);
				// Finds the index of the chosen id, ignoring case. For ids [a, b, c] and a
				// preselected "b", the position becomes 1. If no id matches, the position keeps
				// its earlier value, which is 0 at first.
				for(int i=0; i<filteredList.size();i++)
				{
					if(((LiveModel)filteredList.get(i)).getId().equalsIgnoreCase(currently_selected_channel_id))
					{
						currentlySelectedChannelPosition = i;
						break;
					}
				}
				// The detail request starts before the adapter is attached. The adapter already
				// knows the selected id from the line above.
				getLiveDetail();
				recycler_main.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
				recycler_main.setAdapter(adapter);
			} else {
				progressBar.setVisibility(View.GONE);
				error_view.setVisibility(View.VISIBLE);
				error_view.tv_error_msg.setText(mContext.getString(R.string.str_no_data_found));
				error_view.btn_error_retry.setVisibility(View.GONE);
			}
	}

	private void getLiveDetail()
	{
		// One request asks for the live status, geo rules, labels and playback URL of the selected
		// channel.
		String url = "https://api.videohub.example/analytics/index.php/plus/getchanneldetails?key="+Config.URL_KEY+"&user_id=YOUR_USER_ID&channel_id="+currently_selected_channel_id+"&need_live=yes&need_geo=yes&need_labels=yes&need_playback=yes";
		UtilMethods.LogMethod("home123_url_getLiveDetail",url);
		// Cancels a detail or share request still in flight, so rapid channel changes end with
		// only the latest channel's detail applied.
		if(myTask!=null&&myTask.getStatus()== AsyncTask.Status.RUNNING)
		{
			myTask.cancel(true);
		}

		myTask = new MyAsyncClass(mContext,11011,url,null,getLiveDetail).execute();
	}

	private void getLiveStreamInfo()
	{
		String url = "https://api.videohub.example/analytics/index.php/nand?key="+Config.URL_KEY+"&user_id=YOUR_USER_ID&channel_id="+currently_selected_channel_id+"&action=live&scope=audio&dcm_info=yes";
		UtilMethods.LogMethod("home123_url_getLiveInfo",url);
		// This request is not stored in myTask, so later requests do not cancel it.
		new MyAsyncClass(mContext,11011,url,null,getLiveInfo).execute();
	}

	/**
	 * The callbacks for the detail request. The field has the same name as the method that starts
	 * the request. On success it moves on to the "now playing" request instead of filling the
	 * screen itself.
	 */
	private MyAsyncClass.AsyncInterface getLiveDetail = new MyAsyncClass.AsyncInterface() {
		@Override
		public void onPreExecute() {
			// The current stream stops before the new channel loads. When the screen was opened
			// from the notification, stopRadioPlayer leaves the service running.
			stopRadioPlayer();
			error_view.setVisibility(View.GONE);
			// The first load hides the content behind the inline progress bar. Later loads keep
			// the content visible and show a modal dialog, which the "now playing" callbacks or
			// onError dismiss.
			if (firstTime) {
				ll_parent.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
			}else
			{
				progressDialog = new ProgressDialog(mContext);
				progressDialog.setMessage(mContext.getString(R.string.str_loading));
				progressDialog.setIndeterminate(true);
				progressDialog.show();
			}

		}

		@Override
		public void onSuccess() {
			ll_parent.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			// The content is shown, but title, images and playback are only updated once the "now
			// playing" request returns.
			getLiveStreamInfo();
		}

		@Override
		public void onError(String error) {
			if(progressDialog!=null) {
				progressDialog.dismiss();
			}
			ll_parent.setVisibility(View.GONE);
			error_view.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			error_view.tv_error_msg.setText(error);
			error_view.btn_error_retry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getLiveDetail();
				}
			});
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
		public void parseJson(String json) {
			liveBaseModel = JsonHelper.getLiveDetailModel(json);
			// Geo permission is worked out from this detail, and playLiveRadio checks it before it
			// plays anything.
			isGeoLocationAllowed = CommonMethods.isGeoLocationAllowed(liveBaseModel);
		}
	};

	private MyAsyncClass.AsyncInterface getLiveInfo = new MyAsyncClass.AsyncInterface()
	{
		// A new model is made in onPreExecute for each request, so the previous channel's show
		// fields do not carry over.
		private LiveModel liveInfoModel;
		@Override
		public void onPreExecute() {
			liveInfoModel = new LiveModel();
		}

		@Override
		public void onSuccess() {
			if(progressDialog!=null) {
				progressDialog.dismiss();
			}
			setDetail(liveInfoModel);
		}

		@Override
		public void onError(String error) {
			if(progressDialog!=null) {
				progressDialog.dismiss();
			}
			ll_parent.setVisibility(View.GONE);
			error_view.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			error_view.tv_error_msg.setText(error);
			error_view.btn_error_retry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getLiveDetail();
				}
			});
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
		public void parseJson(String json) {
			try
			{
				JSONObject jsonObject = new JSONObject(json);
				// Only the first entry of the "now" array is read. A missing or empty array leaves
				// the model blank, and setDetail then falls back to the channel's own title and
				// description.
				if(jsonObject.has("now"))
				{
					JSONArray jsonArray = jsonObject.getJSONArray("now");
					if(jsonArray.length()>0)
					{
						JSONObject object = jsonArray.getJSONObject(0);
						if(object.has("title"))
						{
							liveInfoModel.setTitle_ar(object.getString("title"));
						}
						if(object.has("description"))
						{
							liveInfoModel.setDescription_ar(object.getString("description"));
						}
						if(object.has("bcm_season_thumbnail"))
						{
							liveInfoModel.setThumbnail(object.getString("bcm_season_thumbnail"));
						}
						// org.json's getString turns a JSON null into the text "null", so that
						// text counts as missing and "img" is used instead. If "img" is also
						// absent, getString throws, and the exception is caught and printed below.
						if(TextUtils.isEmpty(liveInfoModel.getThumbnail())||liveInfoModel.getThumbnail().equalsIgnoreCase("null"))
						{
							liveInfoModel.setThumbnail(object.getString("img"));
						}
					}
				}
			}catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	};

	/**
	 * Merges the current show's data with the channel detail, fills the screen, then starts
	 * playback.
	 */
	private void setDetail(LiveModel detailModel) {
		try {
			// A null model or a fragment with no activity leaves the screen unchanged.
			if (detailModel == null || mContext==null) {
				return;
			}
			ll_parent.setVisibility(View.VISIBLE);
			// From now on, detail loads use the progress dialog instead of hiding the content.
			firstTime = false;
			String title = detailModel.getTitle_ar();
			String desc = detailModel.getDescription_ar();
			String cover_image = "";
			// The artwork starts as the show's secondary thumbnail, but the channel detail
			// overwrites it whenever the detail is a LiveModel.
			String secondary_thumbnail = detailModel.getSecondary_thumbnail();
			if (liveBaseModel instanceof LiveModel) {
				LiveModel liveModel = (LiveModel) liveBaseModel;
				cover_image = liveModel.getCover();
				secondary_thumbnail = liveModel.getSecondary_thumbnail();
				playbackUrl = liveModel.getPlaybackURL();
				// Fall back to the channel's own title and description when the live info has none
				if(TextUtils.isEmpty(title)||title.equalsIgnoreCase("null"))
				{
					title = liveModel.getTitle_ar();
				}
				if(TextUtils.isEmpty(desc)||desc.equalsIgnoreCase("null"))
				{
					desc = liveModel.getDescription_ar();
				}
			}
			if (!TextUtils.isEmpty(title)) {
				text_name.setVisibility(View.VISIBLE);
				text_name.setText(title);
			} else {
				text_name.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(desc)) {
				text_description.setVisibility(View.VISIBLE);
				CommonMethods.makeTextViewResizableNew(mContext,desc,text_description);
			} else {
				text_description.setVisibility(View.GONE);
			}

			UtilMethods.LogMethod("home123_url_radioimage123_image_url",secondary_thumbnail);
			// Paths without "http" get the media host prefix. The final image address is also
			// stored in a static field of SongService.
			if (!TextUtils.isEmpty(secondary_thumbnail) && !secondary_thumbnail.equalsIgnoreCase("null")) {
				if (secondary_thumbnail != null && !secondary_thumbnail.contains("http")) {
					secondary_thumbnail = "https://cdn.videohub.example/analytics/" + secondary_thumbnail;
				}
				SongService.current_playing_song_image = secondary_thumbnail;
				Glide.with(mContext).load(secondary_thumbnail).into(img_media);
			}

			// The channel icon is hidden when the cover is empty or the text "null". Relative
			// paths get the same host prefix as the artwork.
			if (!TextUtils.isEmpty(cover_image)&&!cover_image.equalsIgnoreCase("null")) {
				img_channel_icon.setVisibility(View.VISIBLE);
				if (cover_image != null && !cover_image.contains("http")) {
					cover_image = "https://cdn.videohub.example/analytics/" + cover_image;
				}
				Glide.with(mContext).load(cover_image).apply(UtilMethods.glideRequestOption(R.drawable.placeholder)).into(img_channel_icon);
			}else {
				img_channel_icon.setVisibility(View.GONE);
			}
			// This must follow the title update, because playLiveRadio passes text_name's text to
			// the service as the song name.
			playLiveRadio();
		}catch (Exception e)
		{
			// An exception anywhere above is logged, and playback is not started.
			UtilMethods.LogMethod("detail123_eee",e);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Shares only a LiveModel detail. The model is stored in currentlySelectedLiveModel because
	 * shareLinkClass reads the title from that field.
	 */
	private void shareMedia() {
		if (liveBaseModel instanceof LiveModel) {
			LiveModel liveModel = (LiveModel) liveBaseModel;
			currentlySelectedLiveModel = liveModel;
			String url = "https://api.videohub.example/analytics/index.php/endpoint/shorten_url/generate?key="+Config.URL_KEY+"&user_id=YOUR_USER_ID&app_id=YOUR_APP_ID";
			if(myTask!=null&&myTask.getStatus()== AsyncTask.Status.RUNNING)
			{
				myTask.cancel(true);
			}
			UtilMethods.LogMethod("share123_",String.valueOf(url));
			myTask = new MyAsyncClass(mContext,11111,url,null,shareLinkClass).execute();
		}
	}
	/**
	 * Builds a share path from the channel title, posts it to the URL shortener, and shares the
	 * short link together with the title.
	 */
	private MyAsyncClass.AsyncInterface shareLinkClass = new MyAsyncClass.AsyncInterface() {
		private ProgressDialog progressDialog;
		String jSuccess = "";
		String jShortUrl = "";
		String share_base_url = "";
		String full_url = "";
		String video_id = "";
		String real_video_title = "";

		@Override
		public void onPreExecute() {
			share_base_url = "";
			// The channel title, not an id, is sent as video_id and put in the path.
			video_id = currentlySelectedLiveModel.getTitle_ar();
			real_video_title = currentlySelectedLiveModel.getTitle_ar();
			String title = currentlySelectedLiveModel.getTitle_ar();
			// Turns the title into a slug. Double quotes first become apostrophes and then spaces,
			// so they end up as '-'. Example: "News (Live)!" becomes "News  Live  " and then
			// "News--Live--".
			if (title != null) {

				title = title.trim();
				title = title.replace('\\', '-');
				title = title.replace('"', '\'');
				title = title.replace('%', ' ');
				title = title.replace('\'', ' ');
				title = title.replace('/', ' ');
				title = title.replace('!', ' ');
				title = title.replace('(', ' ');
				title = title.replace(')', ' ');
				title = title.replace('.', '-');
				title = title.replace('#', ' ');
				title = title.replace('*', ' ');
				title = title.replace('&', '-');
				title = title.replace('$', ' ');
				title = title.replace('+', '-');
				title = title.replace('=', ' ');
				title = title.replace(';', ' ');
				title = title.replace(':', ' ');
				title = title.replace('?', ' ');
				title = title.replace(',', ' ');
				title = title.replace('<', ' ');
				title = title.replace('>', ' ');
				title = title.replace('»', ' ');
				title = title.replace('«', ' ');
				title = title.replace(' ', '-');
			}
			UtilMethods.LogMethod("share123_",String.valueOf(title));
			// share_base_url is empty, so the path starts with "live/". Example: "live/News
			// (Live)!/News--Live--", where the middle part is the untrimmed title.
			full_url = share_base_url+"live/"+video_id+"/"+title;
			UtilMethods.LogMethod("share123_",String.valueOf(full_url));
			// This dialog is the callback's own field and is separate from the fragment's detail
			// dialog.
			progressDialog = new ProgressDialog(mContext);
			progressDialog.setIndeterminate(true);
			progressDialog.setMessage("Loading...");
			progressDialog.show();
		}

		@Override
		public void onSuccess() {
			if(progressDialog!=null)
			{
				progressDialog.dismiss();
			}
			// The share sheet opens only when the response says success is "yes" and a short link
			// came back. Anything else shows the generic error toast.
			if(jSuccess.equals("yes") && !TextUtils.isEmpty(jShortUrl)) {
				CommonMethods.shareMedia(mContext, "", jShortUrl + "\n " + real_video_title, real_video_title);
			}else
			{
				Toast.makeText(mContext,mContext.getString(R.string.str_error_unknown),Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onError(String error) {
			if(progressDialog!=null)
			{
				progressDialog.dismiss();
			}
			Toast.makeText(mContext,error,Toast.LENGTH_LONG).show();
		}

		@Override
		public RequestBody setParams() {
			// Sent as a multipart form holding the path, the title as video_id, and fixed device
			// and platform values.
			RequestBody requestBody = new MultipartBody.Builder()
					.setType(MultipartBody.FORM)

					.addFormDataPart("full_url", full_url)
					.addFormDataPart("video_id", video_id)
					.addFormDataPart("device", "Android")
					.addFormDataPart("platform", "App")
					.addFormDataPart("app_id", "YOUR_APP_ID")
					.build();
			return requestBody;
		}

		@Override
		public HashMap<String, String> setHeaders() {
			return null;
		}

		// A response without "success" or "data.full_shorten_link" leaves those fields unchanged.
		// A malformed body is printed and leaves them unchanged too.
		@Override
		public void parseJson(String json) {
			UtilMethods.LogMethod("share123_ssss",String.valueOf(json));
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (jsonObject.has("success")) {
					jSuccess = jsonObject.getString("success");
				}
				if (jsonObject.has("data")) {
					JSONObject object = jsonObject.getJSONObject("data");
					if (object.has("full_shorten_link")) {
						jShortUrl = object.getString("full_shorten_link");
					}
				}
			}catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	};

	/**
	 * Checks, in order, the digital rights of the first event, then geo permission, then whether a
	 * Cast device is connected, and plays on the first route that passes. Any exception ends the
	 * method with nothing played and no message shown.
	 */
	private void playLiveRadio()
	{
		try {
			recycler_main.smoothScrollToPosition(currentlySelectedChannelPosition);
			if (liveBaseModel instanceof LiveModel) {
				LiveModel liveModel = (LiveModel) liveBaseModel;
				// An intent back to MainActivity with CLEAR_TOP is stored in the player metadata
				// along with the title and artwork.
				Intent intent = new Intent(mContext, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				String secondary_thumbnail = liveModel.getSecondary_thumbnail();
				if (secondary_thumbnail != null && !secondary_thumbnail.contains("http")) {
					secondary_thumbnail = "https://cdn.videohub.example/analytics/" + secondary_thumbnail;
				}
				// playCastMedia reads this metadata. It stays null when no LiveModel detail has
				// loaded yet, and casting is then skipped.
				videoPlayerMetadata = new VideoPlayerMetadata(liveModel.getTitle_ar(), "", secondary_thumbnail, "",
						true, intent);
				List<?> mEventList = liveModel.getmEventList();
				if (mEventList != null && mEventList.size() > 0) {
					LiveModel.EventModel eventModel = (LiveModel.EventModel) mEventList.get(0);
					UtilMethods.LogMethod("geoLocation123_getDigital_rights", eventModel.getDigital_rights());
					// A first event whose digital rights are exactly "0" shows the restriction
					// dialog and returns before either route starts.
					if (eventModel.getDigital_rights() != null && eventModel.getDigital_rights().equals("0")) {
						CustomDialog.showNotAllowedInYourCountry(mContext, mContext.getString(R.string.str_digital_rights_live));
						return;
					}
				}
			}
			UtilMethods.LogMethod("geoLocation123_isGeoLocationAllowed",isGeoLocationAllowed);
			if(isGeoLocationAllowed) {
				// With a Cast session connected the stream is loaded on the Cast device. When the
				// screen was opened from the notification, the service is already playing and is
				// not started again.
				if (isCastDeviceConnected()) {
					playCastMedia();
				} else if(!mContext.from_notification) {
					Intent intent = new Intent(mContext, SongService.class);
					// The service gets the channel id and the title currently shown on screen.
					intent.putExtra("song_id", currently_selected_channel_id);
					intent.putExtra("song_name", text_name.getText().toString());
					mContext.startService(intent);
				}
			}else
			{
				CustomDialog.showNotAllowedInYourCountry(mContext, mContext.getString(R.string.str_no_allow_in_your_country));
			}
		}catch (Exception e)
		{

		}
	}

	/**
	 * Registers for the eight playback actions the receiver tells apart. onPause unregisters it.
	 */
	private void controlHandlers() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("tv.cyvoro.vod.ic_notification_play");
		intentFilter.addAction("tv.cyvoro.vod.ic_notification_pause");
		intentFilter.addAction("tv.cyvoro.vod.delete");
		intentFilter.addAction("tv.cyvoro.vod.ic_notification_loading");
		intentFilter.addAction("tv.cyvoro.vod.ic_notification_prepared");
		intentFilter.addAction("tv.cyvoro.vod.ic_notification_error");
		intentFilter.addAction("tv.cyvoro.vod.broadcastseekbar123");
		intentFilter.addAction("tv.cyvoro.vod.ic_show_changed");
		// The flags overload exists from API 33, where the receiver is registered as exported.
		// Older versions use the two-argument call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(playerReceiver, intentFilter, Context.RECEIVER_EXPORTED);
		} else {
			mContext.registerReceiver(playerReceiver, intentFilter);
		}
	}

	/**
	 * Maps the service's playback broadcasts to the player UI. Play shows the pause icon and
	 * restarts the hide timer. Pause pins the controls visible. Loading and prepared swap between
	 * the spinner and the button. Error stops the service. The seek-bar and show-changed actions
	 * cause no change.
	 */
	private BroadcastReceiver playerReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			UtilMethods.LogMethod("playback123_onReceive", "onReceive");
			if(intent==null||intent.getAction()==null)
			{
				return;
			}
			UtilMethods.LogMethod("playback123_getAction", String.valueOf(intent.getAction()));
			if (intent.getAction().equals("tv.cyvoro.vod.ic_notification_play")) {
				btn_playPause.setImageResource(R.drawable.ic_pause_controller_svg);
				autoHideController = true;
				handleController();
			} else if (intent.getAction().equals("tv.cyvoro.vod.ic_notification_pause")) {
				btn_playPause.setImageResource(R.drawable.ic_play_controller_svg);
				rl_playPause_parent.setVisibility(View.VISIBLE);
				ll_live_status.setVisibility(View.VISIBLE);
				// While paused, the controls stay on screen because the pending hide is cancelled.
				controllerHandler.removeCallbacks(key_runnable);
			} else if (intent.getAction().equals("tv.cyvoro.vod.delete")) {
				btn_playPause.setImageResource(R.drawable.ic_play_controller_svg);
			} else if (intent.getAction().equals("tv.cyvoro.vod.ic_notification_loading")) {
				btn_playPause.setVisibility(View.INVISIBLE);
				progress_player.setVisibility(View.VISIBLE);
			} else if (intent.getAction().equals("tv.cyvoro.vod.ic_notification_prepared")) {
				btn_playPause.setVisibility(View.VISIBLE);
				progress_player.setVisibility(View.GONE);
			} else if (intent.getAction().equals("tv.cyvoro.vod.ic_notification_error")) {
				stopRadioPlayer();
			} else if (intent.getAction().equals("tv.cyvoro.vod.broadcastseekbar123")) {
			} else if (intent.getAction().equals("tv.cyvoro.vod.ic_show_changed")) {
			}
		}
	};

	/**
	 * Sends an implicit broadcast with no target package. onClick uses it to toggle the running
	 * service.
	 */
	private void sendCustomBroadcast(String action) {
		Intent intent = new Intent();
		intent.setAction(action);
		mContext.sendBroadcast(intent);
	}

	/**
	 * When the screen came from the notification, the service keeps playing, and only the icon
	 * changes to pause to match it.
	 */
	private void stopRadioPlayer()
	{
		if(!mContext.from_notification) {
			Intent intent = new Intent(mContext, SongService.class);
			mContext.stopService(intent);
			btn_playPause.setVisibility(View.VISIBLE);
			progress_player.setVisibility(View.GONE);
			btn_playPause.setImageResource(R.drawable.ic_play_controller_svg);
		}else
		{
			btn_playPause.setImageResource(R.drawable.ic_pause_controller_svg);
		}
	}

	/**
	 * Public entry point for Cast. It attaches the route button, registers both listeners, and
	 * picks up any session that is already connected. Until it runs, mCastSession stays null and
	 * playback always takes the local service route.
	 */
	public void initializeCast() {
		CastButtonFactory.setUpMediaRouteButton(mContext, mMediaRouteButton);
		mCastContext = CastContext.getSharedInstance(mContext);
		mCastStateListener = new CastStateListener() {
			@Override
			public void onCastStateChanged(int newState) {
				UtilMethods.LogMethod("Cast1212111_onCastStateChanged", newState);
			}
		};
		mCastContext.addCastStateListener(mCastStateListener);
		UtilMethods.LogMethod("Cast1212111_getSessionManager", mCastContext.getSessionManager());
		mCastContext.getSessionManager().addSessionManagerListener(mSessionManagerListener, CastSession.class);
		UtilMethods.LogMethod("Cast1212111_mCastSession", mCastSession);
		if (mCastSession == null) {
			mCastSession = CastContext.getSharedInstance(mContext).getSessionManager().getCurrentCastSession();
			UtilMethods.LogMethod("Cast1212111_mCastSession1111", mCastSession);
		}
	}

	/**
	 * Loads the channel stream on the Cast device as live audio. It quietly returns when there is
	 * no playback URL, no metadata, no session or no remote client.
	 */
	private void playCastMedia() {
		try {
			if (TextUtils.isEmpty(playbackUrl)) {
				return;
			}
			if (videoPlayerMetadata == null) {
				return;
			}
			if (mCastSession == null) {
				return;
			}
			UtilMethods.LogMethod("Cast1212111_mSource",String.valueOf(playbackUrl));
			videoPlayerMetadata.setPlayback_url(playbackUrl);
			MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
			movieMetadata.putString(MediaMetadata.KEY_TITLE, videoPlayerMetadata.getVideo_name());
			movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, videoPlayerMetadata.getVideo_sub_name());
			movieMetadata.addImage(new WebImage(Uri.parse(videoPlayerMetadata.getImage_url())));
			int hlsVodEventStreamType = 2;//MediaInfo.STREAM_TYPE_BUFFERED: 1, MediaInfo.STREAM_TYPE_LIVE: 2, MediaInfo.STREAM_TYPE_NONE: 0
			UtilMethods.LogMethod("Cast1212111_streamType", hlsVodEventStreamType);
			MediaInfo mediaInfo = new MediaInfo.Builder(playbackUrl)
					.setStreamType(hlsVodEventStreamType)
					.setContentType("audio/*")
					.setMetadata(movieMetadata)
					.build();
			RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
			if(remoteMediaClient==null)
			{
				return;
			}
			remoteMediaClient.load(new MediaLoadRequestData.Builder()
					.setMediaInfo(mediaInfo)
					.build());
			// The status callback is registered right after the load, so the play/pause icon
			// follows the Cast player's state.
			remoteMediaClient.registerCallback(castMediaCallback);
		}catch (Exception e)
		{
			UtilMethods.LogMethod("Cast1212111_playCastMedia_Exception",String.valueOf(e));
		}
	}
	/**
	 * Only logs the progress it receives. onCastSessionEnd removes it from the remote client.
	 */
	private RemoteMediaClient.ProgressListener castProgressListener = new RemoteMediaClient.ProgressListener() {
		@Override
		public void onProgressUpdated(long progress, long duration) {
			UtilMethods.LogMethod("Cast1212111_", "onProgressUpdated");
			UtilMethods.LogMethod("Cast1212111_lll", progress);
			UtilMethods.LogMethod("Cast1212111_lll1111", duration);
		}
	};
	/**
	 * Returns null when no Cast session is tracked.
	 */
	public RemoteMediaClient getCastRemoteMediaClient() {
		if (mCastSession == null) {
			return null;
		}
		return mCastSession.getRemoteMediaClient();
	}
	/**
	 * Changes the UI only for the loading, playing and paused states. Idle and buffering leave it
	 * as it is.
	 */
	private RemoteMediaClient.Callback castMediaCallback = new RemoteMediaClient.Callback() {
		@Override
		public void onStatusUpdated() {
			super.onStatusUpdated();
			UtilMethods.LogMethod("Cast1212111_onStatusUpdatedt", "onStatusUpdated");
			UtilMethods.LogMethod("Cast1212111_getMediaStatus", getCastRemoteMediaClient().getMediaStatus());
			UtilMethods.LogMethod("Cast1212111_getPlayerState", getCastRemoteMediaClient().getPlayerState());
			int playerState = getCastRemoteMediaClient().getPlayerState();
			if (playerState == MediaStatus.PLAYER_STATE_LOADING)
			{
				progress_player.setVisibility(View.VISIBLE);
			}
			else if (playerState == MediaStatus.PLAYER_STATE_PLAYING)
			{
				btn_playPause.setImageResource(R.drawable.ic_pause_controller_svg);
				progress_player.setVisibility(View.GONE);
			} else if (playerState == MediaStatus.PLAYER_STATE_PAUSED)
			{	btn_playPause.setImageResource(R.drawable.ic_play_controller_svg);
				progress_player.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Always returns false.
	 */
	public boolean onBackPressed() {
		return false;
	}
	/**
	 * Detaches the Cast callbacks from the remote client and resets the icon to play. Local
	 * playback is not restarted.
	 */
	private void onCastSessionEnd() {
		UtilMethods.LogMethod("Cast1212111_", "onCastSessionEndAudio");
		UtilMethods.LogMethod("Cast1212111_onCastSessionEnd_mCastContext", mCastContext);
		if (mCastContext != null) {
			UtilMethods.LogMethod("Cast1212111_onCastSessionEnd_getCastRemoteMediaClient", getCastRemoteMediaClient());
			if (getCastRemoteMediaClient() != null) {
				getCastRemoteMediaClient().removeProgressListener(castProgressListener);
				getCastRemoteMediaClient().unregisterCallback(castMediaCallback);
			}
		}
		btn_playPause.setImageResource(R.drawable.ic_play_controller_svg);
	}
	public boolean isCastDeviceConnected() {
		return mCastSession != null && mCastSession.isConnected();
	}

	/**
	 * A new Cast session moves playback: the local service is stopped first, then playLiveRadio
	 * runs its checks again and loads the stream on the Cast device.
	 */
	private void onStartCastSession() {
		stopRadioPlayer();
		playLiveRadio();
	}

	/**
	 * Only the ended, resumed and started events change state. The other callbacks just log.
	 */
	private class MySessionManagerListener implements SessionManagerListener<CastSession> {

		@Override
		public void onSessionEnded(CastSession session, int error) {
			UtilMethods.LogMethod("Cast1212111_onSessionEnded", "onSessionEnded");
			onCastSessionEnd();
			// The field is cleared only when the ended session is the one being tracked.
			if (session == mCastSession) {
				mCastSession = null;
			}
		}

		@Override
		public void onSessionResumed(CastSession session, boolean wasSuspended) {
			UtilMethods.LogMethod("Cast1212111_onSessionResumed", "onSessionResumed");
			// A resumed session is tracked again, but no media is loaded onto it.
			mCastSession = session;
		}

		@Override
		public void onSessionStarted(CastSession session, String sessionId) {
			UtilMethods.LogMethod("Cast1212111_onSessionStarted", "onSessionStarted");
			// The session is stored before onStartCastSession runs, so isCastDeviceConnected is
			// true there and playLiveRadio takes the Cast route.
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
	 * Hides the controls and then schedules itself again every 5 seconds while no Cast device is
	 * connected, so controls that were shown hide again. Once a Cast session is connected, the
	 * loop stops after that run.
	 */
	private Runnable key_runnable = new Runnable() {
		@Override
		public void run() {
			if (autoHideController)
			{
				rl_playPause_parent.setVisibility(View.GONE);
				ll_live_status.setVisibility(View.GONE);
			}
			if (!isCastDeviceConnected())
			{
				controllerHandler.postDelayed(key_runnable, 5000);
			}
		}
	};
	private void handleController() {
		// Removing before posting keeps only one hide pending. Each call restarts the 5-second
		// countdown.
		controllerHandler.removeCallbacks(key_runnable);
		controllerHandler.postDelayed(key_runnable, 5000);
	}
	/**
	 * A tap shows the controls and restarts the hide countdown. The swipe and double-tap callbacks
	 * do nothing.
	 */
	private OnSwipeTouchListener mTouchListener = new OnSwipeTouchListener(false) {

		@Override
		public void onClick(View view) {
			rl_playPause_parent.setVisibility(View.VISIBLE);
			ll_live_status.setVisibility(View.VISIBLE);
			handleController();
		}

		@Override
		public void onBeforeMove(Direction direction) {

		}

		@Override
		public void onAfterMove() {

		}

		@Override
		public void onMove(Direction direction, float moveScale) {

		}

		@Override
		public void onDoubleTap(MotionEvent e) {

		}
	};
}
