/*
 * Fills its bounds in two colours split at the played share, so the row behind a live programme
 * shows its progress. The share and both paints are fixed when the object is built, so later
 * colour changes in the UI config don't reach an existing drawable. Alpha and colour filter
 * changes apply to both paints alike.
 */
package tv.galderel.vod.utilities;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import tv.galderel.vod.uiconfig.UIColors;
import tv.galderel.vod.uiconfig.UIConfigMgr;

/**
 * The background of a programme that is on now: the part already played, given as a share from 0
 * to 1 (or a percentage up to 100), is filled with the highlight colour, the rest with the panel
 * colour.
 */
public class CustomColorDrawable extends Drawable {
    private final float played;
    private final Paint playedPaint = new Paint();
    private final Paint restPaint = new Paint();

    public CustomColorDrawable(float played) {
        // Values above 1 are read as percentages, so 45 becomes 0.45, while exactly 1 stays a full
        // bar.
        float share = played > 1f ? played / 100f : played;
        // Clamped to 0..1, so 150 gives 1 and a negative value gives an empty bar.
        this.played = Math.max(0f, Math.min(1f, share));
        UIColors colors = UIConfigMgr.getInstance().getColors();
        playedPaint.setColor(colors.listHighlight);
        restPaint.setColor(colors.panelColor);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // With bounds starting at x = 10, 200 pixels wide, and a share of 0.25, the split falls at
        // 10 + 50 = 60.
        float split = bounds.left + bounds.width() * played;
        canvas.drawRect(bounds.left, bounds.top, split, bounds.bottom, playedPaint);
        canvas.drawRect(split, bounds.top, bounds.right, bounds.bottom, restPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        playedPaint.setAlpha(alpha);
        restPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        playedPaint.setColorFilter(colorFilter);
        restPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
