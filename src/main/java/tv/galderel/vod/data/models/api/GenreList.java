/*
 * A list of genres plus the currently selected one; the constructor starts with an empty list so
 * callers can iterate at once.
 */
package tv.galderel.vod.data.models.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GenreList implements Serializable {

    public String activeGenre;

    @SerializedName("Genres")
    public ArrayList<Genre> genres;

    public GenreList() {
        genres = new ArrayList<>();
    }
}
