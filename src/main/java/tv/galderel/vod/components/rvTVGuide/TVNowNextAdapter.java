/*
 * Shows a two-row now/next guide strip: row 0 holds each channel's current program and row 1 its
 * next one, with one column per EPGNowNextEvent in the list taken from EPGEventMgr when the
 * adapter is built. onCreateViewHolder supplies an empty row container and sets the shared
 * inflater. onBindViewHolder then clears that row and inflates a fresh column for every event.
 * Touching a column tints its two texts while pressed. On release it records the chosen event in
 * DataStore and asks NavAssetMgr to open and auto-play it.
 */
package tv.galderel.vod.components.rvTVGuide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.EPGEventMgr;
import tv.galderel.vod.data.NavAssetMgr;
import tv.galderel.vod.data.models.EPGNowNextEvent;
import tv.galderel.vod.data.models.api.EPGEvent;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIColors;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.CustomColorDrawable;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class TVNowNextAdapter extends RecyclerView.Adapter<TVNowNextAdapter.SimpleViewHolder> {
    private static final String TAG = "TVNowNextAdapter";

    public interface OnItemClickListener {}


    /**
     * Filled once in the constructor and never reassigned here; each bind walks the whole list, so
     * both rows show the same channels in the same order.
     */
    private ArrayList<EPGNowNextEvent> events = new ArrayList<>();
    private Context context;
    /**
     * Fixed at two rows, now and next, whatever the number of events.
     */
    private int itemCount = 2;
    private OnItemClickListener listener;
    private LayoutInflater inflater;

    public TVNowNextAdapter(Activity context, OnItemClickListener listener) {
        this.context = context;
        this.events = EPGEventMgr.getInstance().getNowNextEvents();
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder");
        ((ViewGroup)holder.itemView).removeAllViews();
        for (final EPGNowNextEvent event: this.events) {
            RelativeLayout layout = (RelativeLayout)this.inflater.inflate(R.layout.tmpl_epg_grid_program_column_item, (ViewGroup)holder.itemView,false);
            LinearLayout programLayout = layout.findViewById(R.id.llChannelProgramTxt);

            // Height follows from 73% of the grid item width and the logo aspect ratio
            double targetWidth = DisplayMgr.getInstance().getHorizontalGridItemWidth() * 0.73;
            // Rounds half up. For example, a grid item width of 200 gives a target width of 146,
            // and with a logo aspect of 1.5 the height is floor(97.33 + 0.5) = 97.
            programLayout.getLayoutParams().height = (int)Math.floor(targetWidth / DisplayMgr.getInstance().getCurrentDimension().logoImage.aspect + 0.5);

            TextViewBody txtProgramName = programLayout.findViewById(R.id.txtEPGProgramName);
            TextViewBody txtProgramTime = programLayout.findViewById(R.id.txtEPGProgramTime);

            // Both texts stay on one line and are cut with an end ellipsis instead of wrapping
            // inside the fixed-height column.
            txtProgramName.setEllipsize(TextUtils.TruncateAt.END);
            txtProgramName.setLines(1);
            txtProgramName.setHorizontallyScrolling(true);

            txtProgramTime.setEllipsize(TextUtils.TruncateAt.END);
            txtProgramTime.setLines(1);
            txtProgramTime.setHorizontallyScrolling(true);

            programLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    UIColors colors = UIConfigMgr.getInstance().getColors();
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            txtProgramName.setTextColor(colors.textPressedColor);
                            txtProgramTime.setTextColor(colors.textPressedColor);
                            break;
                        case MotionEvent.ACTION_UP: {
                            txtProgramName.setTextColor(colors.textColor);
                            txtProgramTime.setTextColor(colors.textColor);

                            // Uses the row position captured at bind time: row 0 opens the current
                            // program, any other row the next one.
                            EPGEvent tappedEvent = getItemViewType(position) == 0?event.now:event.next;
                            // A program id of -1 counts as nothing to open, so such a tap only
                            // restores the text colors.
                            if (tappedEvent.program.id != -1) {
                                DataStore.getInstance().setCurrentEpgEvent(tappedEvent);
                                NavAssetMgr.getInstance().openAssetAutoPlay(event.channelId, tappedEvent.id, false);
                            }
                            break;
                        }
                        case MotionEvent.ACTION_CANCEL:
                            txtProgramName.setTextColor(colors.textColor);
                            txtProgramTime.setTextColor(colors.textColor);
                            break;
                    }

                    // Consumes every event of the gesture, which keeps the up and cancel events
                    // coming to this listener after the down.
                    return true;
                }
            });

            if (getItemViewType(position) == 0) {
                txtProgramName.setText(event.now.program.title);
                txtProgramTime.setText(event.nowDurationTxt);
                // The current program's background is a CustomColorDrawable built from
                // playedPercentage, while the next row gets a flat panel color at half alpha.
                Helper.setBackgroundKeepPadding(programLayout, new CustomColorDrawable(event.playedPercentage));
            }
            else {
                txtProgramName.setText(event.next.program.title);
                txtProgramTime.setText(event.nextDurationTxt);
                int color = Helper.withAlpha(UIConfigMgr.getInstance().getColors().panelColor, 0.5f);
                Helper.setBackgroundKeepPadding(programLayout, new ColorDrawable(color));
            }
            ((ViewGroup)holder.itemView).addView(layout);
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, final int viewType){
        // Created lazily from the parent's context. onBindViewHolder reuses this inflater, which
        // is set because RecyclerView creates a holder before binding one.
        if (this.inflater == null)
            this.inflater = LayoutInflater.from(parent.getContext());
        LinearLayout v = (LinearLayout) inflater.inflate(R.layout.tmpl_epg_grid_program_item, parent,false);
        SimpleViewHolder rs = new SimpleViewHolder(v);

        return rs;
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position other than 0 maps to type 1, the next-program row.
        return position == 0 ? 0 : 1;
    }

    /**
     * Wraps the inflated row container; columns are added to and cleared from itemView directly.
     */
    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public ArrayList<LinearLayout> columns = new ArrayList<>();

        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

}
