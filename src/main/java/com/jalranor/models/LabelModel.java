/*
 * A plain holder of four strings whose getters and setters store and return values unchanged, with
 * no check that id or image is non-empty. Setting null replaces the "" default, so a getter can
 * then return null.
 */
package com.jalranor.models;

/**
 * A label shown on a channel card.
 */
public class LabelModel extends BaseModel {

    private String id = "";
    private String user_id = "";
    private String name = "";
    private String image = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
