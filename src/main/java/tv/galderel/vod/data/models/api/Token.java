/*
 * Authentication result holding access, refresh and device tokens, a URL and the User, with expiry
 * as an int.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Token implements Serializable {

    /**
     * Defaults to 0 when ExpiresIn is missing.
     */
    @SerializedName("ExpiresIn")    public int expiresIn;
    @SerializedName("AccessToken")  public String accessToken;
    @SerializedName("RefreshToken") public String refreshToken;
    @SerializedName("DeviceToken")  public String deviceToken;
    @SerializedName("Url")          public String url;
    @SerializedName("User")         public User user;
}
