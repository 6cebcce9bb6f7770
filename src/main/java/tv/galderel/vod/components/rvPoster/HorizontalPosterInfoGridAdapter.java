/*
 * Shows Asset objects as poster tiles with a title, optionally followed by an extra "More" tile.
 * Each asset passed to the constructor goes through addAsset, which picks its image URL from the
 * current display dimension before storing it. The More tile is appended afterwards when cols
 * exceeds the display manager's item limit. getItemViewType tells that tile apart, and both
 * onCreateViewHolder and onBindViewHolder use the type to show either the centred text or the
 * title with its image. Taps are reported to OnItemClickListener when the finger lifts.
 */
package tv.galderel.vod.components.rvPoster;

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
 * This is the horizontal adapter for asset listing which have title
 */
public class HorizontalPosterInfoGridAdapter extends RecyclerView.Adapter<HorizontalPosterInfoGridAdapter.SimpleViewHolder> {
    private Context context;
    private ArrayList<Asset> assets = new ArrayList<Asset>();
    private OnItemClickListener listener;
    /**
     * Created from the first parent's context and reused for every later holder.
     */
    private LayoutInflater inflater;

    public interface OnItemClickListener {
        boolean onItemClick(Asset asset);
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View view) {
            super(view);
        }

        /**
         * Reports the asset on ACTION_UP and returns false, so the view's own touch handling still
         * runs. Each bind replaces the previous listener, so a recycled holder reports the asset
         * it was bound to last.
         */
        public void setClickListener(final Asset asset, final OnItemClickListener listener) {
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        listener.onItemClick(asset);
                    }
                    return false;
                }
            });
        }
    }
    public HorizontalPosterInfoGridAdapter(Activity context, int cols, ArrayList<Asset> assets,
            OnItemClickListener listener) {
        this.context = context;
        // addAsset notifies observers once per asset; none can be registered yet while the
        // constructor runs.
        for (Asset asset: assets)
            addAsset(asset);
        // The More tile bypasses addAsset, so it has no image URL; getItemViewType recognises it
        // by id 100000 together with the localized More name.
        if (cols > DisplayMgr.getInstance().getItemLimit()) {
            Asset asset = new Asset();
            asset.id = 100000;
            asset.name = DataStore.getInstance().getLocalizedString("_More_");
            asset.type = "poster";
            this.assets.add(asset);
        }
        this.listener = listener;
    }

    /**
     * Any asset whose id is 100000 and whose name equals the localized More text gets type 1,
     * whether or not it was added as the More tile.
     */
    public int getItemViewType(int i) {
        Asset a = assets.get(i);
        if (a.id == 100000 && a.name.contentEquals(DataStore.getInstance().getLocalizedString("_More_"))) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Channels take the channel thumbnail size, while other types pass both the poster and
     * landscape poster sizes. The URL is written into the passed asset object itself, and the
     * whole list is redrawn after each add.
     */
    public void addAsset(Asset asset) {
        if (asset.type.contentEquals("channel")) {
            asset.imgUrl = Helper.findImageUrl(asset.images,
                    DisplayMgr.getInstance().getCurrentDimension().channelThumbnail);
        } else {
            asset.imgUrl = Helper.findImageUrl(asset.images,
                    DisplayMgr.getInstance().getCurrentDimension().posterImage,
                    DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage);
        }
        this.assets.add(asset);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder viewHolder, int i) {
        Asset asset = assets.get(i);
        viewHolder.setClickListener(asset, listener);

        // Division binds before the + 0.5, so this is the poster width over the channel thumbnail
        // aspect plus half a pixel. For example, width 300 and aspect 1.5 give 200.5; adding the
        // padding dimension makes this the tile height.
        double itemWidth = DisplayMgr.getInstance().getPosterWidth() /
                DisplayMgr.getInstance().getCurrentDimension().channelThumbnail.aspect + 0.5;
        double gridItemWidth = DisplayMgr.getInstance().getThirdGridItemWidth();
        double gridItemHeight = itemWidth + context.getResources().
                getDimension(R.dimen.stdPadding2X);
        RelativeLayout r = viewHolder.itemView.findViewById(R.id.rlPosterGridItem);
        // The width is rounded to the nearest pixel, so 213.6 becomes 214, while the height cast
        // below truncates, so 200.9 becomes 200.
        r.getLayoutParams().width = (int) Math.floor(gridItemWidth + 0.5);
        r.getLayoutParams().height = (int) gridItemHeight;
        ImageView v = viewHolder.itemView.findViewById(R.id.imgPoster);
        v.getLayoutParams().width = (int) gridItemHeight;

        TextViewBody txtPoster = viewHolder.itemView.findViewById(R.id.txtPoster);
        // The More tile shows only the localized text; its title and image block is hidden.
        if (getItemViewType(i) == 1) {
            viewHolder.itemView.findViewById(R.id.llPosterInfo).setVisibility(View.GONE);
            txtPoster.setText(DataStore.getInstance().getLocalizedString("_More_"));
            txtPoster.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemView.findViewById(R.id.llPosterInfo).setVisibility(View.VISIBLE);
            TextViewBody t1 = viewHolder.itemView.findViewById(R.id.txtAssetTitle);
            t1.setTextColor(UIConfigMgr.getInstance().getColors().titleTextColor);
            t1.setText(asset.title);

            // The placeholder is the configured colour with half-alpha white drawn over it. It is
            // set as the image view's background, keeping its padding, before the image request
            // starts.
            int c = UIConfigMgr.getInstance().getColors().imagePlaceholder;
            ColorDrawable colorDrawable = new ColorDrawable();
            colorDrawable.setColor(c);
            colorDrawable.setColorFilter(new PorterDuffColorFilter(
                    Helper.withAlpha(Color.WHITE, 0.5f), PorterDuff.Mode.SRC_ATOP));
            Helper.setBackgroundKeepPadding(v, colorDrawable);
            ImageLoader.loadImage(v, asset.imgUrl);
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        // The inflated template is wrapped in a ripple layout and the result becomes itemView, so
        // every child lookup goes through the wrapper.
        SimpleViewHolder viewHolder = new SimpleViewHolder(MaterialRippleLayout.on(inflater.inflate(R.layout.tmpl_poster_info_grid_item, viewGroup, false))
                .rippleOverlay(true).rippleColor(UIConfigMgr.getInstance().getColors().rippleColor).rippleBackground(Color.BLACK).rippleInAdapter(true).create());
        // Type 0 hides the More text and resets the tile background once at creation; type 1 shows
        // the text, which onBindViewHolder fills in.
        if (viewType == 0) {
            viewHolder.itemView.findViewById(R.id.txtPoster).setVisibility(View.GONE);
            Helper.setBackgroundDefault(viewHolder.itemView.findViewById(R.id.rlPosterGridItem));
        } else {
            viewHolder.itemView.findViewById(R.id.txtPoster).setVisibility(View.VISIBLE);
        }

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Counts the More tile when it was added.
        return assets.size();
    }
}
