/*
 * Holds one advertisement record as a mutable bean in which each getter returns its field and each
 * setter stores the argument as given, with no checks or conversion. Fields are package-private,
 * so classes in com.jalranor.models can also read and write them without the accessors.
 */
package com.jalranor.models;

public class AdsModel extends BaseModel {
    String ads_url;
    String id;
    /**
     * skipTime and intervalTiem are ints that read 0 until set, so an unset value looks the same
     * as a stored 0.
     */
    int skipTime;
    int intervalTiem;
    String clickUrl;
    String countries;
    /**
     * Starts as "" while every other String here starts as null.
     */
    String ad_type="";
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    public int getIntervalTiem() {
        return intervalTiem;
    }

    public void setIntervalTiem(int intervalTiem) {
        this.intervalTiem = intervalTiem;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAds_url() {
        return ads_url;
    }

    public void setAds_url(String ads_url) {
        this.ads_url = ads_url;
    }

    public String getCountries() {
        return countries;
    }

    public void setCountries(String countries) {
        this.countries = countries;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    @Override
    public String toString() {
        // Prints only id, ads_url, countries and ad_type, so an unset id shows as id='null'.
        return "AdsModel{" +
                "id='" + id + '\'' +
                ", ads_url='" + ads_url + '\'' +
                ", countries='" + countries + '\'' +
                ", ad_type='" + ad_type + '\'' +
                '}';
    }
}
