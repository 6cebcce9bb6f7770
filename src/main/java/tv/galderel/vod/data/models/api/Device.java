/*
 * A registered device: id, name, type, last-login and registration date strings, and a current
 * flag, all from capitalized JSON keys.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Device implements Serializable {

    @SerializedName("Id")
    public int id;

    @SerializedName("Name")
    public String name;

    @SerializedName("Type")
    public String type;

    @SerializedName("LastLoginDate")
    public String lastLoginDate;

    @SerializedName("RegistrationDate")
    public String registrationDate;

    @SerializedName("Current")
    public boolean current;
}
