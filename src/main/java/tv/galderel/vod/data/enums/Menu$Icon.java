package tv.galderel.vod.data.enums;

/**
 * Icons a menu can show in its navigation slot.
 */
public enum Menu$Icon {
    IC_BACK,
    IC_MENU,
    IC_CLOSE,
    IC_MY_LIBRARY
}
