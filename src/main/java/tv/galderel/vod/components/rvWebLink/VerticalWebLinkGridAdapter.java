/*
 * Feeds a RecyclerView with web link tiles, one per asset, all of a single view type. The
 * constructor passes each asset through addAsset, which picks the poster image URL for the current
 * display dimension and stores it on the asset. onCreateViewHolder inflates the tile layout inside
 * a ripple wrapper and gives it the default background. onBindViewHolder sizes the tile from
 * DisplayMgr's sixth-grid width and poster height, fills the name, summary and action text, and
 * loads the thumbnail. Taps reach the OnItemClickListener through the touch listener that
 * SimpleViewHolder.bind sets on every bind.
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
 * A simple RecyclerView Adapter to manage the data source. Uses a ViewHolder pattern with a
 * single ViewType.
 */
public class VerticalWebLinkGridAdapter extends RecyclerView.Adapter<VerticalWebLinkGridAdapter.SimpleViewHolder> {

    /**
     * Used only to read the stdPadding2X dimension when sizing tiles.
     */
    private Context context;
    private ArrayList<Asset> assets;
    /**
     * Created from the parent's context on the first onCreateViewHolder call and reused
     * afterwards.
     */
    private LayoutInflater inflater;
    // Callback
    private OnItemClickListener itemClickListener;

    /**
     * Receives the tapped asset; this adapter ignores the returned boolean.
     */
    public interface OnItemClickListener {
        boolean onItemClick(Asset asset);
    }

    /**
     * Each asset is copied into a new list through addAsset, so the caller's list is not kept, but
     * every asset's imgUrl is overwritten.
     */
    public VerticalWebLinkGridAdapter(Activity activity, ArrayList<Asset> allAssets, OnItemClickListener clickListener) {
        super();

        this.assets = new ArrayList<>();
        this.context = activity;

        for (Asset asset : allAssets) {
            addAsset(asset);
        }
        this.itemClickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Also usable after construction to append one asset; each call redraws the whole list with
     * notifyDataSetChanged.
     */
    public void addAsset(final Asset asset) {
        asset.imgUrl = Helper.findImageUrl(asset.images, DisplayMgr.getInstance().getCurrentDimension().posterImage);
        this.assets.add(asset);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {

        final Asset asset = this.assets.get(position);
        // Replacing the touch listener on every bind ties taps to the asset a recycled holder now
        // shows.
        holder.bind(asset, this.itemClickListener);

        // The (int) casts below truncate, so the added 0.5 rounds: poster width 300 over aspect
        // 1.5 gives 200.5, and with a stdPadding2X of 16 the item is 216 pixels high.
        double thumbHeight = (DisplayMgr.getInstance().getPosterWidth() / DisplayMgr.getInstance().getCurrentDimension().posterImage.aspect) + 0.5;
        double thumbWidth = DisplayMgr.getInstance().getSixthGridItemWidth();
        double itemHeight = thumbHeight + context.getResources().getDimension(R.dimen.stdPadding2X);

        View itemView = holder.itemView;
        RelativeLayout rlItem = itemView.findViewById(R.id.rlWebLinkGridItem);
        // Rounds the sixth-grid width to the nearest pixel before truncating it to an int.
        rlItem.getLayoutParams().width = (int) Math.floor(thumbWidth + 0.5f);
        rlItem.getLayoutParams().height = (int) itemHeight;

        // The thumbnail is as wide as the item is high
        ImageView imgThumb = itemView.findViewById(R.id.imgThumb);
        imgThumb.getLayoutParams().width = (int) itemHeight;

        TextViewBody txtWebLinkName = itemView.findViewById(R.id.txtWebLinkName);
        txtWebLinkName.setTextColor(UIConfigMgr.getInstance().getColors().primaryTextColor);
        txtWebLinkName.setText(asset.name);

        txtWebLinkName = itemView.findViewById(R.id.txtWebLinkSummary);
        txtWebLinkName.setTextColor(UIConfigMgr.getInstance().getColors().secondaryTextColor);
        txtWebLinkName.setText(asset.summary);

        txtWebLinkName = itemView.findViewById(R.id.txtWebLinkAction);
        txtWebLinkName.setTextColor(UIConfigMgr.getInstance().getColors().actionTextColor);
        txtWebLinkName.setText(DataStore.getInstance().getLocalizedString("_Read_More_"));

        // The theme background color is lightened by half-transparent white drawn with SRC_ATOP
        // and set as the thumbnail background, keeping the view's padding.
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

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }

        View view = this.inflater.inflate(R.layout.tmpl_weblink_grid_item, parent, false);
        view = MaterialRippleLayout.on(view)
                .rippleOverlay(true)
                .rippleColor(UIConfigMgr.getInstance().getColors().rippleColor)
                .rippleBackground(Color.BLACK)
                .rippleHover(true)
                .create();

        SimpleViewHolder holder = new SimpleViewHolder(view);

        // Every holder gets the default background when created, because there is only one view
        // type and onBindViewHolder never changes it.
        View rlItem = holder.itemView.findViewById(R.id.rlWebLinkGridItem);
        Helper.setBackgroundDefault(rlItem);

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
                    // Reports a tap only on finger lift and returns false, so the event is not
                    // consumed and other handlers on the view still receive it.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        listener.onItemClick(asset);
                    }
                    return false;
                }
            });
        }
    }
}
