/*
 * Shows each pay plan as one secondary-style material button in a RecyclerView, with the plan's
 * name and price text, and passes a tap on that button to the listener given to the constructor.
 * Each row is inflated from the button template and then handed, as a MaterialItem, to
 * Helper.setupMaterialItem together with the host activity. The adapter keeps the caller's list
 * object itself rather than a copy, so the row count always reflects that list's current size.
 */
package tv.galderel.vod.components.rvPayPlan;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.common.FlexibleAdapter;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.models.api.PayPlan;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class PayPlanAdapter extends FlexibleAdapter<PayPlanAdapter.SimpleViewHolder, Object> {
    /**
     * The same ArrayList object the constructor received; positions passed to onBindViewHolder
     * index straight into it.
     */
    private ArrayList<PayPlan> payPlans;
    private LayoutInflater inflater;
    private Activity activity;

    public interface OnPayPlanClickListener {
        boolean onPayPlanSelected(PayPlan plan);
    }

    private OnPayPlanClickListener clickListener;

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View v) {
            super(v);
        }
    }

    public PayPlanAdapter(Activity activity, ArrayList<PayPlan> plans, OnPayPlanClickListener listener) {
        this.activity = activity;
        this.payPlans = plans;
        this.clickListener = listener;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        return new SimpleViewHolder(inflater.inflate(R.layout.tmpl_button, parent, false));
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        final PayPlan payPlan = payPlans.get(position);
        // The plan is captured as a final local so the click handler of this row always reports
        // the plan that was bound to it, even after the holder is reused elsewhere.
        MaterialItem materialItem = new MaterialItem(
                holder.itemView,
                MaterialViewType.BUTTON_SECONDARY,
                payPlan.getName(),
                payPlan.getPriceText(),
                true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The boolean returned by the listener is not used here.
                        clickListener.onPayPlanSelected(payPlan);
                    }
                }
        );

        Helper.setupMaterialItem(this.activity, materialItem);
    }

    @Override
    public int getItemCount() {
        return payPlans.size();
    }

    @Override
    public String toString() {
        // Delegates to the list, so the adapter prints as its plans.
        return payPlans.toString();
    }
}
