/*
 * A Creative with a duration, a list of media files that grows as files are added, and click data.
 */
package com.cytevan.ads.vast;

import java.util.ArrayList;
import java.util.List;

public final class Linear extends Creative {

        private Long duration;

        private List<MediaFile> mediaFiles;

        private VideoClicks videoClicks;

        public void addMediaFile(MediaFile mediaFile) {

            // The list is created on the first add, so getMediaFiles returns null before any file
            // is added.
            if (mediaFiles == null) {

                mediaFiles = new ArrayList<MediaFile>();
            }

            this.mediaFiles.add(mediaFile);
        }

        public Linear() {

        }

        /**
         * Takes over the base creative's fields, including its tracking-event list, which stays
         * shared by reference.
         */
        public Linear(Creative creative) {
            super(creative);
        }


        public Long getDuration() {
            return duration;
        }

        public List<MediaFile> getMediaFiles() {
            return mediaFiles;
        }

        public VideoClicks getVideoClicks() {
            return videoClicks;
        }

        public void setDuration(Long duration) {
			
		this.duration = duration;
	}


	public void setVideoClicks(VideoClicks videoClicks) {
		this.videoClicks = videoClicks;
	}


}
