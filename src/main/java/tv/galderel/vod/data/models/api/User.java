/*
 * Basic account data read by Gson: user id, username, partner id and an active flag.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @SerializedName("Id")        public int id;
    @SerializedName("Username")  public String username;
    @SerializedName("PartnerId") public int partnerId;
    @SerializedName("Active")    public boolean active;
}
