/*
 * A Room entity row. Nothing here makes url unique, so two rows may share a url, and a reader has
 * to pick between them.
 */
package com.jalranor.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One cached response of the HTTP cache (table UrlModel): the request URL, its body and when it
 * was stored, in wall-clock milliseconds.
 */
@Entity
public class UrlModel {

    /**
     * With autoGenerate, a uid of 0 on insert counts as unset and Room assigns the next id; any
     * other value is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    private long uid;
    private String url;
    private String response;
    /**
     * The age of an entry is the current time minus this value; 60000 means it was stored one
     * minute earlier.
     */
    private long last_updated_time;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public long getLast_updated_time() {
        return last_updated_time;
    }

    public void setLast_updated_time(long last_updated_time) {
        this.last_updated_time = last_updated_time;
    }
}
