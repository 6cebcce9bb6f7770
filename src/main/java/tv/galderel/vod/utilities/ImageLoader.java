/*
 * Sends image requests through Glide, always with a plain colour drawable as the placeholder and
 * the error image. The loading methods are static and take their context from the image view. The
 * constructor only records the newest instance for getInstance, and the methods don't use that
 * instance.
 */
package tv.galderel.vod.utilities;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import tv.galderel.vod.uiconfig.UIConfigMgr;

/**
 * Loads remote images into image views, with a plain placeholder colour while they load. Built once
 * by the main activity.
 */
public class ImageLoader {

    private static ImageLoader instance;
    private final Activity activity;

    public ImageLoader(Activity activity) {
        // Each new ImageLoader replaces the stored one, so getInstance returns the last one built.
        instance = this;
        this.activity = activity;
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    public static void loadImage(ImageView imageView, String url) {
        // The placeholder colour comes from the current UI config each time this is called.
        loadImage(imageView, url, UIConfigMgr.getInstance().getColors().imagePlaceholder);
    }

    /**
     * An empty address leaves only the placeholder colour.
     */
    public static void loadImage(ImageView imageView, String url, int placeholderColor) {
        ColorDrawable placeholder = new ColorDrawable(placeholderColor);
        if (Helper.isNullOrEmpty(url)) {
            // Clearing stops any earlier request for this view, so a late image can't replace the
            // placeholder set next.
            Glide.with(imageView.getContext()).clear(imageView);
            imageView.setImageDrawable(placeholder);
            return;
        }
        // The same colour drawable is shown while loading and when loading fails.
        Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Shows the image only when it is already cached, as for downloads watched offline.
     */
    public static void loadCachedImage(ImageView imageView, String url) {
        ColorDrawable placeholder = new ColorDrawable(UIConfigMgr.getInstance().getColors().imagePlaceholder);
        // No network fetch is made; on a cache miss the error drawable, the placeholder colour, is
        // shown.
        Glide.with(imageView.getContext()).load(url).onlyRetrieveFromCache(true).placeholder(placeholder)
                .error(placeholder).into(imageView);
    }

    /**
     * Redraws the view of a reused holder.
     */
    public static void refreshImage(ImageView imageView, String url) {
        imageView.invalidate();
    }
}
