/*
 * Data for one row in a material-style list: its view type, texts, enabled state and click
 * handler, plus slots for the views and styling that render it.
 */
package tv.galderel.vod.components.common;

import android.view.View;
import android.widget.ImageView;

import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.Common;
import tv.galderel.vod.data.enums.MaterialViewType;

public class MaterialItem {
    public MaterialViewType viewType;
    public String label;
    public String subtitle;
    public String caption;
    public Common.ButtonType buttonType;
    public View.OnClickListener clickListener;
    public boolean enabled;
    /**
     * No constructor sets the view references, so they start null.
     */
    public TextViewBody footerView;
    public TextViewBody titleView;
    public TextViewBody subtitleView;
    public ImageView imageView;
    /**
     * Defaults to 0 as no constructor sets it.
     */
    public int position;
    public View view;
    /**
     * The colour of the row's texts and of its arrow.
     */
    public int textColor;
    /**
     * Whether the row shows an arrow at its right end.
     */
    public boolean showArrow;


    /**
     * Subtitle and caption start as empty strings rather than null; view fields, position,
     * textColor and showArrow keep Java defaults until set.
     */
    public MaterialItem(View view, MaterialViewType materialViewType, Common.ButtonType buttonType, String label, boolean enabled, View.OnClickListener clickListener){
        this.view = view;
        this.viewType = materialViewType;
        this.buttonType = buttonType;
        this.label = label;
        this.subtitle = "";
        this.caption = "";
        this.enabled = enabled;
        this.clickListener = clickListener;
    }

    /**
     * Same as above without a button type, so buttonType stays null.
     */
    public MaterialItem(View view, MaterialViewType materialViewType, String label, boolean enabled, View.OnClickListener clickListener){
        this.view = view;
        this.viewType = materialViewType;
        this.label = label;
        this.subtitle = "";
        this.caption = "";
        this.enabled = enabled;
        this.clickListener = clickListener;
    }

    /**
     * Takes a subtitle; caption still starts empty.
     */
    public MaterialItem(View view,MaterialViewType materialViewType, String label, String subtitle, boolean enabled, View.OnClickListener clickListener){
        this.view = view;
        this.viewType = materialViewType;
        this.label = label;
        this.subtitle = subtitle;
        this.caption = "";
        this.enabled = enabled;
        this.clickListener = clickListener;
    }

    public MaterialItem(View view,MaterialViewType materialViewType, String label, String subtitle, String caption, boolean enabled, View.OnClickListener clickListener){
        this.view = view;
        this.viewType = materialViewType;
        this.label = label;
        this.subtitle = subtitle;
        this.caption = caption;
        this.enabled = enabled;
        this.clickListener = clickListener;
    }
}
