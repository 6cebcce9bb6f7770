/*
 * Gson-mapped list of assets tied to one user, kept under the keys user and assets so a cached set
 * belongs to a single account.
 */
package tv.galderel.vod.data.models.download;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.User;

public class UserBasedAssetCache implements Serializable {
    @SerializedName("user")
    public User user;

    @SerializedName("assets")
    public ArrayList<Asset> assets;
}
