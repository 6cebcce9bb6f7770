/*
 * Registration settings read by Gson: a method string, mobile and email values, and whether the
 * step can be skipped.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegistrationOptions implements Serializable {

    @SerializedName("Method")  public String method;
    @SerializedName("Mobile")  public String mobile;
    @SerializedName("Email")   public String email;
    @SerializedName("CanSkip") public boolean canSkip;
}
