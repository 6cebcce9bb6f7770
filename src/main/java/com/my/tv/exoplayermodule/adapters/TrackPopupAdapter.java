/*
 * Shows a list of popup entries as RecyclerView rows inflated from cardview_popup_track, one row
 * per element. Each bind works out the row's text and selected state from its element. Every tap
 * goes to the adapterClickInterface with the tapped holder and its current position, and the
 * caller decides what to do with it.
 */
package com.my.tv.exoplayermodule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.my.tv.exoplayermodule.R;
import com.my.tv.exoplayermodule.models.TrackModel;

import java.util.List;

/**
 * Rows of the track popup. A TrackModel shows its name and is marked when selected; any other item
 * shows its text and is marked when it equals selected_name.
 */
public class TrackPopupAdapter extends RecyclerView.Adapter<TrackPopupAdapter.PopupViewHolder> {

    private final Context mContext;
    /**
     * The adapter keeps the caller's own list reference, so the caller must notify the adapter
     * after changing the list, or the rows will not match it.
     */
    private final List<Object> list;
    private final String selected_name;
    private final adapterClickInterface listener;

    public TrackPopupAdapter(Context context, List<Object> list, String selected_name, adapterClickInterface listener) {
        this.mContext = context;
        this.list = list;
        this.selected_name = selected_name;
        this.listener = listener;
    }

    @Override
    public PopupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent so it gets layout params, but it is not attached,
        // because RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cardview_popup_track, parent, false);
        return new PopupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PopupViewHolder holder, int position) {
        Object item = list.get(position);
        String name;
        boolean selected;
        if (item instanceof TrackModel) {
            name = ((TrackModel) item).getName();
            selected = ((TrackModel) item).isSelected();
        } else {
            // Any element that is not a TrackModel is shown through String.valueOf, so a null
            // element reads "null". When selected_name is null, none of these rows is marked.
            name = String.valueOf(item);
            selected = name.equals(selected_name);
        }
        holder.text_track_name.setText(name);
        holder.itemView.setSelected(selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it stays correct after rows move. It can be
                    // RecyclerView.NO_POSITION if the row is being removed.
                    listener.onClick(holder, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class PopupViewHolder extends RecyclerView.ViewHolder {
        public final TextView text_track_name;

        public PopupViewHolder(View itemView) {
            super(itemView);
            text_track_name = itemView.findViewById(R.id.text_track_name);
        }
    }

    public interface adapterClickInterface {
        void onClick(PopupViewHolder holder, int position);
    }
}
