/*
 * Draws a bar of fixed width, centred on the bounds, from the top to the bottom of them. The
 * colour is taken once from the UI config when the object is built.
 */
package tv.galderel.vod.utilities;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import tv.galderel.vod.uiconfig.UIConfigMgr;

/**
 * The line of the TV guide that marks the present moment: a vertical bar in the accent colour,
 * as wide as the given width in pixels, centred in its view.
 */
public class TVGuideIndicatorDrawable extends Drawable {
    private final float lineWidth;
    private final Paint paint = new Paint();

    public TVGuideIndicatorDrawable(float lineWidth) {
        this.lineWidth = lineWidth;
        paint.setColor(UIConfigMgr.getInstance().getColors().indicatorColor);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float centre = bounds.exactCenterX();
        // Widths under 1 are raised to 1. With a width of 3 and the centre at x = 50, the bar runs
        // from 48.5 to 51.5.
        float half = Math.max(lineWidth, 1f) / 2f;
        canvas.drawRect(centre - half, bounds.top, centre + half, bounds.bottom, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
