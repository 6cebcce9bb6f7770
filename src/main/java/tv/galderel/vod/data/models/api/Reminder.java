/*
 * A reminder tied to a channel Asset and an EPGProgram, with a notified flag and raw date strings.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Reminder implements Serializable {

    @SerializedName("Id")         public int id;
    @SerializedName("IsNotified") public boolean isNotified;
    @SerializedName("StartDate")  public String startDate;
    @SerializedName("EndDate")    public String endDate;
    /**
     * Java serialization of a Reminder also writes these nested objects, so Asset and EPGProgram
     * must be Serializable for it to succeed.
     */
    @SerializedName("Channel")    public Asset channel;
    @SerializedName("Program")    public EPGProgram program;
}
