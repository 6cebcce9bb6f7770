/*
 * Pay plan whose id, name and price text come from JSON, paired with the id of the asset it
 * belongs to and exposed through getters.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayPlan implements Serializable {

    @SerializedName("Id") private int id;
    @SerializedName("Name") private String name;
    @SerializedName("PriceText") private String priceText;

    /**
     * Unlike the other fields it has no JSON name annotation; it is set through the constructor or
     * setAssetId, the only setter, so the same plan can be pointed at another asset after
     * creation.
     */
    private int assetId;

    public PayPlan(int assetId, int id, String name, String priceText) {
        this.assetId = assetId;
        this.id = id;
        this.name = name;
        this.priceText = priceText;
    }

    public int getAssetId() {
        return assetId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }
}
