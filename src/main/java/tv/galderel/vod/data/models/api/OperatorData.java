/*
 * Gson-mapped record of one operator entry, with its dates and its byte-count text kept as raw
 * strings, exactly as the JSON carries them.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OperatorData implements Serializable {

    @SerializedName("Id")        public int id;
    @SerializedName("StartDate") public String startDate;
    @SerializedName("EndDate")   public String endDate;
    @SerializedName("DataBytesText")   public String dataBytesText;
    @SerializedName("Description")   public String description;

}
