/*
 * Drives an expandable episode list. Each group row shows an episode's title and heading with an
 * expand indicator. Its child row shows the summary, the video buttons built by ComponentFactory
 * and, when the asset has no entitlements, its pay plans. All data is read from an
 * AbstractEpisodeExpandableDataProvider by position, and the provider's ids serve as stable ids.
 * Binding a child stores that child, its button container and its buttons in adapter fields.
 * updateDownloadStatus then refreshes those buttons' download labels from the download service and
 * scheduled downloads, so it affects only the child bound most recently and returns at once before
 * any child has been bound.
 */
package tv.galderel.vod.components.rvEpisode;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.cytavex.hss.HSSDownload;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;

import java.util.ArrayList;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.common.ExpandableItemIndicator;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.DialogDownloadWatchOptions;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.rvVideoButton.VideoButton;
import tv.galderel.vod.data.Common;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodService;
import tv.galderel.vod.data.DeodServiceClient;
import tv.galderel.vod.data.UserDataMgr;
import tv.galderel.vod.data.models.AssetVideo;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.download.DownloadableVideoData;
import tv.galderel.vod.download.ScheduledDownload;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class EpisodeAdapter extends AbstractExpandableItemAdapter<EpisodeAdapter.MyGroupViewHolder, EpisodeAdapter.MyChildViewHolder> {
    private static final String TAG = "EpisodeAdapter";
    private AbstractEpisodeExpandableDataProvider dataProvider;
    private ComponentFactory componentFactory;
    private Activity activity;
    private DataStore dataStore;
    /**
     * Buttons of the child bound most recently. This is null until the first child bind, which
     * makes applyDownloadStatus return at once.
     */
    private ArrayList<VideoButton> videoButtons;
    /**
     * Button container of the child bound most recently, cleared and refilled by rebuildButtons.
     */
    private LinearLayout buttonContainer;
    /**
     * These view fields and currentItem are reassigned for each button in the applyDownloadStatus
     * loop and point at the views of the button being labelled.
     */
    private TextViewBody firstText;
    private TextViewBody secondText;
    private TextViewBody thirdText;
    private ImageView arrowImage;
    private MaterialItem currentItem = null;
    /**
     * Child bound most recently; overwritten by every onBindChildViewHolder call, so rebuilds and
     * status labels apply only to this child.
     */
    private AbstractEpisodeExpandableDataProvider.ChildData currentChild;

    /**
     * Clears the stored container and asks ComponentFactory for a fresh set of buttons for the
     * stored child's asset, replacing videoButtons with the new list.
     */
    private void rebuildButtons() {
        this.buttonContainer.removeAllViews();
        this.videoButtons = this.componentFactory.addVideoButtons(this.buttonContainer, this.currentChild.getAsset());
    }

    private void applyDownloadStatus(Activity activity) {
        DeodService deodService = DeodServiceClient.getInstance().getService();

        // The buttons are rebuilt when the presence of the download button no longer matches
        // whether the episode has already been downloaded

        if (this.videoButtons == null) {
            return;
        }

        // Set to true when any current button is of the download/cancel/remove kind.
        Boolean btnDownload = false;
        for (VideoButton btn : this.videoButtons) {
            if (btn.getButtonType() == Common.ButtonType.BTN_DOWNLOAD_CANCEL_REMOVE) {
                btnDownload = true;
            }
        }

        for (VideoButton btn : this.videoButtons) {
            this.currentItem = btn.materialItem;
            this.firstText = this.currentItem.view.findViewById(R.id.txtFirst);
            this.secondText = this.currentItem.view.findViewById(R.id.txtSecond);
            this.thirdText = this.currentItem.view.findViewById(R.id.txtThird);
            this.arrowImage = this.currentItem.view.findViewById(R.id.imgRightArrow);

            // A finished download exists when the service counts more than zero finished downloads
            // for this user and asset. The result depends only on the user and the asset, so it is
            // the same for every button in the loop.
            boolean assetDownloaded = deodService.countFinishedDownloads(AuthMgr.getUser(), this.currentChild.getAsset().id) > 0;

            // After a rebuild the method returns without setting any label. The new buttons are
            // labelled on the next call.
            if (assetDownloaded) {
                if (!btnDownload) {
                    rebuildButtons();
                    return;
                }
            } else {
                if (btnDownload) {
                    rebuildButtons();
                    return;
                }
            }

            // Buttons with no videos keep their labels unchanged.
            if (btn.getVideos().size() > 0) {
                AssetVideo assetVideo = null;
                HSSDownload download = null;
                ScheduledDownload scheduledDownload = null;

                // Picks the first video that has either a download or a scheduled download. If no
                // video has either, both stay null and assetVideo ends as the last video. For
                // example, with videos A, B and C where only B is downloading, the loop stops at
                // B.
                for (AssetVideo vd : btn.getVideos()) {
                    assetVideo = vd;
                    download = deodService.findDownloadForVideo(AuthMgr.getUser(), vd);
                    scheduledDownload = UserDataMgr.getInstance().findScheduledDownload(activity, AuthMgr.getUser(), vd);
                    if (download != null || scheduledDownload != null) {
                        break;
                    }
                }

                if (download != null) {
                    // The download's serializable extra is cast to DownloadableVideoData, which
                    // carries the asset and video it was stored with.
                    DownloadableVideoData downloadableVideoData = (DownloadableVideoData) download.getSerializableExtra();
                    Log.d(TAG, "downloadableVideoData.asset.name: " + downloadableVideoData.asset.name);
                    Log.d(TAG, "downloadableVideoData.assetVideo.videoRole: " + downloadableVideoData.assetVideo.videoRole);

                    // If the stored video role differs from the matched video's role, the whole
                    // method returns, so this button and every later button keep their previous
                    // labels.
                    if (!downloadableVideoData.assetVideo.videoRole.contentEquals(assetVideo.videoRole)) {
                        return;
                    } else {
                        Log.d(TAG, "-----------------------------------------------------------");
                        Log.d(TAG, "asset.name: " + downloadableVideoData.asset.name);
                        Log.d(TAG, "assetVideo.videoRole: " + downloadableVideoData.assetVideo.videoRole);
                        Log.d(TAG, "assetVideo.streamUrl: " + downloadableVideoData.assetVideo.streamUrl);
                        Log.d(TAG, "-----------------------------------------------------------");
                        Log.d(TAG, "download.getStatus(): " + download.getStatus());
                        Log.d(TAG, "download.getState(): " + download.getState());
                        Log.d(TAG, "download.getPercentComplete(): " + download.getPercentComplete());
                        if (download.getError() != null) {
                            Log.d(TAG, "download.getError().type: " + download.getError().type);
                        }
                        Log.d(TAG, "-----------------------------------------------------------");
                        // Only a download without an error gets a state-based label; any error
                        // shows the failed text, whatever the state.
                        if (download.getError() == null) {
                            // DONE with STATUS_FINISHED shows the downloaded text and hides the
                            // percentage.
                            if (download.getState() == HSSDownloadState.DONE && download.getStatus() == HSSDownloadStatus.STATUS_FINISHED) {
                                this.secondText.setText(this.dataStore.getLocalizedString("_Downloaded_"));
                                this.secondText.setTextColor(UIConfigMgr.getInstance().getColors().accentColor);
                                this.secondText.setVisibility(View.VISIBLE);
                                this.thirdText.setText("0%");
                                this.thirdText.setVisibility(View.GONE);
                                this.arrowImage.setVisibility(View.VISIBLE);
                            } else if (download.getState() == HSSDownloadState.RUNNING && download.getStatus() == HSSDownloadStatus.STATUS_DOWNLOADING) {
                                this.secondText.setText(this.dataStore.getLocalizedString("_Downloading_"));
                                this.secondText.setTextColor(UIConfigMgr.getInstance().getColors().accentColor);
                                this.secondText.setVisibility(View.VISIBLE);
                                // The percentage is cast to int and therefore truncated, so 42.9
                                // shows as "42%".
                                this.thirdText.setText((int) download.getPercentComplete() + "%");
                                this.thirdText.setVisibility(View.VISIBLE);
                                this.arrowImage.setVisibility(View.VISIBLE);
                                // The watch-options dialog is refreshed only when it exists, has
                                // option type 0, has not been dismissed and the service reports
                                // this download active.
                                if (DialogDownloadWatchOptions.getInstance().getDialog() != null && DialogDownloadWatchOptions.getInstance().getOptionType() == 0) {
                                    if (!DialogDownloadWatchOptions.getInstance().isDismissed()) {
                                        if (deodService.isDownloadActive(download)) {
                                            DialogDownloadWatchOptions.getInstance().refreshButtons();
                                        }
                                    }
                                }
                            } else if (download.getState() == HSSDownloadState.WAITING && download.getStatus() == HSSDownloadStatus.STATUS_DOWNLOADING) {
                                this.secondText.setText(this.dataStore.getLocalizedString("_Waiting_"));
                                this.secondText.setTextColor(UIConfigMgr.getInstance().getColors().accentColor);
                                this.secondText.setVisibility(View.VISIBLE);
                                this.thirdText.setText((int) download.getPercentComplete() + "%");
                                this.thirdText.setVisibility(View.VISIBLE);
                                this.arrowImage.setVisibility(View.VISIBLE);
                            } else if (download.getState() == HSSDownloadState.PAUSED) {
                                this.secondText.setText(this.dataStore.getLocalizedString("_Paused_Download_"));
                                this.secondText.setTextColor(UIConfigMgr.getInstance().getColors().accentColor);
                                this.secondText.setVisibility(View.VISIBLE);
                                this.thirdText.setText((int) download.getPercentComplete() + "%");
                                this.thirdText.setVisibility(View.GONE);
                                this.arrowImage.setVisibility(View.VISIBLE);
                            }
                        } else {
                            this.secondText.setText(this.dataStore.getLocalizedString("_Failed_Download_"));
                            this.secondText.setTextColor(UIConfigMgr.getInstance().getColors().accentColor);
                            this.secondText.setVisibility(View.VISIBLE);
                            this.thirdText.setVisibility(View.GONE);
                            this.arrowImage.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (scheduledDownload != null) {
                    // A scheduled download that the service does not yet know shows the scheduled
                    // text with the percentage hidden.
                    this.secondText.setText(this.dataStore.getLocalizedString("_Scheduled_Download_"));
                    this.secondText.setTextColor(UIConfigMgr.getInstance().getColors().accentColor);
                    this.secondText.setVisibility(View.VISIBLE);
                    this.thirdText.setText("0%");
                    this.thirdText.setVisibility(View.GONE);
                    this.arrowImage.setVisibility(View.VISIBLE);
                } else {
                    // With neither a download nor a schedule, the downloadable text is shown; the
                    // second setTextColor call leaves it in the accent colour at 0.4 alpha.
                    this.secondText.setText(this.dataStore.getLocalizedString("_Downloadable_"));
                    this.secondText.setTextColor(UIConfigMgr.getInstance().getColors().accentColor);
                    secondText.setTextColor(Helper.withAlpha(UIConfigMgr.getInstance().getColors().accentColor, 0.4f));
                    this.secondText.setVisibility(View.VISIBLE);
                    this.thirdText.setText("0%");
                    this.thirdText.setVisibility(View.GONE);
                    this.arrowImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public EpisodeAdapter(Activity activity, AbstractEpisodeExpandableDataProvider dataProvider) {
        this.activity = activity;
        this.dataProvider = dataProvider;
        this.dataStore = DataStore.getInstance();
        this.componentFactory = ComponentFactory.getInstance();

        // Stable ids come from the provider's group ids and child ids, so each id must be unique
        // and must stay the same for its item while the adapter is in use.
        setHasStableIds(true);
    }

    public static abstract class MyBaseViewHolder extends AbstractExpandableItemViewHolder {
        public FrameLayout container;
        public TextViewBody titleText;
        public TextViewBody headingText;
        public TextViewBody shortSummaryText;
        public LinearLayout buttonContainer;
        public LinearLayout payPlanContainer;

        public MyBaseViewHolder(View itemView) {
            super(itemView);

            this.container = itemView.findViewById(R.id.container);
            this.titleText = itemView.findViewById(R.id.txtEpisodeTitle);
            this.headingText = itemView.findViewById(R.id.txtHeading);
            this.shortSummaryText = itemView.findViewById(R.id.txtShortSummary);
            this.buttonContainer = itemView.findViewById(R.id.llVideoButtons);
            this.payPlanContainer = itemView.findViewById(R.id.llPayPlans);
        }
    }

    public static class MyGroupViewHolder extends MyBaseViewHolder {
        public ExpandableItemIndicator indicator;

        public MyGroupViewHolder(View v) {
            super(v);

            indicator = v.findViewById(R.id.indicator);
        }
    }

    public static class MyChildViewHolder extends MyBaseViewHolder {
        public MyChildViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public int getGroupCount() {
        return dataProvider.getGroupCount();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return dataProvider.getChildCount(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return dataProvider.getGroupData(groupPosition).getGroupId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return dataProvider.getChildData(groupPosition, childPosition).getChildId();
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        return 0;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public MyGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tmpl_episode_info, parent, false);

        // Group rows paint their divider once, at creation, with the configured divider colour.
        Helper.setBackgroundKeepPadding(v.findViewById(R.id.divider), new ColorDrawable(UIConfigMgr.getInstance().getColors().dividerColor));

        return new MyGroupViewHolder(v);
    }

    @Override
    public void onBindGroupViewHolder(MyGroupViewHolder holder, int groupPosition, int viewType) {
        // get element from the data set and bind to view
        final AbstractEpisodeExpandableDataProvider.GroupData groupData = dataProvider.getGroupData(groupPosition);
        holder.titleText.setText(groupData.getTitle());
        holder.headingText.setText(groupData.getHeading());
        // The row is made clickable here because onCheckCanExpandOrCollapseGroup allows toggling
        // only for an enabled, clickable item view.
        holder.itemView.setClickable(true);

        // update the indicator when the expand state flags were updated
        final int expandState = holder.getExpandStateFlags();

        // The indicator is updated only when the top bit (0x80000000) is set. Bit 4 is read as
        // expanded and bit 8 as animate. So flags 0x8000000C expand the indicator with animation,
        // while 0x80000000 collapses it without animation.
        if ((expandState & 0x80000000) != 0) {
            boolean isExpanded;
            boolean animateIndicator = ((expandState & 8) != 0);

            isExpanded = ((expandState & 4) != 0);
            holder.indicator.setExpanded(isExpanded, animateIndicator);
        }
    }

    @Override
    public MyChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tmpl_episode_content, parent, false);

        Helper.setBackgroundDefault(v);

        return new MyChildViewHolder(v);
    }

    @Override
    public void onBindChildViewHolder(MyChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // get element from the data set and bind to view
        final AbstractEpisodeExpandableDataProvider.ChildData childItem = dataProvider.getChildData(groupPosition, childPosition);
        // Storing the child here, together with its container below, is what applyDownloadStatus
        // and rebuildButtons later act on.
        this.currentChild = childItem;
        final Asset asset = childItem.getAsset();

        // Both containers are cleared and hidden first, so a recycled holder shows no buttons or
        // pay plans left from a previous episode.
        holder.payPlanContainer.removeAllViews();
        holder.payPlanContainer.setVisibility(View.GONE);
        holder.buttonContainer.removeAllViews();
        holder.buttonContainer.setVisibility(View.GONE);

        this.buttonContainer = holder.buttonContainer;

        // set text
        holder.shortSummaryText.setText(currentChild.getAsset().summaryShort);

        // videoButtons is replaced with this child's buttons, dropping the buttons of the child
        // bound before.
        this.videoButtons = this.componentFactory.addVideoButtons(this.buttonContainer, asset);

        // Pay plans are shown only when the asset's entitlements are null or empty and it has at
        // least one pay plan. Each plan is tagged with the asset id before the list is built.
        if (Helper.isNullOrEmpty(currentChild.getAsset().entitlements) && !Helper.isNullOrEmpty(currentChild.getAsset().payPlans)) {
            holder.payPlanContainer.removeAllViews();
            for (int i = 0; i < currentChild.getAsset().payPlans.size(); i++) {
                currentChild.getAsset().payPlans.get(i).setAssetId(asset.id);
            }
            ComponentFactory.getInstance().addPayPlanList(holder.payPlanContainer, currentChild.getAsset().payPlans);
            holder.payPlanContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(MyGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        final AbstractEpisodeExpandableDataProvider.GroupData groupItem = dataProvider.getGroupData(groupPosition);

        // A locked group can never be expanded or collapsed, whatever the state of its view.
        if (groupItem.isLocked()) {
            return false;
        }

        // check if item can be expanded
        return (holder.itemView.isEnabled() && holder.itemView.isClickable());
    }

    /**
     * Public entry point for refreshing download labels. It acts only on the child bound most
     * recently and does nothing before the first child bind.
     */
    public void updateDownloadStatus(Activity activity) {
        this.applyDownloadStatus(activity);
    }
}
