/*
 * ItemTouchHelper callback that allows only vertical drags and forwards each move or swipe to an
 * ActionCompletionContract, such as ContainerAdapter. Drags begin only when code calls startDrag,
 * as the adapter's sort handle does.
 */
package tv.galderel.vod.components.common;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ContainerDragHelper extends ItemTouchHelper.Callback {

    @Override
    public boolean isLongPressDragEnabled() {
        // We want to control the pickup drag events because we listen to the sort handle only.
        return false;
    }


    /**
     * Return flag combinations for every view item.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The create row can be neither dragged nor swiped.
        if (viewHolder instanceof ContainerAdapter.CreateViewHolder) {
            return makeMovementFlags(0, 0);
        }
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // No swipe directions are allowed, so rows can only be reordered.
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX,
                            float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades a swiped row by its share of the width: dX of 270 on a 1080 wide list gives
            // alpha 0.75.
            final float alpha = 1.0f - Math.abs(dX) / (float) recyclerView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY,
                actionState, isCurrentlyActive);
    }

    /**
     * Positions passed are RecyclerView positions; the contract shifts them past any header.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Notify the adapter of the move
        contract.moveItem(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the move was applied.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Notify the adapter of the dismissal
        contract.removeItem(viewHolder.getAdapterPosition());
    }

    private ActionCompletionContract contract;

    public interface ActionCompletionContract {
        void removeItem(int position);

        void moveItem(int oldPosition, int newPosition);
    }

    public ContainerDragHelper(ActionCompletionContract contract) {
        this.contract = contract;
    }
}
