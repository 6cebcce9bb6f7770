/*
 * Flattens Collections into one RecyclerView list in which level-0 entries render as tappable
 * material items and every other level renders as a plain title row. The constructors build the
 * flat list: the single-collection form adds the root plus its direct children when the root is
 * level 1, and the list form adds each model followed by its direct children. getItemViewType maps
 * level 0 to type 1 and any other level to type 0. onCreateViewHolder picks the layout from that
 * type, and onBindViewHolder repeats the same level test to bind the row.
 */
package tv.galderel.vod.components.rvGeneric;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class GenericAdapter extends RecyclerView.Adapter<GenericAdapter.SimpleViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<Collection> items = null;
    private Activity activity;
    private OnItemClickListener itemClickListener;

    public GenericAdapter(final Activity activity, Collection collection, OnItemClickListener itemClickListener) {
        this.activity = activity;
        this.items = new ArrayList<>();
        this.items.add(collection);
        // Children are added only when the root's level is 1, and only one level deep. A level-1
        // root with children A and B gives [root, A, B].
        if (collection.level == 1) {
            for (Collection child : collection.childs) {
                this.items.add(child);
            }
        }
        this.itemClickListener = itemClickListener;
    }

    public GenericAdapter(final Activity activity, ArrayList<Collection> modelList, OnItemClickListener itemClickListener) {
        this.activity = activity;
        this.items = new ArrayList<>();
        // Each model is followed directly by its children, so [X with children a and b, Y] becomes
        // [X, a, b, Y]. Grandchildren are not added.
        for (Collection model : modelList) {
            this.items.add(model);
            if (model.childs != null) {
                for (Collection child : model.childs) {
                    this.items.add(child);
                }
            }
        }
        this.itemClickListener = itemClickListener;
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Collection collection = items.get(position);
        // Returns 1 (item layout) for level 0 and 0 (title layout) for any other level, matching
        // the branches in onCreateViewHolder.
        if (collection.level == 0)
            return 1;
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder viewHolder, final int position) {
        final Collection collection = items.get(position);
        if (collection.level == 0) {
            // A new MaterialItem is built on every bind. Its click handler passes this row's
            // Collection to the listener, and setupMaterialItem applies the item to the row's
            // view.
            MaterialItem item = new MaterialItem(viewHolder.itemView, MaterialViewType.GENERIC_LIST_ITEM, collection.name, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(collection);
                }
            });
            Helper.setupMaterialItem(activity, item);
        } else {
            // Title rows get no click listener. Their text colour was already set when the holder
            // was created.
            TextView txtView = viewHolder.itemView.findViewById(R.id.txtListItem);
            txtView.setText(collection.name);
        }
    }

    @Override
    public GenericAdapter.SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        if (viewType == 1) {
            View layout = inflater.inflate(R.layout.tmpl_gen_list_item, viewGroup, false);
            return new GenericAdapter.SimpleViewHolder(layout);
        } else {
            // The cast needs the title template's root to be a RelativeLayout; any other root
            // throws ClassCastException.
            ViewGroup layout = (RelativeLayout) inflater.inflate(R.layout.tmpl_gen_list_title, viewGroup, false);
            TextViewBody title = layout.findViewById(R.id.txtListItem);
            title.setTextColor(UIConfigMgr.getInstance().getColors().primaryTextColor);
            return new GenericAdapter.SimpleViewHolder(layout);
        }
    }

    @Override
    public int getItemCount() {
        // The constructors always create items, so this returns the flattened list's size.
        return null == this.items ? 0 : this.items.size();
    }


    public interface OnItemClickListener {
        /**
         * The adapter ignores the boolean result.
         */
        public boolean onItemClick(Collection model);
    }
}
