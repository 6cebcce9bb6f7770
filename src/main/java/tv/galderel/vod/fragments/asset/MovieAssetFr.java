/*
 * Builds and keeps current a detail screen for one movie asset, taken from the DataStore hero
 * asset when the view is created. onViewCreated fills the layout with the poster, title, year and
 * duration, people grouped by role, genres, storyline, rating, advisories and related posters,
 * plus action buttons: login, subscribe or activate, pay plans, video buttons, share, playlist and
 * favorites. init then sizes the columns from the screen width, so it must run after those views
 * exist. For logged-in users a Handler polls updateDownloadStatus every 500 ms; it rewrites each
 * video button's status row, or rebuilds the buttons when the finished-download count no longer
 * matches the buttons shown. onDetach ends the polling, and onViewCreated restarts it on the
 * retained instance.
 */
package tv.galderel.vod.fragments.asset;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytavex.hss.HSSDownload;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;

import java.util.ArrayList;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.DialogDownloadWatchOptions;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.customViews.TextViewBodyTitle;
import tv.galderel.vod.components.rvVideoButton.VideoButton;
import tv.galderel.vod.data.CollectionMgr;
import tv.galderel.vod.data.Common.ButtonType;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.DeodService;
import tv.galderel.vod.data.DeodServiceClient;
import tv.galderel.vod.data.UserDataMgr;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.AssetVideo;
import tv.galderel.vod.data.models.api.Advisory;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Genre;
import tv.galderel.vod.data.models.api.Person;
import tv.galderel.vod.data.models.download.DownloadableVideoData;
import tv.galderel.vod.download.ScheduledDownload;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

/**
 * The DataStore hero asset must be set before the view is created, because onViewCreated reads its
 * id straight away.
 */
public class MovieAssetFr extends BaseFragment {

	private static final String TAG = MovieAssetFr.class.getSimpleName();

	private DataStore dataStore;
	private ComponentFactory componentFactory;

	private LinearLayout containerLayout;
	private LinearLayout centerLayout;
	/**
	 * These column containers come from layout_movie_details; onViewCreated chooses which one
	 * holds the poster, details or buttons by orientation, and init resizes them.
	 */
	private LinearLayout centerLeftLayout;
	private LinearLayout centerMiddleLayout;
	private LinearLayout centerRightLayout;

	private ImageView posterView;

	private Asset asset;
	/**
	 * Receives the action buttons: it is llBottom in portrait and the right column llCenterRight
	 * in landscape.
	 */
	private LinearLayout bottomLayout;
	/**
	 * The section that holds the video buttons; rebuildButtons empties and refills it.
	 */
	private LinearLayout buttonsLayout;

	/**
	 * Buttons returned by ComponentFactory for the asset; they are replaced on each rebuild and
	 * walked on every poll.
	 */
	private ArrayList<VideoButton> videoButtons;

	/**
	 * These views belong to whichever button updateDownloadStatus is handling and are overwritten
	 * for each button, so they only mean something inside that loop.
	 */
	private TextViewBody textFirst;
	private TextViewBody textSecond;
	private TextViewBody textThird;
	private ImageView arrowView;

	// Download
	private MaterialItem currentItem = null;

	/**
	 * Set in onDetach and cleared in onViewCreated; the runnable checks it so that a callback
	 * already under way does nothing after detachment.
	 */
	private boolean detached = false;

	/**
	 * Set to null in onDetach and recreated in onViewCreated when needed, so a retained instance
	 * can poll again after it is attached again.
	 */
	private Handler handler = new Handler();
	/**
	 * Refreshes the status, then posts itself again 500 ms later; the chain ends only when
	 * detached is true or onDetach removes the callback.
	 */
	private Runnable updateRunnable = new Runnable() {
		@Override
		public void run() {
			if (detached) {
				return;
			}
			updateDownloadStatus();
			handler.postDelayed(updateRunnable, 500);
		}
	};

	/**
	 * No arguments are set because the screen reads its data from DataStore; markReady is called
	 * before the fragment is returned.
	 */
	public static MovieAssetFr newInstance() {
		MovieAssetFr fragment = new MovieAssetFr();

		fragment.markReady();

		return fragment;
	}

	/**
	 * Replacing videoButtons means the next poll walks the new buttons; updateDownloadStatus
	 * returns right after calling this, since its loop would otherwise go on over the old list.
	 */
	private void rebuildButtons() {
		// rebuild the buttons when the download is completed or removed
		buttonsLayout.removeAllViews();
		videoButtons = componentFactory.addVideoButtons(buttonsLayout, asset);
	}

	/**
	 * Runs once from onViewCreated and then on every poll. It first checks whether a cancel/remove
	 * button is showing and compares that with the asset's finished downloads, rebuilding on a
	 * mismatch. Otherwise, for each button with videos, it finds the first video that has a
	 * service download or a scheduled download and writes a label, a percent and the arrow into
	 * that button's row.
	 */
	private void updateDownloadStatus() {

		// True when any button is of the cancel/remove type; the loop does not stop at the first
		// match, but the result is the same.
		boolean mustRebuildButtons = false;
		DeodService service = DeodServiceClient.getInstance().getService();

		for (VideoButton videoButton : videoButtons) {
			if (videoButton.getButtonType() == ButtonType.BTN_DOWNLOAD_CANCEL_REMOVE) {
				// the remove button is already shown
				mustRebuildButtons = true;
			}
		}

		for (VideoButton videoButton : videoButtons) {
			// Load the item
			currentItem = videoButton.materialItem;

			textFirst = currentItem.view.findViewById(R.id.txtFirst);
			textSecond = currentItem.view.findViewById(R.id.txtSecond);
			textThird = currentItem.view.findViewById(R.id.txtThird);
			arrowView = currentItem.view.findViewById(R.id.imgRightArrow);

			// The count is for the whole asset, not this button, so the same value is checked on
			// every pass and any rebuild happens on the first button. Example: 1 finished download
			// and no remove button leads to a rebuild and return; 0 finished with a remove button
			// shown also rebuilds and returns.
			int nbCompletedDownloads = service.countFinishedDownloads(AuthMgr.getUser(), asset.id);
			if (nbCompletedDownloads > 0) {
				if (!mustRebuildButtons) {
					// create the Remove button, rebuild the list
					rebuildButtons();
					return;
				}
			} else {
				if (mustRebuildButtons) {
					// no more download, we should display the Download button
					rebuildButtons();
					return;
				}
			}

			// A button with no videos keeps its row unchanged.
			if (videoButton.getVideos().size() > 0) {

				HSSDownload hssDownload = null;
				ScheduledDownload scheduledDownload = null;
				AssetVideo video = null;

				// Stops at the first video with either kind of download; if none has one, video is
				// left as the last video and both lookups are null, which leads to the
				// Downloadable label.
				for (AssetVideo assetVideo : videoButton.getVideos()) {
					video = assetVideo;
					hssDownload = service.findDownloadForVideo(AuthMgr.getUser(), assetVideo);
					scheduledDownload = UserDataMgr.getInstance().findScheduledDownload(getActivity(), AuthMgr.getUser(),
							assetVideo);

					if (hssDownload != null || scheduledDownload != null) {
						break;
					}
				}

				if (hssDownload != null) {
					// The download carries its DownloadableVideoData as the serializable extra; if
					// its video role differs from the matched video's role, the whole update
					// returns and skips any remaining buttons for this tick.
					DownloadableVideoData videoData = (DownloadableVideoData) hssDownload.getSerializableExtra();
					if (!videoData.assetVideo.videoRole.contentEquals(video.videoRole)) {
						return;
					}

					if (hssDownload.getError() != null) {
						Log.d(TAG, "download.getError().type: " + hssDownload.getError().type + "/"
								+ hssDownload.getError().extra);
					}

					hssDownload.getRights();
					// Labels follow the state and status pair: DONE with FINISHED shows
					// Downloaded, RUNNING with DOWNLOADING shows progress, WAITING with
					// DOWNLOADING shows Waiting with progress, and PAUSED shows Paused whatever
					// the status; any other pair leaves the row as it was.
					if (hssDownload.getError() == null) {
						if (hssDownload.getState() == HSSDownloadState.DONE
								&& hssDownload.getStatus() == HSSDownloadStatus.STATUS_FINISHED) {
							textSecond.setText(dataStore.getLocalizedString("_Downloaded_"));
							textSecond.setTextColor(UIConfigMgr.getInstance().getColors().accentColor);
							textSecond.setVisibility(View.VISIBLE);

							// The percent is reset to 0% while hidden, so the row holds no
							// leftover number.
							textThird.setText("0%");
							textThird.setVisibility(View.GONE);

							// show the arrow as a clue that is clickable
							arrowView.setVisibility(View.VISIBLE);
						} else if (hssDownload.getState() == HSSDownloadState.RUNNING
								&& hssDownload.getStatus() == HSSDownloadStatus.STATUS_DOWNLOADING) {
							textSecond.setText(dataStore.getLocalizedString("_Downloading_"));
							textSecond.setTextColor(UIConfigMgr.getInstance().getColors().accentColor);
							textSecond.setVisibility(View.VISIBLE);

							// The cast truncates rather than rounds, so 42.9 percent shows as 42%.
							textThird.setText((int) hssDownload.getPercentComplete() + "%");
							textThird.setVisibility(View.VISIBLE);

							arrowView.setVisibility(View.VISIBLE);

							// The download options dialog is refreshed only while it exists, has
							// option type 0, is not dismissed and the service reports this
							// download as active, which keeps its buttons in step with progress on
							// each tick.
							if (DialogDownloadWatchOptions.getInstance().getDialog() != null
									&& DialogDownloadWatchOptions.getInstance().getOptionType() == 0
									&& !DialogDownloadWatchOptions.getInstance().isDismissed()
									&& service.isDownloadActive(hssDownload)) {
								DialogDownloadWatchOptions.getInstance().refreshButtons();
							}
						} else if (hssDownload.getState() == HSSDownloadState.WAITING
								&& hssDownload.getStatus() == HSSDownloadStatus.STATUS_DOWNLOADING) {
							textSecond.setText(dataStore.getLocalizedString("_Waiting_"));
							textSecond.setTextColor(UIConfigMgr.getInstance().getColors().accentColor);
							textSecond.setVisibility(View.VISIBLE);

							textThird.setText((int) hssDownload.getPercentComplete() + "%");
							textThird.setVisibility(View.VISIBLE);

							arrowView.setVisibility(View.VISIBLE);
						} else if (hssDownload.getState() == HSSDownloadState.PAUSED) {
							textSecond.setText(dataStore.getLocalizedString("_Paused_Download_"));
							textSecond.setTextColor(UIConfigMgr.getInstance().getColors().accentColor);
							textSecond.setVisibility(View.VISIBLE);

							textThird.setText((int) hssDownload.getPercentComplete() + "%");
							textThird.setVisibility(View.GONE);

							arrowView.setVisibility(View.VISIBLE);
						}
					} else {
						// Any error shows the failed label and hides the percent, whatever the
						// state.
						textSecond.setText(dataStore.getLocalizedString("_Failed_Download_"));
						textSecond.setTextColor(UIConfigMgr.getInstance().getColors().accentColor);
						textSecond.setVisibility(View.VISIBLE);
						textThird.setVisibility(View.GONE);

						arrowView.setVisibility(View.VISIBLE);
					}
				} else {

					if (scheduledDownload != null) {
						textSecond.setText(dataStore.getLocalizedString("_Scheduled_Download_"));
						textSecond.setTextColor(UIConfigMgr.getInstance().getColors().accentColor);
						textSecond.setVisibility(View.VISIBLE);
						textThird.setText("0%");
						textThird.setVisibility(View.GONE);

						arrowView.setVisibility(View.VISIBLE);
					} else {
						textSecond.setText(dataStore.getLocalizedString("_Downloadable_"));
						textSecond.setTextColor(UIConfigMgr.getInstance().getColors().accentColor);
						// This overwrites the color set on the line above with a 40% alpha version
						// of the accent, so a video that is only downloadable looks dimmed next to
						// the other states.
						textSecond.setTextColor(Helper.withAlpha(UIConfigMgr.getInstance().getColors().accentColor,
								0.40f));
						textSecond.setVisibility(View.VISIBLE);
						textThird.setText("0%");
						textThird.setVisibility(View.GONE);

						arrowView.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * Called at the end of onViewCreated, once the columns and posterView exist. The width left
	 * after padding on both sides is split 50/50 in portrait with the middle column hidden, and
	 * 30/30/40 in landscape. Example: a 1080 px screen with 32 px padding gives a 1016 px
	 * container, so portrait columns are 508 px each.
	 */
	@Override
	public void init() {

		Log.d(TAG, "constructLayout");

		// Adding 0.5 and flooring rounds the dimension to the nearest pixel, e.g. 31.6 becomes 32.
		final int padding = (int) Math.floor((getActivity().getResources()
				.getDimension(R.dimen.stdPadding4X) + 0.5));

		if (DisplayMgr.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
			int screenWidth = DisplayMgr.getInstance().getScreenWidth();
			int containerWidth = screenWidth - 2 * padding;

			centerMiddleLayout.setVisibility(View.GONE);

			int widthLeft = (int) (containerWidth * 0.50);
			// -1 is the value of MATCH_PARENT, so the column fills its parent's height.
			int heightLeft = -1;
			LinearLayout.LayoutParams posterLayout = new LinearLayout.LayoutParams(widthLeft, heightLeft);
			centerLeftLayout.setLayoutParams(posterLayout);
			// The poster height is its width divided by the configured aspect (width over height):
			// 508 px wide with aspect 0.5 gives 1016 px tall.
			posterLayout = new LinearLayout.LayoutParams(widthLeft, (int) (containerWidth * 0.50 /
					DisplayMgr.getInstance().getCurrentDimension().posterImage.aspect));
			posterView.setLayoutParams(posterLayout);

			// details layout
			posterLayout = new LinearLayout.LayoutParams(widthLeft, ViewGroup.LayoutParams.MATCH_PARENT);
			centerRightLayout.setLayoutParams(posterLayout);
		} else {
			int screenWidth = DisplayMgr.getInstance().getScreenWidth();
			int containerWidth = screenWidth - 2 * padding;

			// In landscape, a 1016 px container gives 304, 304 and 406 px; truncation can leave a
			// pixel or two of the container unused.
			int widthLeft = (int) (containerWidth * 0.30);
			int heightLeft = -1;
			LinearLayout.LayoutParams posterLayout = new LinearLayout.LayoutParams(widthLeft, heightLeft);
			centerLeftLayout.setLayoutParams(posterLayout);
			posterLayout = new LinearLayout.LayoutParams(widthLeft, (int) (containerWidth * 0.30 /
					DisplayMgr.getInstance().getCurrentDimension().posterImage.aspect));
			posterView.setLayoutParams(posterLayout);

			centerMiddleLayout.setVisibility(View.VISIBLE);
			int widthMiddle = widthLeft;
			int heightMiddle = -1;
			LinearLayout.LayoutParams middleLayout = new LinearLayout.LayoutParams(widthMiddle, heightMiddle);
			centerMiddleLayout.setLayoutParams(middleLayout);

			int widthRight = (int) (containerWidth * 0.40);
			int heightRight = -1;
			LinearLayout.LayoutParams rightLayout = new LinearLayout.LayoutParams(widthRight, heightRight);
			centerRightLayout.setLayoutParams(rightLayout);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");

		this.dataStore = DataStore.getInstance();
		this.componentFactory = ComponentFactory.getInstance();

		// The instance is kept across configuration changes, so handler and detached carry over,
		// and onViewCreated resets them.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView");

		View view = inflater.inflate(R.layout.layout_movie_details, container, false);

		Helper.setBackgroundDefault(view);

		this.containerLayout = view.findViewById(R.id.llContainer);
		// With splitting disabled, touches landing on two children at once are not dispatched to
		// each child separately.
		this.containerLayout.setMotionEventSplittingEnabled(false);

		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.d(TAG, "onDetach");

		// The flag stops a runnable that is already running, and removeCallbacks drops any that
		// are queued.
		detached = true;
		handler.removeCallbacks(updateRunnable);
		handler = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d(TAG, "onPause");
	}

	@Override
	public void onResume() {
		super.onResume();

		Log.d(TAG, "onResume");

		// Clears ScreenMgr's click-in-progress flag whenever this screen returns to the
		// foreground.
		ScreenMgr.getInstance().clearClickInProgress();
	}

	@SuppressWarnings("serial")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Log.d(TAG, "onViewCreated");

		final Activity activity = getActivity();
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Load the data
		asset = dataStore.getHeroAsset();
		dataStore.setOrderType(asset.id);
		String title = dataStore.getLocalizedString("_MOVIE_").toUpperCase();
		Helper.setupToolbar(activity, view, title, new Menu.Icon[]{Menu.Icon.IC_BACK});

		LinearLayout topLayout = view.findViewById(R.id.llTop);
		this.centerLayout = view.findViewById(R.id.llCenter);
		this.centerLeftLayout = view.findViewById(R.id.llCenterLeft);
		this.centerMiddleLayout = view.findViewById(R.id.llCenterMiddle);
		this.centerRightLayout = view.findViewById(R.id.llCenterRight);
		// This local centerLayout is llBottom and hides the field of the same name; the storyline,
		// rating, advisories and similar sections below go into llBottom.
		LinearLayout centerLayout = view.findViewById(R.id.llBottom);

		LinearLayout posterLayout;
		LinearLayout middleLayout;

		// Portrait puts the poster in the right column, details in the left and buttons in
		// llBottom; landscape uses left, middle and right respectively.
		if (DisplayMgr.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
			posterLayout = view.findViewById(R.id.llCenterRight);
			middleLayout = view.findViewById(R.id.llCenterLeft);
			this.bottomLayout = view.findViewById(R.id.llBottom);
		} else {
			posterLayout = view.findViewById(R.id.llCenterLeft);
			middleLayout = view.findViewById(R.id.llCenterMiddle);
			this.bottomLayout = view.findViewById(R.id.llCenterRight);
		}

		// poster layout
		String imgUrl = Helper.findImageUrl(asset.images,
				DisplayMgr.getInstance().getCurrentDimension().posterImage,
				DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage);
		// Inflated without attaching and then added, and kept in a field so init can resize it.
		this.posterView = (ImageView) inflater.inflate(R.layout.tmpl_poster, posterLayout, false);
		posterLayout.addView(this.posterView);
		ImageLoader.loadImage(this.posterView, imgUrl);


		// top layout
		LinearLayout textLayout = (LinearLayout) inflater.inflate(R.layout.tmpl_text_body_title,
				topLayout, false);
		TextViewBodyTitle textBodyTitleView = textLayout.findViewById(R.id.txtBodyTitle);
		textBodyTitleView.setText(asset.name);
		topLayout.addView(textLayout);

		// [year duration]
		String value = "";
		// The separator appears only when both values are positive: year 2010 with duration 5400
		// gives "2010 . 90 min", a year alone gives "2010", and a duration alone gives "90 min".
		// Integer division means 5430 also shows 90.
		if (asset.year > 0) {
			value += asset.year;

			if (asset.duration > 0) {
				value += " . ";
			}
		}
		if (asset.duration > 0) {
			value += (asset.duration / 60) + " " + dataStore.getLocalizedString("_min_");
		}
		if (!value.isEmpty()) {
			LinearLayout detailView = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, middleLayout, false);
			TextView tv = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, null, false);
			tv.setText(value);
			detailView.addView(tv);
			middleLayout.addView(detailView);
		}

		// [Persons]
		if (!Helper.isNullOrEmpty(asset.persons)) {
			// Distinct roles in the order they are first seen; each role becomes one section
			// listing its people.
			ArrayList<String> roleList = new ArrayList<>();

			for (final Person person : asset.persons) {
				if (!roleList.contains(person.role)) {
					roleList.add(person.role);
				}
			}

			for (final String role : roleList) {
				LinearLayout detailView = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, middleLayout, false);
				TextViewBody tvRole = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, detailView, false);
				tvRole.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
				detailView.addView(tvRole);

				Log.d(TAG, "person.role: " + role);

				ArrayList<Person> list = new ArrayList<>();
				list.clear();
				for (final Person person : asset.persons) {
					if (person.role.contentEquals(role)) {
						list.add(person);
					}
				}

				for (final Person person : list) {
					TextView tv = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, null, false);
					tv.setText(person.name);
					detailView.addView(tv);
				}
				// The localization key is built from the role and made plural by count: role
				// director with two people uses _directors_, and with one uses _director_.
				tvRole.setText(dataStore.getLocalizedString("_" + role + ((list.size() > 1) ? "s_" : "_")));
				middleLayout.addView(detailView);
			}
		}

		// [Genres]
		if (!Helper.isNullOrEmpty(asset.genres)) {
			LinearLayout detailView = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, middleLayout, false);
			TextViewBody tvText = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, detailView, false);
			tvText.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
			tvText.setText(dataStore.getLocalizedString("_genres_"));
			detailView.addView(tvText);
			for (final Genre genre : asset.genres) {
				TextView tv = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, null, false);
				tv.setText(genre.name);
				detailView.addView(tv);
			}
			middleLayout.addView(detailView);
		}

		// [login]
		if (AuthMgr.isLoggedIn() == false) {
			LinearLayout buttonLayout = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, bottomLayout, false);

			bottomLayout.addView(buttonLayout);

			View itemView = inflater.inflate(R.layout.tmpl_button, buttonLayout, false);
			buttonLayout.addView(itemView);

			MaterialItem currentItem = new MaterialItem(itemView, MaterialViewType.BUTTON_ACCENT,
					dataStore.getLocalizedString("_Login_"), false, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ScreenMgr.getInstance().navigate(ScreenMgr.Type.LOGIN, null, false);
				}
			});
			Helper.setupMaterialItem(getActivity(), currentItem);
		}

		// [subscription]
		if ((AuthMgr.isLoggedIn() == true) && Helper.isNullOrEmpty(asset.entitlements)) {
			boolean eduvod = false;

			ArrayList<Asset> packages = asset.packages;
			if (!Helper.isNullOrEmpty(packages)) {
				// If any package slug equals eduvod, the button reads Activate Now and opens the
				// asset URL; otherwise it reads Subscribe Now and opens the all-packages
				// collection.
				for (Asset p : packages) {
					if (p.slug.equals("eduvod")) {
						// FIXME: hardcoded
						eduvod = true;
						break;
					}
				}

				LinearLayout buttonLayout = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, bottomLayout, false);

				bottomLayout.addView(buttonLayout);

				View itemView = inflater.inflate(R.layout.tmpl_button, buttonLayout, false);
				buttonLayout.addView(itemView);

				// A final copy is needed because eduvod is reassigned above, so the anonymous
				// listener could not capture it.
				final boolean eduvod2 = eduvod;
				MaterialItem currentItem = new MaterialItem(itemView, MaterialViewType.BUTTON_SECONDARY,
						dataStore.getLocalizedString((eduvod) ? "_Activate_Now_" : "_Subscribe_Now_"),
						false, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.d(TAG, "onclick Subscribe !!");

						if (eduvod2) {
							CollectionMgr.getInstance().openAssetUrl(asset.id);
						} else {
							// Subscribe the user
							CollectionMgr.getInstance().selectCollection(dataStore.findAllPackagesCollection());
						}
					}
				});
				Helper.setupMaterialItem(getActivity(), currentItem);
			}

			if (!Helper.isNullOrEmpty(asset.payPlans)) {
				LinearLayout payPlanLayout = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, bottomLayout, false);
				bottomLayout.addView(payPlanLayout);

				// Each pay plan is tagged with the asset id before ComponentFactory builds the
				// list.
				for (int i = 0; i < asset.payPlans.size(); i++) {
					asset.payPlans.get(i).setAssetId(asset.id);
				}

				componentFactory.addPayPlanList(payPlanLayout, asset.payPlans);
			}
		}

		// [play /download/remove button]
		this.buttonsLayout = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, bottomLayout, false);

		bottomLayout.addView(this.buttonsLayout);
		// Must be set before updateDownloadStatus runs, because it walks this list.
		videoButtons = componentFactory.addVideoButtons(this.buttonsLayout, asset);

		// Only logged-in users poll. The flag and handler are reset because the retained instance
		// may have gone through onDetach; the direct call fills the rows at once, and the post
		// starts the 500 ms loop.
		if (AuthMgr.isLoggedIn()) {
			detached = false;
			if (handler == null) {
				handler = new Handler();
			}
			updateDownloadStatus();
			handler.post(updateRunnable);
		}

		// [share button]
		LinearLayout sharingButtonLayout = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, bottomLayout, false);

		bottomLayout.addView(sharingButtonLayout);

		View shareItemView = inflater.inflate(R.layout.tmpl_button, sharingButtonLayout, false);
		sharingButtonLayout.addView(shareItemView);

		MaterialItem currentItem = new MaterialItem(shareItemView, MaterialViewType.BUTTON_SECONDARY,
				dataStore.getLocalizedString("_Share_"), false, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG, "onclick SHARE");
				// The link is base URL, language, /search/, id, / and slug; with language en, id
				// 42 and slug my-movie it ends in en/search/42/my-movie.
				String urlShare = DeodApiClient.getBaseUrl() + DeodApiClient.getLanguage() + "/" + "search" + "/" +
						asset.id + "/" + asset.slug;
				Helper.shareText(getActivity(), urlShare);
			}
		});
		Helper.setupMaterialItem(getActivity(), currentItem);

		if (AuthMgr.isLoggedIn()) {
			// [add to playlist's button]
			LinearLayout playlistButtonLayout = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, bottomLayout, false);

			bottomLayout.addView(playlistButtonLayout);

			View playlistItemView = inflater.inflate(R.layout.tmpl_button, playlistButtonLayout, false);
			playlistButtonLayout.addView(playlistItemView);

			currentItem = new MaterialItem(playlistItemView, MaterialViewType.BUTTON_SECONDARY,
					dataStore.getLocalizedString("_Add_To_My_Playlist_"), false, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.d(TAG, "onclick ADD TO PLAYLIST");

					// An anonymous ArrayList subclass with an initializer block, which is why the
					// method carries SuppressWarnings serial; navigation to the playlist screen
					// happens only if loading the playlists container succeeds.
					AccountMgr.getInstance().loadContainers(new ArrayList<String>() {
						{
							add("playlists");
						}
					}, new AccountMgr.OnTaskCompleted() {
						@Override
						public void onTaskCompleted(boolean result) {
							if (result) {
								ScreenMgr.getInstance().navigate(ScreenMgr.Type.ADD_TO_MY_PLAYLIST, asset, false);
							}
						}
					});
				}
			});
			Helper.setupMaterialItem(getActivity(), currentItem);

			// [add to favorites's button]
			LinearLayout favoriteButtonLayout = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, bottomLayout, false);

			bottomLayout.addView(favoriteButtonLayout);

			View favoriteItemView = inflater.inflate(R.layout.tmpl_button, favoriteButtonLayout, false);
			favoriteButtonLayout.addView(favoriteItemView);

			currentItem = new MaterialItem(favoriteItemView, MaterialViewType.BUTTON_SECONDARY,
					dataStore.getLocalizedString("_Add_To_My_Favorites_"), false, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.d(TAG, "onclick ADD TO FAVORITES");
					AccountMgr.getInstance().addToContainer("favorites", asset.id, new AccountMgr.OnTaskCompleted() {
								@Override
								public void onTaskCompleted(boolean result) {
									// The toast needs an activity, and getActivity returns null
									// once the fragment has left it.
									if (result && getActivity() != null) {
										Toast.makeText(getActivity(), dataStore.getLocalizedString("_msg_add_to_favorites_success_"),
												Toast.LENGTH_SHORT).show();
									}
								}
							}
					);
				}
			});
			Helper.setupMaterialItem(getActivity(), currentItem);

		}

		// [storyline]
		if (!Helper.isNullOrEmpty(asset.summaryLong)) {
			// Inflated with middleLayout as parent for its layout params, but added to llBottom
			// through the local centerLayout.
			LinearLayout detailView = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, middleLayout, false);
			TextViewBody tvText = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, detailView, false);
			tvText.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
			tvText.setText(dataStore.getLocalizedString("_storyline_"));
			detailView.addView(tvText);
			TextViewBody tv = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, null, false);
			tv.setText(asset.summaryLong);
			detailView.addView(tv);
			centerLayout.addView(detailView);
		}

		// [parental rating]
		if (asset.rating != null) {
			LinearLayout detailView = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, middleLayout, false);
			TextViewBody tvText = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, detailView, false);
			tvText.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
			tvText.setText(dataStore.getLocalizedString("_parental_rating_"));
			detailView.addView(tvText);
			TextView tv = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, null, false);
			tv.setText(asset.rating.code);
			detailView.addView(tv);
			centerLayout.addView(detailView);
		}

		// [advisories]
		if (!Helper.isNullOrEmpty(asset.advisories)) {
			// Each advisory is shown as its code in parentheses followed by its name.
			LinearLayout detailView = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, middleLayout, false);
			TextViewBody tvText = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, detailView, false);
			tvText.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
			tvText.setText(dataStore.getLocalizedString("_advisories_"));
			detailView.addView(tvText);
			for (final Advisory advisory : asset.advisories) {
				TextView tv = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, null, false);
				tv.setText("(" + advisory.code + ") " + advisory.name);
				detailView.addView(tv);
			}
			centerLayout.addView(detailView);
		}

		// [similar] section
		if (!Helper.isNullOrEmpty(asset.related)) {
			LinearLayout detailView = (LinearLayout) inflater.inflate(R.layout.tmpl_asset_detail, middleLayout, false);
			TextViewBody tvText = (TextViewBody) inflater.inflate(R.layout.tmpl_text_body, detailView, false);
			tvText.setFontName(getActivity(), "MONTSERRAT_SEMI_BOLD");
			tvText.setText(dataStore.getLocalizedString("_more_like_this_"));
			detailView.addView(tvText);

			componentFactory.addPosterGrid(detailView, asset.related, 0);

			centerLayout.addView(detailView);
		}

		ScreenMgr.getInstance().clearClickInProgress();

		// Runs last because it resizes posterView and the columns looked up above.
		init();

		// The analytics screen name is the asset type and name joined by a colon.
		Helper.setAnalyticsScreen(getActivity(), asset.type + ":" + asset.name);
	}
}
