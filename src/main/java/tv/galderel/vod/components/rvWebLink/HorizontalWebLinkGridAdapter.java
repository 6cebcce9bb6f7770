/*
 * Feeds a RecyclerView with web link tiles built from a list of assets, plus an optional trailing
 * "More" tile. The constructor passes each asset through addAsset, which picks its poster image
 * URL; getItemViewType later recognises the "More" tile by its fixed id and localized name.
 * onCreateViewHolder wraps each inflated item in a ripple layout and presets the poster text for
 * its view type, and onBindViewHolder sizes the tile from DisplayMgr and fills in text, colors and
 * image. Taps reach the OnItemClickListener through a touch listener that SimpleViewHolder.bind
 * installs on every bind.
 */
package tv.galderel.vod.components.rvWebLink;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * A simple RecyclerView Adapter to manage the data source. Uses a ViewHolder pattern with 2
 * ViewTypes (web link and "More").
 */
public class HorizontalWebLinkGridAdapter extends RecyclerView.Adapter<HorizontalWebLinkGridAdapter.SimpleViewHolder> {

    /**
     * Used to read the stdPadding2X dimension when sizing tiles in onBindViewHolder.
     */
    private Context context;
    private ArrayList<Asset> assets;
    /**
     * Created on the first onCreateViewHolder call from the parent's context and reused for later
     * items.
     */
    private LayoutInflater inflater;
    // Callback
    private OnItemClickListener itemClickListener;

    /**
     * Receives the tapped asset, which may be the synthetic "More" asset; this adapter ignores the
     * returned boolean.
     */
    public interface OnItemClickListener {
        boolean onItemClick(Asset asset);
    }

    /**
     * Copies every asset through addAsset, then appends a synthetic "More" tile when maxItems
     * exceeds the DisplayMgr item limit, the most links a row loads. The caller's list is not kept, but each asset object gets
     * its imgUrl overwritten.
     */
    public HorizontalWebLinkGridAdapter(Activity activity, int maxItems, ArrayList<Asset> allAssets, OnItemClickListener clickListener) {
        super();

        this.assets = new ArrayList<>();
        this.context = activity;

        for (Asset asset : allAssets) {
            addAsset(asset);
        }

        if (maxItems > DisplayMgr.getInstance().getItemLimit()) {
            // The More tile is added directly rather than through addAsset, so no image URL is
            // looked up for it, and it is the last item when the constructor finishes.
            Asset asset = new Asset();
            asset.id = 100000;
            asset.name = DataStore.getInstance().getLocalizedString("_More_");
            asset.type = "poster";
            this.assets.add(asset);
        }

        this.itemClickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        Asset asset = this.assets.get(position);
        // Both the sentinel id and the localized name must match, so a real asset that carries id
        // 100000 under another name still gets view type 0.
        if (asset.id == 100000 && asset.name.contentEquals(DataStore.getInstance().getLocalizedString("_More_"))) {
            return 1;   // View more
        } else {
            // assets
            return 0;
        }
    }

    /**
     * Overwrites the asset's imgUrl with the URL chosen for the current poster image dimension,
     * appends the asset and redraws the whole list; during the constructor this runs once per
     * asset.
     */
    public void addAsset(final Asset asset) {
        asset.imgUrl = Helper.findImageUrl(asset.images, DisplayMgr.getInstance().getCurrentDimension().posterImage);
        this.assets.add(asset);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {

        final Asset asset = this.assets.get(position);
        // Rebinding the touch listener ties taps to the asset now at this position, not the one
        // the recycled holder showed before.
        holder.bind(asset, this.itemClickListener);

        // The (int) casts below truncate, so the added 0.5 rounds: poster width 300 over aspect
        // 1.5 gives 200.5, and with a stdPadding2X of 16 the item height becomes 216.5, stored as
        // 216.
        double thumbHeight = (DisplayMgr.getInstance().getPosterWidth() / DisplayMgr.getInstance().getCurrentDimension().posterImage.aspect) + 0.5;
        double thumbWidth = DisplayMgr.getInstance().getFourthGridItemWidth();
        double itemHeight = thumbHeight + context.getResources().getDimension(R.dimen.stdPadding2X);

        View itemView = holder.itemView;
        RelativeLayout rlItem = itemView.findViewById(R.id.rlWebLinkGridItem);
        // Adding 0.5 before floor rounds the fourth-grid width to the nearest pixel, e.g. 180.6
        // becomes 181.
        rlItem.getLayoutParams().width = (int) Math.floor(thumbWidth + 0.5f);
        rlItem.getLayoutParams().height = (int) itemHeight;

        // The thumbnail is as wide as the item is high
        ImageView imgThumb = itemView.findViewById(R.id.imgThumb);
        imgThumb.getLayoutParams().width = (int) itemHeight;

        TextViewBody txtPoster = itemView.findViewById(R.id.txtPoster);

        // Visibility set here matches what onCreateViewHolder preset for the same view type, so a
        // recycled holder stays consistent.
        if (getItemViewType(position) == 1) {
            // View More
            View llWebLinkInfo = itemView.findViewById(R.id.llWebLinkInfo);
            llWebLinkInfo.setVisibility(View.GONE);

            txtPoster.setText(DataStore.getInstance().getLocalizedString("_More_"));
            txtPoster.setVisibility(View.VISIBLE);
        } else {
            // Asset
            View llWebLinkInfo = itemView.findViewById(R.id.llWebLinkInfo);
            llWebLinkInfo.setVisibility(View.VISIBLE);

            TextViewBody txtWebLinkName = itemView.findViewById(R.id.txtWebLinkName);
            txtWebLinkName.setTextColor(UIConfigMgr.getInstance().getColors().primaryTextColor);
            txtWebLinkName.setText(asset.name);

            txtWebLinkName = itemView.findViewById(R.id.txtWebLinkSummary);
            txtWebLinkName.setTextColor(UIConfigMgr.getInstance().getColors().secondaryTextColor);
            txtWebLinkName.setText(asset.summary);

            txtWebLinkName = itemView.findViewById(R.id.txtWebLinkAction);
            txtWebLinkName.setTextColor(UIConfigMgr.getInstance().getColors().actionTextColor);
            txtWebLinkName.setText(DataStore.getInstance().getLocalizedString("_Read_More_"));

            // The theme background color is lightened by drawing half-transparent white over it
            // with SRC_ATOP and set as the thumbnail background, keeping the view's padding.
            int color = UIConfigMgr.getInstance().getColors().backgroundColor;
            ColorDrawable cd = new ColorDrawable();
            cd.setColor(color);

            float alpha = 0.50f;
            int maskColor = Helper.withAlpha(Color.WHITE, alpha);
            cd.setColorFilter(new PorterDuffColorFilter(maskColor, PorterDuff.Mode.SRC_ATOP));
            Helper.setBackgroundKeepPadding(imgThumb, cd);

            // Poster
            {
                ImageLoader.loadImage(imgThumb, asset.imgUrl);
            }
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }

        View view = this.inflater.inflate(R.layout.tmpl_weblink_grid_item, parent, false);
        // The ripple wrapper becomes the holder's itemView, so later findViewById calls search
        // inside it and the touch listener is set on the wrapper.
        view = MaterialRippleLayout.on(view)
                .rippleOverlay(true)
                .rippleColor(UIConfigMgr.getInstance().getColors().rippleColor)
                .rippleBackground(Color.BLACK)
                .rippleHover(true)
                .create();

        SimpleViewHolder holder = new SimpleViewHolder(view);
        // Link tiles hide the poster text and get the default background, while the More tile
        // shows the text; holders are recycled per view type, so these settings carry over to
        // every later bind.
        if (viewType == 0) {
            //To make text invisible
            View txtPoster = holder.itemView.findViewById(R.id.txtPoster);
            txtPoster.setVisibility(View.GONE);

            View rlItem = holder.itemView.findViewById(R.id.rlWebLinkGridItem);
            Helper.setBackgroundDefault(rlItem);
        } else {
            View txtPoster = holder.itemView.findViewById(R.id.txtPoster);
            txtPoster.setVisibility(View.VISIBLE);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return this.assets.size();
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {

        SimpleViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(final Asset asset, final OnItemClickListener listener) {
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only the finger lift reports a tap; returning false leaves the event
                    // unconsumed so other handlers on the view still receive it.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        listener.onItemClick(asset);
                    }
                    return false;
                }
            });
        }
    }
}
