/*
 * A content rating with id, name, code, numeric level, short and long descriptions and images,
 * each field mapped from its JSON key by Gson.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Rating implements Serializable {

    @SerializedName("Id")               public int id;
    @SerializedName("Name")             public String name;
    @SerializedName("Code")             public String code;
    @SerializedName("Level")            public int level;
    @SerializedName("DescriptionShort") public String descriptionShort;
    @SerializedName("DescriptionLong")  public String descriptionLong;
    /**
     * Null, not an empty list, when Images is absent.
     */
    @SerializedName("Images")           public ArrayList<Image> images;
}
