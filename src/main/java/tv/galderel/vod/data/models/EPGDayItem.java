/*
 * One selectable day in a program guide: display name, key, start timestamp and position index,
 * filled by Gson or by hand.
 */
package tv.galderel.vod.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EPGDayItem implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("key")
    public String key;

    @SerializedName("startTs")
    public long startTs;

    @SerializedName("index")
    public int index;

    public EPGDayItem() {}
}
