/*
 * Builds the interactive pieces that screens insert into their layouts: watch and download buttons
 * for an asset, confirmation dialogs, the banner slider, and grids or lists of assets, web links,
 * pay plans and race results. The video lookups (getStreamVideo, getDownloadVideos,
 * getYoutubeVideo, getPodcastVideo) pick entries from asset.videos by role and kind. The button
 * builders wrap those entries in VideoButton objects with click listeners, then inflate a template
 * per button, wrap it in a MaterialItem and append it to the caller's LinearLayout. Most click
 * handlers first test ScreenMgr's click-in-progress flag and set it before acting, and a few clear
 * it again when they stay on the screen. addDownloadButtons keeps the chosen video and its HSS or
 * scheduled download in fields that its listeners read only at click time, and the vertical grid
 * builders share the loadingPanel field the same way, so a later call changes what earlier
 * listeners see.
 */
package tv.galderel.vod.components;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytavex.hss.HSSDownload;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.AssetDetailBottomSheetDialog;
import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.components.customViews.CustomNestedScrollView;
import tv.galderel.vod.components.customViews.DialogDownloadWatchOptions;
import tv.galderel.vod.components.rvGeneric.GenericAdapter;
import tv.galderel.vod.components.rvPayPlan.PayPlanAdapter;
import tv.galderel.vod.components.rvPoster.HorizontalPosterGridAdapter;
import tv.galderel.vod.components.rvPoster.HorizontalPosterGridDecoration;
import tv.galderel.vod.components.rvPoster.HorizontalPosterInfoGridAdapter;
import tv.galderel.vod.components.rvPoster.VerticalPosterGridAdapter;
import tv.galderel.vod.components.rvPoster.VerticalPosterGridDecoration;
import tv.galderel.vod.components.rvPoster.VerticalPosterInfoGridAdapter;
import tv.galderel.vod.components.rvRaceResult.RaceResultAdapter;
import tv.galderel.vod.components.rvSlider.Animations.DescriptionAnimation;
import tv.galderel.vod.components.rvSlider.Indicators.PagerIndicator;
import tv.galderel.vod.components.rvSlider.SliderLayout;
import tv.galderel.vod.components.rvSlider.SliderTypes.BaseSliderView;
import tv.galderel.vod.components.rvSlider.SliderTypes.TextSliderView;
import tv.galderel.vod.components.rvVideoButton.VideoButton;
import tv.galderel.vod.components.rvWebLink.HorizontalWebLinkGridAdapter;
import tv.galderel.vod.components.rvWebLink.HorizontalWebLinkGridDecoration;
import tv.galderel.vod.components.rvWebLink.VerticalWebLinkGridAdapter;
import tv.galderel.vod.components.rvWebLink.VerticalWebLinkGridDecoration;
import tv.galderel.vod.data.CollectionMgr;
import tv.galderel.vod.data.Common;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.DeodService;
import tv.galderel.vod.data.DeodServiceClient;
import tv.galderel.vod.data.DownloadRulesMgr;
import tv.galderel.vod.data.NavAssetMgr;
import tv.galderel.vod.data.UserDataMgr;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.models.AssetVideo;
import tv.galderel.vod.data.models.WebViewData;
import tv.galderel.vod.data.models.api.ApiResponse;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Banner;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.data.models.api.Image;
import tv.galderel.vod.data.models.api.PayPlan;
import tv.galderel.vod.data.models.api.RaceResult;
import tv.galderel.vod.data.models.api.SessionInfo;
import tv.galderel.vod.data.models.api.SetDLResponse;
import tv.galderel.vod.data.models.api.Size;
import tv.galderel.vod.data.models.api.Video;
import tv.galderel.vod.data.models.download.DownloadableVideoData;
import tv.galderel.vod.download.ScheduledDownload;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Connectivity;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.SerializationUtils;
import tv.cyvoro.vod.R;

/*
   Factory class to create various components to be inserted in a screen.
 */

public class ComponentFactory implements BaseSliderView.OnSliderClickListener {
    /**
     * Log tag used by every Log call in this class.
     */
    private static final String TAG = "ComponentFactory";

    /**
     * Host activity, set once in the constructor, which serves as the Context for inflaters,
     * dialogs, browser intents, offline playback and the fragment manager that shows asset detail
     * sheets.
     */
    private AppCompatActivity activity;
    /**
     * DataStore singleton, read for localized strings, the root collection and the current
     * location, and written for location and order amount.
     */
    private DataStore dataStore;
    /**
     * Download found for selectedVideo by the last addDownloadButtons call. The restart, watch,
     * pause and continue listeners read this field when clicked, not when created, so a second
     * call can change which download an older button acts on.
     */
    private HSSDownload hssDownload;
    /**
     * Download-role video chosen by the last addDownloadButtons call, read by that call's
     * listeners at click time. It is null when the asset had no download video for the role.
     */
    private AssetVideo selectedVideo;
    /**
     * Scheduled entry for selectedVideo found by the last addDownloadButtons call. The
     * remove-from-schedule listener reads it when clicked.
     */
    private ScheduledDownload scheduledDownload;
    /**
     * Most recently constructed factory, which getInstance returns. It stays null until the first
     * factory is built.
     */
    private static ComponentFactory instance;
    /**
     * Loading-more panel of the grid set up most recently by one of the vertical grid builders.
     * Their scroll listeners read this field, so all of them see the panel from the latest setup
     * call.
     */
    RelativeLayout loadingPanel;

    /**
     * Registers this object as the static instance, so each new factory replaces the previous one
     * for getInstance callers.
     */
    public ComponentFactory(AppCompatActivity activity) {
        this.activity = activity;
        instance = this;
        dataStore = DataStore.getInstance();
    }

    // Video Button
    public ArrayList<VideoButton> addVideoButtons(LinearLayout layout, Asset asset) {

        // Inflater from the activity, used to build each button from its layout template.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ArrayList<AssetVideo> videos = new ArrayList<>();
        ArrayList<VideoButton> videoButtons = new ArrayList<VideoButton>();
        // Service used for download counts, listing and cancelling downloads in the
        // remove-from-downloads flow.
        DeodService deodService = DeodServiceClient.getInstance().getService();

        // When asset.videos is null or empty, no buttons are built, the layout is left unchanged
        // and the returned list is empty.
        if (!Helper.isNullOrEmpty(asset.videos)) {

            // scheduled record
            AssetVideo sVideo = getStreamVideo(false, asset, "record");
            // The list is emptied here, so the recording button is added only when a stream video
            // with role "record" exists. It carries no download alternatives, and its default
            // click goes straight to the player.
            videos = new ArrayList<>();
            if (sVideo != null || videos.size() > 0) {
                videoButtons.add(new VideoButton(Common.ButtonType.BUTTON_TYPE_WATCH, dataStore.getLocalizedString("_Watch_Recording_"), asset, sVideo, videos, null));
            }

            // trailer
            AssetVideo tVideo = getStreamVideo(false, asset, "trailer");
            // Trailer download videos are fetched without an entitlement check, but
            // getDownloadVideos still returns an empty list for logged-out users. With download
            // videos present, the default click opens the options dialog rather than the player.
            videos = getDownloadVideos(false, asset, "trailer");
            if (tVideo != null || videos.size() > 0) {
                videoButtons.add(new VideoButton(Common.ButtonType.BUTTON_TYPE_TRAILER, dataStore.getLocalizedString("_Trailer_"), asset, tVideo, videos, null));
            }

            // preview
            if (Helper.isNullOrEmpty(asset.entitlements)) {
                // Preview is offered only to assets with no entitlements, and the entitlement
                // check above this line is what gates it.
                AssetVideo pVideo = getStreamVideo(false, asset, "preview");
                videos = getDownloadVideos(false, asset, "preview");
                if (pVideo != null || videos.size() > 0) {
                    videoButtons.add(new VideoButton(Common.ButtonType.BUTTON_TYPE_PREVIEW, dataStore.getLocalizedString("_Preview_"), asset, pVideo, videos, null));
                }
            }

            // freeview
            AssetVideo fVideo = getStreamVideo(false, asset, "freeview");
            videos = getDownloadVideos(false, asset, "freeview");
            if (fVideo != null || videos.size() > 0) {
                // Audio streams get the listen label. When only download videos exist, fVideo is
                // null and the watch-for-free label is used.
                videoButtons.add(new VideoButton(Common.ButtonType.BUTTON_TYPE_WATCH, fVideo != null && fVideo.isAudio ? dataStore.getLocalizedString("_Listen_For_Free_") : dataStore.getLocalizedString("_Watch_For_Free_"), asset, fVideo, videos, null));
            }

            // freeview youtube
            AssetVideo fyVideo = getYoutubeVideo(false, asset, "freeview");
            // A YouTube freeview has no download list, so its default click always sends the
            // YouTube video straight to the player.
            videos = new ArrayList<>();
            if (fyVideo != null) {
                videoButtons.add(new VideoButton(Common.ButtonType.BUTTON_TYPE_WATCH, dataStore.getLocalizedString("_Watch_For_Free_"), asset, fyVideo, videos, null));
            }

            // main video
            AssetVideo mVideo = getStreamVideo(true, asset, "main");
            // Both lookups for the main role pass checkEntitlements true, so an asset without
            // entitlements gets no main watch button at all.
            videos = getDownloadVideos(true, asset, "main");
            if (mVideo != null || videos.size() > 0) {
                videoButtons.add(new VideoButton(Common.ButtonType.BUTTON_TYPE_WATCH, mVideo != null && mVideo.isAudio ? dataStore.getLocalizedString("_Listen_") : dataStore.getLocalizedString("_Watch_"), asset, mVideo, videos, null));
            }

            // remove download
            if (AuthMgr.isLoggedIn()) {
                // Remove-from-downloads is offered only to a logged-in user with at least one
                // finished download for this asset id. Its own listener is passed in here, so the
                // shared default listener below is not attached to it.
                if (deodService.countFinishedDownloads(AuthMgr.getUser(), asset.id) > 0) {
                    videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD_CANCEL_REMOVE,
                            dataStore.getLocalizedString("_Remove_from_Downloads_"),
                            asset, null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The flag is checked but not set here, so the confirmation
                                    // dialog can be opened again after it closes.
                                    if (!ScreenMgr.getInstance().isClickInProgress()) {
                                        CustomAlertDialog dialog = new CustomAlertDialog(activity);
                                        dialog.setTitle(dataStore.getLocalizedString("_msg_title_warning_"));
                                        dialog.setMessage(dataStore.getLocalizedString("_msg_confirm_to_remove_downloaded_videos_"));
                                        dialog.setPositiveText(dataStore.getLocalizedString("_Yes_"));
                                        dialog.setNegativeText(dataStore.getLocalizedString("_No_"));

                                        // The Dialog built by CustomAlertDialog, captured as final
                                        // so the key and button listeners below can dismiss it.
                                        final Dialog alertDialog = dialog.getDialog();
                                        // Key handling for remote or keyboard use while the
                                        // confirmation is open.
                                        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                            @Override
                                            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                                                // Every key but Select and Enter, which reach the
                                                // focused button, is consumed while the dialog is
                                                // open. Only Back acts, and it dismisses.
                                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                    alertDialog.dismiss();
                                                }
                                                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
                                                        || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                                                    return false;
                                                }
                                                return true;
                                            }
                                        });
                                        // Yes first dismisses the dialog, then cancels every
                                        // download of the asset and reports each removed video to
                                        // the download rules.
                                        dialog.setPositiveClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alertDialog.dismiss();
                                                // Reports the removal for the video of each of
                                                // this asset's downloads that is cancelled.
                                                ArrayList<AssetVideo> removedVideos = new ArrayList<>();
                                                // The list is built before cancelAssetDownloads
                                                // runs, so it records the downloads that existed
                                                // when Yes was pressed.
                                                for (HSSDownload download : deodService.getUserDownloads(AuthMgr.getUser())) {
                                                    // Downloads whose extra is null are skipped. The
                                                    // cast assumes every extra is a
                                                    // DownloadableVideoData and would throw
                                                    // ClassCastException otherwise.
                                                    DownloadableVideoData tag = (DownloadableVideoData) download.getSerializableExtra();
                                                    if (tag != null && tag.asset.id == asset.id) {
                                                        removedVideos.add(tag.assetVideo);
                                                    }
                                                }
                                                // Cancels all of this user's downloads for the asset
                                                // in one call, after the videos to report have been
                                                // gathered.
                                                deodService.cancelAssetDownloads(AuthMgr.getUser(), asset.id);
                                                for (AssetVideo removedVideo : removedVideos) {
                                                    // Each removed video is reported with the status
                                                    // "removed" and its role. The callback only logs the
                                                    // result.
                                                    DownloadRulesMgr.getInstance().startDownload(removedVideo.id, "removed", removedVideo.videoRole, new DownloadRulesMgr.OnTaskCompleted() {
                                                        @Override
                                                        public void onResult(SetDLResponse result) {
                                                            Log.d(TAG, "Continue: " + result.continuee);
                                                            Log.d(TAG, "Removed downloads");
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                        dialog.setNegativeClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                        // The dialog is shown only after every listener is
                                        // attached, so no click can reach a dialog that is not
                                        // fully configured.
                                        alertDialog.show();
                                    }
                                }
                            }));
                }
            }
        }

        // show buttons
        if (videoButtons.size() > 0) {
            // Buttons built without a listener get the shared one below. Each button is then
            // inflated and appended in the order it was added above.
            for (VideoButton button : videoButtons) {

                // A listener supplied at construction, such as the remove-from-downloads one, is
                // kept as it is.
                if (button.getOnClickListener() == null) {
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (button.getButtonType()) {
                                case BUTTON_TYPE_TRAILER:
                                case BUTTON_TYPE_PREVIEW:
                                case BUTTON_TYPE_WATCH:
                                case BTN_DOWNLOAD_CANCEL_REMOVE:
                                    // The flag is set before navigating or opening the dialog, so
                                    // a second tap while the first is being handled does nothing.
                                    if (!ScreenMgr.getInstance().isClickInProgress()) {
                                        ScreenMgr.getInstance().setClickInProgress();

                                        // With no download alternatives, the stream video is
                                        // played directly. A button is created only when a stream
                                        // or download video exists, so here getAssetVideo is the
                                        // stream video.
                                        if (button.getVideos().size() == 0) {
                                            // only streaming link for watch video is available.
                                            // watch video
                                            DialogDownloadWatchOptions.getInstance().dismiss();
                                            ScreenMgr.getInstance().navigate(ScreenMgr.Type.PLAYER, button.getAssetVideo(), false);

                                        } else {
                                            // one or more alternate sources for watch video are available.
                                            // show watch dialog
                                            String role = "";
                                            if (button.getAssetVideo() != null) {
                                                role = button.getAssetVideo().videoRole;
                                            } else {
                                                role = button.getVideos().get(0).videoRole;
                                            }
                                            // The empty quality and the final 0 differ from the
                                            // download button's 1 and the single-quality 2 used
                                            // elsewhere, which select how
                                            // DialogDownloadWatchOptions opens.
                                            DialogDownloadWatchOptions.getInstance().show(activity, asset, role, "", 0);
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }

                View result;
                MaterialItem item;
                // Only BTN_DOWNLOAD_CANCEL_REMOVE uses the plain secondary template. Every other
                // type is inflated from the accent template and passed to MaterialItem as
                // BUTTON_TYPE_WATCH, while its real type still drives the click switch above.
                if (button.getButtonType() == Common.ButtonType.BTN_DOWNLOAD_CANCEL_REMOVE) {
                    result = inflater.inflate(R.layout.tmpl_button, null);
                    item = new MaterialItem(result, MaterialViewType.BUTTON_SECONDARY, Common.ButtonType.BTN_DOWNLOAD_CANCEL_REMOVE, button.getLabel(), false, button.getOnClickListener());
                } else {
                    result = inflater.inflate(R.layout.tmpl_accent_button, null);
                    item = new MaterialItem(result, MaterialViewType.BUTTON_ACCENT, Common.ButtonType.BUTTON_TYPE_WATCH, button.getLabel(), true, button.getOnClickListener());
                }
                // The MaterialItem is stored on the button, so callers can reach each inflated
                // view through the returned list.
                button.materialItem = item;
                // The 2 dp bottom gap is converted to pixels and truncated by the int cast. At a
                // density of 2.625, 2 dp is 5.25 px and becomes 5.
                int bottomPadding = (int) DisplayMgr.dpToPx(2, activity);
                button.materialItem.view.setPadding(0, 0, 0, bottomPadding);
                Helper.setupMaterialItem(activity, button.materialItem);
                layout.addView(result);
            }

            // The container becomes visible only when at least one button was added. Otherwise its
            // visibility is left unchanged.
            layout.setVisibility(View.VISIBLE);
        }

        // Returns the buttons in display order, or an empty list when the asset had no videos.
        return videoButtons;
    }

    // Download Buttons
    public void addDownloadButtons(LinearLayout layout, final Asset asset, String videoRole) {

        // Any exception while building is caught and logged. Buttons added before the failure stay
        // in the layout.
        try {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            AssetVideo videoForOnline;
            ArrayList<AssetVideo> videos;
            ArrayList<VideoButton> videoButtons = new ArrayList<VideoButton>();
            final DeodService deodService = DeodServiceClient.getInstance().getService();

            // Without videos nothing is added, and the stored video and download fields keep their
            // values from any earlier call.
            if (!Helper.isNullOrEmpty(asset.videos)) {

                // section
                LinearLayout sectionDivider = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, layout, false);

                // watch - online
                videoForOnline = getStreamVideo(false, asset, videoRole);
                // Download videos for the role, without an entitlement check. The list is empty
                // for a logged-out user, which leaves all three fields null below.
                videos = getDownloadVideos(false, asset, videoRole);
                // The online button needs a stream video for the role. Its listener captures the
                // local videoForOnline rather than a field, so later calls cannot change it.
                if (videoForOnline != null) {
                    videoButtons.add(new VideoButton(Common.ButtonType.BTN_WATCH_ONLINE, videoForOnline.isAudio ? dataStore.getLocalizedString("_Listen_Online_") : dataStore.getLocalizedString("_Watch_Online_"), asset, videoForOnline, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ScreenMgr.getInstance().isClickInProgress()) {
                                ScreenMgr.getInstance().setClickInProgress();
                                DialogDownloadWatchOptions.getInstance().dismiss();
                                // Plays the stream version immediately, independent of any
                                // download state.
                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.PLAYER, videoForOnline, false);
                            }
                        }
                    }));
                }

                // find hssdownload
                AssetVideo video;
                // The three fields are reset so that values from an earlier call cannot steer the
                // branch chosen below.
                selectedVideo = null;
                scheduledDownload = null;
                hssDownload = null;
                for (AssetVideo assetVideo : videos) {
                    video = assetVideo;
                    selectedVideo = video;
                    // Scheduled entries are looked up per video for the current user before the
                    // HSS download check.
                    scheduledDownload = UserDataMgr.getInstance().findScheduledDownload(activity, AuthMgr.getUser(), video);

                    // Both lookups use the same video, so a match on either one fixes
                    // selectedVideo to that video.
                    hssDownload = deodService.findDownloadForVideo(AuthMgr.getUser(), selectedVideo);
                    // Stops at the first download video that has an HSS download or a scheduled
                    // entry. If none has either, selectedVideo is left as the last video in the
                    // list. If the list is empty, all three stay null.
                    if (hssDownload != null || scheduledDownload != null) break;
                }

                // is video downloaded or downloading
                // find download button details
                if (hssDownload != null) {

                    // download error button
                    if (hssDownload.getError() != null) {
                        // The error branch comes first, so a failed download gets restart and
                        // cancel buttons whatever its state or status.
                        Log.e(TAG, "Download Error: " + hssDownload.getError().type);
                        // Restart runs only if canStartDownload allows it, which may instead show
                        // the Wi-Fi or two-download dialog. It then resumes the download, removes
                        // it if unused, starts it again from the data stored with the download,
                        // and reports "downloading".
                        videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD_RESTART, dataStore.getLocalizedString("_Restart_Download_"), asset, selectedVideo, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ScreenMgr.getInstance().isClickInProgress()) {
                                    ScreenMgr.getInstance().setClickInProgress();
                                    DialogDownloadWatchOptions.getInstance().dismiss();
                                    // Passing true lets canStartDownload show the reason when it
                                    // refuses.
                                    if (canStartDownload(true)) {
                                        deodService.resumeDownload(hssDownload);
                                        deodService.removeDownloadIfUnused(AuthMgr.getUser(), selectedVideo);
                                        // The original DownloadableVideoData stored with the
                                        // download feeds the new start, so no new session is
                                        // requested here.
                                        DownloadableVideoData videoData = (DownloadableVideoData) hssDownload.getSerializableExtra();
                                        deodService.startDownload(videoData, false);
                                        DownloadRulesMgr.getInstance().startDownload(selectedVideo.id, "downloading", selectedVideo.videoRole, new DownloadRulesMgr.OnTaskCompleted() {
                                            @Override
                                            public void onResult(SetDLResponse result) {
                                                Log.d(TAG, "Continue: " + result.continuee);
                                                Log.d(TAG, "Downloading downloads");
                                            }
                                        });
                                    }
                                }
                            }
                        }));
                        // Cancel does not set the click flag, because cancelDownload only opens a
                        // confirmation dialog. The dialog is dismissed both before and inside the
                        // guard, so it closes even when another click is in progress.
                        videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD_CANCEL_REMOVE, dataStore.getLocalizedString("_Cancel_Download_"), asset, selectedVideo, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogDownloadWatchOptions.getInstance().dismiss();
                                if (!ScreenMgr.getInstance().isClickInProgress()) {
                                    DialogDownloadWatchOptions.getInstance().dismiss();
                                    cancelDownload(selectedVideo);
                                }
                            }
                        }));
                    }

                    // find download state
                    // state is paused
                    else if (hssDownload.getState() == HSSDownloadState.PAUSED &&
                            (hssDownload.getStatus() == HSSDownloadStatus.STATUS_DOWNLOADING)) {

                        // state is downloading
                        if (deodService.isDownloadActive(hssDownload)) {

                            // watch button
                            videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD_WATCH_PARTIAL_OFFLINE, dataStore.getLocalizedString("_Watch_Partial_Download_Offline_"), asset, selectedVideo, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Offered only when the paused download is still active in the
                                    // service, since a partial file is then playable.
                                    if (!ScreenMgr.getInstance().isClickInProgress()) {
                                        ScreenMgr.getInstance().setClickInProgress();
                                        DialogDownloadWatchOptions.getInstance().dismiss();
                                        // Offline playback is addressed by the HSS download id,
                                        // not by the video.
                                        Helper.playOfflineVideo(hssDownload.getId(), activity);
                                    }
                                }
                            }));
                        }

                        // continue button
                        videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD_PAUSE_CONTINUE, dataStore.getLocalizedString("_Continue_Download_"), asset, selectedVideo, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ScreenMgr.getInstance().isClickInProgress()) {
                                    ScreenMgr.getInstance().setClickInProgress();
                                    DialogDownloadWatchOptions.getInstance().dismiss();
                                    // Continue is subject to the same Wi-Fi and
                                    // two-running-download limits as a new download.
                                    if (canStartDownload(true)) {
                                        deodService.resumeDownload(hssDownload);
                                    }
                                }
                            }
                        }));

                        // cancel button
                        videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD_CANCEL_REMOVE, dataStore.getLocalizedString("_Cancel_Download_"), asset, selectedVideo, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ScreenMgr.getInstance().isClickInProgress()) {
                                    DialogDownloadWatchOptions.getInstance().dismiss();
                                    cancelDownload(selectedVideo);
                                }
                            }
                        }));
                    }

                    // state is running or waiting
                    else if ((hssDownload.getState() == HSSDownloadState.RUNNING || hssDownload.getState() == HSSDownloadState.WAITING) && (hssDownload.getStatus() == HSSDownloadStatus.STATUS_DOWNLOADING)) {

                        // Watch-while-downloading is added only for an active download. Pause and
                        // cancel below are added in either case.
                        if (deodService.isDownloadActive(hssDownload)) {
                            // This call runs while the buttons are built, not when one is clicked.
                            DialogDownloadWatchOptions.getInstance().markDismissed();
                            // watch while downloading button
                            videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD_WATCH_WHILE_DOWNLOADING, dataStore.getLocalizedString("_Watch_Offline_While_Downloading_"), asset, selectedVideo, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ScreenMgr.getInstance().isClickInProgress()) {
                                        ScreenMgr.getInstance().setClickInProgress();
                                        DialogDownloadWatchOptions.getInstance().dismiss();
                                        Helper.playOfflineVideo(hssDownload.getId(), activity);
                                    }
                                }
                            }));
                        }

                        // pause button
                        videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD_PAUSE_CONTINUE, dataStore.getLocalizedString("_Pause_Download_"), asset, selectedVideo, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ScreenMgr.getInstance().isClickInProgress()) {
                                    ScreenMgr.getInstance().setClickInProgress();
                                    DialogDownloadWatchOptions.getInstance().dismiss();
                                    // Pausing goes through pauseByUser, and the continue button
                                    // above is what resumes it.
                                    deodService.pauseByUser(hssDownload);
                                }
                            }
                        }));

                        // cancel button
                        videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD_CANCEL_REMOVE, dataStore.getLocalizedString("_Cancel_Download_"), asset, selectedVideo, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogDownloadWatchOptions.getInstance().dismiss();
                                if (!ScreenMgr.getInstance().isClickInProgress()) {
                                    DialogDownloadWatchOptions.getInstance().dismiss();
                                    cancelDownload(selectedVideo);
                                }
                            }
                        }));
                    }

                    // state is completed
                    else if (hssDownload.getState() == HSSDownloadState.DONE) {

                        // state is finalizing
                        if (hssDownload.getStatus() == HSSDownloadStatus.STATUS_FINISHING) {

                            // watch offline button
                            videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD_WATCH_OFFLINE, dataStore.getLocalizedString("_Watch_Offline_While_Downloading_"), asset, selectedVideo, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ScreenMgr.getInstance().isClickInProgress()) {
                                        ScreenMgr.getInstance().setClickInProgress();
                                        DialogDownloadWatchOptions.getInstance().dismiss();
                                        // A DONE state with FINISHING status gets the same three
                                        // buttons as a running download, including the
                                        // while-downloading label on the watch button.
                                        Helper.playOfflineVideo(hssDownload.getId(), activity);
                                    }
                                }
                            }));

                            // pause button
                            videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD_PAUSE_CONTINUE, dataStore.getLocalizedString("_Pause_Download_"), asset, selectedVideo, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ScreenMgr.getInstance().isClickInProgress()) {
                                        ScreenMgr.getInstance().setClickInProgress();
                                        DialogDownloadWatchOptions.getInstance().dismiss();
                                        deodService.pauseByUser(hssDownload);
                                    }
                                }
                            }));

                            // cancel button
                            videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD_CANCEL_REMOVE, dataStore.getLocalizedString("_Cancel_Download_"), asset, selectedVideo, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogDownloadWatchOptions.getInstance().dismiss();
                                    if (!ScreenMgr.getInstance().isClickInProgress()) {
                                        DialogDownloadWatchOptions.getInstance().dismiss();
                                        cancelDownload(selectedVideo);
                                    }
                                }
                            }));
                        } else if (hssDownload.getStatus() == HSSDownloadStatus.STATUS_FINISHED) {

                            // A finished download is reported as "downloaded" every time these
                            // buttons are built, not on a click. The callback only logs.
                            DownloadRulesMgr.getInstance().startDownload(selectedVideo.id, "downloaded", selectedVideo.videoRole, new DownloadRulesMgr.OnTaskCompleted() {
                                @Override
                                public void onResult(SetDLResponse result) {
                                    Log.d(TAG, "Continue: " + result.continuee);
                                    Log.d(TAG, "Removed downloads");
                                }
                            });

                            // watch local button
                            videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD_WATCH_OFFLINE, dataStore.getLocalizedString("_Watch_Offline_"), asset, selectedVideo, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ScreenMgr.getInstance().isClickInProgress()) {
                                        ScreenMgr.getInstance().setClickInProgress();
                                        DialogDownloadWatchOptions.getInstance().dismiss();
                                        // The finished file is played through the same offline
                                        // path as a partial one, by download id.
                                        Helper.playOfflineVideo(hssDownload.getId(), activity);
                                    }
                                }
                            }));

                            // remove local button
                            videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD_CANCEL_REMOVE, dataStore.getLocalizedString("_Remove_from_Downloads_"), asset, selectedVideo, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogDownloadWatchOptions.getInstance().dismiss();
                                    if (!ScreenMgr.getInstance().isClickInProgress()) {
                                        DialogDownloadWatchOptions.getInstance().dismiss();
                                        // removeDownload, unlike cancelDownload, removes the file
                                        // without reporting "removed" to the download rules.
                                        removeDownload(selectedVideo);
                                    }
                                }
                            }));
                        }
                    }
                } else if (scheduledDownload != null) {

                    // download button
                    videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD_NOW, dataStore.getLocalizedString("_Download_Now_"), asset, selectedVideo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ScreenMgr.getInstance().isClickInProgress()) {
                                ScreenMgr.getInstance().setClickInProgress();
                                Log.d(TAG, "Clicked to Download type button: " + selectedVideo.videoRole);
                                // Download Now for a scheduled video only reports "downloading" to
                                // the download rules. It does not check canStartDownload, does not
                                // start a service download and does not dismiss the options dialog
                                // here.
                                DownloadRulesMgr.getInstance().startDownload(selectedVideo.id, "downloading", selectedVideo.videoRole, new DownloadRulesMgr.OnTaskCompleted() {
                                    @Override
                                    public void onResult(SetDLResponse result) {
                                        Log.d(TAG, "Continue: " + result.continuee);
                                        Log.d(TAG, "Downloading downloads");
                                    }
                                });
                            }
                        }
                    }));

                    // remove from schedule button
                    videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD_REMOVE_FROM_SCHEDULE, dataStore.getLocalizedString("_Remove_from_Scheduled_Downloads_"), asset, selectedVideo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ScreenMgr.getInstance().isClickInProgress()) {
                                ScreenMgr.getInstance().setClickInProgress();
                                DialogDownloadWatchOptions.getInstance().dismiss();
                                // Removes the stored scheduled entry that was found when the
                                // buttons were built.
                                UserDataMgr.getInstance().removeScheduledDownload(activity, scheduledDownload);
                            }
                        }
                    }));

                    // settings button
                    videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD_SETTINGS, dataStore.getLocalizedString("_General_Download_Settings_"), asset, selectedVideo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ScreenMgr.getInstance().isClickInProgress()) {
                                ScreenMgr.getInstance().setClickInProgress();
                                DialogDownloadWatchOptions.getInstance().dismiss();
                                // The settings screen takes no data, hence the null.
                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_DOWNLOAD_SETTINGS, null, false);
                            }
                        }
                    }));
                } else if (selectedVideo != null) {

                    // No download and no schedule, with a download video, means a single download
                    // button that opens quality selection.
                    String sourceButtonText = dataStore.getLocalizedString("_Download_");

                    // download button
                    videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD, sourceButtonText, asset, selectedVideo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ScreenMgr.getInstance().isClickInProgress()) {
                                ScreenMgr.getInstance().setClickInProgress();
                                Log.d(TAG, "Clicked to Download type button: " + selectedVideo.videoRole);
                                // Download videos are fetched again at click time. With one video
                                // the dialog opens on its quality with 2, with several it opens
                                // with an empty quality and 1. With none, for example after
                                // logging out, nothing opens and the click flag stays set.
                                ArrayList<AssetVideo> videos = getDownloadVideos(false, asset, selectedVideo.videoRole);

                                if (videos.size() == 1) {
                                    DialogDownloadWatchOptions.getInstance().show(activity, asset, selectedVideo.videoRole, videos.get(0).quality, 2);
                                } else if (videos.size() > 1) {
                                    DialogDownloadWatchOptions.getInstance().show(activity, asset, selectedVideo.videoRole, "", 1);
                                }
                            }
                        }
                    }));
                }

                // show buttons
                if (videoButtons.size() > 0) {
                    for (VideoButton button : videoButtons) {

                        View result;
                        MaterialItem item;
                        // Download-type buttons get the secondary template and the online button
                        // gets the accent one. A type with no case, such as BTN_DOWNLOAD_SETTINGS
                        // from the scheduled branch, is built but not added to the layout.
                        switch (button.getButtonType()) {
                            case BTN_DOWNLOAD:
                            case BTN_DOWNLOAD_NOW:
                            case BTN_DOWNLOAD_WATCH_PARTIAL_OFFLINE:
                            case BTN_DOWNLOAD_WATCH_WHILE_DOWNLOADING:
                            case BTN_DOWNLOAD_WATCH_OFFLINE:
                            case BTN_DOWNLOAD_PAUSE_CONTINUE:
                            case BTN_DOWNLOAD_CANCEL_REMOVE:
                            case BTN_DOWNLOAD_RESTART:
                            case BTN_DOWNLOAD_REMOVE_FROM_SCHEDULE:
                                result = inflater.inflate(R.layout.tmpl_button_no_deco, null);
                                item = new MaterialItem(result, MaterialViewType.BUTTON_SECONDARY_NO_DECO,button.getButtonType(), button.getLabel(), false, button.getOnClickListener());
                                int bottomPadding = (int) DisplayMgr.dpToPx(2, activity);
                                item.view.setPadding(0, 0, 0, bottomPadding);
                                Helper.setupMaterialItem(activity, item);
                                layout.addView(result);
                                break;
                            case BTN_WATCH_ONLINE:
                                result = inflater.inflate(R.layout.tmpl_button_no_deco, null);
                                item = new MaterialItem(result, MaterialViewType.BUTTON_ACCENT_NO_DECO, button.getButtonType(), button.getLabel(), false, button.getOnClickListener());
                                // bottomPadding was declared in the first case. All cases of a
                                // switch share one scope, so this case assigns it without
                                // declaring it again.
                                bottomPadding = (int) DisplayMgr.dpToPx(2, activity);
                                item.view.setPadding(0, 0, 0, bottomPadding);
                                Helper.setupMaterialItem(activity, item);
                                layout.addView(result);
                                break;
                        }
                    }

                    // The section divider goes after the buttons, and only when there was at least
                    // one button.
                    layout.addView(sectionDivider);
                    layout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
            // Only the exception message is logged. The stack trace and type are not recorded.
            Log.d(TAG, ex.getMessage());
        } finally {
           // Runs after every call, whether it returned normally or failed.
           Log.d(TAG, "Downloading Video");
        }
    }

    /**
     * Asks for confirmation before cancelling. No only closes the dialog, and Yes reports the
     * removal and then removes the local download.
     */
    public void cancelDownload(AssetVideo video) {
        final DeodService deodService = DeodServiceClient.getInstance().getService();

        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        dialog.setTitle(dataStore.getLocalizedString("_msg_title_warning_"));
        dialog.setMessage(dataStore.getLocalizedString("_msg_confirm_to_cancel_download_"));
        dialog.setPositiveText(dataStore.getLocalizedString("_Yes_"));
        dialog.setNegativeText(dataStore.getLocalizedString("_No_"));

        final Dialog alertDialog = dialog.getDialog();
        dialog.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The removal is reported to the download rules before the local download is
                // removed. Both calls run without waiting for the callback.
                DownloadRulesMgr.getInstance().startDownload(video.id, "removed", video.videoRole, new DownloadRulesMgr.OnTaskCompleted() {
                    @Override
                    public void onResult(SetDLResponse result) {
                        Log.d(TAG, "Continue: " + result.continuee);
                        Log.d(TAG, "Removed downloads");
                    }
                });
                // Removal is conditional inside the service, and the service decides what counts
                // as unused.
                deodService.removeDownloadIfUnused(AuthMgr.getUser(), video);
            }
        });
        dialog.setNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Single-button notice shown by canStartDownload when the running-download limit is reached.
     * OK only closes it.
     */
    public void showOnlyTwoVideosDialog() {
        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        dialog.setTitle(dataStore.getLocalizedString("_msg_title_warning_"));
        dialog.setMessage(dataStore.getLocalizedString("_msg_only_two_video_can_be_download_"));
        dialog.setPositiveText(dataStore.getLocalizedString("_Ok_"));

        final Dialog alertDialog = dialog.getDialog();
        dialog.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Single-button notice shown by canStartDownload when downloads are set to Wi-Fi only and the
     * device is not on Wi-Fi.
     */
    public void showWifiOnlyDialog() {
        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        dialog.setTitle(dataStore.getLocalizedString("_msg_title_warning_"));
        dialog.setMessage(dataStore.getLocalizedString("_msg_only_on_wifi_"));
        dialog.setPositiveText(dataStore.getLocalizedString("_Ok_"));

        final Dialog alertDialog = dialog.getDialog();
        dialog.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Confirmation for deleting a finished download. Yes calls removeDownloadIfUnused for the
     * video and sends no status report.
     */
    public void removeDownload(AssetVideo video) {
        final DeodService deodService = DeodServiceClient.getInstance().getService();

        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        dialog.setTitle(dataStore.getLocalizedString("_msg_title_warning_"));
        dialog.setMessage(dataStore.getLocalizedString("_msg_confirm_to_remove_download_"));
        dialog.setPositiveText(dataStore.getLocalizedString("_Yes_"));
        dialog.setNegativeText(dataStore.getLocalizedString("_No_"));

        final Dialog alertDialog = dialog.getDialog();
        dialog.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                deodService.removeDownloadIfUnused(AuthMgr.getUser(), video);
            }
        });
        dialog.setNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The whole banner action is skipped while another click is in progress. This handler does
        // not set the flag itself.
        if (!ScreenMgr.getInstance().isClickInProgress()) {

            Banner banner = slider.getBanner();
            if (banner.url != null) {
                Log.d(TAG, "Url length: " + banner.url.length());
                // Trailing whitespace is cut from the banner's own url field, so the change
                // persists on the Banner object for later clicks.
                banner.url = banner.url.replaceAll("\\s+$", "");
                // One leading slash is removed. For example "/movies/123 " becomes "movies/123",
                // which openUrl can then split into segments.
                if (banner.url.startsWith("/")) {
                    banner.url = banner.url.substring(1, banner.url.length());
                }
            }

            Log.d(TAG, "Name: " + banner.name);
            Log.d(TAG, "ImgUrl: " + banner.imgUrl);
            Log.d(TAG, "Url: " + banner.url);
            Log.d(TAG, "UrlNewPage: " + banner.urlNewPage);

            // A banner that needs login sends a logged-out user to the login screen and stops
            // there, so none of the URL handling below runs.
            if (banner.authenticationRequired) {
                if (!AuthMgr.isLoggedIn()) {
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.LOGIN, null, false);
                    return;
                }
            }

            // The branches are checked in order: server-resolved URLs first, then banners with an
            // explicit new-page setting, then openUrl. A resolved URL that comes back null opens
            // nothing.
            if (banner.urlResolve) {
                CollectionMgr.getInstance().resolveBannerUrl(banner.id, new CollectionMgr.OnResolveUrlCompleteListener() {
                    @Override
                    public void onUrlResolved(String url) {
                        if (url != null) {
                            WebViewData webViewData = new WebViewData("", url);
                            ScreenMgr.getInstance().navigate(ScreenMgr.Type.WEB_VIEW, webViewData, false);
                        }
                    }
                });
            } else if (!Helper.isNullOrEmpty(banner.urlNewPage)) {
                // True opens an external browser. False, like an unset value, goes through openUrl
                // inside the app.
                if (banner.urlNewPage) {
                    if (!banner.url.startsWith("http://") && !banner.url.startsWith("https://")) {
                        banner.url = "http://" + banner.url;
                    }

                    // ACTION_VIEW with the parsed URI hands the address to whatever app handles
                    // it, usually a browser.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.url));
                    activity.startActivity(browserIntent);
                } else {
                    // An explicit false still goes through the in-app openUrl routing.
                    openUrl(banner.url);
                }
            } else {
                // Banners with no new-page value are routed in-app by openUrl.
                openUrl(banner.url);
            }
        }
    }

    /**
     * Returns true only when both limits allow a new or resumed download. The Wi-Fi rule is
     * checked first, so with both limits broken only the Wi-Fi dialog appears.
     */
    public boolean canStartDownload(boolean showMessage) {

        final DeodService deodService = DeodServiceClient.getInstance().getService();

        // only on wifi
        if (UserDataMgr.getInstance().getDownloadSettings(activity).onlyOnWifi && !Connectivity.isConnectedWifi(activity)) {
            // Blocks when the stored settings ask for Wi-Fi only and the device is not on Wi-Fi.
            if (showMessage) showWifiOnlyDialog();
            return false;
        }

        // only two videos at a time
        if (deodService.countRunningDownloads() >= 2) {
            if (showMessage) showOnlyTwoVideosDialog();
            return false;
        }

        // Reached with fewer than two running downloads and the Wi-Fi rule met, for example 1
        // running download on Wi-Fi.
        return true;
    }

    /**
     * Download-kind videos for a role, each wrapped in a new AssetVideo. An empty list comes back
     * for a logged-out user, or when checkEntitlements is set and the asset has no entitlements.
     */
    public ArrayList<AssetVideo> getDownloadVideos(boolean checkEntitlements, Asset asset, String role) {

        ArrayList<AssetVideo> assetVideos = new ArrayList<>();

        // user not logged in
        if (!AuthMgr.isLoggedIn()) {
            // The login check comes first, so logged-out callers get no download options for any
            // role.
            return assetVideos;
        }

        // check entitlement for this asset
        if (checkEntitlements) {
            // With checkEntitlements false, as in most callers here, entitlements are ignored.
            if (Helper.isNullOrEmpty(asset.entitlements)) {
                return assetVideos;
            }
        }

        // Get HSS role videos
        for (Video video : Helper.filterVideos(asset.videos, role, "download", null)) {
            // A fresh AssetVideo is created for each match, so callers get new objects on every
            // call.
            assetVideos.add(new AssetVideo(asset, video));
        }

        return assetVideos;
    }

    /**
     * Finds the first video-podcast entry for the role. Unlike getDownloadVideos it does not check
     * login, and it returns null when nothing matches.
     */
    public AssetVideo getPodcastVideo(boolean checkEntitlements, Asset asset, String role) {

        AssetVideo assetVideo = null;
        Video video;

        // check entitlement for this asset
        if (checkEntitlements) {
            if (Helper.isNullOrEmpty(asset.entitlements)) {
                return assetVideo;
            }
        }

        // Helper.findVideo searches asset.videos by role and kind, here "video-podcast".
        video = Helper.findVideo(asset.videos, role, "video-podcast", null);
        if (video != null) {
            assetVideo = new AssetVideo(asset, video);
        }

        return assetVideo;
    }

    /**
     * Returns the first stream video for the role, or null. It does not check login, so streams
     * are found for logged-out users.
     */
    public AssetVideo getStreamVideo(boolean checkEntitlements, Asset asset, String role) {

        AssetVideo assetVideo = null;
        Video video;

        // check entitlement for this asset
        if (checkEntitlements) {
            if (Helper.isNullOrEmpty(asset.entitlements)) {
                return assetVideo;
            }
        }

        // Only the "stream" kind is matched. Download and podcast entries for the same role are
        // ignored.
        video = Helper.findVideo(asset.videos, role, "stream", null);
        if (video != null) {
            assetVideo = new AssetVideo(asset, video);
        }

        return assetVideo;
    }

    /**
     * Scans asset.videos for the first entry whose role equals the given role and whose identifier
     * is "youtube". It returns null when none matches, and it needs asset.videos to be non-null.
     */
    public AssetVideo getYoutubeVideo(boolean checkEntitlements, Asset asset, String role) {

        AssetVideo assetVideo = null;

        // check entitlement for this asset
        if (checkEntitlements) {
            if (Helper.isNullOrEmpty(asset.entitlements)) {
                return assetVideo;
            }
        }

        // Iterates the asset's own Video objects, so changes made in the loop stay on the asset.
        for (Video video : asset.videos) {

            if (video.encryption == null) {
                // A null encryption is replaced by an empty string on each video visited before
                // the match. Videos after the first match are left untouched.
                video.encryption = "";
            }

            if (!Helper.isNullOrEmpty(video.role) && !Helper.isNullOrEmpty(video.identifier)) {
                // Both comparisons are exact and case-sensitive, so an identifier of "YouTube"
                // would not match.
                if (video.role.contentEquals(role) && video.identifier.contentEquals("youtube")) {
                    assetVideo = new AssetVideo(asset, video);
                    break;
                }
            }

        }

        return assetVideo;
    }

    /**
     * Opens the first path segment that parses as a number as an asset. If none parses, it looks
     * for a collection whose locationSlug equals the whole URL. A null or empty URL does nothing.
     */
    public void openUrl(String url) {
        Log.d(TAG, "Url: " + url);
        if (!Helper.isNullOrEmpty(url)) {
            // Splitting "movies/123-title" gives "movies" and "123-title".
            String[] parts = url.split("/");
            for (String part : parts) {
                try {
                    // NumberFormat.parse reads a leading number and ignores the rest, so
                    // "123-title" yields 123 while "movies" throws ParseException. It follows the
                    // default locale, so "1,234" can parse as 1234 with comma grouping.
                    int assetId = NumberFormat.getInstance().parse(part).intValue();
                    NavAssetMgr.getInstance().openAsset(assetId);
                    return;
                } catch (ParseException ex) {
                    // not a number, try the next part
                }
            }

            // not found. try to use as location link
            // find the collection whose location slug matches the url
            Collection urlCollection = null;
            // Searches up to three levels under the root collection, comparing each slug with the
            // whole URL string as it was passed in.
            for (Collection child1 : dataStore.getRootCollection().childs) {
                // The whole URL must equal the slug exactly, for example "movies/123" only matches
                // a slug of "movies/123".
                if (child1.locationSlug.contentEquals(url)) {
                    urlCollection = child1;
                    break;
                }

                for (Collection child2 : child1.childs) {
                    if (child2.locationSlug.contentEquals(url)) {
                        urlCollection = child2;
                        break;
                    }

                    for (Collection child3 : child2.childs) {
                        if (child3.locationSlug.contentEquals(url)) {
                            urlCollection = child3;
                            break;
                        }
                    }
                }
            }

            // if collection found then navigate to it
            if (urlCollection != null) {
                // based on the type we have to take action
                Log.d(TAG, "urlCollection name: " + urlCollection.name);
                Log.d(TAG, "urlCollection type: " + urlCollection.type);
                Log.d(TAG, "urlCollection locationSlug: " + urlCollection.locationSlug);
                // The collection type picks the action: vod, vod-info, tv and web-link set the
                // location and select the collection, gen has its own cases, and link opens a web
                // view. Any other type does nothing.
                if (urlCollection.type.contentEquals("vod") || urlCollection.type.contentEquals("vod-info") ||
                        urlCollection.type.contentEquals("tv") || urlCollection.type.contentEquals("web-link")) {
                    dataStore.setLocation(urlCollection.locationSlug);
                    CollectionMgr.getInstance().selectCollection(urlCollection);
                } else if (urlCollection.type.contentEquals("gen")) {
                    // The packages slug selects the collection of all packages without updating
                    // the location. The about slug opens the about screen.
                    if (urlCollection.slug.contentEquals("packages")) {
                        // need all packages
                        CollectionMgr.getInstance().selectCollection(dataStore.findAllPackagesCollection());
                    } else if (urlCollection.slug.contentEquals("about")) {
                        ScreenMgr.getInstance().navigate(ScreenMgr.Type.ABOUT, null, false);
                    } else {
                        dataStore.setLocation(urlCollection.locationSlug);
                        CollectionMgr.getInstance().selectCollection(urlCollection);
                    }
                } else if (urlCollection.type.contentEquals("link")) {
                    // A link collection opens its own url, or, when that is empty, a page built
                    // from the API base URL, the language, a slash, the slug and "?ml=true". For
                    // language "en" and slug "news" the suffix is "en/news?ml=true".
                    String newUrl = urlCollection.url;
                    if (Helper.isNullOrEmpty(newUrl))
                        newUrl = DeodApiClient.getBaseUrl() + DeodApiClient.getLanguage() + "/" + urlCollection.locationSlug + "?ml=true";
                    Log.d(TAG, newUrl);
                    // The web view title is the collection name.
                    WebViewData webViewData = new WebViewData(urlCollection.name, newUrl);
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.WEB_VIEW, webViewData, false);
                }
            } else {
                Log.d(TAG, "urlCollection is null");
            }
        }
    }

    /**
     * Fills the slider in parentView with one TextSliderView per banner, sizes its container to
     * the banner height, and routes slide clicks to onSliderClick. It returns the slider.
     */
    public SliderLayout setupSlider(ViewGroup parentView, ArrayList<Banner> banners) {

        // refs
        RelativeLayout rlSliderContainer = parentView.findViewById(R.id.rlSliderContainer);
        // The slider is looked up inside its container, so both ids must exist in parentView.
        SliderLayout result = rlSliderContainer.findViewById(R.id.slider);

        // change height
        rlSliderContainer.getLayoutParams().height = DisplayMgr.getInstance().getBannerHeight();
        // A layout pass is requested so the new height is applied.
        rlSliderContainer.requestLayout();

        // display pic based on template
        String template = DisplayMgr.getInstance().getCurrentDimension().bannerImage.tmpl;
        // The template and size scale of the current display dimension choose which image URL each
        // banner uses.
        String size = DisplayMgr.getInstance().getCurrentDimension().bannerImage.size;

        // add slider
        BaseSliderView textSliderView;
        // Each banner's imgUrl is rewritten here, so the Banner objects carry the chosen URL
        // afterwards.
        for (Banner banner : banners) {
            // The URL is reset first, so a banner with no matching image ends with an empty URL
            // instead of an older value.
            banner.imgUrl = "";
            for (final Image image : banner.images) {
                // Images whose template differs from the current one are skipped entirely.
                if (image.template.contentEquals(template)) {
                    for (Size size2 : image.sizes) {
                        if (size2.scale.contentEquals(size)) {
                            // No loop stops at a match, so the last image and size that match win.
                            // If two images share the template and both have the scale, the second
                            // one's URL is used.
                            banner.imgUrl = size2.url;
                        }
                    }
                }
            }

            // set banner image
            textSliderView = new TextSliderView(activity);
            // This factory is the click listener, so every slide click goes through onSliderClick
            // with its banner.
            textSliderView
                    .setBanner(banner)
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            result.addSlider(textSliderView);
        }
        // Auto cycling and transitions are set up only for two or more slides. A single slide gets
        // sliding disabled and cycling stopped, and the indicator is hidden in both cases.
        if (result.getSliderCount() > 1) {
            result.startAutoCycle();
            result.setDuration(4000);
            result.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            result.setPresetTransformer(SliderLayout.Transformer.Default);
            result.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            result.setCustomAnimation(new DescriptionAnimation());
        } else {
            result.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            result.setSlidingEnableFlag(false);
            result.stopAutoCycle();
        }

        return result;
    }

    /**
     * For a logged-in user, finds the download video whose quality matches and adds Download Now,
     * Add to Schedule and Settings buttons for it. With no match, or when logged out, nothing is
     * added and the layout keeps its visibility.
     */
    public void addScheduleDownloadButtons(LinearLayout layout, final Asset asset, String videoRole, String quality) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ArrayList<VideoButton> videoButtons = new ArrayList<>();

        // section
        LinearLayout sectionDivider = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, layout, false);

        // The role's download videos are fetched before the login check, and getDownloadVideos
        // itself returns an empty list for a logged-out user.
        ArrayList<AssetVideo> videos = getDownloadVideos(false, asset, videoRole);
        final DeodService deodService = DeodServiceClient.getInstance().getService();
        AssetVideo video = null;

        // only logged-in users can download
        if (AuthMgr.getInstance().isLoggedIn()) {
            // Only videos of the requested quality get buttons.
            for (AssetVideo video2 : videos) {
                // current video is the action taken video
                if (video2.quality.contentEquals(quality)) {
                    // video is reassigned here, so the final copies below are what the anonymous
                    // listeners capture.
                    video = video2;

                    // Anonymous classes can capture only effectively final locals, hence this
                    // final copy of the chosen video.
                    final AssetVideo video4downloads = video;
                    // download now
                    videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD_NOW, dataStore.getLocalizedString("_Download_Now_"), asset, video4downloads, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This listener neither checks nor sets the click flag, and it
                            // dismisses the options dialog before checking the limits.
                            DialogDownloadWatchOptions.getInstance().dismiss();
                            // The Wi-Fi and two-download limits are enforced before anything is
                            // reported or downloaded.
                            if (canStartDownload(true)) {
                                DownloadRulesMgr.getInstance().startDownload(video4downloads.id, "downloading", video4downloads.videoRole, new DownloadRulesMgr.OnTaskCompleted() {
                                    @Override
                                    public void onResult(SetDLResponse result) {
                                        Log.d(TAG, "Continue: " + result.continuee);

                                        // The download rules must allow the download before a
                                        // session is requested. A refusal shows an error dialog
                                        // with result.reason.key instead.
                                        if (result.continuee) {
                                            // The session info requested for the video id and role
                                            // travels with the download data.
                                            AuthMgr.getInstance().getSessionInfo(video4downloads.id, video4downloads.videoRole, new AuthMgr.OnTaskCompleted() {
                                                @Override
                                                public void onSessionInfo(SessionInfo sessionInfo) {
                                                    Log.d(TAG, "Continue: " + sessionInfo.continuee);
                                                    Log.d(TAG, "SessionId: " + sessionInfo.sessionId);
                                                    Log.d(TAG, "ServiceType: " + sessionInfo.serviceType);
                                                    Log.d(TAG, "SeekTime: " + sessionInfo.seekTime);
                                                    Log.d(TAG, "TimeShiftOffset: " + sessionInfo.timeShiftOffset);
                                                    Log.d(TAG, "EncodedAuthXml: " + sessionInfo.encodedAuthXml);

                                                    // Without continuee the download is not started, and
                                                    // an error dialog shows the localized reason.
                                                    if (sessionInfo.continuee) {
                                                        DownloadableVideoData videoData = new DownloadableVideoData();
                                                        videoData.user = AuthMgr.getUser();
                                                        videoData.asset = new Asset();
                                                        // The asset is deep copied so that clearing pay
                                                        // plans and packages below changes only the stored
                                                        // copy. The new Asset assigned above is replaced
                                                        // here.
                                                        videoData.asset = (Asset) SerializationUtils.deepCopy(asset);
                                                        // The stored copy keeps no pay plans, and no
                                                        // packages when the copy has a package list.
                                                        videoData.asset.payPlans.clear();
                                                        if (videoData.asset.packages != null) videoData.asset.packages.clear();
                                                        // The AssetVideo is copied as well, so the download
                                                        // data does not share the video object used by the
                                                        // buttons.
                                                        videoData.assetVideo = new AssetVideo(video4downloads);
                                                        videoData.sessionInfo = new SessionInfo();
                                                        videoData.sessionInfo = sessionInfo;
                                                        // The download is started only after every part of
                                                        // the data is filled in.
                                                        deodService.startDownload(videoData, false);
                                                    } else {
                                                        DataStore dataStore = DataStore.getInstance();
                                                        CustomAlertDialog dialog = new CustomAlertDialog(activity);
                                                        dialog.setTitle(dataStore.getLocalizedString("_Error_"));
                                                        // The server's reason key is looked up as a
                                                        // localized string for the message.
                                                        dialog.setMessage(dataStore.getLocalizedString(sessionInfo.reason.key));
                                                        dialog.setPositiveText(dataStore.getLocalizedString("_Ok_"));

                                                        final Dialog alertDialog = dialog.getDialog();
                                                        dialog.setPositiveClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                Log.d(TAG, "positive click");
                                                                // OK clears the click flag so other buttons respond
                                                                // again after the error.
                                                                ScreenMgr.getInstance().clearClickInProgress();
                                                                alertDialog.cancel();
                                                            }
                                                        });

                                                        alertDialog.show();
                                                    }
                                                }
                                            });
                                        } else {

                                            DataStore dataStore = DataStore.getInstance();
                                            CustomAlertDialog dialog = new CustomAlertDialog(activity);
                                            dialog.setTitle(dataStore.getLocalizedString("_Error_"));
                                            // Same error dialog as the session case, but with the
                                            // reason from the download-rules result.
                                            dialog.setMessage(dataStore.getLocalizedString(result.reason.key));
                                            dialog.setPositiveText(dataStore.getLocalizedString("_Ok_"));

                                            final Dialog alertDialog = dialog.getDialog();
                                            dialog.setPositiveClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Log.d(TAG, "positive click");
                                                    ScreenMgr.getInstance().clearClickInProgress();
                                                    alertDialog.cancel();
                                                }
                                            });

                                            alertDialog.show();
                                        }
                                    }
                                });
                            }
                        }
                    }));

                    // add to schedule button
                    final AssetVideo finalVideo = video;
                    // Schedules the chosen quality. The listener captures finalVideo, the same
                    // video the download button uses.
                    videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD_ADD_TO_SCHEDULE, dataStore.getLocalizedString("_Add_to_Scheduled_Downloads_"), asset, finalVideo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ScreenMgr.getInstance().isClickInProgress()) {
                                ScreenMgr.getInstance().setClickInProgress();
                                DialogDownloadWatchOptions.getInstance().dismiss();
                                // The user and token are passed so the scheduled entry can be run
                                // later without a session from this screen.
                                UserDataMgr.getInstance().scheduleDownload(activity, AuthMgr.getUser(), AuthMgr.getToken(), asset, finalVideo);
                            }
                        }
                    }));

                    // settings button
                    videoButtons.add(new VideoButton(Common.ButtonType.BTN_DOWNLOAD_SETTINGS, dataStore.getLocalizedString("_General_Download_Settings_"), asset, finalVideo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ScreenMgr.getInstance().isClickInProgress()) {
                                ScreenMgr.getInstance().setClickInProgress();
                                DialogDownloadWatchOptions.getInstance().dismiss();
                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACC_DOWNLOAD_SETTINGS, null, false);
                            }
                        }
                    }));
                    // Stops after the first video of the requested quality, so duplicate qualities
                    // still give one set of buttons.
                    break;
                }
            }
        }

        // show buttons
        if (videoButtons.size() > 0) {
            for (VideoButton button : videoButtons) {
                View result;
                MaterialItem item;
                // Download Now gets the accent template and the other two the secondary one. Other
                // types have no case and are not added.
                switch (button.getButtonType()) {
                    case BTN_DOWNLOAD_NOW:
                        result = inflater.inflate(R.layout.tmpl_button_no_deco, null);
                        item = new MaterialItem(result, MaterialViewType.BUTTON_ACCENT_NO_DECO, button.getButtonType(), button.getLabel(), false, button.getOnClickListener());
                        int bottomPadding = (int) DisplayMgr.dpToPx(2, activity);
                        item.view.setPadding(0, 0, 0, bottomPadding);
                        Helper.setupMaterialItem(activity, item);
                        layout.addView(result);
                        break;
                    case BTN_DOWNLOAD_ADD_TO_SCHEDULE:
                    case BTN_DOWNLOAD_SETTINGS:
                        result = inflater.inflate(R.layout.tmpl_button_no_deco, null);
                        item = new MaterialItem(result, MaterialViewType.BUTTON_SECONDARY_NO_DECO, button.getButtonType(), button.getLabel(), false, button.getOnClickListener());
                        bottomPadding = (int) DisplayMgr.dpToPx(2, activity);
                        item.view.setPadding(0, 0, 0, bottomPadding);
                        Helper.setupMaterialItem(activity, item);
                        layout.addView(result);
                        break;
                }
            }

            // The divider and visibility are applied only when buttons were added.
            layout.addView(sectionDivider);
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds one button per download video of the role, labelled by its quality. Clicking any of
     * them opens the options dialog on that quality. Unlike the other builders, the divider is
     * added and the layout shown even with no videos.
     */
    public void addQualityButtons(LinearLayout layout, final Asset asset, String videoRole) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ArrayList<MaterialItem> items = new ArrayList<>();

        Log.d(TAG, "asset.name: " + asset.name);
        Log.d(TAG, "videoRole: " + videoRole);

        // section
        LinearLayout sectionDivider = (LinearLayout) inflater.inflate(R.layout.tmpl_detail_section, layout, false);

        // The list is empty for a logged-out user, which leaves only the divider.
        ArrayList<AssetVideo> videos = getDownloadVideos(false, asset, videoRole);
        int index = 0;
        for (final AssetVideo video : videos) {
            View result = inflater.inflate(R.layout.tmpl_button_no_deco, null);
            MaterialItem item;
            // The first quality gets the accent style and the rest the secondary style. The order
            // is that of getDownloadVideos.
            if (index == 0) {
                // The label comes from a localized key built around the quality, so quality "HD"
                // looks up "_HD_".
                item = new MaterialItem(result, MaterialViewType.BUTTON_ACCENT_NO_DECO, Common.ButtonType.BUTTON_TYPE_DOWNLOAD, dataStore.getLocalizedString("_" + video.quality + "_"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ScreenMgr.getInstance().isClickInProgress()) {
                            ScreenMgr.getInstance().setClickInProgress();
                            DialogDownloadWatchOptions.getInstance().show(activity, asset, video.videoRole, video.quality, 2);
                        }
                    }
                });
            } else {
                result = inflater.inflate(R.layout.tmpl_button_no_deco, null);
                item = new MaterialItem(result, MaterialViewType.BUTTON_SECONDARY_NO_DECO, Common.ButtonType.BUTTON_TYPE_DOWNLOAD, dataStore.getLocalizedString("_" + video.quality + "_"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ScreenMgr.getInstance().isClickInProgress()) {
                            ScreenMgr.getInstance().setClickInProgress();
                            DialogDownloadWatchOptions.getInstance().show(activity, asset, video.videoRole, video.quality, 2);
                        }
                    }
                });
            }
            // index only decides the style of the first button.
            index++;
            int bottomPadding = (int) DisplayMgr.dpToPx(2, activity);
            item.view.setPadding(0, 0, 0, bottomPadding);
            items.add(item);
            Helper.setupMaterialItem(activity, item);
            layout.addView(result);
        }
        // Appended after the quality buttons, whatever their count.
        layout.addView(sectionDivider);
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates a generic vertical list, attaches it to parent, and binds a GenericAdapter over the
     * collection with the caller's click listener. It returns the RecyclerView.
     */
    public RecyclerView addGenericList(LinearLayout parent, Collection collection, GenericAdapter.OnItemClickListener listListener) {

        // get view
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is attached before configuration, and findViewById works either way.
        View view = inflater.inflate(R.layout.tmpl_rv_generic, null);
        parent.addView(view);

        // refs
        RecyclerView recyclerView = view.findViewById(R.id.rvGeneric);

        // Create adapter passing in the data
        GenericAdapter adapter = new GenericAdapter(activity, collection, listListener);
        // LinearLayout.VERTICAL has the same value as the RecyclerView vertical orientation, so
        // this gives a top-to-bottom list.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayout.VERTICAL, false));
        Helper.addDivider(activity, recyclerView);

        // Fixed size, no nested scrolling and no focus let the list sit inside an outer scroll
        // view that handles scrolling.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter);

        return recyclerView;
    }

    /**
     * Builds a titled horizontal grid of asset info cells for a collection. The title opens the
     * collection, and items open their asset, a channel or a detail sheet.
     */
    public void addPosterInfoGrid(LinearLayout parent, final Collection posterCollection) {

        // get view
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.tmpl_poster_grid, null);
        parent.addView(view);

        // set grid title
        RelativeLayout tmplRlGridTitle = view.findViewById(R.id.tmplRlGridTitle);
        // The title click sets the location and selects the collection, with the same flag guard
        // as the items.
        MaterialItem item = new MaterialItem(tmplRlGridTitle, MaterialViewType.GRID_TITLE, posterCollection.getName(), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "posterGridTitle onClick");
                if (!ScreenMgr.getInstance().isClickInProgress()) {
                    ScreenMgr.getInstance().setClickInProgress();
                    dataStore.setLocation(posterCollection.locationSlug);
                    CollectionMgr.getInstance().selectCollection(posterCollection);
                }
            }
        });
        Helper.setupMaterialItem(activity, item);
        tmplRlGridTitle.setVisibility(View.VISIBLE);

        // The grid is configured before the span check, so with zero assets the view stays
        // attached but empty.
        RecyclerView rvGrid = view.findViewById(R.id.rvPosterGrid);
        rvGrid.setHasFixedSize(false);
        rvGrid.setNestedScrollingEnabled(false);
        rvGrid.setMotionEventSplittingEnabled(false);
        rvGrid.setFocusable(false);
        rvGrid.addItemDecoration(new HorizontalWebLinkGridDecoration(0, (int) DisplayMgr.getInstance().getCurrentDimension().horizontalGrid.spacing, (int) activity.getResources().getDimension(R.dimen.stdPadding4X)));

        // The span count is the asset count capped at 3, which in a horizontal grid is the number
        // of rows. With 2 assets there are 2 rows, and with 7 there are 3.
        int spanCount = posterCollection.assetCount >= 3 ? 3 : posterCollection.assetCount;
        // With no assets, the grid gets no layout manager or adapter.
        if (spanCount == 0) return;

        // Horizontal orientation makes the grid scroll sideways, with spanCount rows.
        rvGrid.setLayoutManager(new GridLayoutManager(activity, spanCount, GridLayoutManager.HORIZONTAL, false));

        rvGrid.setAdapter(new HorizontalPosterInfoGridAdapter(activity, posterCollection.assetCount, posterCollection.assets, new HorizontalPosterInfoGridAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(Asset asset) {
                Log.d(TAG, "onListItemClick: " + asset.imgUrl);

                if (!ScreenMgr.getInstance().isClickInProgress()) {
                    ScreenMgr.getInstance().setClickInProgress();
                    dataStore.setLocation(posterCollection.locationSlug);
                    // Id 100000 together with the localized "_More_" name selects the whole
                    // collection. A channel asset goes to its watch asset, and anything else opens
                    // a detail sheet.
                    if (asset.id == 100000 && asset.name.contentEquals(DataStore.getInstance().getLocalizedString("_More_"))) {
                        CollectionMgr.getInstance().selectCollection(posterCollection);
                    } else if (asset.type.contentEquals("channel")) {
                        // Channels are opened by id through NavAssetMgr rather than a detail
                        // sheet.
                        NavAssetMgr.getInstance().getWatchAssetById(asset.id);
                    } else {
                        final AssetDetailBottomSheetDialog dialog = AssetDetailBottomSheetDialog.newInstance(asset, posterCollection);
                        dialog.show(activity.getSupportFragmentManager(), "assetDetailBottomSheet");
                        // The sheet does not leave the screen, so the flag is cleared at once so
                        // that the grid stays clickable.
                        ScreenMgr.getInstance().clearClickInProgress();
                    }
                }
                // Every path returns false, so the adapter's own handling is never told the click
                // was consumed.
                return false;
            }
        }));
    }

    /**
     * Builds a single-row horizontal grid of poster cells for a plain asset list, with no title.
     * Clicking opens the asset.
     */
    public void addPosterGrid(LinearLayout parent, ArrayList<Asset> assets, int spanCount) {

        // get view
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.tmpl_poster_grid, null);
        parent.addView(view);

        // refs
        RecyclerView rvGrid = view.findViewById(R.id.rvPosterGrid);
        rvGrid.setHasFixedSize(false);
        rvGrid.setNestedScrollingEnabled(false);
        rvGrid.setMotionEventSplittingEnabled(false);
        rvGrid.setFocusable(false);
        // spanCount is not used for the layout. It is only the third argument of the decoration.
        rvGrid.addItemDecoration(new HorizontalPosterGridDecoration(0, (int) DisplayMgr.getInstance().getCurrentDimension().horizontalGrid.spacing, spanCount));

        // One row scrolling sideways, whatever spanCount is.
        rvGrid.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false));

        // Create adapter passing in the data
        HorizontalPosterGridAdapter adapter = new HorizontalPosterGridAdapter(activity, assets.size(), assets, "poster", new HorizontalPosterGridAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(Asset asset) {
                Log.d(TAG, "onListItemClick: " + asset.imgUrl);

                if (!ScreenMgr.getInstance().isClickInProgress()) {
                    ScreenMgr.getInstance().setClickInProgress();
                    // Opening goes through NavAssetMgr by id, and the location is not changed.
                    NavAssetMgr.getInstance().openAsset(asset.id);
                }

                return false;
            }
        });
        rvGrid.setAdapter(adapter);
    }

    /**
     * Builds a titled one-row horizontal poster grid for a collection, using the collection's cell
     * layout. Item clicks follow the same rules as addPosterInfoGrid.
     */
    public void addCollectionPosterGrid(LinearLayout parent, final Collection posterCollection) {

        // get view
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.tmpl_poster_grid, null);
        parent.addView(view);

        // set grid title
        RelativeLayout tmplRlGridTitle = view.findViewById(R.id.tmplRlGridTitle);
        // The title is clickable, and gets a listener, only when the collection id is positive.
        // For id 0 or below it is plain text with a null listener.
        MaterialItem item = new MaterialItem(tmplRlGridTitle, MaterialViewType.GRID_TITLE, posterCollection.getName(), posterCollection.id > 0 ? true : false, posterCollection.id > 0 ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "posterGridTitle onClick");
                if (!ScreenMgr.getInstance().isClickInProgress()) {
                    ScreenMgr.getInstance().setClickInProgress();
                    dataStore.setLocation(posterCollection.locationSlug);
                    CollectionMgr.getInstance().selectCollection(posterCollection);
                }
            }
        } : null);
        Helper.setupMaterialItem(activity, item);
        tmplRlGridTitle.setVisibility(View.VISIBLE);

        RecyclerView rvGrid = view.findViewById(R.id.rvPosterGrid);
        rvGrid.setHasFixedSize(false);
        rvGrid.setNestedScrollingEnabled(false);
        rvGrid.setMotionEventSplittingEnabled(false);
        rvGrid.setFocusable(false);
        rvGrid.addItemDecoration(new HorizontalPosterGridDecoration(0, (int) DisplayMgr.getInstance().getCurrentDimension().horizontalGrid.spacing, (int) activity.getResources().getDimension(R.dimen.stdPadding4X)));

        rvGrid.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false));

        // The adapter gets assetCount and the assets list separately, and getCellLayout picks the
        // cell template.
        rvGrid.setAdapter(new HorizontalPosterGridAdapter(activity, posterCollection.assetCount, posterCollection.assets, posterCollection.getCellLayout(), new HorizontalPosterGridAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(Asset asset) {
                Log.d(TAG, "onListItemClick: " + asset.imgUrl);

                if (!ScreenMgr.getInstance().isClickInProgress()) {
                    ScreenMgr.getInstance().setClickInProgress();
                    dataStore.setLocation(posterCollection.locationSlug);
                    if (asset.id == 100000 && asset.name.contentEquals(DataStore.getInstance().getLocalizedString("_More_"))) {
                        CollectionMgr.getInstance().selectCollection(posterCollection);
                    } else if (asset.type.contentEquals("channel")) {
                        NavAssetMgr.getInstance().getWatchAssetById(asset.id);
                    } else {
                        final AssetDetailBottomSheetDialog dialog = AssetDetailBottomSheetDialog.newInstance(asset, posterCollection);
                        dialog.show(activity.getSupportFragmentManager(), "assetDetailBottomSheet");
                        ScreenMgr.getInstance().clearClickInProgress();
                    }
                }

                return false;
            }
        }));
    }

    /**
     * Builds a titled horizontal grid of web links. The title opens the collection, and items open
     * their URL in the in-app web view.
     */
    public void addWebLinkGrid(LinearLayout parent, final Collection webLinkCollection) {

        // get view
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.tmpl_weblink_grid, null);
        parent.addView(view);

        // set grid title
        RelativeLayout tmplRlGridTitle = view.findViewById(R.id.tmplRlGridTitle);
        MaterialItem item = new MaterialItem(tmplRlGridTitle, MaterialViewType.GRID_TITLE, webLinkCollection.getName(), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "webLinkGridTitle onClick");
                if (!ScreenMgr.getInstance().isClickInProgress()) {
                    ScreenMgr.getInstance().setClickInProgress();
                    dataStore.setLocation(webLinkCollection.locationSlug);
                    CollectionMgr.getInstance().selectCollection(webLinkCollection);
                }
            }
        });
        Helper.setupMaterialItem(activity, item);
        tmplRlGridTitle.setVisibility(View.VISIBLE);

        RecyclerView rvGrid = view.findViewById(R.id.rvWebLinkGrid);
        rvGrid.setHasFixedSize(false);
        rvGrid.setNestedScrollingEnabled(false);
        rvGrid.setMotionEventSplittingEnabled(false);
        rvGrid.setFocusable(false);
        // Spacing comes from the sixth grid dimension, unlike the poster grids, which use the
        // horizontal grid spacing.
        rvGrid.addItemDecoration(new HorizontalWebLinkGridDecoration(0, (int) DisplayMgr.getInstance().getCurrentDimension().sixthGrid.spacing, (int) activity.getResources().getDimension(R.dimen.stdPadding4X)));

        // As with the posters, the webLinkCount is capped at 3 rows, and zero leaves the grid
        // without layout manager or adapter.
        int spanCount = webLinkCollection.webLinkCount >= 3 ? 3 : webLinkCollection.webLinkCount;
        if (spanCount == 0) return;

        rvGrid.setLayoutManager(new GridLayoutManager(activity, spanCount, GridLayoutManager.HORIZONTAL, false));

        // The web links arrive as Asset objects, and each item's url field is what opens.
        rvGrid.setAdapter(new HorizontalWebLinkGridAdapter(activity, webLinkCollection.webLinkCount, webLinkCollection.webLinks, new HorizontalWebLinkGridAdapter.OnItemClickListener() {
            @Override
            public boolean onItemClick(Asset asset) {
                Log.d(TAG, "onListItemClick: " + asset.imgUrl);

                if (!ScreenMgr.getInstance().isClickInProgress()) {
                    ScreenMgr.getInstance().setClickInProgress();
                    // Id 100000 plus the localized "_More_" name opens the whole collection. Other
                    // items open their URL, and items without one open nothing.
                    if (asset.id == 100000 && asset.name.contentEquals(DataStore.getInstance().getLocalizedString("_More_"))) {
                        CollectionMgr.getInstance().selectCollection(webLinkCollection);
                    } else {
                        if (!Helper.isNullOrEmpty(asset.url)) {
                            WebViewData webViewData = new WebViewData("", asset.url);
                            ScreenMgr.getInstance().navigate(ScreenMgr.Type.WEB_VIEW, webViewData, false);
                        } else {
                            ScreenMgr.getInstance().clearClickInProgress();
                        }
                    }
                }

                return false;
            }
        }));
    }

    /**
     * Inflates a list of pay plans on the configured background. Choosing a plan sends a
     * logged-out user to login, or starts a transaction and opens its payment page in the web
     * view.
     */
    public RecyclerView addPayPlanList(LinearLayout parent, ArrayList<PayPlan> payPlans) {

        // get view
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.tmpl_rv_pay_plan, null);
        parent.addView(view);

        // set background
        Helper.setBackgroundKeepPadding(view, new ColorDrawable(UIConfigMgr.getInstance().getColors().backgroundColor));

        // refs
        RecyclerView recyclerView = view.findViewById(R.id.rvPayPlan);

        // Create adapter passing in the data
        PayPlanAdapter adapter = new PayPlanAdapter(activity, payPlans, new PayPlanAdapter.OnPayPlanClickListener() {
            @Override
            public boolean onPayPlanSelected(PayPlan payPlan) {
                // The ids and name are read once into finals so the transaction callback can use
                // them.
                final int assetId = payPlan.getAssetId();
                final int planId = payPlan.getId();
                final String planName = payPlan.getName();
                Log.d(TAG, "onPayPlanClick: " + dataStore.getLocation() + ":" + assetId + ":" + planId + " / " + planName);
                // A logged-out user is sent to login with nothing else recorded.
                if (!AuthMgr.isLoggedIn()) {
                    ScreenMgr.getInstance().navigate(ScreenMgr.Type.LOGIN, null, false);
                } else {
                    // The plan id is what is stored as the order amount.
                    dataStore.setOrderAmount(planId);
                    // The transaction is tied to the asset, the plan and the current location from
                    // DataStore.
                    AuthMgr.getInstance().startTransaction(assetId, planId, dataStore.getLocation(), new AuthMgr.OnStartTransactionCompleted() {
                        @Override
                        public void onTransactionStarted(boolean success, String result) {
                            // Only a non-empty result opens a page. An empty one leaves the user
                            // on the list with no message.
                            if (!result.contentEquals("")) {
                                Helper.logWatchEvent(activity, "Subscription", "subscribe", planName, planId);

                                // Data is marked pending before the web view opens, so the screen
                                // manager knows data is outstanding when the user comes back.
                                ScreenMgr.getInstance().setDataPending();
                                WebViewData webViewData = new WebViewData(planName, result);
                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.WEB_VIEW, webViewData, false);
                            }
                        }
                    });
                }

                return false;
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayout.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setFocusable(false);

        // The divider drawable is tinted with the background color, so the dividers appear as
        // background-colored gaps between plans.
        GradientDrawable drawable = (GradientDrawable) ResourcesCompat.getDrawable(activity.getResources(), R.drawable.divider_button, null);
        // The cast assumes divider_button is a GradientDrawable, since setColor exists on that
        // class.
        drawable.setColor(UIConfigMgr.getInstance().getColors().backgroundColor);
        DividerItemDecoration newItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        newItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(newItemDecoration);

        recyclerView.setAdapter(adapter);

        return recyclerView;
    }

    /**
     * Shows race results in a single vertical column with no click handling.
     */
    public void addRaceResults(LinearLayout parent, ArrayList<RaceResult> raceResults, int spanCount) {

        // get view
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.tmpl_poster_grid, null);
        parent.addView(view);

        // refs
        RecyclerView rvGrid = view.findViewById(R.id.rvPosterGrid);
        rvGrid.setHasFixedSize(true);
        rvGrid.setNestedScrollingEnabled(false);
        rvGrid.setMotionEventSplittingEnabled(false);
        rvGrid.setFocusable(false);
        rvGrid.addItemDecoration(new VerticalPosterGridDecoration(1, (int) DisplayMgr.getInstance().getCurrentDimension().verticalGrid.spacing));

        // One column in a vertical grid, so it behaves as a plain list.
        rvGrid.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false));

        // Create adapter passing in the data
        RaceResultAdapter adapter = new RaceResultAdapter(activity, raceResults);
        rvGrid.setAdapter(adapter);
    }

    /**
     * Shows the caller's adapter in a vertical grid with a loading-more panel below it, and loads
     * further pages when the outer scroll view reaches its exact bottom. It returns the grid.
     */
    public RecyclerView addVerticalPosterInfoGrid(
            final Collection collection,
            LinearLayout parent,
            final VerticalPosterInfoGridAdapter adapter) {

        // get view
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.tmpl_poster_grid, null);
        parent.addView(view);

        // The loading-more view is appended after the grid, so it sits at the end of the scroll
        // content.
        View loadingView = inflater.inflate(R.layout.tmpl_loading_more, null);
        parent.addView(loadingView);

        // set padding
        final RelativeLayout rlGridContainer = view.findViewById(R.id.rlPosterGrid);
        int padding = (int) activity.getResources().getDimension(R.dimen.stdPadding4X);
        rlGridContainer.setPadding(padding, padding, padding, padding);
        final RecyclerView rvGrid = view.findViewById(R.id.rvPosterGrid);
        // The column count comes from the seventh grid's item count, truncated to int.
        int spanCount = (int) DisplayMgr.getInstance().getCurrentDimension().seventhGrid.itemCount;
        rvGrid.setLayoutManager(new GridLayoutManager(activity, spanCount, GridLayoutManager.VERTICAL, false));
        rvGrid.addItemDecoration(new VerticalWebLinkGridDecoration(1, (int) DisplayMgr.getInstance().getCurrentDimension().verticalGrid.spacing));
        rvGrid.setHasFixedSize(true);
        rvGrid.setNestedScrollingEnabled(false);
        rvGrid.setMotionEventSplittingEnabled(false);
        rvGrid.setFocusable(false);
        rvGrid.setAdapter(adapter);

        // setup more loading spinner
        loadingPanel = parent.findViewById(R.id.loadingPanel);
        // The spinner is tinted with the configured progress color.
        ProgressBar pbLoadingMore = loadingPanel.findViewById(R.id.pbLoadingMore);
        // MULTIPLY tints the spinner's pixels with the color rather than replacing them.
        pbLoadingMore.getIndeterminateDrawable().setColorFilter(UIConfigMgr.getInstance().getColors().progressColor, PorterDuff.Mode.MULTIPLY);

        // The parent's parent must be a CustomNestedScrollView, or the cast throws
        // ClassCastException.
        CustomNestedScrollView nsScrollView = (CustomNestedScrollView) parent.getParent();
        // Paging is driven by scroll events on the outer view, not by the RecyclerView, which does
        // not scroll itself here.
        nsScrollView.setScrollViewListener(new CustomNestedScrollView.EndlessScrollListener() {
            @Override
            public void onScrollChanged(
                    final CustomNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The bottom of the last child of the scroll view marks the end of the content.
                int totalVertical = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom();
                // This is the distance left to the bottom. With a content bottom of 3000, a height
                // of 1000 and scrollY 2000 it is 0, which triggers a load. Any other value, even
                // 1, does not.
                int vertical = totalVertical - (scrollView.getHeight() + scrollView.getScrollY());
                // The visible loading panel acts as the in-flight guard, so no second page is
                // requested until the request ends and hides it.
                if (loadingPanel.getVisibility() == View.VISIBLE) return;
                if (vertical == 0) {
                    Log.d(TAG, "item count: " + rvGrid.getAdapter().getItemCount());
                    Log.d(TAG, "total asset count: " + collection.assetCount);
                    // Stops once the adapter holds as many items as the collection reports. With
                    // 48 of 48 items no request is made.
                    if (rvGrid.getAdapter().getItemCount() >= collection.assetCount) return;
                    // The panel is shown before the delay, so scroll events during the wait are
                    // ignored.
                    loadingPanel.setVisibility(View.VISIBLE);
                    // The request starts 1500 ms later on the looper of the current thread, which
                    // is the UI thread for scroll callbacks.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The offset is the item count when the runnable runs. With 24 items
                            // loaded, the next page starts at index 24.
                            int startIndex = rvGrid.getAdapter().getItemCount();
                            String activeGenre = collection.activeGenre;
                            // Requests the next page with the display's item limit and the
                            // collection's active genre. The other filters are passed as null.
                            DeodApiClient.getCollectionAssets(
                                    collection,
                                    DisplayMgr.getInstance().getItemLimit(),
                                    startIndex,
                                    activeGenre,
                                    null,
                                    null,
                                    null,
                                    null)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnError(new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            Log.d(TAG, "doOnError: " + throwable.getMessage());
                                        }
                                    })
                                    .subscribe(new Observer<ApiResponse>() {
                                        @Override
                                        public void onCompleted() {
                                            Log.d(TAG, "adapter item count: " + rvGrid.getAdapter().getItemCount());
                                            // The panel is hidden on completion. onError also
                                            // hides it, so later pages can still load.
                                            loadingPanel.setVisibility(View.GONE);
                                            // The grid is refreshed once after the whole response,
                                            // not after each added asset.
                                            rvGrid.getAdapter().notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onNext(ApiResponse apiResponse) {
                                            // The response result is cast to a list of assets, and
                                            // each one is appended to the caller's adapter.
                                            ArrayList<Asset> assets = (ArrayList<Asset>) apiResponse.result;

                                            for (Asset asset : assets) {
                                                adapter.addAsset(asset);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            loadingPanel.setVisibility(View.GONE);
                                        }
                                    });
                        }
                    }, 1500);
                }
            }
        });

        return rvGrid;
    }

    /**
     * Same paging grid as addVerticalPosterInfoGrid, but its column count and spacing come from
     * the vertical grid dimension and it uses the poster decoration.
     */
    public RecyclerView addVerticalPosterGrid(
            final Collection collection,
            LinearLayout parent,
            final VerticalPosterGridAdapter adapter) {

        // get view
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.tmpl_poster_grid, null);
        parent.addView(view);

        View loadingView = inflater.inflate(R.layout.tmpl_loading_more, null);
        parent.addView(loadingView);

        // set padding
        final RelativeLayout rlGridContainer = view.findViewById(R.id.rlPosterGrid);
        int padding = (int) activity.getResources().getDimension(R.dimen.stdPadding4X);
        rlGridContainer.setPadding(padding, padding, padding, padding);
        final RecyclerView rvGrid = view.findViewById(R.id.rvPosterGrid);
        // Columns come from the vertical grid item count, not the seventh grid.
        int spanCount = (int) DisplayMgr.getInstance().getCurrentDimension().verticalGrid.itemCount;
        rvGrid.setLayoutManager(new GridLayoutManager(activity, spanCount, GridLayoutManager.VERTICAL, false));
        // The same vertical spacing as the info grid, but through VerticalPosterGridDecoration.
        rvGrid.addItemDecoration(new VerticalPosterGridDecoration(1, (int) DisplayMgr.getInstance().getCurrentDimension().verticalGrid.spacing));
        rvGrid.setHasFixedSize(true);
        rvGrid.setNestedScrollingEnabled(false);
        rvGrid.setMotionEventSplittingEnabled(false);
        rvGrid.setFocusable(false);
        rvGrid.setAdapter(adapter);

        // setup more loading spinner
        loadingPanel = parent.findViewById(R.id.loadingPanel);
        ProgressBar pbLoadingMore = loadingPanel.findViewById(R.id.pbLoadingMore);
        pbLoadingMore.getIndeterminateDrawable().setColorFilter(UIConfigMgr.getInstance().getColors().progressColor, PorterDuff.Mode.MULTIPLY);

        // The outer scroll view gets this method's listener, tied to this grid and collection.
        CustomNestedScrollView nsScrollView = (CustomNestedScrollView) parent.getParent();
        nsScrollView.setScrollViewListener(new CustomNestedScrollView.EndlessScrollListener() {
            @Override
            public void onScrollChanged(
                    final CustomNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Loads when the computed distance to the bottom is exactly zero, as in the info
                // grid.
                int totalVertical = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom();
                int vertical = totalVertical - (scrollView.getHeight() + scrollView.getScrollY());
                if (loadingPanel.getVisibility() == View.VISIBLE) return;
                if (vertical == 0) {
                    Log.d(TAG, "item count: " + rvGrid.getAdapter().getItemCount());
                    Log.d(TAG, "total asset count: " + collection.assetCount);
                    // The cap is the collection's assetCount.
                    if (rvGrid.getAdapter().getItemCount() >= collection.assetCount) return;
                    loadingPanel.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Offset is taken when the delayed runnable runs, so it includes any
                            // items added during the 1500 ms wait.
                            int startIndex = rvGrid.getAdapter().getItemCount();
                            String activeGenre = collection.activeGenre;
                            // The same request as the info grid: item limit, offset and active
                            // genre, with the other filters null.
                            DeodApiClient.getCollectionAssets(
                                    collection,
                                    DisplayMgr.getInstance().getItemLimit(),
                                    startIndex,
                                    activeGenre,
                                    null,
                                    null,
                                    null,
                                    null)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnError(new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            Log.d(TAG, "doOnError: " + throwable.getMessage());
                                        }
                                    })
                                    .subscribe(new Observer<ApiResponse>() {
                                        @Override
                                        public void onCompleted() {
                                            Log.d(TAG, "adapter item count: " + rvGrid.getAdapter().getItemCount());
                                            // onCompleted and onError both hide the panel.
                                            loadingPanel.setVisibility(View.GONE);
                                            rvGrid.getAdapter().notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onNext(ApiResponse apiResponse) {
                                            // Each returned asset is added to the caller's
                                            // adapter, and onCompleted refreshes the grid.
                                            ArrayList<Asset> assets = (ArrayList<Asset>) apiResponse.result;

                                            for (Asset asset : assets) {
                                                adapter.addAsset(asset);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            loadingPanel.setVisibility(View.GONE);
                                        }
                                    });
                        }
                    }, 1500);
                }
            }
        });

        return rvGrid;
    }

    /**
     * Paging grid for web links. It counts against webLinkCount and fetches further pages by
     * collection id from the web-link endpoint.
     */
    public RecyclerView addVerticalWebLinkGrid(
            final Collection collection,
            LinearLayout parent,
            final VerticalWebLinkGridAdapter adapter) {

        // get view
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the web-link template, so the container and list ids differ from the poster grids.
        final View view = inflater.inflate(R.layout.tmpl_weblink_grid, null);
        parent.addView(view);

        View loadingView = inflater.inflate(R.layout.tmpl_loading_more, null);
        parent.addView(loadingView);

        // set padding
        final RelativeLayout rlGridContainer = view.findViewById(R.id.rlWebLinkGrid);
        int padding = (int) activity.getResources().getDimension(R.dimen.stdPadding4X);
        rlGridContainer.setPadding(padding, padding, padding, padding);
        // Columns and spacing both come from the seventh grid dimension.
        final RecyclerView rvGrid = view.findViewById(R.id.rvWebLinkGrid);
        int spanCount = (int) DisplayMgr.getInstance().getCurrentDimension().seventhGrid.itemCount;
        rvGrid.setLayoutManager(new GridLayoutManager(activity, spanCount, GridLayoutManager.VERTICAL, false));
        // Spacing here is the seventh grid's own, not the vertical grid's.
        rvGrid.addItemDecoration(new VerticalWebLinkGridDecoration(1, (int) DisplayMgr.getInstance().getCurrentDimension().seventhGrid.spacing));
        rvGrid.setHasFixedSize(true);
        rvGrid.setNestedScrollingEnabled(false);
        rvGrid.setMotionEventSplittingEnabled(false);
        rvGrid.setFocusable(false);
        rvGrid.setAdapter(adapter);

        // setup more loading spinner
        loadingPanel = parent.findViewById(R.id.loadingPanel);
        ProgressBar pbLoadingMore = loadingPanel.findViewById(R.id.pbLoadingMore);
        pbLoadingMore.getIndeterminateDrawable().setColorFilter(UIConfigMgr.getInstance().getColors().progressColor, PorterDuff.Mode.MULTIPLY);

        CustomNestedScrollView nsScrollView = (CustomNestedScrollView) parent.getParent();
        nsScrollView.setScrollViewListener(new CustomNestedScrollView.EndlessScrollListener() {
            @Override
            public void onScrollChanged(
                    final CustomNestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                int totalVertical = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom();
                int vertical = totalVertical - (scrollView.getHeight() + scrollView.getScrollY());
                if (loadingPanel.getVisibility() == View.VISIBLE) return;
                if (vertical == 0) {
                    Log.d(TAG, "item count: " + rvGrid.getAdapter().getItemCount());
                    Log.d(TAG, "total asset count: " + collection.webLinkCount);
                    // The cap is webLinkCount, not assetCount.
                    if (rvGrid.getAdapter().getItemCount() >= collection.webLinkCount) return;
                    loadingPanel.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The next page starts at the current item count, for example 30 after
                            // 30 links.
                            int startIndex = rvGrid.getAdapter().getItemCount();
                            int collectionId = collection.id;
                            // Web links are requested by collection id with limit and offset only,
                            // with no genre.
                            DeodApiClient.getApi().getCollectionWeblinks(
                                    collectionId,
                                    DisplayMgr.getInstance().getItemLimit(),
                                    startIndex)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnError(new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            Log.d(TAG, "doOnError: " + throwable.getMessage());
                                        }
                                    })
                                    .subscribe(new Observer<ApiResponse>() {
                                        @Override
                                        public void onCompleted() {
                                            Log.d(TAG, "adapter item count: " + rvGrid.getAdapter().getItemCount());
                                            // The panel is hidden on completion or on error.
                                            loadingPanel.setVisibility(View.GONE);
                                            rvGrid.getAdapter().notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onNext(ApiResponse apiResponse) {
                                            ArrayList<Asset> assets = (ArrayList<Asset>) apiResponse.result;

                                            for (Asset asset : assets) {
                                                adapter.addAsset(asset);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            loadingPanel.setVisibility(View.GONE);
                                        }
                                    });
                        }
                    }, 1500);
                }
            }
        });

        return rvGrid;
    }

    /**
     * Returns the factory most recently constructed, or null if none has been built yet.
     */
    public static ComponentFactory getInstance() {
        return instance;
    }
}
