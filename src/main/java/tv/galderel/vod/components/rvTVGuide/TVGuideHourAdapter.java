/*
 * Binds the hour-label row of the TV guide, reading items by flat position from a DataSource given
 * through setDataSource.
 */
package tv.galderel.vod.components.rvTVGuide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import tv.cyvoro.vod.R;

public class TVGuideHourAdapter extends RecyclerView.Adapter<TVGuideViewHolder> {

    private DataSource<TVGuideItem> dataSource;

    @Override
    public void onBindViewHolder(TVGuideViewHolder viewHolder, int position) {
        // The position goes through DataSource's flat index, so the source must have its provider
        // set before binding.
        TVGuideItem gItem = dataSource.getItem(position);
        // Keeps the item on the view, so code that holds only the view can read it back.
        viewHolder.itemView.setTag(gItem);
        viewHolder.txtLabel.setText(gItem.label);
    }

    @Override
    public TVGuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tmpl_tv_guide_hour_item, parent, false);
        return new TVGuideViewHolder(v);
    }

    public void setDataSource(DataSource<TVGuideItem> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public int getItemCount() {
        // Reports no items until a data source is set, so binding never runs against a null
        // source.
        return dataSource != null ? dataSource.getTotalCount() : 0;
    }
}
