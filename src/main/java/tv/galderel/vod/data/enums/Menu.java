/*
 * Holds the menu enums; Icon lists the navigation slot icons.
 */
package tv.galderel.vod.data.enums;

/**
 * Menu settings.
 */
public class Menu {
/**
 * Icons a menu can show in its navigation slot.
 */
public enum Icon {
    IC_BACK,
    IC_MENU,
    IC_CLOSE,
    IC_MY_LIBRARY
}
}
