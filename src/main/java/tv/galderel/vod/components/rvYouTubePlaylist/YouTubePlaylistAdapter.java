/*
 * Shows YouTube playlist entries in a RecyclerView. Each row gets the entry's snippet title and,
 * when one exists, its default thumbnail loaded through Glide at a height of 60. The adapter keeps
 * its own list, which the constructor and later addItems calls fill, and it hands the same
 * listener to every holder on bind. A row reports a tap to that listener when the touch is
 * released, and the subtitle view stays hidden.
 */
package tv.galderel.vod.components.rvYouTubePlaylist;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.models.youtube.YouTubePlaylistItem;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.cyvoro.vod.R;

public class YouTubePlaylistAdapter extends RecyclerView.Adapter<YouTubePlaylistAdapter.SimpleViewHolder> {

    private LayoutInflater inflater;
    private AdapterListener listener;
    private ArrayList<YouTubePlaylistItem> items = new ArrayList<>();
    /**
     * Context handed to Glide for thumbnail loads; it is the Activity passed to the constructor.
     */
    private Context context;

    static class SimpleViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextViewBody title;
        public TextViewBody subtitle;

        SimpleViewHolder(View v) {
            super(v);

            thumbnail = itemView.findViewById(R.id.imgThumb);
            title = itemView.findViewById(R.id.txtTitle);
            // Both text colours come from the UI config once per holder, so rows created before a
            // config change keep the old colour.
            title.setTextColor(UIConfigMgr.getInstance().getColors().textColor);
            subtitle = itemView.findViewById(R.id.txtSubtitle);
            subtitle.setTextColor(UIConfigMgr.getInstance().getColors().textColor);
            subtitle.setVisibility(View.GONE);
        }

        /**
         * Called on every bind, so the touch listener is replaced each time and always refers to
         * the item now at this position.
         */
        public void bind(final YouTubePlaylistItem item, final AdapterListener listener) {
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            // Returning true on ACTION_DOWN keeps the rest of the gesture flowing
                            // to this listener; without it the later ACTION_UP would never arrive.
                            return true;
                        }
                        case MotionEvent.ACTION_UP: {
                            if (listener != null) {
                                // The boolean that onItemClick returns is not used here.
                                listener.onItemClick(item);
                            }
                        }
                    }
                    return  false;
                }
            });
        }
    }

    public YouTubePlaylistAdapter(Activity context, List<YouTubePlaylistItem> items, AdapterListener listener) {
        this.context = context;
        this.listener = listener;
        addItems(items);
    }

    /**
     * Appends to the existing entries rather than replacing them; newItems must not be null, or
     * the for-each throws.
     */
    public void addItems(List<YouTubePlaylistItem> newItems) {
        for (YouTubePlaylistItem item : newItems) {
            items.add(item);
        }
        // Redraws every row, not just the appended range.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        YouTubePlaylistItem item = items.get(position);
        holder.bind(item, listener);
        // Needs snippet to be non-null, though the thumbnail lookup below tolerates a missing
        // snippet.
        holder.title.setText(item.snippet.title);

        String thumb = item.getDefaultThumbImageUrl();
        if (thumb != null) {
            // Integer.MIN_VALUE keeps the original width
            Glide.with(context)
                    .load(thumb)
                    .override(Integer.MIN_VALUE, 60)
                    .dontAnimate()
                    .into(holder.thumbnail);
        } else {
            // Clearing the image keeps a recycled holder from showing the previous row's
            // thumbnail.
            holder.thumbnail.setImageDrawable(null);
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for every later row.
        if (inflater == null)
        {
            inflater = LayoutInflater.from(parent.getContext());
        }

        View v = inflater.inflate(R.layout.tmpl_youtube_playlist_item, parent, false);

        return new SimpleViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface AdapterListener  {

        boolean onItemClick(YouTubePlaylistItem item);
    }
}
