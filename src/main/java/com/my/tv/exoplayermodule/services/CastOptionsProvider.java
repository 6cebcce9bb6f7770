/*
 * Supplies the Cast framework with its options: a media notification with skip, play/pause and
 * stop-casting actions, a notification target and expanded controller that both point at one
 * activity class, receiver launch options, a fixed receiver application id, and an image picker
 * for artwork. The framework calls getCastOptions with a Context and sets up sessions from the
 * returned object. No state is kept between calls, so each call builds fresh builders.
 */
package com.my.tv.exoplayermodule.services;

import android.content.Context;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;

import java.util.Arrays;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        // The int array holds indices into the action list, so positions 1 and 2 (the play/pause
        // toggle and stop casting) are the ones shown in the compact notification view.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setActions(Arrays.asList(
                        "com.google.android.gms.cast.framework.action.SKIP_NEXT",
                        "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                        "com.google.android.gms.cast.framework.action.STOP_CASTING"), new int[]{1, 2})
                .setTargetActivityClassName("com.jalranor.MainActivity")
                .build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setImagePicker(new ImagePickerImpl())
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName("com.jalranor.MainActivity")
                .build();
        LaunchOptions launchOptions = new LaunchOptions.Builder()
                .setAndroidReceiverCompatible(true)
                .build();
        return new CastOptions.Builder()
                .setLaunchOptions(launchOptions)
                .setReceiverApplicationId("CC1AD845")
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }


    private static class ImagePickerImpl extends ImagePicker {
        @Override
        public WebImage onPickImage(MediaMetadata mediaMetadata, ImageHints hints) {
            int imageType = hints.getType();
            // Null metadata, or metadata with no images, gives null, leaving the framework with no
            // artwork. A single image serves every hint. With two or more images, hint type 0 gets
            // the first and any other type gets the second, so a list of three never yields the
            // third.
            if (mediaMetadata != null && mediaMetadata.hasImages()) {
                List<WebImage> images = mediaMetadata.getImages();
                if (images.size() == 1) {
                    return images.get(0);
                } else {
                    if (imageType == 0) {
                        return images.get(0);
                    } else {
                        return images.get(1);
                    }
                }
            } else {
                return null;
            }
        }

    }
}
