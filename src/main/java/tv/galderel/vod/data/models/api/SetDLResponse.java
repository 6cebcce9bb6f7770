/*
 * Response carrying a session id, a continue flag and an ApiError reason, the same three keys
 * SessionInfo maps.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SetDLResponse implements Serializable {

    @SerializedName("SessionId") public String sessionId;
    @SerializedName("Continue")  public boolean continuee;
    @SerializedName("Reason")    public ApiError reason;
}
