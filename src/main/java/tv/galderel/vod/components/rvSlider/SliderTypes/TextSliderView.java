/*
 * Builds one slide's view by inflating the slider layout, filling the title and message from the
 * item when there is one or hiding the description block when there is none, then passing the view
 * and its image to bindEventAndShow.
 */
package tv.galderel.vod.components.rvSlider.SliderTypes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tv.galderel.vod.data.models.TextSliderItem;
import tv.cyvoro.vod.R;

/**
 * A slide with an image and, for a welcome message, its title and text below it.
 */
public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // Inflated with a null parent, so the layout root's own layout params are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.tmpl_slider_item, null);
        TextSliderItem item = getItem();
        View description = view.findViewById(R.id.llSliderDescription);
        if (item != null) {
            ((TextView) view.findViewById(R.id.txtSliderTitle)).setText(item.title);
            ((TextView) view.findViewById(R.id.txtSliderMessage)).setText(item.message);
        } else {
            // With no item, the title and message stay unset and their whole block is removed from
            // layout.
            description.setVisibility(View.GONE);
        }
        bindEventAndShow(view, view.findViewById(R.id.imgSlider));
        return view;
    }
}
