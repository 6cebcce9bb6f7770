/*
 * One search result group: a display date string and its assets.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RaceArchivesSearchResultItem implements Serializable {

    @SerializedName("ProgramDateDisplay") public String programDateDisplay;
    /**
     * Starts as an empty list, so a result without an Assets key iterates as empty instead of
     * null.
     */
    @SerializedName("Assets")             public ArrayList<Asset> assets = new ArrayList<>();
}
