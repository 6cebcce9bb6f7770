/*
 * Lists payment transactions in a RecyclerView, one card per transaction with localized captions
 * beside its number, date, description, amount and status. The constructor copies the caller's
 * transactions one at a time through addTransaction, which appends to the adapter's own list and
 * asks RecyclerView for a full refresh. On each bind the row's ten text views are looked up by id
 * and filled, captions from DataStore's localized strings and values from the transaction. Every
 * row uses the same template and one fixed view type.
 */
package tv.galderel.vod.components.rvPaymentHistory;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.models.api.Transaction;
import tv.galderel.vod.utilities.DateUtils;
import tv.cyvoro.vod.R;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.SimpleViewHolder> {
    /**
     * Owned by the adapter and starts empty; callers' transactions are copied in, so later changes
     * to their list do not reach it.
     */
    private ArrayList<Transaction> transactions = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View v) {
            super(v);
        }

        /**
         * The touch listener returns false for every event, so touches are never consumed and the
         * row's normal click and scroll handling still runs.
         */
        public void bind(final Transaction transaction) {

            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                    }
                    return false;
                }
            });
        }
    }

    public PaymentHistoryAdapter(Activity activity, final int apiOpId, ArrayList<Transaction> transactions) {
        // Only the activity is kept, as the context; the list passed in is not stored.
        this.context = activity;
        // Going through addTransaction means one notifyDataSetChanged call per transaction; an
        // empty list adds nothing and notifies nothing.
        for (Transaction transaction : transactions) {
            addTransaction(transaction);
        }
    }

    public void addTransaction(Transaction transaction) {
        this.transactions.add(transaction);
        // A whole-list refresh rather than a ranged insert notice, so every visible row is rebound
        // after each add.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // The holder's touch listener is replaced on every bind, so a reused holder never keeps
        // the listener of an earlier row.
        final Transaction transaction = transactions.get(position);
        holder.bind(transaction);

        // Caption views (lbl ids) get the localized labels; value views (txt ids) get the
        // transaction's fields.
        TextViewBody transactionNoLbl = holder.itemView.findViewById(R.id.lblTransactionNumber);
        TextViewBody dateLbl = holder.itemView.findViewById(R.id.lblDate);
        TextViewBody descrLbl = holder.itemView.findViewById(R.id.lblDescription);
        TextViewBody vatLbl = holder.itemView.findViewById(R.id.lblAmount);
        TextViewBody statusLbl = holder.itemView.findViewById(R.id.lblStatus);

        TextViewBody transactionNoTxt = holder.itemView.findViewById(R.id.txtTransactionNumber);
        TextViewBody dateTxt = holder.itemView.findViewById(R.id.txtDate);
        TextViewBody descrTxt = holder.itemView.findViewById(R.id.txtDescription);
        TextViewBody vatTxt = holder.itemView.findViewById(R.id.txtAmount);
        TextViewBody statusTxt = holder.itemView.findViewById(R.id.txtStatus);

        // Captions are looked up from DataStore again on every bind, not cached in the adapter.
        transactionNoLbl.setText(DataStore.getInstance().getLocalizedString("_transaction_no_"));
        dateLbl.setText(DataStore.getInstance().getLocalizedString("_date_"));
        descrLbl.setText(DataStore.getInstance().getLocalizedString("_description_"));
        vatLbl.setText(DataStore.getInstance().getLocalizedString("_Amount_"));
        statusLbl.setText(DataStore.getInstance().getLocalizedString("_status_"));

        // String.valueOf turns the numeric id into text, so the text overload of setText is used.
        transactionNoTxt.setText(String.valueOf(transaction.id));
        // The raw transaction date is shown through DateUtils.formatDate rather than as stored.
        dateTxt.setText(DateUtils.formatDate(transaction.date));
        descrTxt.setText(transaction.description);
        vatTxt.setText(transaction.amountText);
        statusTxt.setText(transaction.statusMessage);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new SimpleViewHolder(inflater.inflate(R.layout.tmpl_payment_history_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so all rows share one pool of recycled holders.
        return 1;
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }
}
