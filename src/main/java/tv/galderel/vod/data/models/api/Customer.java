/*
 * Gson maps the API's capitalised JSON keys onto these fields, and getDisplayName builds the name
 * shown from them.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user who created an asset such as a shared playlist.
 */
public class Customer implements Serializable {
    @SerializedName("Id")       public int id;
    @SerializedName("Username") public String username;
    @SerializedName("Name")     public String name;
    @SerializedName("Surname")  public String surname;

    /**
     * Name and surname when either is known, else the user name.
     */
    public String getDisplayName() {
        // For name "Ana" with a null surname the result is "Ana". When both are null or blank it
        // is empty, and username is returned, which may itself be null.
        String fullName = ((name == null ? "" : name) + " " + (surname == null ? "" : surname)).trim();
        return fullName.isEmpty() ? username : fullName;
    }
}
