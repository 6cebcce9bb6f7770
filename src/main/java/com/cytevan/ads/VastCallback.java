package com.cytevan.ads;

import com.cytevan.ads.vast.Linear;
import com.cytevan.ads.vast.MediaFile;

import java.util.List;

/**
 * Lets the app choose what a VAST ad plays.
 */
public interface VastCallback {
    /**
     * Invoked when your app is asked for selecting the media file to play
     *
     * @param mediaFiles list of available media files
     *
     * @return the media file to be used
     */
	public MediaFile selectMediaFile(List<MediaFile> mediaFiles);

    /**
     * Invoked when your app is asked for selecting the linear (among wrapped ones) to play
     *
     * @param linear list of available linears to be played
     *
     * @return the linear to be used
     */
	public Linear selectLinear(List<Linear> linear);
}
