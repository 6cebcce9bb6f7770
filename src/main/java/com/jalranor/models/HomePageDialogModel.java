/*
 * Holds a record of eight String fields, among them _en and _ar titles, an image value and several
 * ids, as a mutable bean: each setter stores its argument unchanged and each getter returns it,
 * with no validation. All fields start as null and are package-private, so classes in
 * com.jalranor.models can reach them directly.
 */
package com.jalranor.models;

public class HomePageDialogModel extends BaseModel {
    String title_en;
    String title_ar;
    String type;
    String img;
    String announcement_id;
    String item_details_id;
    /**
     * is_login and isRadio are Strings, not booleans, so a caller tests them by comparing text and
     * must allow for null.
     */
    String is_login;
    String isRadio;

    public String getIsRadio() {
        return isRadio;
    }

    public void setIsRadio(String isRadio) {
        this.isRadio = isRadio;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getIs_login() {
        return is_login;
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }


    public String getAnnouncement_id() {
        return announcement_id;
    }

    public void setAnnouncement_id(String announcement_id) {
        this.announcement_id = announcement_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle_ar() {
        return title_ar;
    }

    public void setTitle_ar(String title_ar) {
        this.title_ar = title_ar;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getItem_details_id() {
        return item_details_id;
    }

    public void setItem_details_id(String item_details_id) {
        this.item_details_id = item_details_id;
    }
}
