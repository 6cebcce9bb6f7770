/*
 * An immutable menu entry holding a label plus a target screen type, a URL, or both; whichever
 * constructor is used, any field it does not receive stays null, and no setters exist.
 */
package tv.galderel.vod.components.rvMenu;

import java.io.Serializable;

import tv.galderel.vod.fragments.ScreenMgr;

public class MenuItem implements Serializable {
    private String text;
    private ScreenMgr.Type screenType;
    private String url;

    public ScreenMgr.Type getScreenType() {
        return screenType;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public MenuItem(String s, ScreenMgr.Type typ) {
        text = s;
        screenType = typ;
        url = null;
    }

    /**
     * Items made here return a null screen type, so MenuAdapter never treats them as the active
     * row or as the search row.
     */
    public MenuItem(String s, String u) {
        text = s;
        screenType = null;
        url = u;
    }

    public MenuItem(String s, ScreenMgr.Type typ, String u) {
        text = s;
        screenType = typ;
        url = u;
    }
}
