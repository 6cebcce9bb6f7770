/*
 * A user subscription with its id, plan name and price text, asset name, and start, end, cancel
 * and renewal dates.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Subscription implements Serializable {

    @SerializedName("Id")              public int id;
    @SerializedName("StartDate")       public String startDate;
    @SerializedName("EndDate")         public String endDate;
    /**
     * All dates stay raw strings; any parsing or formatting has to happen outside this class.
     */
    @SerializedName("CancelDate")      public String cancelDate;
    @SerializedName("RenewalDate")     public String renewalDate;
    @SerializedName("PayPlanName")     public String payPlanName;
    @SerializedName("PayPlanPriceText") public String payPlanPriceText;
    @SerializedName("AssetName") public String assetName;
}
