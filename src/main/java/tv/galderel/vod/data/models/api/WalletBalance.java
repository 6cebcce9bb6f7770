/*
 * Wallet balance holding the amount as a string and a separate text form of it.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WalletBalance implements Serializable {

    @SerializedName("WalletAmount")     public String walletAmount;
    @SerializedName("WalletAmountText") public String walletAmountText;
}
