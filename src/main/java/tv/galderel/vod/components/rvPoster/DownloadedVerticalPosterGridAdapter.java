/*
 * Shows downloaded assets as a vertical poster grid and lays a download-status overlay over each
 * poster: the asset name, a state line and, for some states, a size or percentage. addItem picks
 * each asset's poster URL before storing the item; onBindViewHolder sizes the tile from the grid
 * settings, loads the cached image, records the holder in boundHolders and then calls
 * updateOverlayInfo. That method walks every recorded holder, pairs it with its item by layout
 * position and rebuilds the overlay from the item's completed, active and scheduled counts, asking
 * the HSS service for the current user's download only when exactly one download exists. The
 * overlay changes only when updateOverlayInfo runs again, either from a bind or from an outside
 * caller. Releasing a finger on a tile reports its item to the click listener.
 */
package tv.galderel.vod.components.rvPoster;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.download.AssetDownloadInfo;
import tv.galderel.vod.data.models.download.AssetDownloadItem;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

public class DownloadedVerticalPosterGridAdapter extends RecyclerView.Adapter<DownloadedVerticalPosterGridAdapter.SimpleViewHolder> {

    private static final String tag = DownloadedVerticalPosterGridAdapter.class.getSimpleName();
    /**
     * Items in display order; adapter positions and holder layout positions index this list.
     */
    private ArrayList<AssetDownloadItem> downloadItems = new ArrayList<>();
    /**
     * A holder is appended on every bind and never removed, so a recycled holder can appear
     * several times; each entry is repainted using the holder's current layout position.
     */
    private ArrayList<SimpleViewHolder> boundHolders = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public interface OnItemClickListener {
        boolean onItemClick(AssetDownloadItem downloadItem);
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View v) {
            super(v);
        }

        /**
         * On ACTION_UP the listener receives the item bound at the time of the last bind;
         * returning false leaves the touch unconsumed so the ripple and other touch handling still
         * run.
         */
        public void bindClickListener(final AssetDownloadItem downloadItem, final OnItemClickListener clickListener) {

            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_UP:
                            clickListener.onItemClick(downloadItem);
                            break;
                    }
                    return false;
                }
            });
        }
    }

    private OnItemClickListener itemClickListener;

    /**
     * The listener is stored after the items are added; addItem only stores and notifies, so
     * nothing reads the listener before it is set.
     */
    public DownloadedVerticalPosterGridAdapter(Activity activity, ArrayList<AssetDownloadItem> downloadItems, OnItemClickListener itemClickListener) {
        this.context = activity;
        for (AssetDownloadItem downloadItem : downloadItems) {
            addItem(downloadItem);
        }
        this.itemClickListener = itemClickListener;
    }

    public void addItem(AssetDownloadItem downloadItem) {
        // The asset object inside the caller's item is changed in place: its imgUrl is chosen from
        // its images using the poster config and the landscape poster config, in that order.
        Asset asset = downloadItem.asset;
        asset.imgUrl = Helper.findImageUrl(
                asset.images, DisplayMgr.getInstance().getCurrentDimension().posterImage,
                DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage
        );
        downloadItems.add(downloadItem);
        // A full refresh per add, so building the adapter with n items notifies n times.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        AssetDownloadItem download = downloadItems.get(position);
        holder.bindClickListener(download, this.itemClickListener);
        this.boundHolders.add(holder);

        // itemCount is a double, so the column test below is a floating-point remainder; with 3
        // columns, positions 0, 3, 6 give 0 and get no margin, and every other tile is narrowed by
        // the spacing.
        double itemCount = DisplayMgr.getInstance().getCurrentDimension().verticalGrid.itemCount;
        double gridWidth = DisplayMgr.getInstance().getVerticalGridItemWidth();
        // Adding 0.5 before flooring rounds a non-negative value to the nearest whole pixel, e.g.
        // spacing 8.6 becomes floor(9.1) = 9.
        int spacing = (int) Math.floor(DisplayMgr.getInstance().getCurrentDimension().verticalGrid.spacing + 0.5);
        int margin = (position % itemCount) == 0 ? 0 : spacing;

        RelativeLayout rlPosterItem = holder.itemView.findViewById(R.id.rlPosterGridItem);
        // Example: gridWidth 120.4, spacing 9, position 4 in a 3-column grid (4 % 3 = 1) gives
        // width floor(120.9) - 9 = 111; position 3 keeps 120.
        rlPosterItem.getLayoutParams().width = (int) Math.floor(gridWidth + 0.5) - margin;
        // Height comes from the full gridWidth, not the margin-reduced width, so all tiles in a
        // row share one height; e.g. 120.4 / aspect 0.7 = 172.0, rounded to 172.
        rlPosterItem.getLayoutParams().height = (int) Math.floor((gridWidth / DisplayMgr.getInstance().getCurrentDimension().posterImage.aspect) + 0.5);

        ImageView imgPoster = holder.itemView.findViewById(R.id.imgPoster);

        // Downloaded items use the cached image loader, not the one that may fetch from the
        // network.
        ImageLoader.loadCachedImage(imgPoster, download.asset.imgUrl);

        // Each single bind triggers a repaint of every recorded holder, not only this one.
        updateOverlayInfo();
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        return new SimpleViewHolder(
                MaterialRippleLayout.on(inflater.inflate(R.layout.tmpl_poster_grid_item, parent, false))
                        .rippleOverlay(true)
                        .rippleColor(UIConfigMgr.getInstance().getColors().rippleColor)
                        .rippleBackground(Color.BLACK)
                        .rippleHover(true)
                        .create()
        );
    }

    /**
     * Runs only while the top screen's activity name contains "DownloadsFr". Holders are paired
     * with items by the holder's layout position.
     */
    public void updateOverlayInfo() {
        // The test reads the tag of ScreenMgr's top item; without "DownloadsFr" in it the method
        // returns before touching any holder, so overlays keep whatever they last showed.
        boolean isDownloads = false;
        if (ScreenMgr.getTopItem().tag.contains("DownloadsFr")) {
            isDownloads = true;
        }
        if (!isDownloads) {
            return;
        }
        Log.d(tag, "updateOverlayInfo");
        for (int i = 0; i < this.boundHolders.size(); i++) {
            try {
                SimpleViewHolder holder = boundHolders.get(i);
                // getLayoutPosition is -1 for a holder not currently laid out, and can point past
                // the list's end; either makes get throw IndexOutOfBoundsException, which the
                // catch below turns into skipping this holder.
                AssetDownloadItem downloadItem = downloadItems.get(holder.getLayoutPosition());

                LinearLayout llDownloadInfo = holder.itemView.findViewById(R.id.llDownloadInfo);
                TextViewBody txtDownloadingAssetName = llDownloadInfo.findViewById(R.id.txtDownloadingAssetName);
                TextViewBody txtDownloadInfo = llDownloadInfo.findViewById(R.id.txtDownloadInfo);
                TextViewBody txtDownloadPercentage = llDownloadInfo.findViewById(R.id.txtDownloadPercentage);

                // Name, colours, font, single-line and end-ellipsis settings are reapplied on
                // every pass so a recycled holder always gets them before the status text is
                // chosen.
                DataStore dataStore = DataStore.getInstance();
                txtDownloadingAssetName.setText(downloadItem.asset.name);
                txtDownloadingAssetName.setTextColor(UIConfigMgr.getInstance().getColors().textColor);
                txtDownloadingAssetName.setVisibility(View.VISIBLE);
                txtDownloadInfo.setTextColor(UIConfigMgr.getInstance().getColors().textColor);
                txtDownloadInfo.setFontName(context, "MONTSERRAT_SEMI_BOLD");
                txtDownloadInfo.setSingleLine();
                txtDownloadInfo.setEllipsize(TextUtils.TruncateAt.END);
                txtDownloadPercentage.setTextColor(UIConfigMgr.getInstance().getColors().textColor);
                txtDownloadPercentage.setFontName(context, "MONTSERRAT_SEMI_BOLD");
                txtDownloadPercentage.setSingleLine();
                txtDownloadPercentage.setEllipsize(TextUtils.TruncateAt.END);
                AssetDownloadInfo downloadInfo = downloadItem.downloadInfo;
                // The three counts choose the state: more than one download in total, else exactly
                // one completed, one active or one scheduled.
                int completedCnt = downloadInfo.completedCnt;
                int activeCnt = downloadInfo.activeCnt;
                int scheduledCnt = downloadInfo.scheduledCnt;
                // Example: completedCnt 1 and scheduledCnt 1 sum to 2, so the tile shows the
                // multiple-downloads label, hides the percentage and skips the service lookup.
                if (completedCnt + activeCnt + scheduledCnt > 1) {
                    txtDownloadInfo.setText(dataStore.getLocalizedString("_Multiple_Downloads_"));
                    txtDownloadPercentage.setVisibility(View.GONE);
                    txtDownloadPercentage.setVisibility(View.GONE);

                    txtDownloadInfo.setVisibility(View.VISIBLE);
                    llDownloadInfo.setVisibility(View.VISIBLE);
                    continue;
                }
                // The counts are not negative-checked; when all three are zero no branch below
                // matches and the overlay views keep the text and visibility they already had.
                if (completedCnt == 1) {
                    // The service lookup is by current user and asset id; if it finds nothing only
                    // the size text is left unset, and the Downloaded label is still shown.
                    HSSDownload download = DeodServiceClient.getInstance().getService().findDownload(AuthMgr.getUser(), downloadItem.asset.id);
                    if (download != null) {
                        // Size is getSize() divided by 1,000,000 and truncated, e.g. 734,500,000
                        // gives "734MB".
                        txtDownloadPercentage.setText((int) (download.getSize() / 1000000) + "MB");
                        // The size text is set either way, but shown only when Helper.isEnabled()
                        // is false.
                        if (Helper.isEnabled()) {
                            txtDownloadPercentage.setVisibility(View.GONE);
                        } else {
                            txtDownloadPercentage.setVisibility(View.VISIBLE);
                        }
                    }
                    txtDownloadInfo.setText(dataStore.getLocalizedString("_Downloaded_"));
                    txtDownloadInfo.setVisibility(View.VISIBLE);
                    llDownloadInfo.setVisibility(View.VISIBLE);

                } else if (activeCnt == 1) {
                    // For one active download the HSS status and state pick the text: finished and
                    // DONE shows Downloaded with size; downloading and RUNNING shows a percentage;
                    // PAUSED shows no figure; WAITING shows Failed if an error is set, else
                    // Waiting with a percentage; any other status shows Failed only when an error
                    // is set.
                    HSSDownload download = DeodServiceClient.getInstance().getService().findDownload(AuthMgr.getUser(), downloadItem.asset.id);
                    // When no download is found, or a status and state pair matches none of the
                    // cases below, the overlay keeps its earlier content.
                    if (download != null) {
                        if (download.getStatus() == HSSDownloadStatus.STATUS_FINISHED && download.getState() == HSSDownloadState.DONE) {
                            txtDownloadInfo.setText(dataStore.getLocalizedString("_Downloaded_"));
                            txtDownloadPercentage.setText((int) (download.getSize() / 1000000) + "MB");
                            txtDownloadPercentage.setVisibility(View.VISIBLE);
                            txtDownloadInfo.setVisibility(View.VISIBLE);
                            llDownloadInfo.setVisibility(View.VISIBLE);
                        } else if (download.getStatus() == HSSDownloadStatus.STATUS_DOWNLOADING) {
                            if (download.getState() == HSSDownloadState.RUNNING) {
                                txtDownloadInfo.setText(dataStore.getLocalizedString("_Downloading_"));
                                // The percentage is truncated, not rounded: 42.9 shows as "42%".
                                txtDownloadPercentage.setText((int) download.getPercentComplete() + "%");
                                txtDownloadPercentage.setVisibility(View.VISIBLE);
                                txtDownloadInfo.setVisibility(View.VISIBLE);
                                llDownloadInfo.setVisibility(View.VISIBLE);
                            } else if (download.getState() == HSSDownloadState.PAUSED) {
                                txtDownloadInfo.setText(dataStore.getLocalizedString("_Paused_Download_"));
                                txtDownloadPercentage.setVisibility(View.GONE);
                                txtDownloadPercentage.setVisibility(View.GONE);
                                txtDownloadInfo.setVisibility(View.VISIBLE);
                                llDownloadInfo.setVisibility(View.VISIBLE);
                            } else if (download.getState() == HSSDownloadState.WAITING) {
                                if (download.getError() != null) {
                                    txtDownloadInfo.setText(dataStore.getLocalizedString("_Failed_Download_"));
                                    txtDownloadPercentage.setVisibility(View.GONE);
                                    txtDownloadPercentage.setVisibility(View.GONE);
                                    txtDownloadInfo.setVisibility(View.VISIBLE);
                                    llDownloadInfo.setVisibility(View.VISIBLE);
                                } else {
                                    txtDownloadInfo.setText(dataStore.getLocalizedString("_Waiting_"));
                                    txtDownloadPercentage.setText((int) download.getPercentComplete() + "%");
                                    txtDownloadPercentage.setVisibility(View.VISIBLE);
                                    txtDownloadInfo.setVisibility(View.VISIBLE);
                                    llDownloadInfo.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A status other than finished-and-done or downloading with no error
                            // set changes nothing in the overlay.
                            if (download.getError() != null) {
                                txtDownloadInfo.setText(dataStore.getLocalizedString("_Failed_Download_"));
                                txtDownloadPercentage.setVisibility(View.GONE);
                                txtDownloadPercentage.setVisibility(View.GONE);
                                txtDownloadInfo.setVisibility(View.VISIBLE);
                                llDownloadInfo.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    continue;
                } else if (scheduledCnt == 1) {
                    // A scheduled download needs no service lookup; it shows only the label, with
                    // no figure.
                    txtDownloadInfo.setText(dataStore.getLocalizedString("_Scheduled_Download_"));
                    txtDownloadPercentage.setVisibility(View.GONE);
                    txtDownloadPercentage.setVisibility(View.GONE);
                    txtDownloadInfo.setVisibility(View.VISIBLE);
                    llDownloadInfo.setVisibility(View.VISIBLE);
                    continue;
                }
            } catch (IndexOutOfBoundsException e) {
                // Only index errors are caught here, so one stale holder does not stop the loop
                // from repainting the rest.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return downloadItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One fixed type for every tile, so all holders come from the same template and pool.
        return 0;
    }
}
