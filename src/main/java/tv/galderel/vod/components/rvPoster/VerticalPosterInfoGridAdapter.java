/*
 * Fills a RecyclerView with tiles that pair an asset image with its title, and reports tapped
 * assets through OnItemClickListener when the touch is released. Each asset's image URL is chosen
 * once in addAsset, logo images for channels and poster images otherwise, while the tile size is
 * derived from DisplayMgr again on every bind.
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
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

public class VerticalPosterInfoGridAdapter extends RecyclerView.Adapter<VerticalPosterInfoGridAdapter.SimpleViewHolder> {

    /**
     * Assets in display order, each already carrying its resolved imgUrl.
     */
    private ArrayList<Asset> assets = new ArrayList<>();
    private ArrayList<VerticalPosterInfoGridAdapter.SimpleViewHolder> boundHolders = new ArrayList<>();

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View view) {
            super(view);
        }

        public void bindClickListener(final Asset asset, final VerticalPosterInfoGridAdapter.OnItemClickListener listener) {
            // Fires on ACTION_UP and returns false, so the gesture still reaches the ripple; the
            // result of onItemClick is ignored.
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

    public interface OnItemClickListener {
        boolean onItemClick(Asset asset);
    }

    private LayoutInflater inflater;
    private Context context;

    private VerticalPosterInfoGridAdapter.OnItemClickListener itemClickListener;

    public VerticalPosterInfoGridAdapter(Activity context, ArrayList<Asset> assets, VerticalPosterInfoGridAdapter.OnItemClickListener listener) {
        this.context = context;

        for (Asset asset : assets) {
            addAsset(asset);
        }
        this.itemClickListener = listener;
    }

    public void addAsset(Asset asset) {
        // asset.type must be non-null here, or contentEquals throws; only an exact "channel" match
        // selects the logo image, and other types try the portrait poster before the landscape
        // poster.
        if(asset.type.contentEquals("channel")) {
            asset.imgUrl = Helper.findImageUrl(asset.images, new DisplayMgr.ImageConfig[]{DisplayMgr.getInstance().getCurrentDimension().logoImage});
        } else {
            asset.imgUrl = Helper.findImageUrl(asset.images, new DisplayMgr.ImageConfig[]{DisplayMgr.getInstance().getCurrentDimension().posterImage, DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage});
        }

        this.assets.add(asset);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(VerticalPosterInfoGridAdapter.SimpleViewHolder holder, int position) {
        final Asset asset = assets.get(position);
        holder.bindClickListener(asset, itemClickListener);
        boundHolders.add(holder);
        // Image height is poster width over the logo aspect, plus 0.5 so the int casts below round
        // half up; e.g. width 100 and aspect 1.6 give 62.5 + 0.5 = 63.
        double gridWidth = DisplayMgr.getInstance().getPosterWidth();
        double aspectRatio = DisplayMgr.getInstance().getCurrentDimension().logoImage.aspect;
        double gridHeight = gridWidth / aspectRatio;
        gridHeight += 0.5;

        double verticalGridItemWidth = DisplayMgr.getInstance().getThirdGridItemWidth();
        // Tile height adds the stdPadding2X dimension to the image height, e.g. 63 + 16 = 79 after
        // the int cast.
        double verticalGridItemHeight = context.getResources().getDimension(R.dimen.stdPadding2X);
        double verticalGridHeight = gridHeight + verticalGridItemHeight;

        RelativeLayout rlPosterGridItem = holder.itemView.findViewById(R.id.rlPosterGridItem);
        // Tile width is the third-grid item width rounded half up, independent of the image height
        // above.
        rlPosterGridItem.getLayoutParams().width = (int) Math.floor(verticalGridItemWidth + 0.5d);
        rlPosterGridItem.getLayoutParams().height = (int) verticalGridHeight;
        ImageView imgPoster = holder.itemView.findViewById(R.id.imgPoster);
        // The image is given a width equal to the full tile height, padding included.
        imgPoster.getLayoutParams().width = (int) verticalGridHeight;

        holder.itemView.findViewById(R.id.llPosterInfo).setVisibility(View.VISIBLE);

        // The title colour comes from the UI config and is reapplied on every bind together with
        // the text.
        TextViewBody txtTitle = holder.itemView.findViewById(R.id.txtAssetTitle);
        txtTitle.setTextColor(UIConfigMgr.getInstance().getColors().titleTextColor);
        txtTitle.setText(asset.title);

        // Placeholder colour tinted with half-transparent white through SRC_ATOP, set without
        // changing padding; image loading follows with the URL resolved in addAsset.
        int imgPlaceHolderColor = UIConfigMgr.getInstance().getColors().imagePlaceholder;
        ColorDrawable imgPosterBackground = new ColorDrawable();
        imgPosterBackground.setColor(imgPlaceHolderColor);
        imgPosterBackground.setColorFilter(new PorterDuffColorFilter(Helper.withAlpha(Color.WHITE, 0.5f), PorterDuff.Mode.SRC_ATOP));
        Helper.setBackgroundKeepPadding(imgPoster, imgPosterBackground);
        ImageLoader.loadImage(imgPoster, asset.imgUrl);
    }

    @Override
    public VerticalPosterInfoGridAdapter.SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        final View view = inflater.inflate(R.layout.tmpl_poster_info_grid_item, viewGroup, false);

        MaterialRippleLayout rippleLayout = MaterialRippleLayout.on(view)
                .rippleOverlay(true)
                .rippleColor(UIConfigMgr.getInstance().getColors().rippleColor)
                .rippleBackground(Color.BLACK)
                .rippleHover(true)
                .create();
        // The tile's background is reset through Helper after wrapping, once per created holder
        // rather than on every bind.
        Helper.setBackgroundDefault(rippleLayout.findViewById(R.id.rlPosterGridItem));
        return new VerticalPosterInfoGridAdapter.SimpleViewHolder(rippleLayout);
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }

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
