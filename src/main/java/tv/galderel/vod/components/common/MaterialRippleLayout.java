/*
 * Wraps a single view in a FrameLayout that carries a platform RippleDrawable as its background or
 * foreground. The static on(view) starts a RippleBuilder, whose setters only record options.
 * create() then does all the work: it derives the ripple colour, builds the drawables, and takes
 * the view out of its parent. It finally puts the new frame in the view's old slot, so callers
 * must call create() after the view is in its parent if the frame is to take its place.
 */
package tv.galderel.vod.components.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A frame around one view that shows a touch ripple, either over the view or behind it. Built with
 * MaterialRippleLayout.on(view)...create(), which puts the frame where the view was.
 */
public class MaterialRippleLayout extends FrameLayout {

    /**
     * Copied from the builder in create() and only read back through isRippleInAdapter(); nothing
     * in the frame itself acts on it.
     */
    private boolean rippleInAdapter;

    public MaterialRippleLayout(Context context) {
        super(context);
    }

    public static RippleBuilder on(View view) {
        return new RippleBuilder(view);
    }

    public boolean isRippleInAdapter() {
        return rippleInAdapter;
    }

    /**
     * Defaults are a black ripple at 0.2 of its alpha, a transparent background, a masked ripple
     * and the ripple turned on; a builder that sets nothing still gets a visible ripple behind the
     * view.
     */
    public static class RippleBuilder {
        private final View child;
        private int rippleColor = Color.BLACK;
        private int rippleBackground = Color.TRANSPARENT;
        private float rippleAlpha = 0.2f;
        private boolean rippleOverlay;
        private boolean rippleHover = true;
        private boolean rippleInAdapter;
        private boolean rippleEnabled = true;
        private int rippleDuration;
        private int rippleRoundedCorners;

        RippleBuilder(View child) {
            this.child = child;
        }

        public RippleBuilder rippleColor(int color) {
            this.rippleColor = color;
            return this;
        }

        public RippleBuilder rippleBackground(int color) {
            this.rippleBackground = color;
            return this;
        }

        public RippleBuilder rippleAlpha(float alpha) {
            this.rippleAlpha = alpha;
            return this;
        }

        public RippleBuilder rippleOverlay(boolean overlay) {
            this.rippleOverlay = overlay;
            return this;
        }

        public RippleBuilder rippleHover(boolean hover) {
            this.rippleHover = hover;
            return this;
        }

        public RippleBuilder rippleEnabled(boolean enabled) {
            this.rippleEnabled = enabled;
            return this;
        }

        /**
         * Kept with the layout; the platform ripple runs for its own fixed time.
         */
        public RippleBuilder rippleDuration(int duration) {
            this.rippleDuration = duration;
            return this;
        }

        /**
         * The radius, in pixels, of the ripple's corners.
         */
        public RippleBuilder rippleRoundedCorners(int radius) {
            this.rippleRoundedCorners = radius;
            return this;
        }

        public RippleBuilder rippleInAdapter(boolean inAdapter) {
            this.rippleInAdapter = inAdapter;
            return this;
        }

        /**
         * Moves the view into a new ripple frame, keeping its place and layout parameters in its
         * parent if it has one.
         */
        public MaterialRippleLayout create() {
            MaterialRippleLayout layout = new MaterialRippleLayout(child.getContext());
            layout.rippleInAdapter = rippleInAdapter;
            // The builder's alpha scales the colour's own alpha rather than replacing it: opaque
            // black (255) at 0.2 gives Math.round(51.0) = 51, while a colour already at alpha 100
            // would end up at 20.
            int alpha = Math.round(Color.alpha(rippleColor) * rippleAlpha);
            int color = Color.argb(alpha, Color.red(rippleColor), Color.green(rippleColor), Color.blue(rippleColor));
            // Only the mask's shape matters to the ripple, so the fill is plain white and the
            // corner radius sets the rounded outline.
            GradientDrawable mask = new GradientDrawable();
            mask.setColor(Color.WHITE);
            mask.setCornerRadius(rippleRoundedCorners);
            // With rippleHover false no mask is passed, so rippleRoundedCorners has no effect on
            // the ripple.
            RippleDrawable ripple = new RippleDrawable(ColorStateList.valueOf(color), null,
                    rippleHover ? mask : null);
            // A disabled ripple sets neither drawable, yet the built RippleDrawable is still used
            // below when the ripple is on and a background colour is given.
            if (!rippleEnabled) {
                // no ripple: the frame only holds the view
            } else if (rippleOverlay) {
                layout.setForeground(ripple);
            } else {
                layout.setBackground(ripple);
            }
            // The colour fill replaces the background set above and is skipped entirely for an
            // overlay ripple; layers draw in array order, so the ripple sits over the fill, and
            // with the ripple off the fill stands alone.
            if (rippleBackground != Color.TRANSPARENT && !rippleOverlay) {
                Drawable fill = new ColorDrawable(rippleBackground);
                layout.setBackground(rippleEnabled ? new LayerDrawable(new Drawable[] {fill, ripple}) : fill);
            }
            // The layout parameters and index are read before the view is removed, since they are
            // what the frame takes over.
            ViewGroup.LayoutParams params = child.getLayoutParams();
            ViewGroup parent = (ViewGroup) child.getParent();
            int index = 0;
            if (parent != null) {
                index = parent.indexOfChild(child);
                // The view must leave its old parent first, because a view already in a parent
                // can't be added to another.
                parent.removeView(child);
            }
            // Inside the frame the view always fills it, whatever size it had before; its old size
            // now belongs to the frame.
            layout.addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The frame is made clickable so it receives presses, and a press is what starts the
            // ripple.
            layout.setClickable(true);
            if (params != null) {
                layout.setLayoutParams(params);
            }
            if (parent != null) {
                // Adding the frame at the view's old index with its old parameters leaves the
                // siblings' order and the parent's layout unchanged.
                parent.addView(layout, index, params);
            }
            return layout;
        }
    }
}
