/*
 * Base RecyclerView adapter for an editable list with an optional create row above the data.
 * RecyclerView positions are shifted by getHeaderCount through toDataPosition before items is
 * indexed, and the create row is present only while hasHeader is set and editing is off. In edit
 * mode each row shows sort and delete handles. The sort handle starts a drag through the
 * ItemTouchHelper, whose ContainerDragHelper calls back into moveItem and removeItem. Taps reach
 * the OnItemClickListener as onItemClick for data rows and onAddClick for the create row.
 * setHeader, setEditable and setItems change state without notifying RecyclerView, so callers
 * refresh afterwards.
 */
package tv.galderel.vod.components.common;

import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;
import java.util.Collections;

import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.DeodIcon;
import tv.cyvoro.vod.R;

/**
 * Subclasses create the holders; for view type 2 they must create a CreateViewHolder, since
 * onBindViewHolder casts to it.
 */
public abstract class ContainerAdapter<VH extends ContainerAdapter.ItemViewHolder, T>
        extends RecyclerView.Adapter<VH>
        implements ContainerDragHelper.ActionCompletionContract, Filterable {
    protected static final String TAG = ContainerAdapter.class.getSimpleName();
    protected ArrayList<T> items; // the adapter's data
    /**
     * The constructor and setItems point items and allItems at the same list, so removals and
     * swaps through items also show in allItems.
     */
    protected ArrayList<T> allItems;
    protected String headerText;
    protected boolean hasHeader;
    /**
     * When true the create row is dropped and handles are shown on every data row.
     */
    protected boolean editable;    // all views are same type
    private ItemTouchHelper itemTouchHelper;
    private OnItemClickListener itemClickListener;

    public ContainerAdapter(ArrayList<T> items) {
        this.allItems = items;
        this.items = items;
        editable = false;
        hasHeader = false;
    }

    /**
     * Either handle may be missing from a row's layout, so each is looked up and styled only if
     * present, and later code checks them for null.
     */
    public static class ItemViewHolder<T> extends RecyclerView.ViewHolder {

        public ImageView deleteHandle;
        public ImageView sortHandle;

        public ItemViewHolder(View v) {
            super(v);

            deleteHandle = v.findViewById(R.id.deleteHandle);
            if (deleteHandle != null) {
                StateListDrawable icon = new StateListDrawable();
                icon.addState(new int[]{},
                        new IconicsDrawable(v.getContext()).icon(DeodIcon.Icon.gmd_minus_circle)
                                .color(Color.RED).sizePx((int) v.getResources().getDimension(R.dimen.i8dp)));
                deleteHandle.setImageDrawable(icon);
            }

            sortHandle = v.findViewById(R.id.sortHandle);
            if (sortHandle != null) {
                StateListDrawable icon = new StateListDrawable();
                icon.addState(new int[]{},
                        new IconicsDrawable(v.getContext()).icon(DeodIcon.Icon.gmd_reorder)
                                .color(UIConfigMgr.getInstance().getColors().accentColor).sizePx((int) v.getResources().getDimension(R.dimen.i8dp)));
                sortHandle.setImageDrawable(icon);
            }
        }


        /**
         * Replaces any touch listener set on this row by an earlier bind, so a recycled holder
         * reports only its current item.
         */
        public void bindItem(final T item, final OnItemClickListener listener) {
            this.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // consume the press so the release is delivered here
                            return true;
                        // After reporting the click, control falls out of the switch and the
                        // release is not consumed.
                        case MotionEvent.ACTION_UP:
                            if (listener != null) {
                                listener.onItemClick(item);
                            }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Holder for the create row, with a plus icon and a title; taps are reported as onAddClick
     * instead of as an item.
     */
    public static class CreateViewHolder extends ItemViewHolder {
        public ImageView thumbView;
        public TextViewBody titleView;
        public TextViewBody footerView;

        public CreateViewHolder(View v) {
            super(v);

            thumbView = v.findViewById(R.id.imgThumb);
            if (thumbView != null) {
                StateListDrawable icon = new StateListDrawable();
                icon.addState(new int[]{},
                        new IconicsDrawable(v.getContext())
                                .icon(DeodIcon.Icon.gmd_plus)
                                .color(UIConfigMgr.getInstance().getColors().accentColor)
                                .sizePx((int) v.getResources().getDimension(R.dimen.i8dp)));
                thumbView.setImageDrawable(icon);
            }

            titleView = v.findViewById(R.id.txtTitle);
            if (titleView != null) {
                titleView.setTextColor(UIConfigMgr.getInstance().getColors().textColor);
            }

            if (footerView != null) {
                footerView.setTextColor(UIConfigMgr.getInstance().getColors().textColor);
                footerView.setVisibility(View.GONE);
            }
        }

        public void bindClickListener(final OnItemClickListener listener) {
            this.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // consume the press so the release is delivered here
                            return true;
                        case MotionEvent.ACTION_UP:
                            if (listener != null) {
                                listener.onAddClick();
                            }
                    }
                    return false;
                }
            });

        }
    }

    @Override
    public void removeItem(int position) {
        // With a create row, position 0 maps to -1 and is ignored, while position 3 removes items
        // entry 2; RecyclerView is told the unshifted position.
        int dataPosition = toDataPosition(position);
        if (dataPosition >= 0) {
            items.remove(dataPosition);
            notifyItemRemoved(position);
        }
    }

    /**
     * @param fromPosition from external position
     * @param toPosition   to external position
     */
    @Override
    public void moveItem(int fromPosition, int toPosition) {
        // Swaps only the two entries rather than shifting those between, and drops the move if
        // either side is the create row.
        int fromDataPosition = toDataPosition(fromPosition);
        int toDataPosition = toDataPosition(toPosition);

        if (fromDataPosition >= 0 && toDataPosition >= 0) {
            Collections.swap(items, fromDataPosition, toDataPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }


    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        int viewType = getItemViewType(position);

        if (viewType == 1) {
            // Type 1 is a data row, so the item index is shifted past the create row.
            holder.bindItem(items.get(toDataPosition(position)), itemClickListener);

            if (holder.sortHandle != null) {
                if (!editable) {
                    holder.sortHandle.setVisibility(View.GONE);
                } else {
                    holder.sortHandle.setVisibility(View.VISIBLE);
                    holder.sortHandle.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Drag starts on the handle's press because ContainerDragHelper turns
                            // off long-press dragging; returning false leaves the event
                            // unconsumed.
                            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                                if (getItemTouchHelper(ContainerAdapter.this) != null) {
                                    getItemTouchHelper(ContainerAdapter.this).startDrag(holder);
                                }
                            }
                            return false;
                        }
                    });
                }
            }

            if (holder.deleteHandle != null) {
                if (!editable) {
                    holder.deleteHandle.setVisibility(View.GONE);
                } else {
                    holder.deleteHandle.setVisibility(View.VISIBLE);
                    holder.deleteHandle.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                                return true;
                            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                                // The position is read at release rather than captured at bind, so
                                // it stays correct after earlier rows were moved or removed.
                                removeItem(holder.getAdapterPosition());
                            }
                            return false;
                        }
                    });
                }
            }
        } else if (viewType == 2) {
            CreateViewHolder viewHolder = (CreateViewHolder) holder;
            viewHolder.bindClickListener(itemClickListener);
            viewHolder.titleView.setText(headerText);
        }
    }

    /**
     * Changes the row count and every row's position without notifying RecyclerView, so a full
     * refresh must follow.
     */
    public void setHeader(boolean hasHeader, String headerText) {
        this.hasHeader = hasHeader;
        this.headerText = headerText;
    }

    @Override
    public int getItemCount() {
        // Four items with a create row outside edit mode give 5; a null list counts as empty.
        return (items == null ? 0 : items.size()) + getHeaderCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Same condition as getHeaderCount, so the create row only ever sits at position 0.
        if (position == 0 && hasHeader && !editable) {
            return 2;
        } else {
            return 1;
        }
    }

    public int toDataPosition(int position) {
        // With a create row, position 1 maps to entry 0; without one, positions map unchanged.
        return position - getHeaderCount();
    }

    public ArrayList<T> getAllItems() {
        return allItems;
    }

    /**
     * gives number of headers above the data's start
     */
    protected int getHeaderCount() {
        return (hasHeader && !editable) ? 1 : 0;
    }

    /**
     * Toggling this adds or removes the create row, shifting all data rows by one, so the list
     * needs a refresh.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public interface OnItemClickListener<T> {
        boolean onAddClick();

        boolean onItemClick(T item);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(ArrayList<T> items) {
        this.allItems = items;
        this.items = items;
    }

    public void setItemTouchHelper(ItemTouchHelper touchHelper) {
        this.itemTouchHelper = touchHelper;
    }

    /**
     * Static accessor read by the sort-handle listener at touch time, so a helper set after
     * binding is still found.
     */
    static ItemTouchHelper getItemTouchHelper(ContainerAdapter adapter) {
        return adapter.itemTouchHelper;
    }
}
