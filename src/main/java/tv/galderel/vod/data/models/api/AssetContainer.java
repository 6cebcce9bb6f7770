/*
 * Where an asset sits inside a grouping: container type, playlist id and position, each of which
 * may be null.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssetContainer implements Serializable {

    @SerializedName("Type")
    public String type;

    @SerializedName("PlaylistId")
    public Integer playlistId;

    @SerializedName("Position")
    public Integer position;
}
