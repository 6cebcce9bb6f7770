/*
 * Holds a guide cell's two text views, found by id once when the holder is built. The adapter sets
 * both without a null check, so its layout must contain both ids.
 */
package tv.galderel.vod.components.rvTVGuide;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tv.cyvoro.vod.R;

/**
 * One cell of the TV guide: an hour label of the timeline, or a programme (its title as the label
 * and its times) of the grid.
 */
public class TVGuideViewHolder extends RecyclerView.ViewHolder {

    public TextView txtLabel;
    public TextView txtTime;

    public TVGuideViewHolder(View itemView) {
        super(itemView);
        txtLabel = itemView.findViewById(R.id.txtLabel);
        txtTime = itemView.findViewById(R.id.txtTime);
    }
}
