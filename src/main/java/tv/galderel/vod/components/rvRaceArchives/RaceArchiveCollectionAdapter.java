/*
 * Feeds a RecyclerView with one row per Collection, each row being a LinearLayout that
 * ComponentFactory fills with a poster grid when the row is bound. Collections are kept in an
 * internal list and added through addCollection, which reports a single insertion.
 * clearCollections empties the list and redraws everything. When the last row is bound, the
 * optional listener is asked to load more, which is the point where a caller can append the next
 * page.
 */
package tv.galderel.vod.components.rvRaceArchives;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.data.models.api.Collection;
import tv.cyvoro.vod.R;

public class RaceArchiveCollectionAdapter extends RecyclerView.Adapter<RaceArchiveCollectionAdapter.SimpleViewHolder>
{
    private ArrayList<Collection> collections = new ArrayList<>();

    private LayoutInflater inflater;
    private OnLoadMoreListener loadMoreListener;

    /**
     * Each entry in the passed list is copied in through addCollection, so the caller's list is
     * not held by the adapter.
     */
    public RaceArchiveCollectionAdapter(ArrayList<Collection> collections, OnLoadMoreListener loadMoreListener) {
        for(Collection collection : collections)
            addCollection(collection);

        this.loadMoreListener = loadMoreListener;
    }

    public void addCollection(Collection collection) {
        this.collections.add(collection);
        // After the add, the new item is the last index. For example, a list that held 3 items
        // reports an insertion at position 3.
        this.notifyItemInserted(this.getItemCount() - 1);
    }

    public void clearCollections() {
        this.collections.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        final Collection collection = this.collections.get(position);

        // Holders are recycled, so the previous grid must be removed first or a reused row would
        // stack two grids.
        holder.container.removeAllViews();
        ComponentFactory.getInstance().addCollectionPosterGrid(holder.container, collection);

        // Reaching the last item asks the listener for the next page
        if(position == this.getItemCount() - 1 && loadMoreListener != null)
            loadMoreListener.onLoadMore();
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());

        View cell = inflater.inflate(R.layout.tmpl_race_archives_collection_item, parent, false);

        return new SimpleViewHolder(cell);
    }

    @Override
    public int getItemCount() {
        return this.collections.size();
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;

        SimpleViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.llContainer);
            // Turning off splitting sends a multi-finger touch only to the child that got the
            // first finger, so two posters in one row cannot react at once.
            container.setMotionEventSplittingEnabled(false);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
