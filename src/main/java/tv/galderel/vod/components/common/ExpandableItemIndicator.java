package tv.galderel.vod.components.common;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

/**
 * ExpandableItemIndicator
 * This class implements a commonly seen arrow that is used to
 * indicate if a drop down content is visible or not.
 */
public class ExpandableItemIndicator extends FrameLayout {



    public ExpandableItemIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initImpl(context, attrs, 0);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initImpl(context, attrs, defStyleAttr);
    }

    /**
     * Strategy the host view delegates to; the only implementation created here is
     * ExpandableItemIndicatorImpl.
     */
    abstract static class Impl {

        /**
         * Called when instantiated by the inflater to load and initialize the xml attributters
         */
        public abstract void init(Context context, AttributeSet attrs, int defStyleAttr, ExpandableItemIndicator host);

        /**
         * Called to indcate if expanded or not expanded
         */
        public abstract void setExpanded(boolean isExpanded, boolean isAnimated);

       }

    private Impl impl;

    protected void initImpl(Context context, AttributeSet attrs, int defStyleAttr) {

            impl = new ExpandableItemIndicatorImpl();


        // Runs from the constructor, so impl is set before any setExpanded call.
        impl.init(context, attrs, defStyleAttr, this);
    }

    public void setExpanded(boolean isExpanded, boolean isAnimated){
        impl.setExpanded(isExpanded, isAnimated);
    }

    /**
     * Restores only this view's own state, not the inflated child's, so the child's arrow isn't
     * overwritten by saved state.
     */
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

}
