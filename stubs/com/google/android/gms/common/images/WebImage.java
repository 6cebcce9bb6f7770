/*
 * Stand-in for Google Cast (play-services-cast / play-services-cast-framework), which is not served
 * here: only the members this tree calls. There is no cast device to find, so no session starts.
 */
package com.google.android.gms.common.images;

import android.net.Uri;

public class WebImage {

    private final Uri url;

    public WebImage(Uri url) {
        this.url = url;
    }

    public Uri getUrl() {
        return url;
    }
}
