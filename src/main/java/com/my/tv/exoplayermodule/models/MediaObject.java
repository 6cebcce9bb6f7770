/*
 * Holds the metadata of one playable media item (title, subtitle, image, MIME type, URL, live
 * flag) along with playback state: seekability, volume and the name of the connected device. It
 * flattens that state into a Parcel and back so it can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. The two
 * Boolean fields use a three-state byte so that null survives the round trip.
 */
package com.my.tv.exoplayermodule.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaObject   implements Parcelable
{
    private String currentlyConnectedDeviceName= "";
    private String title;
    private String subtitle;
    private String image;
    private String mime;
    private String url;
    private boolean isLive;
    /**
     * Boxed so it can hold null as well as true or false; like canChangeVolume, it stays true when
     * built through the public constructor, which never sets it.
     */
    private Boolean isSeekable=true;
    private int currentVolume;
    private Boolean canChangeVolume=true;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Any change to one side must
     * be mirrored on the other, or every later field is read from the wrong position.
     */
    protected MediaObject(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        image = in.readString();
        mime = in.readString();
        url = in.readString();
        byte tmpIsSeekable = in.readByte();
        // Byte 0 becomes null and 1 becomes true; any other value becomes false, including the 2
        // that writeToParcel writes for false.
        isSeekable = tmpIsSeekable == 0 ? null : tmpIsSeekable == 1;
        currentVolume = in.readInt();
        byte tmpCanChangeVolume = in.readByte();
        canChangeVolume = tmpCanChangeVolume == 0 ? null : tmpCanChangeVolume == 1;
        currentlyConnectedDeviceName= in.readString();
        isLive = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild instances, singly or as arrays, when reading them out of a
     * Parcel.
     */
    public static final Creator<MediaObject> CREATOR = new Creator<MediaObject>() {
        @Override
        public MediaObject createFromParcel(Parcel in) {
            return new MediaObject(in);
        }

        @Override
        public MediaObject[] newArray(int size) {
            return new MediaObject[size];
        }
    };

    public int getCurrentVolume() {
        return currentVolume;
    }

    public void setCurrentVolume(int currentVolume) {
        this.currentVolume = currentVolume;
    }


    public Boolean getCanChangeVolume() {
        return canChangeVolume;
    }

    public void setCanChangeVolume(Boolean canChangeVolume) {
        this.canChangeVolume = canChangeVolume;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public Boolean getIsSeekable() {
        return isSeekable;
    }

    public void setIsSeekable(Boolean isSeekable) {
        this.isSeekable = isSeekable;
    }

    /**
     * Leaves currentVolume at 0 and keeps the true defaults of isSeekable and canChangeVolume.
     */
    public MediaObject(String title, String subtitle, String image, String mime, String url, String currentlyConnectedDeviceName, boolean isLive) {
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.mime = mime;
        this.url = url;
        this.isLive = isLive;
        this.currentlyConnectedDeviceName = currentlyConnectedDeviceName;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }

    public String getMime() {
        return mime;
    }

    public String getUrl() {
        return url;
    }

    public String getCurrentlyConnectedDeviceName() {
        return currentlyConnectedDeviceName;
    }

    public void setCurrentlyConnectedDeviceName(String currentlyConnectedDeviceName) {
        this.currentlyConnectedDeviceName = currentlyConnectedDeviceName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeString(image);
        parcel.writeString(mime);
        parcel.writeString(url);
        // Three-state encoding: null writes 0, true writes 1 and false writes 2. For example,
        // isSeekable false produces byte 2, which the constructor reads back as false because 2 is
        // not 1.
        parcel.writeByte((byte) (isSeekable == null ? 0 : isSeekable ? 1 : 2));
        parcel.writeInt(currentVolume);
        parcel.writeByte((byte) (canChangeVolume == null ? 0 : canChangeVolume ? 1 : 2));
        parcel.writeString(currentlyConnectedDeviceName);
        // isLive is a primitive and cannot be null, so a plain 0 or 1 byte is enough.
        parcel.writeByte((byte) (isLive ? 1 : 0));
    }

    @Override
    public String toString() {
        return "MediaObject{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", image='" + image + '\'' +
                ", mime='" + mime + '\'' +
                ", url='" + url + '\'' +
                ", currentlyConnectedDeviceName='" + currentlyConnectedDeviceName + '\'' +
                ", isSeekable=" + isSeekable +
                ", currentVolume=" + currentVolume +
                ", canChangeVolume=" + canChangeVolume +
                '}';
    }
}
