/*
 * Promotional banner from the API with an id, link target and flags, images, a link title and up
 * to five title lines. Besides Gson mapping, it can be built by hand from a button flag, button
 * text, titles and an image URL.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Banner implements Serializable {

    @SerializedName("Id")
    public int id;

    @SerializedName("Name")
    public String name;

    @SerializedName("Url")
    public String url;

    @SerializedName("UrlNewPage")
    public boolean urlNewPage;

    @SerializedName("UrlResolve")
    public boolean urlResolve;

    @SerializedName("AuthenticationRequired")
    public boolean authenticationRequired;

    @SerializedName("Images")
    public List<Image> images ;

    @SerializedName("LinkTitle")
    public String linkTitle;

    @SerializedName("Title1")
    public String title1;

    @SerializedName("Title2")
    public String title2;

    @SerializedName("Title3")
    public String title3;

    @SerializedName("Title4")
    public String title4;

    @SerializedName("Title5")
    public String title5;

    /**
     * Private and without a key mapping; outside this class it is reached only through getButton
     * and setButton.
     */
    private Boolean button;

    public String buttonText;

    public String imgUrl;

    /**
     * Defaults give no button and empty button text when the hand-built constructor is not used.
     */
    public Banner() {
        button = false;
        buttonText = "";
    }

    /**
     * The last argument goes to imgUrl, not to url; id, images and the link fields keep their
     * defaults.
     */
    public Banner(Boolean button, String buttonText, String title1, String title2, String title3, String title4, String title5, String url) {
        this.button = button;
        this.buttonText = buttonText;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.title4 = title4;
        this.title5 = title5;
        this.imgUrl = url;
    }

    public Boolean getButton() {
        return button;
    }

    public void setButton(Boolean button) {
        this.button = button;
    }

    public int getId() {
        return id;
    }
}
