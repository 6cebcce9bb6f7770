/*
 * An immutable title and message pair that can be written whole with Java serialization.
 */
package tv.galderel.vod.data.models;

import java.io.Serializable;

/**
 * One page of the welcome slider: a title and a message.
 */
public class TextSliderItem implements Serializable {
    public final String title;
    public final String message;

    public TextSliderItem(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
