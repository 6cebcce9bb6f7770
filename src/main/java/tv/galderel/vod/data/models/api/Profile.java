/*
 * Gson fills each field from the capitalised key; a key missing from the JSON leaves that field
 * null.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user's own details, as the account profile endpoint sends them.
 */
public class Profile implements Serializable {
    @SerializedName("Username") public String username;
    @SerializedName("Email")    public String email;
    @SerializedName("Mobile")   public String mobile;
    @SerializedName("Name")     public String name;
    @SerializedName("Surname")  public String surname;
}
