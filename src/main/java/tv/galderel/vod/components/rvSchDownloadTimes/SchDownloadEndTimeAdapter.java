/*
 * Lists the selectable end times for scheduled downloads, using one generic list row per
 * SchDownloadTimeItem. On each bind, the item's timeValue is compared with schDownloadEndTime from
 * DataStore's download settings. A matching row is set up as an active item and every other row as
 * a plain one, both through Helper.setupMaterialItem with a click handler that passes the item to
 * the listener. Because the active state is read at bind time, rows restyle only after the caller
 * notifies the adapter of a change.
 */
package tv.galderel.vod.components.rvSchDownloadTimes;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.common.FlexibleAdapter;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class SchDownloadEndTimeAdapter extends FlexibleAdapter<SchDownloadEndTimeAdapter.SimpleViewHolder, ArrayList> {
    
    /**
     * The caller's list is stored as given, so later changes to it appear after a notify.
     */
    private ArrayList<SchDownloadTimeItem> timeItems;
    
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private Activity activity;

    public SchDownloadEndTimeAdapter(Activity activity, ArrayList<SchDownloadTimeItem> timeItems, OnItemClickListener itemClickListener) {
        this.activity = activity;
        this.timeItems = timeItems;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        final SchDownloadTimeItem item = this.timeItems.get(position);

        // The currently selected end time is shown as active
        if(item.timeValue == DataStore.getInstance().getDownloadSettings().schDownloadEndTime) {
            MaterialItem materialItem = new MaterialItem(holder.itemView, MaterialViewType.GENERIC_LIST_ITEM_ACTIVE, item.label, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The boolean that the listener returns is not used here.
                    itemClickListener.onItemClick(item);
                }
            });

            // The MaterialItem wraps holder.itemView, so the recycled row is restyled and gets a
            // new click handler on every bind.
            Helper.setupMaterialItem(activity, materialItem);
        } else {
            MaterialItem materialItem = new MaterialItem(holder.itemView, MaterialViewType.GENERIC_LIST_ITEM, item.label, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(item);
                }
            });

            Helper.setupMaterialItem(activity, materialItem);
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());

        // The row layout is the same one used for genre list items. Only the root view is needed,
        // because MaterialItem does the styling.
        View cell = inflater.inflate(R.layout.tmpl_genre_list_item, parent, false);

        return new SimpleViewHolder(cell);
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so all rows share one pool of recycled holders.
        return 0;
    }

    @Override
    public int getItemCount() {
        return this.timeItems.size();
    }

    @Override
    public String toString() {
        return this.items.toString();
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        boolean onItemClick(SchDownloadTimeItem item);
    }
}
