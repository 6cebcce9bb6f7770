/*
 * Fills the indicator with an inflated image and swaps its arrow icon between up and down as the
 * expanded state changes.
 */
package tv.galderel.vod.components.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatImageView;

import com.mikepenz.iconics.IconicsDrawable;

import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.DeodIcon;
import tv.cyvoro.vod.R;

@TargetApi(21)
class ExpandableItemIndicatorImpl extends ExpandableItemIndicator.Impl {


    private AppCompatImageView imageView;
    /**
     * Kept from init to build icons and read dimensions in setExpanded, so init must run first.
     */
    Context context;


    /**
     * Called when instantiated by the inflater to load and initialize the xml attributters
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr, ExpandableItemIndicator host) {

        this.context = context;

        // With attachToRoot true, inflate returns host, so the image is found inside the host
        // after the layout is added to it.
        imageView =
                LayoutInflater.from(context).inflate(R.layout.widget_expandable_item_indicator, host, true).findViewById(R.id.image_view);

    }

    @Override
    public void setExpanded(boolean isExpanded, boolean isAnimated) {

        // Expanded shows an up arrow in the accent colour; collapsed shows a down arrow in the
        // icon colour, both at the iconFontDp size.
        if (isExpanded){
            imageView.setImageDrawable(new IconicsDrawable(context).icon(DeodIcon.Icon.gmd_angle_up).color(UIConfigMgr.getInstance().getColors().accentColor).sizePx((int) context.getResources().getDimension(R.dimen.iconFontDp)));
        } else {
            imageView.setImageDrawable(new IconicsDrawable(context).icon(DeodIcon.Icon.gmd_angle_down).color(UIConfigMgr.getInstance().getColors().iconColor).sizePx((int) context.getResources().getDimension(R.dimen.iconFontDp)));
        }

    }
}
