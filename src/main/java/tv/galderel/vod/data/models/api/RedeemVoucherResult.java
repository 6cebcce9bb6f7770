/*
 * Holds the message text the server returns after a voucher redemption.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedeemVoucherResult implements Serializable {

    @SerializedName("Message") public String message;
}
