/*
 * Holds the data for one video action button: its type, label, the asset and video it refers to,
 * an optional list of videos and the click handler. Both constructors set the same fields and
 * leave materialItem null; callers read the values back through the getters and may replace the
 * listener later with setOnClickListener.
 */
package tv.galderel.vod.components.rvVideoButton;

import android.view.View;

import java.util.ArrayList;

import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.data.Common;
import tv.galderel.vod.data.models.AssetVideo;
import tv.galderel.vod.data.models.api.Asset;

public class VideoButton {

    private Common.ButtonType buttonType;
    private String label;
    private Asset asset;
    private AssetVideo assetVideo;
    private View.OnClickListener onClickListener;
    /**
     * Starts as an empty list, so getVideos does not return null when the five-argument
     * constructor is used.
     */
    private ArrayList<AssetVideo> videos = new ArrayList<>();

    /**
     * Public and set to null by both constructors; any value is assigned from outside this class.
     */
    public MaterialItem materialItem;

    public VideoButton(Common.ButtonType buttonType, String label, Asset asset, AssetVideo assetVideo, View.OnClickListener onClickListener) {
        this.buttonType = buttonType;
        this.label = label;
        this.asset = asset;
        this.assetVideo = assetVideo;
        this.onClickListener = onClickListener;
        this.materialItem = null;
    }

    public VideoButton(Common.ButtonType buttonType, String label, Asset asset, AssetVideo assetVideo, ArrayList<AssetVideo> videos, View.OnClickListener onClickListener) {
        this.buttonType = buttonType;
        this.label = label;
        this.asset = asset;
        this.assetVideo = assetVideo;
        // Stores the caller's list itself rather than a copy, so later changes to that list show
        // through getVideos.
        this.videos = videos;
        this.onClickListener = onClickListener;
        this.materialItem = null;
    }

    public AssetVideo getAssetVideo() {
        return assetVideo;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public ArrayList<AssetVideo> getVideos() {
        return videos;
    }

    public String getLabel() {
        return label;
    }

    public Common.ButtonType getButtonType() {
        return buttonType;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
