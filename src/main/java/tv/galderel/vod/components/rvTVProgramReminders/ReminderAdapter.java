/*
 * Lists the user's program reminders, one row per Reminder with channel logo, program title, start
 * time and a delete button. The constructor keeps its own copy of the given list. onBindViewHolder
 * fills a row and sizes the logo frame, info panel and delete area to one shared height. Releasing
 * a touch on a row passes its Reminder to the OnItemClickListener. The delete button asks for
 * confirmation, then calls AccountMgr.deleteReminder. When that completes, the adapter replaces
 * its list with UserDataMgr's reminders and redraws all rows.
 */
package tv.galderel.vod.components.rvTVProgramReminders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.UserDataMgr;
import tv.galderel.vod.data.models.api.Reminder;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.DateUtils;
import tv.galderel.vod.utilities.DeodIcon;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ChannelViewHolder> {
    private static final String TAG = "ReminderAdapter";

    /**
     * The boolean this returns is not read by this adapter.
     */
    public interface OnItemClickListener {
        boolean onReminderClick(Reminder reminder);
    }

    private ArrayList<Reminder> reminders;
    private OnItemClickListener listener;
    private LayoutInflater inflater;

    public ReminderAdapter(ArrayList<Reminder> reminders, OnItemClickListener listener) {
        this.reminders = reminders;
        // Entries are copied into a new list, so later changes to the caller's list do not change
        // the rows; the caller's list must not be null.
        this.reminders = new ArrayList<>();
        for (Reminder r: reminders) {
            this.reminders.add(r);
        }
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ChannelViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        final Reminder reminder = this.reminders.get(position);
        // Set on every bind so a recycled row reports its new reminder, not the one it showed
        // before.
        holder.bindClickListener(reminder, this.listener);
        try {
            // A missing program falls back to an empty title instead of failing the bind.
            holder.nameText.setText(reminder.program.title);
        }catch (NullPointerException e) {
            holder.nameText.setText("");
        }
        try {
            // Same fallback for the start time: any NullPointerException from this expression
            // leaves the time text empty.
            holder.timeText.setText(DateUtils.formatDateTime(reminder.startDate));
        }catch (NullPointerException e) {
            holder.timeText.setText("");
        }

        String logoUrl = Helper.findImageUrl(reminder.channel.images, DisplayMgr.getInstance().getCurrentDimension().logoImage);
        double targetHeight = DisplayMgr.getInstance().getPosterWidth();
        int logoHeight = (int)Math.floor(targetHeight + 0.5);
        // The frame width is the rounded poster width, and its height is that width divided by the
        // logo aspect, so logoHeight holds the width and logoWidth the height; for example, a
        // poster width of 180 and aspect 1.5 give 180 by 120.
        int logoWidth = (int)Math.floor(targetHeight / DisplayMgr.getInstance().getCurrentDimension().logoImage.aspect + 0.5);
        RelativeLayout frameLayout = holder.itemView.findViewById(R.id.rlChannelLogo);
        frameLayout.getLayoutParams().width = logoHeight;
        frameLayout.getLayoutParams().height = logoWidth;

        int bgColor = UIConfigMgr.getInstance().getColors().backgroundColor;
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(bgColor);
        colorDrawable.setColorFilter(new PorterDuffColorFilter(Helper.withAlpha(Color.WHITE, 0.5f), PorterDuff.Mode.SRC_ATOP));
        ImageLoader.loadImage(holder.logoImage, logoUrl);

        // Converts 2 dp to pixels for the current screen density and applies it as left padding
        // only.
        int leftMargin = (int)(DisplayMgr.dpToPx(2, context));
        holder.deleteContainer.setPadding(leftMargin,0,0,0);

        ImageView imgDelete = holder.deleteButton.findViewById(R.id.imgDelete);
        // A StateListDrawable uses the first entry whose states match, so the pressed icon has to
        // be added before the empty-state fallback.
        StateListDrawable imgDeleteState = new StateListDrawable();
        imgDeleteState.addState(new int[] {android.R.attr.state_pressed},
                new IconicsDrawable(context).icon(DeodIcon.Icon.gmd_minus)
                        .color(UIConfigMgr.getInstance().getColors().iconPressedColor)
                        .sizePx((int)context.getResources().getDimension(R.dimen.iconFontDp)));
        imgDeleteState.addState(new int[] {},
                new IconicsDrawable(context).icon(DeodIcon.Icon.gmd_minus)
                        .color(UIConfigMgr.getInstance().getColors().iconColor)
                        .sizePx((int)context.getResources().getDimension(R.dimen.iconFontDp)));
        imgDelete.setImageDrawable(imgDeleteState);
        holder.deleteButton.setVisibility(View.VISIBLE);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "imgDelete");
                final DataStore dataStore = DataStore.getInstance();
                // The cast needs the row's context to be an Activity, which CustomAlertDialog is
                // given.
                final CustomAlertDialog alertDialog = new CustomAlertDialog((Activity) context);
                alertDialog.setTitle(dataStore.getLocalizedString("_msg_title_warning_"));
                alertDialog.setMessage(dataStore.getLocalizedString("_msg_confirm_to_remove_reminder_"));
                alertDialog.setPositiveText(dataStore.getLocalizedString("_Yes_"));
                alertDialog.setNegativeText(dataStore.getLocalizedString("_No_"));
                final Dialog dialog = alertDialog.getDialog();

                alertDialog.setPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the request is sent, so the row stays visible
                        // until the callback arrives.
                        dialog.dismiss();
                        AccountMgr.getInstance().deleteReminder(reminder.id, new AccountMgr.OnTaskCompleted() {
                            @Override
                            public void onTaskCompleted(boolean result) {
                                // Runs whatever the result is: the whole list is replaced from
                                // UserDataMgr and every row is rebound, rather than just this item
                                // being removed.
                                reminders = UserDataMgr.getInstance().getReminders(holder.itemView.getContext());
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
                alertDialog.setNegativeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        // Gives the info panel and delete area the same height as the logo frame so the three line
        // up.
        holder.infoLayout.getLayoutParams().height = logoWidth;
        holder.deleteContainer.getLayoutParams().height = logoWidth;
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, final int viewType){
        // Created once from the first parent's context and reused for every later row.
        if (this.inflater == null)
            this.inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.tmpl_reminder_item, parent,false);
        return new ChannelViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.reminders.size();
    }


    /**
     * Looks up the row's views once per holder and sets the info panel and delete button
     * backgrounds to the panel color at 0.8 alpha; these do not depend on the reminder, so binding
     * does not repeat them.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoImage;
        public RelativeLayout infoLayout;
        public TextViewBody nameText;
        public TextViewBody timeText;
        public RelativeLayout deleteContainer;
        public RelativeLayout deleteButton;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.imgChannelLogo);
            infoLayout = itemView.findViewById(R.id.rlProgramInfo);
            nameText = itemView.findViewById(R.id.txtProgramName);
            timeText = itemView.findViewById(R.id.txtProgramTime);

            deleteContainer = itemView.findViewById(R.id.rlImgDeleteContainer);
            // The delete button is looked up inside its container, not across the whole row.
            deleteButton = deleteContainer.findViewById(R.id.rlImgDelete);

            int bgColor = Helper.withAlpha(UIConfigMgr.getInstance().getColors().panelColor, 0.8f);
            Helper.setBackgroundKeepPadding(this.infoLayout, new ColorDrawable(bgColor));
            Helper.setBackgroundKeepPadding(this.deleteButton, new ColorDrawable(bgColor));
        }

        /**
         * Replaces any earlier touch listener on the row, so only the latest bound reminder is
         * reported.
         */
        public void bindClickListener(final Reminder reminder, final OnItemClickListener listener) {
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_UP:
                            listener.onReminderClick(reminder);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            break;
                    }
                    // Returning false passes the event on to the view's own touch handling; the
                    // listener gets the up event only if that handling takes the gesture's down
                    // event.
                    return false;
                }
            });
        }
    }
}
