/*
 * Holds the data for one slide: a Banner or a TextSliderItem, an optional Bundle, a scale type and
 * two listeners. The fluent setters record them. Subclasses build the slide view in getView() and
 * pass it to bindEventAndShow(). That method hooks taps to the click listener, loads the banner
 * image into the given ImageView, and then notifies the image-load listener.
 */
package tv.galderel.vod.components.rvSlider.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import tv.galderel.vod.data.models.TextSliderItem;
import tv.galderel.vod.data.models.api.Banner;
import tv.galderel.vod.utilities.ImageLoader;

/**
 * One slide of the slider: a banner's image, or a welcome message's title and text, and what a tap
 * on it does.
 */
public abstract class BaseSliderView {

    public enum ScaleType {
        Fit
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    public interface ImageLoadListener {
        void onImageLoadFinished(BaseSliderView slider);
    }

    protected final Context context;
    /**
     * Either field may be left null: a slide with no banner hides its image, and TextSliderView
     * hides its text when there is no item.
     */
    private Banner banner;
    private TextSliderItem item;
    private Bundle bundle;
    private ScaleType scaleType = ScaleType.Fit;
    private OnSliderClickListener onSliderClickListener;
    private ImageLoadListener imageLoadListener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public abstract View getView();

    /**
     * The setters return the base type, so a chain can go on only with methods declared here.
     */
    public BaseSliderView setBanner(Banner banner) {
        this.banner = banner;
        return this;
    }

    public Banner getBanner() {
        return banner;
    }

    public BaseSliderView setItem(TextSliderItem item) {
        this.item = item;
        return this;
    }

    public TextSliderItem getItem() {
        return item;
    }

    public BaseSliderView setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.onSliderClickListener = listener;
        return this;
    }

    public void setOnImageLoadListener(ImageLoadListener listener) {
        this.imageLoadListener = listener;
    }

    /**
     * Sends taps on the slide to the click listener and loads the banner's image into target.
     */
    protected void bindEventAndShow(View view, ImageView target) {
        // The click listener is read when the tap happens, so one set after the view is built
        // still takes effect; with none set, taps do nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSliderClickListener != null) {
                    onSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        // With no banner the image is hidden and the method returns early, so the image-load
        // listener is never called for this slide.
        if (banner == null) {
            target.setVisibility(View.GONE);
            return;
        }
        if (scaleType == ScaleType.Fit) {
            // FIT_XY stretches the image to the view's exact bounds without keeping its aspect
            // ratio.
            target.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // The load listener is called as soon as ImageLoader.loadImage returns; the shown code
        // waits on no load callback.
        ImageLoader.loadImage(target, banner.imgUrl);
        if (imageLoadListener != null) {
            imageLoadListener.onImageLoadFinished(this);
        }
    }
}
