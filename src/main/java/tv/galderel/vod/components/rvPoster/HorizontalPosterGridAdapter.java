/*
 * Shows assets as a horizontal row of tiles whose shape and image choice depend on the type string
 * given to the constructor: the poster default, "poster-landscape" or "logo", each fixing an
 * aspect ratio, an ordered list of image configs and an item width. When postersCount is above
 * DisplayMgr's item limit a synthetic More asset is appended, and getItemViewType picks it out so
 * onCreateViewHolder and onBindViewHolder render it as a text tile on the secondary background
 * instead of a poster. Regular tiles get their image over a tinted background, an optional title
 * overlay and a bar showing the watched percentage. Releasing a finger on any tile, the More tile
 * included, reports its asset to the click listener.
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

import java.util.ArrayList;

import tv.galderel.vod.components.common.MaterialRippleLayout;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

/**
 * This RecyclerView adapter is used to display
 * a list of assets in a horizontal grid for Poster screen type.
 */
public class HorizontalPosterGridAdapter extends RecyclerView.Adapter<HorizontalPosterGridAdapter.SimpleViewHolder> {

    private ArrayList<Asset> assets = new ArrayList<Asset>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Width divided by height; a tile's height is its width divided by this value.
     */
    private double aspectRatio;
    /**
     * Image configs in the order they are passed to Helper.findImageUrl when an asset's URL is
     * chosen.
     */
    private DisplayMgr.ImageConfig[] imageConfigs;
    /**
     * Tile width in pixels before rounding, taken from DisplayMgr according to the type.
     */
    private double itemWidth;

    // interface for the click listener
    public interface OnItemClickListener {
        boolean onItemClick(Asset asset);
    }

    // view holder class
    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View v) {
            super(v);
        }

        /**
         * On ACTION_UP the listener gets the asset bound last; returning false leaves the touch
         * unconsumed so the ripple still plays.
         */
        public void bindClickListener(final Asset asset, final OnItemClickListener clickListener) {

            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_UP:
                            clickListener.onItemClick(asset);
                            break;
                    }
                    return false;
                }
            });
        }
    }

    private OnItemClickListener itemClickListener;

    public HorizontalPosterGridAdapter(Activity activity, final int postersCount, ArrayList<Asset> assets, String type, OnItemClickListener itemClickListener) {
        this.context = activity;
        // Poster settings are the default; a null, empty or unrecognised type keeps them.
        this.aspectRatio = DisplayMgr.getInstance().getCurrentDimension().posterImage.aspect;
        this.imageConfigs = new DisplayMgr.ImageConfig[]{DisplayMgr.getInstance().getCurrentDimension().posterImage, DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage};
        this.itemWidth = DisplayMgr.getInstance().getHorizontalGridItemWidth();
        if (!Helper.isNullOrEmpty(type)) {
            switch (type) {
                case "poster-landscape":
                    this.aspectRatio = DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage.aspect;
                    this.imageConfigs = new DisplayMgr.ImageConfig[]{DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage, DisplayMgr.getInstance().getCurrentDimension().posterImage};
                    this.itemWidth = DisplayMgr.getInstance().getSecondGridItemWidth();
                    break;
                case "logo":
                    this.aspectRatio = DisplayMgr.getInstance().getCurrentDimension().logoImage.aspect;
                    this.imageConfigs = new DisplayMgr.ImageConfig[]{DisplayMgr.getInstance().getCurrentDimension().logoImage};
                    this.itemWidth = DisplayMgr.getInstance().getHorizontalGridItemWidth();
                    break;
            }
        }
        // Assets must be added after the type switch, because addAsset reads imageConfigs to pick
        // each URL.
        for (Asset asset : assets) {
            addAsset(asset);
        }

        // add a "More" item if there are more posters than the item limit
        if (postersCount > DisplayMgr.getInstance().getItemLimit()) {
            // The More entry goes straight into the list, bypassing addAsset, so it has no image
            // URL and triggers no extra refresh; id 100000 plus the localized More name is its
            // marker.
            Asset moreAsset = new Asset();
            moreAsset.id = 100000;
            moreAsset.name = DataStore.getInstance().getLocalizedString("_More_");
            moreAsset.type = "poster";
            this.assets.add(moreAsset);
        }
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        Asset asset = assets.get(position);

        // Any asset with id 100000 whose name equals the current localized More text is treated as
        // the More tile; the name is compared against the string looked up now, not the one stored
        // at construction.
        if (asset.id == 100000 && asset.name.contentEquals(DataStore.getInstance().getLocalizedString("_More_"))) {
            return 1;
        } else {
            return 0;
        }
    }

    public void addAsset(Asset asset) {
        // The chosen URL is written into the caller's Asset object, which is then kept by
        // reference.
        asset.imgUrl = Helper.findImageUrl(asset.images, imageConfigs);
        assets.add(asset);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        Asset asset = assets.get(position);
        holder.bindClickListener(asset, this.itemClickListener);

        RelativeLayout rlPosterItem = holder.itemView.findViewById(R.id.rlPosterGridItem);
        // Example: itemWidth 150.6 and aspectRatio 0.667 give width floor(151.1) = 151 and height
        // floor(225.79 + 0.5) = 226.
        rlPosterItem.getLayoutParams().width = (int) Math.floor(itemWidth + 0.5);
        rlPosterItem.getLayoutParams().height = (int) Math.floor((itemWidth / aspectRatio) + 0.5);

        ImageView imgPoster = holder.itemView.findViewById(R.id.imgPoster);
        TextViewBody txtPoster = holder.itemView.findViewById(R.id.txtPoster);

        // if more button then set More text and return
        if (getItemViewType(position) == 1) {
            txtPoster.setText(DataStore.getInstance().getLocalizedString("_More_"));
            txtPoster.setVisibility(View.VISIBLE);
            return;
        }

        // asset item
        if (DisplayMgr.getInstance().getCurrentDimension().horizontalGrid.overlayInfo) { // GRID OVERLAY INFO
            // The overlay is only ever switched on; the setting is read from the current dimension
            // and is the same for every tile.
            LinearLayout llAssetInfo = holder.itemView.findViewById(R.id.llAssetInfo);
            TextViewBody txtAssetName = holder.itemView.findViewById(R.id.txtAssetName);
            txtAssetName.setTextColor(UIConfigMgr.getInstance().getColors().textColor);
            txtAssetName.setText(asset.title);
            txtAssetName.setVisibility(View.VISIBLE);
            llAssetInfo.setVisibility(View.VISIBLE);
        }

        // show image with overlay
        int itemBackgroundColor = UIConfigMgr.getInstance().getColors().itemBackgroundColor;
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(itemBackgroundColor);
        // A white colour passed through Helper.withAlpha with 0.5f is drawn over the item
        // background colour with SRC_ATOP, and the result is set as the poster view's background
        // with its padding kept.
        colorDrawable.setColorFilter(new PorterDuffColorFilter(Helper.withAlpha(Color.WHITE, 0.5f), PorterDuff.Mode.SRC_ATOP));
        Helper.setBackgroundKeepPadding(imgPoster, colorDrawable);

        ImageLoader.loadImage(imgPoster, asset.imgUrl);

        // mark watched percent
        int watchedPercent = asset.getWatchedPercent();
        // The progress bar is hidden first, so a recycled holder does not keep a bar from an
        // earlier asset.
        ProgressBar poster_loading_bar = holder.itemView.findViewById(R.id.loadingBar);
        poster_loading_bar.setVisibility(View.GONE);
        // Zero or negative watched percentages leave the bar hidden.
        if (watchedPercent > 0) {
            poster_loading_bar.setVisibility(View.VISIBLE);
            poster_loading_bar.setProgressBackgroundTintMode(PorterDuff.Mode.SRC_OVER);
            poster_loading_bar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
            poster_loading_bar.setProgressTintList(ColorStateList.valueOf(UIConfigMgr.getInstance().getColors().progressColor));
            // The percentage is passed to setProgress unchanged.
            poster_loading_bar.setProgress(watchedPercent);
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        SimpleViewHolder simpleViewHolder = new SimpleViewHolder(
                MaterialRippleLayout.on(inflater.inflate(R.layout.tmpl_poster_grid_item, parent, false))
                        .rippleOverlay(true)
                        .rippleColor(UIConfigMgr.getInstance().getColors().rippleColor)
                        .rippleBackground(Color.BLACK)
                        .rippleHover(true)
                        .create()
        );
        // RecyclerView only reuses a holder for the same view type, so the text visibility and
        // background set here at creation stay correct for every later bind.
        if (viewType == 0) {
            TextViewBody textViewBody = simpleViewHolder.itemView.findViewById(R.id.txtPoster);
            textViewBody.setVisibility(View.GONE);
        } else {
            TextViewBody textViewBody = simpleViewHolder.itemView.findViewById(R.id.txtPoster);
            textViewBody.setVisibility(View.VISIBLE);

            ColorDrawable colorDrawable = new ColorDrawable();
            colorDrawable.setColor(UIConfigMgr.getInstance().getColors().secondaryBackgroundColor);
            // The secondary background is set on the whole ripple-wrapped item view, not on the
            // poster image.
            Helper.setBackgroundKeepPadding(simpleViewHolder.itemView, colorDrawable);
        }
        return simpleViewHolder;
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }
}
