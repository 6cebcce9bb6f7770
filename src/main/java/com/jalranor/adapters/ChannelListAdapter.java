/*
 * Shows live channels as thumbnail cards in a RecyclerView and keeps one channel marked as
 * selected. Selection is tracked by channel id: currentlySelectedChannelId sets it from outside,
 * binding marks the matching card, and a click moves the mark to the tapped card before the
 * listener is notified. Every card uses one layout, and its image is sized in the holder
 * constructor from the column count set through setColumn.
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

public class ChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_PROGRESS_BAR = 1;
    private final int TYPE_CATCHUP = 2;
    private final int TYPE_SCHEDULE = 3;
    private adapterClickInterface listener;
    private Context mContext;
    private List<BaseModel> list;
    private LayoutInflater inflater;
    /**
     * Compared with each LiveModel's id during binding; it starts empty.
     */
    private String selected_channel_id = "";
    /**
     * Card view last marked selected, kept so a click can clear it. It is refreshed on bind and on
     * click because a recycled view may now show a different channel.
     */
    private View currentlySelectedView = null;
    /**
     * Column count read when each holder is created; it defaults to 2.
     */
    private float no_of_column = 2f;

    public ChannelListAdapter(Context c, List<BaseModel> list, adapterClickInterface listener) {
        this.mContext = c;
        this.list = list;
        this.listener = listener;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Both branches return TYPE_SCHEDULE, so every item shares one view type and one layout.
        BaseModel object = list.get(position);
        if (object instanceof LiveModel) {
            return TYPE_SCHEDULE;
        } else {
            return TYPE_SCHEDULE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
            view = inflater.inflate(R.layout.cardview_channel_list_live, parent, false);
            return new HomeSubViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeSubViewHolder) {
            final HomeSubViewHolder subHolder = (HomeSubViewHolder) holder;
            final BaseModel baseModel = list.get(position);
            String thumbnail = "";
            // Only LiveModel items supply a thumbnail and selection state; other items keep an
            // empty thumbnail, which the next step turns into the bare base address.
            if (baseModel instanceof LiveModel) {
                LiveModel model = (LiveModel) baseModel;
                thumbnail = model.getThumbnail();
                if (model.getId().equals(selected_channel_id)) {
                    subHolder.itemView.setSelected(true);
                    currentlySelectedView = subHolder.itemView;
                } else {
                    subHolder.itemView.setSelected(false);
                }
            }
            // A thumbnail without http is treated as a relative path and gets the base address
            // prefixed. One that has http but not https has http replaced by https. A null
            // thumbnail skips both steps.
            if (thumbnail != null && !thumbnail.contains("http")) {
                thumbnail = "https://cdn.videoplatform.example/analytics/" + thumbnail;
            }
            if (thumbnail != null && !thumbnail.contains("https") && thumbnail.contains("http")) {
                thumbnail = thumbnail.replace("http", "https");
            }
            UtilMethods.LogMethod("image123_url", String.valueOf(thumbnail));
            Glide.with(mContext)
                    .load(thumbnail)
                    .apply(UtilMethods.glideRequestOption(R.drawable.placeholder))
                    .into(subHolder.sub_image);
            subHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (baseModel instanceof LiveModel) {
                        // The previous card is cleared first so that only one card shows as
                        // selected at a time.
                        if (currentlySelectedView != null) {
                            currentlySelectedView.setSelected(false);
                        }
                        currentlySelectedView = subHolder.itemView;
                        currentlySelectedView.setSelected(true);
                        selected_channel_id = ((LiveModel) baseModel).getId();
                    }
                    // The listener gets the position captured when this card was bound.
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

    public void currentlySelectedChannelId(String selected_channel_id) {
        this.selected_channel_id = selected_channel_id;
    }

    /**
     * Fits the image to one column: screen width minus both side margins and the gaps between
     * columns, divided by span_count, with height at 560:321. Example with a 1080 px screen, 16 px
     * side margin, 10 px gap and 2 columns: 1080 - 10 - 32 = 1038, width 519, height 519 * 321 /
     * 560 = 297.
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

    /**
     * Affects only holders created afterwards, because resizing happens in the holder constructor.
     */
    public void setColumn(float no_of_column) {
        this.no_of_column = no_of_column;
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    public class HomeSubViewHolder extends RecyclerView.ViewHolder {
        private final ImageView sub_image;
        private final LinearLayout ll_tag_layout;

        public HomeSubViewHolder(View holder) {
            super(holder);
            sub_image = holder.findViewById(R.id.sub_image1);
            ll_tag_layout = holder.findViewById(R.id.ll_tag_layout);
            // Sizing runs once per holder; a recycled holder keeps this size when it is bound
            // again.
            resizeLiveItem(sub_image, no_of_column);
        }
    }

    public interface adapterClickInterface {
        void onClick(HomeSubViewHolder subHolder, int position, BaseModel baseModel);
    }
}
