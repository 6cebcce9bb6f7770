/*
 * Shows operator data records in a RecyclerView, one fixed layout per record. Each row has
 * localized labels and the record's description, start date, end date and data balance. Records
 * are appended through addItem, which the constructor also uses, and each append refreshes the
 * whole list. The balance is shown in megabytes when the description contains "MyPlay", and as
 * given otherwise.
 */
package tv.galderel.vod.components.rvOperatorData;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;

import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.models.api.OperatorData;
import tv.cyvoro.vod.R;

public class OperatorDataAdapter extends RecyclerView.Adapter<OperatorDataAdapter.SimpleViewHolder> {

    private Context 				context;
    /**
     * Created at declaration so addItem works from the constructor before any other setup.
     */
    private ArrayList<OperatorData> items = new ArrayList<>();
    private LayoutInflater          inflater;

    static class SimpleViewHolder extends RecyclerView.ViewHolder {

        SimpleViewHolder(View view) {
            super(view);
        }

        /**
         * The listener returns false, so touches are not consumed and still reach the row's other
         * handlers.
         */
        @SuppressLint("ClickableViewAccessibility")
        public void bind(OperatorData item) {

            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {
                    event.getAction();
                    return false;
                }
            });
        }
    }

    public OperatorDataAdapter(Activity activity, int sortOrder, ArrayList<OperatorData> md) {

        context = activity;

        // Each record goes through addItem, so a list of n records triggers n full refreshes while
        // the adapter is built.
        for (OperatorData operatorData : md) {
            addItem(operatorData);
        }
    }

    public void addItem(OperatorData item) {
        items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {

        final OperatorData item = items.get(position);

        holder.bind(item);

        TextView lblOdDescription = (TextViewBody) holder.itemView.findViewById(R.id.lblODDescription);
        TextView lblOdStartDate = (TextViewBody) holder.itemView.findViewById(R.id.lblODStartDate);
        TextView lblOdEndDate = (TextViewBody) holder.itemView.findViewById(R.id.lblODEndDate);
        TextView lblOdDataBalance = (TextViewBody) holder.itemView.findViewById(R.id.lblODBalance);

        TextView txtOdDescription = (TextViewBody) holder.itemView.findViewById(R.id.txtODDescription);
        TextView txtOdStartDate = (TextViewBody) holder.itemView.findViewById(R.id.txtODStartDate);
        TextView txtOdEndDate = (TextViewBody) holder.itemView.findViewById(R.id.txtODEndDate);
        TextView txtOdDataBalance = (TextViewBody) holder.itemView.findViewById(R.id.txtODData);

        // Labels are looked up again on every bind, so each row shows the current DataStore
        // strings.
        lblOdDescription.setText(DataStore.getInstance().getLocalizedString("_description_"));
        lblOdStartDate.setText(DataStore.getInstance().getLocalizedString("_start_date_"));
        lblOdEndDate.setText(DataStore.getInstance().getLocalizedString("_end_date_"));
        lblOdDataBalance.setText(DataStore.getInstance().getLocalizedString("_data_balance_"));

        String description= item.description;
        txtOdDescription.setText(description);
        txtOdStartDate.setText(item.startDate);
        txtOdEndDate.setText(item.endDate);

        // dataBytesText is read as a byte count and divided by 1024 * 1024 (1048576).
        // DecimalFormat "#.##" keeps at most two decimals and drops trailing zeros, so "1572864"
        // shows "1.5 MB" and "5242880" shows "5 MB".
        if(description.contains("MyPlay")){
            Double sizeInMb = Double.parseDouble(item.dataBytesText) / (1024 * 1024);

            @SuppressLint("DefaultLocale") Format formatter = new DecimalFormat("#.##");
            txtOdDataBalance.setText(new String(formatter.format(sizeInMb) + " "+ "MB"));
        }

        else
            txtOdDataBalance.setText(item.dataBytesText);

    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        // The inflater is made from the first parent's context and reused for every later row.
        if(inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        view = inflater.inflate(R.layout.tmpl_operator_data_item, parent, false);

        return new SimpleViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, so any recycled holder can be bound to any row.
        return 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
