/*
 * Lists the guide's days as a horizontal strip of localized names and reports a tapped day to a
 * listener. The day items come from EPGEventMgr when the adapter is constructed. Each bind works
 * out a localization key from the item's relative index, writes it back into the item, and colors
 * the text by comparing the item with the selected day read at bind time. Touches on the name
 * container give pressed feedback and fire the listener only for a day other than the selected
 * one.
 */
package tv.galderel.vod.components.rvTVGuide;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.EPGEventMgr;
import tv.galderel.vod.data.models.EPGDayItem;
import tv.galderel.vod.uiconfig.UIColors;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.cyvoro.vod.R;

public class TVGuideDaysHGridAdapter extends RecyclerView.Adapter<TVGuideDaysHGridAdapter.SimpleViewHolder> {

    private ArrayList<EPGDayItem> days = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    private UIColors colors;

    public TVGuideDaysHGridAdapter(Activity activity, OnItemClickListener listener) {
        this.context = activity;
        this.listener = listener;
        this.days = EPGEventMgr.getInstance().getDayItems();
        this.colors = UIConfigMgr.getInstance().getColors();
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder itemViewHolder, int index) {
        final EPGDayItem item = days.get(index);
        itemViewHolder.bindClick(item, listener);
        final TextViewBody textView = itemViewHolder.itemView.findViewById(R.id.txtDayItem);
        // This is read once per bind and captured by the touch handler, so the highlight and the
        // already-selected check stay as they were until the row is bound again.
        final int selectedDay = EPGEventMgr.getInstance().getSelectedDay();
        // The index is relative to today: 0, 1 and -1 get fixed keys, and any other day uses its
        // name wrapped in underscores, so a day named Friday looks up "_Friday_".
        if (item.index == 0) {
            //TODAY
            textView.setTextColor(UIConfigMgr.getInstance().getColors().accentColor);
            // The key is stored on the list's item itself, so it stays set on that item after
            // binding.
            item.key = "_Today_";
        } else {
            textView.setTextColor(UIConfigMgr.getInstance().getColors().textColor);
            switch (item.index) {
                case 1:
                    item.key = "_Tomorrow_";
                    break;
                case -1:
                    item.key = "_Yesterday_";
                    break;
                default:
                    item.key = "_" + item.name + "_";
            }
        }
        textView.setText(DataStore.getInstance().getLocalizedString(item.key));
        LinearLayout container = itemViewHolder.itemView.findViewById(R.id.llEPGDayNameContainer);
        // Returning true claims the gesture from DOWN onward, which is needed to receive the
        // matching UP and CANCEL events.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        if (selectedDay != item.index) {
                            textView.setTextColor(colors.pressedColor);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:{
                        // Tapping the day that is already selected does nothing, and its accent
                        // color stays.
                        if (selectedDay != item.index) {
                            listener.onItemClick(item);
                            textView.setTextColor(colors.textColor);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        if (selectedDay != item.index) {
                            textView.setTextColor(colors.textColor);
                        }
                        break;
                    }
                }
                return true;
            }
        });
        // The color at rest depends only on selection and overrides the today or other-day color
        // set above; the selected day shows the accent color.
        if (selectedDay == item.index) {
            textView.setTextColor(colors.accentColor);
        } else {
            textView.setTextColor(colors.textColor);
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (inflater == null) { inflater = LayoutInflater.from(viewGroup.getContext()); }
        // Inflating against the parent without attaching it keeps the layout's own size
        // attributes.
        View v = inflater.inflate(R.layout.tmpl_tv_guide_day_item, viewGroup, false);
        return new SimpleViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View v) {
            super(v);
        }

        public void bindClick(final EPGDayItem item, final OnItemClickListener listener) {
            // Returning false lets the event go on to normal handling; the listener fires on every
            // finger-up over the row.
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        listener.onItemClick(item);
                    }
                    return false;
                }
            });
        }
    }

    public interface OnItemClickListener {
        boolean onItemClick(final EPGDayItem item);
    }
}
