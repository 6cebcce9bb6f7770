/*
 * Finds the slide's description panel and, if the slide has one, slides it up from one panel
 * height below into place over 500 ms.
 */
package tv.galderel.vod.components.rvSlider.Animations;

import android.view.View;

import tv.cyvoro.vod.R;

/**
 * Lets the description of the slide that comes in rise from the bottom of the slider.
 */
public class DescriptionAnimation {

    public void onNextItemAppear(View view) {
        View description = view.findViewById(R.id.llSliderDescription);
        if (description != null) {
            // The start offset is the panel's own height, so a panel not yet laid out (height 0)
            // starts in place and shows no movement.
            description.setTranslationY(description.getHeight());
            description.animate().translationY(0).setDuration(500).start();
        }
    }
}
