/*
 * Declares the URL cache DAO. Its update replaces any row with the same url by deleting that row
 * and then inserting the new model.
 */
package com.jalranor.database;

import com.jalranor.models.UrlModel;
import com.jalranor.utils.UtilMethods;

public class Daos {
    public static abstract class UrlDao {
        /**
         * url is not a key column, so the delete step is what keeps at most one row per url
         * through this path.
         */
        void updateUrlModel(UrlModel urlModel) {
            deleteUrlModel(urlModel.getUrl());
            UtilMethods.LogMethod("MovieSeriesActivity123_vod_list123_", "updateVodList");
            insert(urlModel);
        }

        abstract void deleteUrlModel(String mUrl);

        abstract UrlModel getUrlModel(String mUrl);

        abstract void insert(UrlModel... urlModel);
    }
}
