/*
 * Keeps the most recently constructed instance in a static field and takes the shared DataStore
 * when created.
 */
package tv.galderel.vod.data;

import android.app.Activity;

public class ContentRefreshMgr {
    private static ContentRefreshMgr instance;
    private Activity activity;
    private DataStore dataStore;
    int refreshCount = 0;

    public ContentRefreshMgr(Activity activity) {

        instance = this;
        this.activity = activity;
        dataStore = DataStore.getInstance();
    }

}
