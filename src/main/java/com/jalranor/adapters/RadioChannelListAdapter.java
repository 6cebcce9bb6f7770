/*
 * Shows a list of models as selectable tiles in a RecyclerView, loading each LiveModel's thumbnail
 * into two image views with Glide after turning the URL into an https one. Two shared fields track
 * selection: selected_channel_id survives rebinding, and currentlySelectedHolder is the holder
 * last marked selected, so a click can clear it directly without a full refresh.
 * currentlySelectedChannelId sets the id from outside, and tiles show it on their next bind. Each
 * click goes to the owner through adapterClickInterface with the holder, its position and its
 * model.
 */
package com.jalranor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalranor.R;
import com.jalranor.models.BaseModel;
import com.jalranor.models.LiveModel;
import com.jalranor.utils.UtilMethods;

import java.util.List;

public class RadioChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<BaseModel> list;
    private LayoutInflater inflater;
    private adapterClickInterface listener;

    /**
     * None of these constants selects a layout: getItemViewType returns TYPE_SCHEDULE for every
     * position and onCreateViewHolder ignores viewType, so every row is inflated as a
     * HomeSubViewHolder.
     */
    private final int TYPE_PROGRESS_BAR = 1;
    private final int TYPE_CATCHUP = 2;
    private final int TYPE_SCHEDULE = 3;

    /**
     * Id of the selected channel, matched against each LiveModel id on bind so the selection
     * survives scrolling and recycling; clicks and currentlySelectedChannelId write it.
     */
    private String selected_channel_id = "";

    /**
     * Holder last marked selected, kept so a click can clear that tile's state directly instead of
     * rebinding the list; it is set in bind when the bound id matches and on each LiveModel click.
     */
    private HomeSubViewHolder currentlySelectedHolder = null;

    public RadioChannelListAdapter(Context context, List<BaseModel> list, adapterClickInterface listener) {
        mContext = context;
        this.list = list;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        BaseModel mBaseModel = list.get(position);
        return TYPE_SCHEDULE;
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal adapter positions, so an item's id changes whenever its position does.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cardview_radio_channel_list_live, parent, false);
        return new HomeSubViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HomeSubViewHolder) {
            HomeSubViewHolder subHolder = (HomeSubViewHolder) holder;
            BaseModel baseModel = list.get(position);
            String liveIconImageUrl = "";
            String liveIconLogoImageUrl = "";
            // Only LiveModel rows get thumbnail URLs and selection state; other models skip this
            // block and leave both URLs empty.
            if (baseModel instanceof LiveModel) {
                LiveModel liveModel = (LiveModel) baseModel;
                liveIconImageUrl = liveModel.getThumbnail();
                liveIconLogoImageUrl = liveModel.getThumbnail();

                if (liveModel.getId().equals(selected_channel_id)) {
                    // Both branches show transparent_logo and hide sub_image in the same way; only
                    // frame_select's selected state marks the chosen tile.
                    subHolder.transparent_logo.setVisibility(View.VISIBLE);
                    subHolder.sub_image.setVisibility(View.GONE);
                    currentlySelectedHolder = subHolder;
                    subHolder.frame_select.setSelected(true);
                } else {
                    subHolder.transparent_logo.setVisibility(View.VISIBLE);
                    subHolder.sub_image.setVisibility(View.GONE);
                    subHolder.frame_select.setSelected(false);
                }
            }

            // A URL with no "http" is taken as a path and prefixed with the fixed base URL, e.g.
            // "a/b.png" becomes that base plus "a/b.png". This runs before the https step, and the
            // prefixed base already starts with https, so that step leaves it unchanged.
            if (liveIconImageUrl != null && !liveIconImageUrl.contains("http")) {
                liveIconImageUrl = "https://admango.cdn.mangomolo.com/analytics/" + liveIconImageUrl;
            }

            if (liveIconImageUrl != null && !liveIconImageUrl.contains("https") && liveIconImageUrl.contains("http")) {
                liveIconImageUrl = liveIconImageUrl.replace("http", "https");
            }
            UtilMethods.LogMethod("image123_url", String.valueOf(liveIconImageUrl));
            // sub_image gets the thumbnail without a placeholder; for LiveModel rows the block
            // above has hidden it.
            Glide.with(mContext)
                    .load(liveIconImageUrl)
                    .into(subHolder.sub_image);

            if (liveIconLogoImageUrl != null && !liveIconLogoImageUrl.contains("http")) {
                liveIconLogoImageUrl = "https://admango.cdn.mangomolo.com/analytics/" + liveIconLogoImageUrl;
            }

            if (liveIconLogoImageUrl != null && !liveIconLogoImageUrl.contains("https") && liveIconLogoImageUrl.contains("http")) {
                liveIconLogoImageUrl = liveIconLogoImageUrl.replace("http", "https");
            }

            UtilMethods.LogMethod("image123_url", String.valueOf(liveIconImageUrl));

            // The visible logo loads the same thumbnail, with the placeholder drawable applied
            // through UtilMethods' request options.
            Glide.with(mContext)
                    .load(liveIconLogoImageUrl)
                    .apply(UtilMethods.glideRequestOption(R.drawable.placeholder))
                    .into(subHolder.transparent_logo);

            // The listener captures this bind's position and model, so the position passed on is
            // the one from the latest bind of this holder.
            subHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (baseModel != null && baseModel instanceof LiveModel) {
                        // Clears the previously marked tile before marking this one, so among
                        // tiles marked through clicks only one stays selected.
                        if (currentlySelectedHolder != null) {
                            currentlySelectedHolder.transparent_logo.setVisibility(View.VISIBLE);
                            currentlySelectedHolder.sub_image.setVisibility(View.GONE);
                            currentlySelectedHolder.frame_select.setSelected(false);
                        }
                        currentlySelectedHolder = subHolder;
                        // Storing the id lets bind restore the selected look when this channel's
                        // tile is bound again later.
                        selected_channel_id = ((LiveModel) baseModel).getId();

                        currentlySelectedHolder.transparent_logo.setVisibility(View.VISIBLE);
                        currentlySelectedHolder.sub_image.setVisibility(View.GONE);
                        currentlySelectedHolder.frame_select.setSelected(true);
                    }

                    // Runs for every click, including rows whose model is not a LiveModel.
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

    public class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Looks up the row's views once per inflated layout so that rebinding reuses them.
     */
    public class HomeSubViewHolder extends RecyclerView.ViewHolder {
        private final ImageView sub_image;
        private final ImageView transparent_logo;
        private final LinearLayout ll_tag_layout;
        private final FrameLayout frame_select;

        public HomeSubViewHolder(View itemView) {
            super(itemView);
            sub_image = itemView.findViewById(R.id.sub_image1);
            transparent_logo = itemView.findViewById(R.id.sub_image1_transparent);
            ll_tag_layout = itemView.findViewById(R.id.ll_tag_layout);
            frame_select = itemView.findViewById(R.id.frame_select);
        }
    }

    //===================  Interface For All Adapter Click =======================================
    public interface adapterClickInterface {
        /**
         * Receives the clicked holder, its bound position and its model.
         */
        void onClick(RadioChannelListAdapter.HomeSubViewHolder mholder, int position, BaseModel data);
    }

    /**
     * Only stores the id; nothing is redrawn here, so visible tiles reflect it the next time they
     * are bound.
     */
    public void currentlySelectedChannelId(String id) {
        selected_channel_id = id;
    }
}
