/*
 * Shows items in a RecyclerView where only LiveModel entries get a real card: the grid layout when
 * isGridLayout is set, the list layout otherwise. Any other item gets the progress-bar layout and
 * binds nothing. Binding loads the thumbnail with Glide after turning relative paths into https
 * addresses, and a tap on the image, not the whole card, goes to the listener. In grid mode each
 * image is sized once in its holder constructor from num_of_column, which is fixed at
 * construction.
 */
package com.jalranor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalranor.R;
import com.jalranor.models.BaseModel;
import com.jalranor.models.LiveModel;
import com.jalranor.utils.UtilMethods;

import java.util.List;

public class HomeSubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_PROGRESS_BAR = 1;
    private final int TYPE_LIST = 2;
    private final int TYPE_CAST = 3;
    private final int TYPE_LIVE = 4;
    private final int TYPE_CATEGORY = 5;
    private final int TYPE_PLAYER_PAGE = 6;
    private final int TYPE_DETAIL_PAGE = 7;
    private final int TYPE_MOVIE_PAGE = 8;
    private final int TYPE_PLAYER_PAGE_GRID = 9;
    private final int TYPE_KIDS = 10;
    private adapterClickInterface listener;
    private Context mContext;
    private List<BaseModel> list;
    /**
     * Column count for grid sizing. It is a float, so a fractional count such as 2.5 also divides
     * the width.
     */
    private float num_of_column;
    private LayoutInflater inflater;
    /**
     * Fixed in the constructor; it picks the card layout and whether images are resized.
     */
    private boolean isGridLayout;
    private View currentlySelectedView = null;
    private String carouselName = "";
    private String imageAspectRatio = "h";

    public HomeSubAdapter(Context c, List<BaseModel> list, float num_of_column, boolean isGridLayout, adapterClickInterface listener) {
        this.mContext = c;
        this.list = list;
        this.listener = listener;
        this.num_of_column = num_of_column;
        this.isGridLayout = isGridLayout;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        BaseModel object = list.get(position);
        // LiveModel maps to TYPE_LIVE and everything else to TYPE_LIST; onCreateViewHolder only
        // tells TYPE_LIVE apart from the rest.
        if (object instanceof LiveModel) {
            return TYPE_LIVE;
        } else {
            return TYPE_LIST;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_LIVE) {
            if (isGridLayout) {
                view = inflater.inflate(R.layout.cardview_channel_list_grid, parent, false);
                return new HomeLiveViewHolder(view, true);
            } else {
                view = inflater.inflate(R.layout.cardview_channel_list, parent, false);
                return new HomeLiveViewHolder(view, false);
            }
        } else {
            // Every non-live type falls through to the progress-bar layout. onBindViewHolder
            // leaves that holder as it is because it is not a HomeLiveViewHolder.
            view = inflater.inflate(R.layout.cardview_progressbar, parent, false);
        }
        return new ProgressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeSubAdapter.HomeLiveViewHolder) {
            final HomeSubAdapter.HomeLiveViewHolder subHolder = (HomeSubAdapter.HomeLiveViewHolder) holder;
            final BaseModel baseModel = list.get(position);
            String thumbnail = "";
            if (baseModel instanceof LiveModel) {
                thumbnail = ((LiveModel) baseModel).getThumbnail();
            }
            // A thumbnail without http gets the base address prefixed, and one with http but not
            // https has http replaced by https. A null thumbnail skips both steps.
            if (thumbnail != null && !thumbnail.contains("http")) {
                thumbnail = "https://cdn.videoplatform.example/analytics/" + thumbnail;
            }
            if (thumbnail != null && !thumbnail.contains("https") && thumbnail.contains("http")) {
                thumbnail = thumbnail.replace("http", "https");
            }
            UtilMethods.LogMethod("image123_url_live", String.valueOf(thumbnail));
            Glide.with(mContext)
                    .load(thumbnail)
                    .apply(UtilMethods.glideRequestOption(R.drawable.placeholder))
                    .into(subHolder.sub_image);
            // Only the image is clickable, so taps elsewhere on the card are not reported.
            subHolder.sub_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(subHolder, position, baseModel);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Example with num_of_column 3, a 1080 px screen, 16 px side margin and 10 px gap: 1080 - 20 -
     * 32 = 1028, width 1028 / 3 = 342 after truncation, height 342 * 321 / 560 = 196.
     */
    public void resizeLiveItem(View imageView, float span_count) {
        int display_width = UtilMethods.getDisplayWidth(mContext);
        int part = 2 * ((int) mContext.getResources().getDimension(R.dimen.recycler_lr_margin));
        int one_extra_part = (int) (((span_count - 1) * mContext.getResources().getDimension(R.dimen.grid_card_bottom_margin)));
        int final_work_width = (display_width - one_extra_part - part);
        int final_width = (int) (final_work_width / span_count);
        imageView.getLayoutParams().width = final_width;
        // height keeps a 560:321 aspect ratio
        int final_height = final_width * 321 / 560;
        imageView.getLayoutParams().height = final_height;
        UtilMethods.LogMethod("numberOfColumn123_live_final_width", String.valueOf(final_width));
        UtilMethods.LogMethod("numberOfColumn123_live_final_height", String.valueOf(final_height));
    }

    public void setCurrentCarouselName(String carouselName) {
        this.carouselName = carouselName;
    }

    public void setImageAspectRatio(String imageAspectRatio) {
        this.imageAspectRatio = imageAspectRatio;
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    public class HomeLiveViewHolder extends RecyclerView.ViewHolder {
        public final ImageView sub_image;
        private final LinearLayout ll_tag_layout;

        public HomeLiveViewHolder(View holder, boolean isGrid) {
            super(holder);
            sub_image = holder.findViewById(R.id.sub_image1);
            ll_tag_layout = holder.findViewById(R.id.ll_tag_layout);
            // List cards keep their layout's own size; only grid cards are resized.
            if (isGrid) {
                UtilMethods.LogMethod("numberOfColumn123_live_num_of_column", String.valueOf(num_of_column));
                resizeLiveItem(sub_image, num_of_column);
            }
        }
    }

    public interface adapterClickInterface {
        void onCancelClick(RecyclerView.ViewHolder holder, int position, BaseModel cancelModel);
        /**
         * This is the callback the adapter fires when an image is tapped.
         */
        void onClick(RecyclerView.ViewHolder holder, int position, BaseModel clickModel);
    }
}
