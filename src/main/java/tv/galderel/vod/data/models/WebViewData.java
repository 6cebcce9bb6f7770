/*
 * Pairs a title with a URL to load in a web view, passed whole via Serializable.
 */
package tv.galderel.vod.data.models;

import java.io.Serializable;

public class WebViewData implements Serializable {
    public String title;
    public String url;
    private int id;

    public WebViewData(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
