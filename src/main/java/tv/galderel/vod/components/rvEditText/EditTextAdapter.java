/*
 * Backs a RecyclerView with one editable text row per string in the given list. Rows are inflated
 * from a single layout using an inflater created on first use. Each bind gives the row container a
 * stroked, rounded background in the configured stroke color and sets the field to email-address
 * text input. The row count follows the list's current size.
 */
package tv.galderel.vod.components.rvEditText;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.customViews.EditTextFormField;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Const;
import tv.cyvoro.vod.R;

public class EditTextAdapter extends RecyclerView.Adapter<EditTextAdapter.EditTextViewHolder> {
    /**
     * Held by reference, so changes made to the caller's list change the row count. RecyclerView
     * still needs a notify call to redraw.
     */
    private ArrayList<String> items;
    private OnItemClickListener listener;
    private LayoutInflater inflater;
    private Activity activity;

    // Constructor
    public EditTextAdapter(final Activity act, ArrayList<String> items,
                           OnItemClickListener listener) {
        activity = act;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public EditTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created once from the first parent's context and reused for all later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.tmpl_edit_text_list_item, parent, false);
        return new EditTextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EditTextViewHolder holder, int position) {
        String item = items.get(position);

        // A new drawable for each bind, so recycled rows never share one mutable drawable's stroke
        // or corner state.
        GradientDrawable gdUser = new GradientDrawable();
        gdUser.setStroke(Const.getStrokeWidth(), UIConfigMgr.getInstance().getColors().strokeColor);
        gdUser.setCornerRadius(Const.getCornerRadius());
        holder.itemView.findViewById(R.id.llUserContainer).setBackground(gdUser);

        EditTextFormField etUsername = holder.itemView.findViewById(R.id.etUsername);
        // Applied on every bind, because a recycled holder keeps whatever input type was set on it
        // before.
        etUsername.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds no view references, so each bind looks up the container and the field with
     * findViewById.
     */
    public class EditTextViewHolder extends RecyclerView.ViewHolder {

        public EditTextViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
    }
}
