/*
 * Shows a vertical list of channel logos and reports a chosen channel to a listener. The
 * constructor copies the given channels into the adapter's own list, which sets getItemCount.
 * onCreateViewHolder inflates a row and adds a ripple once per holder. onBindViewHolder attaches
 * the channel's click handlers, sizes the logo box from the display grid, tints its background,
 * and then loads or clears the logo image.
 */
package tv.galderel.vod.components.rvTVGuide;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import tv.galderel.vod.components.common.MaterialRippleLayout;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

public class TVChannelLogoAdapter extends RecyclerView.Adapter<TVChannelLogoAdapter.ChannelViewHolder> {

    private static final String TAG = "TVChannelLogoAdapter";
    private ArrayList<Asset> channels;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public TVChannelLogoAdapter(ArrayList<Asset> channels, OnItemClickListener listener) {
        this.channels = channels;
        // Because the list is copied, later changes to the caller's list do not change the count
        // RecyclerView sees; a null list throws in the loop below.
        this.channels = new ArrayList<>();
        for (Asset asset : channels) {
            this.channels.add(asset);
        }
        Log.d(TAG, "channels count: " + this.channels.size());
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int i) {
        final Asset asset = channels.get(i);
        // Two paths reach the listener: a touch listener on the whole row that fires on finger-up,
        // and a click listener on the logo frame.
        holder.bindClick(asset, listener);
        holder.logoFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(asset);
            }
        });
        String imgUrl = Helper.findImageUrl(asset.images, DisplayMgr.getInstance().getCurrentDimension().logoImage);
        // The logo box is 73% of a grid item's width, and its height comes from the logo aspect
        // ratio; for a 200 px item and aspect 2 that gives 146 by 73.
        double logoWidth = DisplayMgr.getInstance().getHorizontalGridItemWidth() * 0.73;
        double logoHeight = logoWidth / DisplayMgr.getInstance().getCurrentDimension().logoImage.aspect;
        //logo sizes
        holder.logoContainer.getLayoutParams().width = (int)Math.floor(logoWidth + 0.5);
        // Both sizes add 0.5 before floor, which rounds to the nearest pixel, so 72.6 becomes 73
        // rather than 72.
        holder.logoContainer.getLayoutParams().height = (int)Math.floor(logoHeight + 0.5);

        //background color
        int backColor = UIConfigMgr.getInstance().getColors().backgroundColor;
        ColorDrawable backDrawable = new ColorDrawable();
        backDrawable.setColor(backColor);
        // SRC_ATOP draws half-transparent white over the background color, so the logo sits on a
        // lighter shade of the theme background.
        backDrawable.setColorFilter(new PorterDuffColorFilter(Helper.withAlpha(Color.WHITE, 0.5f), PorterDuff.Mode.SRC_ATOP));
        Helper.setBackgroundKeepPadding(holder.logoImage, backDrawable);

        if (!Helper.isNullOrEmpty(imgUrl)) {
            // With no URL the image is cleared, so a recycled holder does not show the logo
            // of an earlier channel.
            ImageLoader.loadImage(holder.logoImage, imgUrl);
        } else {
            // A load still running for the earlier channel is cancelled too.
            Glide.with(holder.logoImage.getContext()).clear(holder.logoImage);
            holder.logoImage.setImageDrawable(null);
        }
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflater is taken from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        // With a null parent, the layout root's own layout_ attributes are ignored when inflating.
        View v = inflater.inflate(R.layout.tmpl_epg_channel_item, null, false);
        ChannelViewHolder holder = new ChannelViewHolder(v);
        // The ripple is set up at creation rather than in bind, so each recycled holder is wrapped
        // only once.
        MaterialRippleLayout.on(holder.logoFrame).rippleOverlay(true).rippleAlpha(0.1f).rippleColor(Color.BLACK).rippleHover(true).create();
        return holder;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder  {

        public RelativeLayout logoContainer;
        public FrameLayout logoFrame;
        public ImageView logoImage;
        private TextViewBody nameText;

        public ChannelViewHolder(View v) {
            super(v);
            logoContainer = v.findViewById(R.id.rlChannelLogo);
            logoFrame = logoContainer.findViewById(R.id.flEPGChannelLogo);
            logoImage = logoFrame.findViewById(R.id.imgChannelLogo);
            nameText = logoFrame.findViewById(R.id.txtChannelName);
            // The container gets the theme background at 60% alpha; it is set once per holder
            // because it does not depend on the channel.
            int backColor = Helper.withAlpha(UIConfigMgr.getInstance().getColors().backgroundColor, 0.6F);
            Helper.setBackgroundKeepPadding(logoContainer, new ColorDrawable(backColor));
        }

        public void bindClick(final Asset asset, final OnItemClickListener listener) {
            // Returning false leaves the event unconsumed, so the row's normal touch handling
            // still runs; each bind replaces the earlier listener, so a recycled row reports its
            // current channel.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        listener.onItemClick(asset);
                    }
                    return false;
                }
            });
        }

    }

    public interface OnItemClickListener {
        /**
         * The callers shown here ignore the returned boolean.
         */
        boolean onItemClick(final Asset asset);
    }
}
