/*
 * The id and token start as null, unlike the "" defaults of the other models, so callers must
 * check both before use.
 */
package com.jalranor.models;

/**
 * The signed-in user, kept as JSON in the encrypted preferences.
 */
public class UserModel extends BaseModel {

    private String id;
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
