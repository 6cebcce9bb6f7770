/*
 * Combines one asset with one of its videos into a single serializable playback item. It copies
 * the stream URL, role, format and audio flag from the Video and the id and name from the Asset,
 * and keeps the Asset itself for later lookups. The track helpers read the role and, for main or
 * freeview roles, the asset's container to group and order items. Both helpers need videoRole to
 * be set, and those two roles also need asset.
 */
package tv.galderel.vod.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Video;

public class AssetVideo implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("asset")
    public Asset asset;

    @SerializedName("streamUrl")
    public String streamUrl;

    @SerializedName("videoRole")
    public String videoRole;

    @SerializedName("Identifier")
    public String identifier;

    @SerializedName("quality")
    public String quality;

    @SerializedName("Format")
    public String format;

    @SerializedName("mediaType")
    public String mediaType;

    @SerializedName("isAudio")
    public boolean isAudio;

    @SerializedName("ignoreSeekTime")
    public boolean ignoreSeekTime;

    public AssetVideo() {}

    /**
     * Builds a grouping key. Other roles give role plus id, e.g. trailer with id 42 gives
     * trailer-42. Main or freeview give the container type plus playlist id, e.g. season-7, or the
     * container type alone when there is no playlist id. Without a container they give the asset's
     * type plus id, e.g. movie-42.
     */
    public String getTrackCategoryValue() {
        String cat = videoRole + "-" + id;
        if (videoRole.equals("main") || videoRole.equals("freeview")) {
            String _type = asset.getContainerType();
            if (_type == null) {
                cat = asset.type + "-" + id;
            }
            else {
                cat = _type;
                Integer pId = asset.getContainerPlaylistId();
                if (pId != null) {
                    cat += "-" + pId;
                }
            }
        }
        return cat;
    }

    /**
     * Container position for main or freeview items; null for other roles or when the asset has no
     * container.
     */
    public Integer getTrackNumber() {
        if (videoRole.equals("main") || videoRole.equals("freeview")) {
            return asset.getContainerPosition();
        }
        return null;
    }

    public AssetVideo(Asset asset, Video video) {
        this.id = asset.id;
        this.name = asset.name;
        this.asset = asset;

        this.streamUrl = video.url;
        this.videoRole = video.role;
        this.identifier = video.identifier;
        this.quality = video.quality;
        this.format = video.format;
        this.mediaType = video.mediaType;
        this.isAudio = video.isAudio;
    }

    /**
     * Shallow copy: the new item shares the same Asset object as the source.
     */
    public AssetVideo(AssetVideo a) {
        this.id = a.id;
        this.name = a.name;
        this.asset = a.asset;

        this.streamUrl = a.streamUrl;
        this.videoRole = a.videoRole;
        this.identifier = a.identifier;
        this.quality = a.quality;
        this.format = a.format;
        this.mediaType = a.mediaType;
        this.isAudio = a.isAudio;
    }
}
