/*
 * Stores its activity and the shared DataStore and registers itself as the static instance; it has
 * no other members that act.
 */
package tv.galderel.vod.data;

import android.app.Activity;

public class NavCollectionMgr {

    private static NavCollectionMgr instance;

    private Activity activity;
    private DataStore dataStore;

    private int collectionIndex = 0;

    public NavCollectionMgr(Activity activity) {
        instance = this;
        this.activity = activity;
        this.dataStore = DataStore.getInstance();
    }
}
