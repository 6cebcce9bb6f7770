/*
 * Switches between a RecyclerView and a separate placeholder view depending on whether the current
 * adapter has any items. An observer registered on the adapter recomputes visibility after full
 * changes, insertions and removals, and setAdapter() and setEmptyView() also recompute it. Nothing
 * changes until both an adapter and an empty view are set.
 */
package tv.galderel.vod.components.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

	private View emptyView;

	/**
	 * Item moves and in-place updates are not observed because they leave the item count
	 * unchanged.
	 */
	final private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
		@Override
		public void onChanged() {
			updateEmptyView();
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			updateEmptyView();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			updateEmptyView();
		}
	};

	public EmptyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	void updateEmptyView() {
		// With zero items the placeholder becomes VISIBLE and the list GONE; with any items it is
		// the reverse.
		if (emptyView != null && getAdapter() != null) {
			boolean emptyViewVisible = getAdapter().getItemCount() == 0;
			emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
			setVisibility(emptyViewVisible ? GONE : VISIBLE);
		}
	}

	@Override
	public void setAdapter(RecyclerView.Adapter adapter) {
		final RecyclerView.Adapter oldAdapter = getAdapter();
		if (oldAdapter != null) {
			// Unregistering the old adapter stops its later changes from toggling the views after
			// it is replaced.
			oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
		}
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerAdapterDataObserver(adapterDataObserver);
		}

		updateEmptyView();
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
		updateEmptyView();
	}
}
