/*
 * Shows a flat list of debug entries in a RecyclerView, drawing each entry either as a section
 * title or as a key/value row. The entry type picks the view type. The view type picks the layout
 * in onCreateViewHolder, and onBindViewHolder then fills in the key and, for key/value rows, the
 * value.
 */
package tv.galderel.vod.components.rvDebug;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tv.galderel.vod.components.common.FlexibleAdapter;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class DebugListAdapter extends FlexibleAdapter<DebugListAdapter.SimpleViewHolder, ArrayList> {
    /**
     * Private list filled from the caller's list in the constructor, so adding or removing entries
     * in the caller's list later does not change what the adapter shows.
     */
    private ArrayList<DebugListItem> debugItems = null;
    /**
     * Created from the parent's context on the first onCreateViewHolder call and reused for every
     * later row.
     */
    private LayoutInflater inflater;
    private Context context;

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(DebugListItem item) {
        }
    }

    public DebugListAdapter(Activity activity, List<DebugListItem> items) {
        this.context = activity;
        this.debugItems = new ArrayList<>(items.size());
        for (DebugListItem item : items) {
            this.debugItems.add(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Maps entry type to view type. Type 0 (a leaf) gives view type 1, the key/value row. Any
        // other type, such as 2, gives view type 0, the title row.
        if (debugItems.get(position).getType() == 0) { // If it is 0 then it is a leaf
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        final DebugListItem item = this.debugItems.get(position);
        holder.bind(item);
        TextViewBody key = holder.itemView.findViewById(R.id.txtKey);
        key.setText(item.getKey());
        if (item.getType() == 0) { // If it is 0 then it is a leaf
            TextViewBody val = holder.itemView.findViewById(R.id.txtValue);
            val.setText(item.getValue());
            // Marquee ellipsizing with a repeat limit of -1 scrolls a long value without end. The
            // value view is made focusable because a marquee only runs while its view is focused
            // or selected.
            val.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            val.setMarqueeRepeatLimit(-1);
            val.setHorizontallyScrolling(true);
            val.setFocusable(true);
            val.setFocusableInTouchMode(true);
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }

        SimpleViewHolder itemViewHolder;
        if (viewType == 1) {
            itemViewHolder = new SimpleViewHolder(inflater.inflate(R.layout.tmpl_debug_list_item, parent, false));
        } else {
            // Title rows take their header background and text colours from UIConfigMgr at
            // creation time, so binding only has to set the key text.
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.tmpl_debug_list_title, parent, false);
            TextViewBody txtKey = view.findViewById(R.id.txtKey);
            Helper.setBackgroundKeepPadding(view, new ColorDrawable(UIConfigMgr.getInstance().getColors().headerBackgroundColor));
            txtKey.setTextColor(UIConfigMgr.getInstance().getColors().headerTextColor);

            itemViewHolder = new SimpleViewHolder(view);
        }
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        return debugItems.size();
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
