/*
 * Binds each cell of the guide grid from a shared DataSource of TVGuideItem into a
 * TVGuideViewHolder. TVGuideProgramGridLayoutManager asks the recycler for positions by the
 * source's flat index, and the recycler binds them here, so both must be given the same
 * DataSource. A cell with no EPG event is cleared. Any other cell shows its title and HH:mm times
 * on a translucent panel colour, and on a tap it records the event and opens its asset.
 */
package tv.galderel.vod.components.rvTVGuide;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.NavAssetMgr;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.DateUtils;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

/**
 * The cells of the guide's grid, one row a channel: a programme shows its title and times and opens
 * on a tap (the channel at that programme, as the now/next grid does); a gap between programmes
 * stays empty.
 */
public class TVGuideProgramAdapter extends RecyclerView.Adapter<TVGuideViewHolder> {

    /**
     * Stays null until setDataSource is called; until then getItemCount reports 0.
     */
    private DataSource<TVGuideItem> dataSource;

    public void setDataSource(DataSource<TVGuideItem> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public TVGuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tmpl_tv_guide_program_item, parent, false);
        return new TVGuideViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TVGuideViewHolder viewHolder, int position) {
        final TVGuideItem gItem = dataSource.getItem(position);
        viewHolder.itemView.setTag(gItem);
        // Views are recycled, so a gap must clear every field a programme cell sets: title, time,
        // background and click listener. Otherwise it would show the previous programme and open
        // it on a tap.
        if (gItem.epgEvent == null) {
            viewHolder.txtLabel.setText("");
            viewHolder.txtTime.setText("");
            viewHolder.itemView.setBackground(null);
            viewHolder.itemView.setOnClickListener(null);
            return;
        }
        // A null program leaves the title empty, but the times are still shown.
        viewHolder.txtLabel.setText(gItem.epgEvent.program != null ? gItem.epgEvent.program.title : "");
        viewHolder.txtTime.setText(DateUtils.formatDate(gItem.epgEvent.startDate, "HH:mm") + " - "
                + DateUtils.formatDate(gItem.epgEvent.endDate, "HH:mm"));
        // The colour is read on every bind, so colours changed later through UIConfigMgr show on
        // the next bind.
        int color = Helper.withAlpha(UIConfigMgr.getInstance().getColors().panelColor, 0.5f);
        Helper.setBackgroundKeepPadding(viewHolder.itemView, new ColorDrawable(color));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ScreenMgr flag drops further taps while one is being handled. The event is
                // stored in DataStore before navigation starts.
                if (!ScreenMgr.getInstance().isClickInProgress()) {
                    ScreenMgr.getInstance().setClickInProgress();
                    DataStore.getInstance().setCurrentEpgEvent(gItem.epgEvent);
                    NavAssetMgr.getInstance().openAssetWithParams(gItem.assetId, null, null, null, gItem.epgEvent.id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSource != null ? dataSource.getTotalCount() : 0;
    }
}
