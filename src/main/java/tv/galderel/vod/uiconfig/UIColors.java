/*
 * ARGB colour defaults, written as 0xAARRGGBB. UIConfigMgr.applySettings finds these fields by
 * their exact names through reflection, so renaming a field changes the setting key that sets it.
 */
package tv.galderel.vod.uiconfig;

import java.io.Serializable;

/**
 * The colours of the screens, as ARGB values. Built with light text on a dark background; the
 * application settings can replace each colour (see UIConfigMgr.applySettings).
 */
public class UIColors implements Serializable {
    /**
     * Fields must stay public, non-final int fields. getField finds only public fields, and setInt
     * on a final field throws, so that setting would be skipped.
     */
    public int accentButtonText = 0xFFFFFFFF;
    public int accentColor = 0xFFFF8000;
    public int accentDark = 0xFFB35A00;
    public int actionTextColor = 0xFFFFFFFF;
    public int activeColor = 0xFFFF8000;
    /**
     * The alpha byte 0xCC is 204 of 255, about 80% opaque.
     */
    public int backgroundAlpha = 0xCC101010;
    public int backgroundColor = 0xFF101010;
    public int bodyTextColor = 0xFFFFFFFF;
    public int bodyTitleColor = 0xFFFFFFFF;
    public int borderColor = 0xFF555555;
    public int buttonTextColor = 0xFFFFFFFF;
    public int dividerColor = 0xFF333333;
    public int downloadInfoText = 0xFFAAAAAA;
    public int fieldBgColor = 0xFF202020;
    public int fieldIconColor = 0xFFFF8000;
    public int formFieldBackground = 0xFF202020;
    public int formFieldBorder = 0xFF555555;
    public int formFieldTextColor = 0xFFFFFFFF;
    public int headerBackgroundColor = 0xFF181818;
    public int headerTextColor = 0xFFFFFFFF;
    public int highlightColor = 0xFFFF8000;
    public int highlightTextColor = 0xFFFF8000;
    public int iconColor = 0xFFFFFFFF;
    public int iconPressedColor = 0xFFFF8000;
    public int imagePlaceholder = 0xFF2A2A2A;
    public int indicatorColor = 0xFFFF8000;
    public int infoTextColor = 0xFFAAAAAA;
    public int itemBackgroundColor = 0xFF181818;
    public int itemTextColor = 0xFFFFFFFF;
    public int labelBackgroundColor = 0xFF303030;
    public int labelTextColor = 0xFFAAAAAA;
    public int listHighlight = 0xFF2C2C2C;
    public int listItemText = 0xFFFFFFFF;
    public int loadingIndicatorColor = 0xFFFF8000;
    public int menuColor = 0xFF141414;
    public int menuTextColor = 0xFFFFFFFF;
    public int menuTextPressedColor = 0xFFFF8000;
    public int noDecoButtonTextColor = 0xFFFFFFFF;
    public int overlayTextColor = 0xFFFFFFFF;
    /**
     * The guide cells draw this colour through Helper.withAlpha with 0.5f.
     */
    public int panelColor = 0xFF1C1C1C;
    public int popupBgColor = 0xFF202020;
    public int pressedColor = 0xFFFF8000;
    public int primaryTextColor = 0xFFFFFFFF;
    public int progressColor = 0xFFFF8000;
    public int rippleColor = 0xFF808080;
    public int searchTextColor = 0xFFAAAAAA;
    public int secondaryBackgroundColor = 0xFF1C1C1C;
    public int secondaryButtonBackground = 0xFF3A3A3A;
    public int secondaryButtonDark = 0xFF2A2A2A;
    public int secondaryButtonText = 0xFFFFFFFF;
    public int secondaryTextColor = 0xFFAAAAAA;
    public int selectedTextColor = 0xFFFF8000;
    public int separatorColor = 0xFF333333;
    public int strokeColor = 0xFF555555;
    public int textActive = 0xFFFF8000;
    public int textColor = 0xFFFFFFFF;
    public int textInactive = 0xFFAAAAAA;
    public int textPressedColor = 0xFFFF8000;
    public int titleTextColor = 0xFFFFFFFF;
    public int toolbarBackground = 0xFF101010;
    public int toolbarForeground = 0xFFFFFFFF;
    public int toolbarPressed = 0xFFFF8000;
}
