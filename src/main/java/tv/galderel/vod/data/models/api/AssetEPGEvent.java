/*
 * Guide event attached to an asset: id, start and end date strings, the scheduled program as a
 * full Asset, a list of action names and an optional recording.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AssetEPGEvent implements Serializable {

    @SerializedName("Id")
    public int id;

    @SerializedName("StartDate")
    public String startDate;

    @SerializedName("EndDate")
    public String endDate;

    @SerializedName("Program")
    public Asset program;

    @SerializedName("Actions")
    public ArrayList<String> actions;

    @SerializedName("Recording")
    public Recording recording;
}
