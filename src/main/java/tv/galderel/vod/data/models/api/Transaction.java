/*
 * One transaction record: id, date, amount text, description and status message, each taken from
 * the JSON key of the same name.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Transaction implements Serializable {

    @SerializedName("Id")            public int id;
    @SerializedName("Date")          public String date;
    @SerializedName("AmountText")    public String amountText;
    @SerializedName("Description")   public String description;
    @SerializedName("StatusMessage") public String statusMessage;
}
