/*
 * Carries a username and password pair, mapped by Gson to JSON keys of the same names and
 * serializable so it can be passed around whole.
 */
package tv.galderel.vod.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivationSuccessModel implements Serializable {

    @SerializedName("username")
    public String username;

    @SerializedName("password")
    public String password;

    public ActivationSuccessModel(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
