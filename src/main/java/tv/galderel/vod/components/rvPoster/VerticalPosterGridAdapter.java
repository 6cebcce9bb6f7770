/*
 * Fills a RecyclerView grid with poster tiles for a list of assets, sizing each tile from display
 * settings chosen once in the constructor by image type. Each bind sizes the tile, draws a
 * placeholder background, loads the image, shows name and rental-time overlays depending on the
 * tag of the top screen, and sets a watched-progress bar. Every bound holder is also recorded, and
 * after each bind the download panels of all recorded holders are refreshed from the download
 * service when the top screen is a downloads screen. Taps reach the caller through
 * OnItemClickListener when the touch is released.
 */
package tv.galderel.vod.components.rvPoster;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cytavex.hss.HSSDownload;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;

import java.util.ArrayList;

import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.common.MaterialRippleLayout;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodServiceClient;
import tv.galderel.vod.data.models.AssetVideo;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

/**
 * VerticalPosterGrid Component adapter
 */
public class VerticalPosterGridAdapter extends RecyclerView.Adapter<VerticalPosterGridAdapter.SimpleViewHolder> {

    /**
     * Assets in display order; addAsset fills in each one's imgUrl before storing it, and
     * getItemCount reports this list's size.
     */
    private ArrayList<Asset> assets = new ArrayList<>();
    /**
     * Holders in bind order, appended on every bind and never cleared; updateDownloadInfo matches
     * each holder to the asset at its layout position.
     */
    private ArrayList<SimpleViewHolder> boundHolders = new ArrayList<>();

    /**
     * Holder around the ripple wrapper made in onCreateViewHolder, so lookups on itemView search
     * inside the inflated tile layout.
     */
    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View view) {
            super(view);
        }

        public void bindClickListener(final Asset asset, final OnItemClickListener listener) {
            // The listener fires on ACTION_UP and returns false, so the touch is not consumed and
            // the ripple still sees the gesture; the boolean from onItemClick is ignored.
            // Rebinding replaces the listener, so a recycled view reports the asset it was last
            // bound to.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        listener.onItemClick(asset);
                    return false;
                }
            });
        }
    }

    /**
     * Receives the asset whose tile was touched, called from the view's touch dispatch.
     */
    public interface OnItemClickListener {
        boolean onItemClick(Asset asset);
    }

    private LayoutInflater inflater;
    private Context context;

    /**
     * Width-to-height ratio used to derive tile height from gridWidth; set once from the image
     * type.
     */
    private double aspectRatio;
    /**
     * Image configs in order of preference, passed to Helper.findImageUrl when an asset is added.
     */
    private DisplayMgr.ImageConfig[] imageConfigs;
    /**
     * Tile width and gap between tiles, both from DisplayMgr; they are rounded to whole values
     * only when applied in onBindViewHolder.
     */
    private double gridWidth;
    private float spacing;
    private OnItemClickListener itemClickListener;

    public VerticalPosterGridAdapter(
            Activity context,
            ArrayList<Asset> assets,
            String imgType,
            OnItemClickListener listener) {
        this.context = context;
        aspectRatio = DisplayMgr.getInstance().getCurrentDimension().posterImage.aspect;
        imageConfigs = new DisplayMgr.ImageConfig[]{DisplayMgr.getInstance().getCurrentDimension().posterImage, DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage};
        gridWidth = DisplayMgr.getInstance().getVerticalGridItemWidth();
        spacing = DisplayMgr.getInstance().getCurrentDimension().verticalGrid.spacing;

        // A null or empty imgType, or any value other than the two cases, keeps the portrait
        // poster defaults above. The landscape case reverses the image preference and switches to
        // the fifth-grid width and spacing; the logo case accepts only logo images.
        if (!Helper.isNullOrEmpty(imgType)) {
            switch (imgType) {
                case "poster-landscape":
                    aspectRatio = DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage.aspect;
                    imageConfigs = new DisplayMgr.ImageConfig[]{DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage, DisplayMgr.getInstance().getCurrentDimension().posterImage};
                    gridWidth = DisplayMgr.getInstance().getFifthGridItemWidth();
                    spacing = DisplayMgr.getInstance().getCurrentDimension().fifthGrid.spacing;
                    break;
                case "logo":
                    aspectRatio = DisplayMgr.getInstance().getCurrentDimension().logoImage.aspect;
                    imageConfigs = new DisplayMgr.ImageConfig[]{DisplayMgr.getInstance().getCurrentDimension().logoImage};
                    gridWidth = DisplayMgr.getInstance().getVerticalGridItemWidth();
                    spacing = DisplayMgr.getInstance().getCurrentDimension().verticalGrid.spacing;
                    break;
            }
        }

        // Runs after the image type is resolved because addAsset reads imageConfigs to choose each
        // asset's imgUrl.
        for (Asset asset : assets) {
            addAsset(asset);
        }
        this.itemClickListener = listener;
    }

    /**
     * Mutates the given asset by storing its chosen image URL, then appends it;
     * notifyDataSetChanged makes the whole grid rebind after each single addition.
     */
    public void addAsset(Asset asset) {
        asset.imgUrl = Helper.findImageUrl(asset.images, imageConfigs);
        this.assets.add(asset);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        final Asset asset = assets.get(position);
        holder.bindClickListener(asset, itemClickListener);
        boundHolders.add(holder);
        // Columns come from verticalGrid.itemCount: tiles at positions that are multiples of it
        // start a row and get no left margin. With 3 columns, positions 0, 3 and 6 get 0; the
        // others get spacing rounded half up, e.g. 8.4 gives floor(8.9) = 8.
        int marginLeft = 0;
        if (position % DisplayMgr.getInstance().getCurrentDimension().verticalGrid.itemCount != 0) {
            marginLeft = (int) Math.floor(spacing + 0.5d);
        }
        RelativeLayout rlPosterGridItem = holder.itemView.findViewById(R.id.rlPosterGridItem);
        // Width is the rounded grid width less the margin, e.g. 120.6 gives 121, so a mid-row tile
        // with an 8 margin becomes 113; a mid-row tile plus its gap then spans the same width as a
        // first-column tile.
        rlPosterGridItem.getLayoutParams().width = (int) Math.floor(gridWidth + 0.5d) - marginLeft;
        // Height uses the full grid width, not the reduced one, so every tile shares one height:
        // 120.6 / 0.67 = 180, and 180.5 floors to 180.
        rlPosterGridItem.getLayoutParams().height = (int) Math.floor(gridWidth / aspectRatio + 0.5);
        ImageView imgPoster = holder.itemView.findViewById(R.id.imgPoster);

        int imgPlaceHolderColor = UIConfigMgr.getInstance().getColors().imagePlaceholder;
        // Placeholder background: the configured placeholder colour overlaid by half-transparent
        // white through SRC_ATOP, applied without disturbing the image view's padding; it stays
        // visible wherever the loaded image does not cover the view.
        ColorDrawable imgPosterBackground = new ColorDrawable();
        imgPosterBackground.setColor(imgPlaceHolderColor);
        imgPosterBackground.setColorFilter(new PorterDuffColorFilter(Helper.withAlpha(Color.WHITE, 0.5f), PorterDuff.Mode.SRC_ATOP));
        Helper.setBackgroundKeepPadding(imgPoster, imgPosterBackground);
        ImageLoader.loadImage(imgPoster, asset.imgUrl);
        ImageLoader.refreshImage(imgPoster, asset.imgUrl);
        LinearLayout overlayInfo;
        TextViewBody txtAssetName;
        // The tag of the top screen decides which overlays appear; matching is by substring, so
        // more than one block below can apply to the same tag.
        String activityName = ScreenMgr.getTopItem().tag;
        // Name overlays for collection, search and playlist screens appear only when the vertical
        // grid config enables overlay info.
        if (DisplayMgr.getInstance().getCurrentDimension().verticalGrid.overlayInfo) {
            if (activityName.contains("VodCollectionFr")) {
                overlayInfo = holder.itemView.findViewById(R.id.llAssetInfo);
                txtAssetName = holder.itemView.findViewById(R.id.txtAssetName);
                txtAssetName.setText(asset.name);
                txtAssetName.setTextColor(UIConfigMgr.getInstance().getColors().overlayTextColor);
                txtAssetName.setVisibility(View.VISIBLE);

                overlayInfo.setVisibility(View.VISIBLE);
            }
            if (activityName.contains("SearchFr")) {
                overlayInfo = holder.itemView.findViewById(R.id.llAssetInfo);
                txtAssetName = holder.itemView.findViewById(R.id.txtAssetName);
                txtAssetName.setText(asset.name);
                txtAssetName.setTextColor(UIConfigMgr.getInstance().getColors().overlayTextColor);
                txtAssetName.setVisibility(View.VISIBLE);

                overlayInfo.setVisibility(View.VISIBLE);
            }
            if (activityName.contains("PlaylistFr")) {
                overlayInfo = holder.itemView.findViewById(R.id.llAssetInfo);
                txtAssetName = holder.itemView.findViewById(R.id.txtAssetName);
                txtAssetName.setText(asset.name);
                txtAssetName.setTextColor(UIConfigMgr.getInstance().getColors().overlayTextColor);
                txtAssetName.setVisibility(View.VISIBLE);

                overlayInfo.setVisibility(View.VISIBLE);
            }
        }
        // Rented and owned screens show the name and a time-left line whatever the overlay setting
        // is.
        if (activityName.contains("RentedOwnedFr")) {
            overlayInfo = holder.itemView.findViewById(R.id.llAssetInfo);
            txtAssetName = holder.itemView.findViewById(R.id.txtAssetName);
            TextViewBody txtTimeLeft = holder.itemView.findViewById(R.id.txtTimeLeft);
            txtAssetName.setText(asset.name);
            String expiredDate = DataStore.getInstance().getLocalizedString("_Expired_");
            // expiresIn is in seconds and is split into hh:mm:ss; 3725 gives 1 hour, 125 / 60 = 2
            // minutes and 5 seconds, shown as 01:02:05. Zero or less keeps the localized expired
            // text. Hours are not capped at 24, so 90000 shows as 25:00:00.
            if (asset.expiresIn > 0) {
                int hours = asset.expiresIn / 3600;
                int minutes = (asset.expiresIn % 3600) / 60;
                int seconds = asset.expiresIn % 60;
                expiredDate = DataStore.getInstance().getLocalizedString("_Time_left_") + ": " + String.format("%02d:%02d:%02d", hours, minutes, seconds);
            }
            txtTimeLeft.setText(expiredDate);
            txtAssetName.setVisibility(View.VISIBLE);
            txtAssetName.setTextColor(UIConfigMgr.getInstance().getColors().overlayTextColor);
            txtTimeLeft.setVisibility(View.VISIBLE);
            txtTimeLeft.setTextColor(UIConfigMgr.getInstance().getColors().overlayTextColor);
            overlayInfo.setVisibility(View.VISIBLE);
        }
        // The progress bar is only shown when progress is positive and is hidden otherwise.
        int percentage = asset.getWatchedPercent();
        ProgressBar loadingBar = holder.itemView.findViewById(R.id.loadingBar);
        if (percentage > 0) {
            loadingBar.setVisibility(View.VISIBLE);
            // The track is tinted white beneath the progress colour from the UI config.
            loadingBar.setProgressBackgroundTintMode(PorterDuff.Mode.SRC_OVER);
            loadingBar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
            loadingBar.setProgressTintList(ColorStateList.valueOf(UIConfigMgr.getInstance().getColors().progressColor));
            loadingBar.setProgress(percentage);
        } else {
            loadingBar.setVisibility(View.GONE);
        }
        // Refreshes the download panels of every holder recorded so far, this one included;
        // outside a downloads screen it does nothing.
        updateDownloadInfo();
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflater is created once from the parent's context and reused for later holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        final View view = inflater.inflate(R.layout.tmpl_poster_grid_item, viewGroup, false);

        // The inflated tile is wrapped in a ripple layout with the configured ripple colour over
        // black; the wrapper, not the inflated view, becomes the holder's itemView.
        MaterialRippleLayout rippleLayout = MaterialRippleLayout.on(view)
                .rippleOverlay(true)
                .rippleColor(UIConfigMgr.getInstance().getColors().rippleColor)
                .rippleBackground(Color.BLACK)
                .rippleHover(true)
                .create();

        return new SimpleViewHolder(rippleLayout);
    }

    /**
     * Only runs on a downloads screen. Each holder is paired with the asset at its layout position;
     * index errors from holders no longer bound are caught and logged, and the loop moves on.
     */
    public void updateDownloadInfo() {
        if (ScreenMgr.getTopItem().tag.contains("DownloadsFr")) {
            for (int i = 0; i < boundHolders.size(); i++) {
                try {
                    SimpleViewHolder holder = boundHolders.get(i);
                    // The layout position is read now, not at bind time, so a holder that has
                    // moved is matched to the asset it currently shows.
                    final Asset asset = assets.get(holder.getLayoutPosition());
                    // A lookup video is built from the asset's id and name with an empty stream
                    // URL and role; only these fields and the asset are set before the service
                    // search for the current user.
                    AssetVideo video = new AssetVideo();
                    video.id = asset.id;
                    video.name = asset.name;
                    video.streamUrl = "";
                    video.videoRole = "";
                    video.asset = asset;
                    HSSDownload download = DeodServiceClient.getInstance().getService().findDownloadForVideo(AuthMgr.getUser(), video);
                    // When no download is found, the holder's download panel is left as it was.
                    if (download != null) {
                        LinearLayout llDownloadInfo = holder.itemView.findViewById(R.id.llDownloadInfo);
                        TextViewBody titleTextView = llDownloadInfo.findViewById(R.id.txtDownloadingAssetName);
                        TextViewBody infoTextView = llDownloadInfo.findViewById(R.id.txtDownloadInfo);
                        TextViewBody assetPercentage = llDownloadInfo.findViewById(R.id.txtDownloadPercentage);
                        DataStore dataStore = DataStore.getInstance();
                        titleTextView.setText(asset.name);
                        titleTextView.setTextColor(UIConfigMgr.getInstance().getColors().overlayTextColor);
                        titleTextView.setVisibility(View.VISIBLE);
                        // Running downloads show the localized downloading label and the
                        // percentage truncated to an int, e.g. 42.7 becomes 42%.
                        if (download.getStatus() == HSSDownloadStatus.STATUS_DOWNLOADING && download.getState() == HSSDownloadState.RUNNING) {
                            infoTextView.setText(dataStore.getLocalizedString("_Downloading_"));
                            infoTextView.setTextColor(UIConfigMgr.getInstance().getColors().downloadInfoText);
                            infoTextView.setFontName(context, "MONTSERRAT_SEMI_BOLD");
                            assetPercentage.setText(((int) download.getPercentComplete()) + "%");
                            assetPercentage.setTextColor(UIConfigMgr.getInstance().getColors().downloadInfoText);
                            assetPercentage.setFontName(context, "MONTSERRAT_SEMI_BOLD");
                            assetPercentage.setVisibility(View.VISIBLE);
                            infoTextView.setVisibility(View.VISIBLE);
                            llDownloadInfo.setVisibility(View.VISIBLE);
                        } else if (download.getStatus() == HSSDownloadStatus.STATUS_DOWNLOADING && download.getState() == HSSDownloadState.PAUSED
                                || download.getState() == HSSDownloadState.WAITING) {
                            // This branch shows the localized retry message and hides the
                            // percentage.
                            infoTextView.setText(dataStore.getLocalizedString("_Download_Failed_Try_Again_"));
                            infoTextView.setTextColor(UIConfigMgr.getInstance().getColors().downloadInfoText);
                            infoTextView.setFontName(context, "MONTSERRAT_SEMI_BOLD");
                            assetPercentage.setVisibility(View.GONE);
                            infoTextView.setVisibility(View.VISIBLE);
                            llDownloadInfo.setVisibility(View.VISIBLE);
                        } else if (download.getStatus() == HSSDownloadStatus.STATUS_FINISHED) {
                            // Finished downloads show the panel with only the title; the status
                            // and percentage lines are hidden.
                            infoTextView.setVisibility(View.GONE);
                            assetPercentage.setVisibility(View.GONE);
                            llDownloadInfo.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (IndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }

    /**
     * There is a single view type, so every holder comes from the same layout and any holder can
     * be rebound to any position.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Empties the asset list so getItemCount becomes 0; recorded holders are kept.
     */
    public void clear() {
        assets.clear();
    }
}
