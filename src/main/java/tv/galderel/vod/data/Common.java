/*
 * Holds shared enums. ButtonType names the action buttons for trailers, previews, watching,
 * downloading in its stages, scheduling and sharing.
 */
package tv.galderel.vod.data;

public class Common {
/**
 * Two naming families share this enum, the BUTTON_TYPE_ values and the BTN_ values, so code that
 * switches on it must cover both.
 */
public enum ButtonType {
        BUTTON_TYPE_TRAILER, // video trailer button
        BUTTON_TYPE_PREVIEW,
        BUTTON_TYPE_WATCH,
        BUTTON_TYPE_DOWNLOAD,

        /**
         * Ordinals follow declaration order, so inserting or moving a constant changes ordinal()
         * and the index of every later constant in values().
         */
        BTN_WATCH_ONLINE,// Watch online button
        BTN_DOWNLOAD,
        BTN_DOWNLOAD_NOW,
        BTN_DOWNLOAD_WATCH_PARTIAL_OFFLINE,
        BTN_DOWNLOAD_WATCH_WHILE_DOWNLOADING,
        BTN_DOWNLOAD_WATCH_OFFLINE ,
        BTN_DOWNLOAD_PAUSE_CONTINUE,
        BTN_DOWNLOAD_RESTART,
        BTN_DOWNLOAD_CANCEL_REMOVE,
        BTN_DOWNLOAD_DELETE_ALL ,
        BTN_DOWNLOAD_ADD_TO_SCHEDULE,
        BTN_DOWNLOAD_REMOVE_FROM_SCHEDULE,
        BTN_DOWNLOAD_SETTINGS,
        BTN_SHARE,
    }
}
