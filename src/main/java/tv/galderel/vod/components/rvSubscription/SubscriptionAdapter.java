/*
 * Shows a user's subscriptions in a RecyclerView, one card per Subscription, and lets the user
 * cancel one that has no cancel date. onCreateViewHolder inflates the item layout with a lazily
 * created inflater, and SubscriptionViewHolder looks up each text view once per holder.
 * onBindViewHolder then fills the labels from DataStore's localized strings, formats the dates
 * with DateUtils, and hides any date row whose value is null or empty. The unsubscribe button
 * opens a confirmation dialog; on Yes, AccountMgr cancels the subscription, and a returned
 * redirection opens a web view screen.
 */
package tv.galderel.vod.components.rvSubscription;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.CustomAlertDialog;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.models.WebViewData;
import tv.galderel.vod.data.models.api.Subscription;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.utilities.DateUtils;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

/**
 * Holds the caller's list by reference, so after changing that list the caller must use the
 * adapter's notify methods for the view to follow.
 */
public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder> {

    private ArrayList<Subscription> subscriptions;
    /**
     * Created on the first onCreateViewHolder call from the parent's context and reused for every
     * later row.
     */
    private LayoutInflater inflater;
    /**
     * Used as the context for the confirmation dialog and for Helper.setupMaterialItem.
     */
    private Activity activity;
    private OnItemClickListener listener;


    /**
     * The list is stored without copying; a null list would throw at the first getItemCount call.
     */
    public SubscriptionAdapter(Activity act, ArrayList<Subscription> subscriptions, OnItemClickListener listener) {
        this.activity = act;
        this.subscriptions = subscriptions;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final SubscriptionViewHolder holder, int position) {
        final Subscription subscription = subscriptions.get(position);
        // The touch listener is replaced on every bind, so a recycled view reports the
        // subscription it now shows, not the one it showed before.
        holder.bindTouchListener(subscription, listener);

        holder.assetName.setText(subscription.assetName);
        holder.payPlanName.setText(subscription.payPlanName);

        DataStore c = DataStore.getInstance();
        // Label texts are looked up by key in DataStore on each bind.
        holder.statusLabel.setText(c.getLocalizedString("_status_"));
        holder.startDateLabel.setText(c.getLocalizedString("_start_date_"));
        holder.endDateLabel.setText(c.getLocalizedString("_end_date_"));
        holder.renewalDateLabel.setText(c.getLocalizedString("_renewal_date_"));
        holder.cancelledDateLabel.setText(c.getLocalizedString("_cancelled_date_"));
        holder.priceLabel.setText(c.getLocalizedString("_price_"));


        // Status depends only on cancelDate: null or empty gives the _ACTIVE_ string, any other
        // value gives _CANCEL_PENDING_. For example, cancelDate "" shows active, while a set
        // cancelDate shows cancel pending.
        holder.status.setText(c.getLocalizedString(Helper.isNullOrEmpty(subscription.cancelDate) ? "_ACTIVE_" : "_CANCEL_PENDING_"));
        holder.startDate.setText(DateUtils.formatDate(subscription.startDate));
        holder.endDate.setText(DateUtils.formatDate(subscription.endDate));


        // Views are recycled, so a row hidden for a missing date is set back to visible when it
        // is reused for a subscription that has that date.
        if(!Helper.isNullOrEmpty(subscription.startDate))
        {
            holder.startDate.setText(DateUtils.formatDate(subscription.startDate));
            holder.startDateLabel.setVisibility(View.VISIBLE);
            holder.startDate.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.startDateLabel.setVisibility(View.GONE);
            holder.startDate.setVisibility(View.GONE);
        }


        if(!Helper.isNullOrEmpty(subscription.endDate))
        {
            holder.endDate.setText(DateUtils.formatDate(subscription.endDate));
            holder.endDateLabel.setVisibility(View.VISIBLE);
            holder.endDate.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.endDateLabel.setVisibility(View.GONE);
            holder.endDate.setVisibility(View.GONE);
        }


        // A subscription with no renewal date shows neither the renewal label nor its value.
        if(!Helper.isNullOrEmpty(subscription.renewalDate))
        {
            holder.renewalDate.setText(DateUtils.formatDate(subscription.renewalDate));
            holder.renewalDateLabel.setVisibility(View.VISIBLE);
            holder.renewalDate.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.renewalDateLabel.setVisibility(View.GONE);
            holder.renewalDate.setVisibility(View.GONE);
        }


        // The cancelled date row appears exactly when the status above reads cancel pending, since
        // both test cancelDate.
        if(!Helper.isNullOrEmpty(subscription.cancelDate))
        {
            holder.cancelledDate.setText(DateUtils.formatDate(subscription.cancelDate));
            holder.cancelledDateLabel.setVisibility(View.VISIBLE);
            holder.cancelledDate.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.cancelledDateLabel.setVisibility(View.GONE);
            holder.cancelledDate.setVisibility(View.GONE);
        }


        // Price text is shown as stored on the subscription, with no formatting here.
        holder.priceText.setText(subscription.payPlanPriceText);

        // Only subscriptions that are not already cancelled offer an unsubscribe button
        if ( Helper.isNullOrEmpty(subscription.cancelDate) ) {

            // A new button is built into this layout every time the holder is bound, including
            // when a recycled view is bound again. If the subscription is already cancelled, the
            // layout is hidden.
            RelativeLayout rlButton = holder.itemView.findViewById(R.id.tmplRlButton);

            // The dialog is built inside the click handler, so each tap creates a fresh one with
            // the localized strings current at that moment.
            MaterialItem unsubscribeBtn = new MaterialItem(
                    rlButton,
                    MaterialViewType.BUTTON_SECONDARY,
                    c.getLocalizedString("_Unsubscribe_"),
                    "",
                    false,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            final CustomAlertDialog customAlertDlg = new CustomAlertDialog(activity);
                            customAlertDlg.setTitle(c.getLocalizedString("_Unsubscribe_"));
                            customAlertDlg.setMessage(c.getLocalizedString("_msg_Unsubscribe_"));
                            customAlertDlg.setNegativeText(c.getLocalizedString("_No_"));
                            customAlertDlg.setPositiveText(c.getLocalizedString("_Yes_"));

                            // The Dialog is fetched before the listeners are set so both handlers
                            // close this same instance.
                            final Dialog alertDlg = customAlertDlg.getDialog();

                            customAlertDlg.setNegativeClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // No only closes the dialog; no request is made.
                                    alertDlg.dismiss();
                                }
                            });

                            customAlertDlg.setPositiveClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog is dismissed first, so it is gone before the
                                    // cancel request starts.
                                    alertDlg.dismiss();
                                    // Cancels by subscription id; this adapter's list is not
                                    // changed by the result.
                                    AccountMgr.getInstance().cancelSubscription(
                                            subscription.id,
                                            new AccountMgr.OnCancelSubscriptionCompleted() {
                                                @Override
                                                public void onCancelSubscriptionResult(boolean result, String responseRedirection) {
                                                    // A non-empty redirection opens the WEB_VIEW screen
                                                    // through ScreenMgr with that address and an empty
                                                    // first value; an empty redirection leaves the
                                                    // current screen as it is.
                                                    if (!responseRedirection.contentEquals("")) {
                                                        WebViewData data = new WebViewData("", responseRedirection);
                                                        ScreenMgr manager = ScreenMgr.getInstance();
                                                        manager.navigate(ScreenMgr.Type.WEB_VIEW, data, false);
                                                    }
                                                }
                                            }
                                    );
                                }
                            });

                            alertDlg.show();
                        }
                    }
            );

            // Helper.setupMaterialItem gets the activity and the new item before the button area
            // is made visible.
            Helper.setupMaterialItem(activity, unsubscribeBtn);
            // Set visible here because a recycled view may have been hidden while it showed a
            // cancelled subscription.
            holder.unsubscribeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.unsubscribeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params fit it.
        return new SubscriptionViewHolder(inflater.inflate(R.layout.tmpl_subscription_list_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return subscriptions.size();
    }


    /**
     * Receives the subscription of a row each time a touch on it is released; this adapter does
     * not read the returned boolean.
     */
    public interface OnItemClickListener {
        public abstract boolean onItemSelected(Subscription item);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; its views are
     * looked up once here and reused on every bind.
     */
    public class SubscriptionViewHolder extends RecyclerView.ViewHolder
    {
        public TextViewBody assetName;
        private TextViewBody payPlanName;
        private TextViewBody statusLabel;
        private TextViewBody startDateLabel;
        private TextViewBody endDateLabel;
        private TextViewBody renewalDateLabel;
        private TextViewBody cancelledDateLabel;
        private TextViewBody priceLabel;
        private TextViewBody status;
        private TextViewBody startDate;
        private TextViewBody endDate;
        private TextViewBody renewalDate;
        private TextViewBody cancelledDate;
        private TextViewBody priceText;

        /**
         * Area holding the unsubscribe button; hidden for subscriptions that have a cancel date.
         */
        private LinearLayout unsubscribeLayout;

        public SubscriptionViewHolder(View itemView)
        {
            super(itemView);
            assetName = itemView.findViewById(R.id.txtSubscriptionName);
            payPlanName = itemView.findViewById(R.id.txtPayPlanName);
            statusLabel = itemView.findViewById(R.id.lblStatus);
            startDateLabel = itemView.findViewById(R.id.lblStartDate);
            endDateLabel = itemView.findViewById(R.id.lblEndDate);
            renewalDateLabel = itemView.findViewById(R.id.lblRenewalDate);
            cancelledDateLabel = itemView.findViewById(R.id.lblCancelledDate);
            priceLabel = itemView.findViewById(R.id.lblPriceText);
            status = itemView.findViewById(R.id.txtStatus);
            startDate = itemView.findViewById(R.id.txtStartDate);
            endDate = itemView.findViewById(R.id.txtEndDate);
            renewalDate = itemView.findViewById(R.id.txtRenewalDate);
            cancelledDate = itemView.findViewById(R.id.txtCancelledDate);
            priceText = itemView.findViewById(R.id.txtPriceText);

            unsubscribeLayout = itemView.findViewById(R.id.llUnsubscribe);
        }

        public void bindTouchListener(final Subscription subscription, final OnItemClickListener listener) {

            // Reports the item when the touch is released; the event is not consumed
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_UP) {

                        // Passes the subscription captured at the most recent bind of this holder.
                        listener.onItemSelected(subscription);
                    }
                    return false;
                }
            });
        }

    }
}
