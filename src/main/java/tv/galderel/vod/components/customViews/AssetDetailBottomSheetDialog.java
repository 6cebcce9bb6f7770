/*
 * Shows a bottom sheet with an asset's poster, title, rating, HD and duration badges, plus play,
 * favorite, add-to-playlist and info buttons. newInstance packs the asset and an optional
 * collection into the fragment arguments. onCreate reads them back into fields, and onCreateView
 * builds every view from those fields. Badge outlines and button icons take their colors from
 * UIConfigMgr, and the favorite and add buttons appear only for a logged-in user. Each button
 * hands its work to a manager singleton and then closes the sheet; the two account actions close
 * it only after their asynchronous callback returns.
 */
package tv.galderel.vod.components.customViews;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

import java.util.ArrayList;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.NavAssetMgr;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.FaIcon;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

public class AssetDetailBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Read from the "ASSET" argument in onCreate; onCreateView and every click handler dereference
     * it, so it must be set before the view is built.
     */
    private Asset asset;
    /**
     * Optional and may be null. It is passed as-is to playCollection when play is tapped.
     */
    private Collection collection;

    /**
     * The asset is always stored, even when null, but the collection key is written only for a
     * non-null collection. onCreate then reads null for a missing key. Keeping both in the
     * arguments Bundle lets them survive fragment re-creation by the framework.
     */
    public static AssetDetailBottomSheetDialog newInstance(Asset asset, Collection collection) {
        Bundle args = new Bundle();
        args.putSerializable("ASSET", asset);
        if (collection!= null) {
            args.putSerializable("COLLECTION", collection);
        }

        AssetDetailBottomSheetDialog fragment = new AssetDetailBottomSheetDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are null only when the fragment was built without newInstance; the fields then
        // stay null.
        if (args != null) {
            asset = (Asset)args.getSerializable("ASSET");
            collection = (Collection)args.getSerializable("COLLECTION");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_asset_detail_bottom_sheet, container, false);
        Helper.setBackgroundDefault(view);

        // load poster
        String imgUrl = Helper.findImageUrl(this.asset.images, new DisplayMgr.ImageConfig[]{DisplayMgr.getInstance().getCurrentDimension().posterImage, DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage});
        ImageView poster = view.findViewById(R.id.posterView);
        // imgUrl comes from Helper.findImageUrl, given the current dimension's posterImage config
        // before its landscapePosterImage config.
        ImageLoader.loadImage(poster, imgUrl);
        // load title
        CustomTextView title = view.findViewById(R.id.titleView);
        title.setText(this.asset.title);
        // load rating
        CustomTextView rating = view.findViewById(R.id.ratingView);
        if (rating != null) {
            // update background color
            StateListDrawable stateListDrawable = (StateListDrawable) rating.getBackground();
            // The rating background must be a StateListDrawable whose first child is a
            // GradientDrawable, or these casts throw ClassCastException. The child is reached
            // through the shared constant state, so the stroke change applies to every view
            // sharing that state.
            DrawableContainer.DrawableContainerState constantState = (DrawableContainer.DrawableContainerState)stateListDrawable.getConstantState();
            Drawable childDrawable[] = constantState.getChildren();
            GradientDrawable drawableNormal = (GradientDrawable)childDrawable[0];
            // GradientDrawable.setStroke takes its width in pixels, so the outline is 2 px
            // regardless of screen density.
            drawableNormal.setStroke(2, UIConfigMgr.getInstance().getColors().accentColor);
            // set text
            if (!Helper.isNullOrEmpty(this.asset.rating)) {
                // The badge shows the rating's code and is GONE when the rating is null or empty,
                // so the badges after it move left.
                rating.setText(this.asset.rating.code);
                rating.setVisibility(View.VISIBLE);
            } else {
                rating.setVisibility(View.GONE);
            }
        }
        // load hd
        CustomTextView hdView = view.findViewById(R.id.hdView);
        if (hdView != null) {
            // update background color
            StateListDrawable stateListDrawable = (StateListDrawable) hdView.getBackground();
            DrawableContainer.DrawableContainerState constantState = (DrawableContainer.DrawableContainerState)stateListDrawable.getConstantState();
            Drawable childDrawable[] = constantState.getChildren();
            GradientDrawable drawableNormal = (GradientDrawable)childDrawable[0];
            // Same stroke update as the rating badge; the HD badge background must have the same
            // StateListDrawable/GradientDrawable structure.
            drawableNormal.setStroke(2, UIConfigMgr.getInstance().getColors().accentColor);
            // set text
            if (this.asset.isHD) {
                hdView.setText("HD");
                hdView.setVisibility(View.VISIBLE);
            } else {
                hdView.setVisibility(View.GONE);
            }
        }
        // load duration
        CustomTextView duration = view.findViewById(R.id.durationView);
        if (duration != null) {
            // set text
            if (this.asset.duration != 0) {
                // Integer division by 60 drops the remainder, e.g. 5430 becomes "90" followed by
                // the localized "_min_" string.
                duration.setText(this.asset.duration / 60 + " " + DataStore.getInstance().getLocalizedString("_min_"));
                duration.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, unlike GONE for the other badges, keeps the duration's space in the
                // layout.
                duration.setVisibility(View.INVISIBLE);
            }
        }

        // load play button
        ImageButton btnPlay = view.findViewById(R.id.btnPlay);
        if (btnPlay != null) {
            // Tints the button's outline and builds its pressed/normal icon; see styleIconButton.
            styleIconButton(view, btnPlay, FaIcon.Icon.fa_play);
            // Passes the asset id and the possibly null collection to NavAssetMgr, then dismisses
            // right away without waiting for playback to start.
            btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // send play event
                    NavAssetMgr.getInstance().playCollection(asset.id, collection);
                    // close bottom sheet
                    dismiss();
                }
            });
        }

        // load favorite button
        ImageButton btnFavorite = view.findViewById(R.id.btnFavorite);
        if (btnFavorite != null) {
            styleIconButton(view, btnFavorite, FaIcon.Icon.fa_heart);
            btnFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountMgr.getInstance().addToContainer("favorites", asset.id, new AccountMgr.OnTaskCompleted() {
                        @Override
                        public void onTaskCompleted(boolean isSuccessful) {
                            // This callback can run after the fragment is detached; getActivity()
                            // is then null and no toast is shown.
                            if (isSuccessful && getActivity() != null) {
                                Toast.makeText(getActivity(), DataStore.getInstance().getLocalizedString("_msg_add_to_favorites_success_"), Toast.LENGTH_SHORT).show();
                            }
                            // hide bottom sheet, also when the answer comes with the app in the
                            // background; a detached sheet is already gone
                            if (isAdded()) dismissAllowingStateLoss();
                        }
                    });
                }
            });
             // Login is checked once, when the view is built; logging in or out while the sheet is
             // open does not update the button.
             boolean isLoggedIn = AuthMgr.isLoggedIn();
             btnFavorite.setVisibility((isLoggedIn) ? View.VISIBLE : View.GONE);
        }

        // load add button
        ImageButton btnAdd = view.findViewById(R.id.btnAdd);
        if (btnAdd != null) {
            styleIconButton(view, btnAdd, FaIcon.Icon.fa_plus);
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The double-brace initializer builds a one-element list containing
                    // "playlists", so only the playlists container is loaded before the playlist
                    // screen opens.
                    AccountMgr.getInstance().loadContainers(new ArrayList<String>(){
                            {
                                add("playlists");
                            }
                        }, new AccountMgr.OnTaskCompleted() {
                        @Override
                        public void onTaskCompleted(boolean isSuccessful) {
                            // The playlist screen opens only on success, but the sheet is
                            // dismissed in both cases while still attached.
                            if (isSuccessful) {
                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.ADD_TO_MY_PLAYLIST, asset, false);
                            }
                            // close bottom sheet
                            if (isAdded()) dismissAllowingStateLoss();
                        }
                    });
                }
            });
            boolean isLoggedIn = AuthMgr.isLoggedIn();
            // The asset type must exactly match one of four values; contentEquals is
            // case-sensitive, so "Movie" or "series" hides the button.
            boolean isAllowed = isLoggedIn && (this.asset.type.contentEquals("movie") ||
                    this.asset.type.contentEquals("music") ||
                    this.asset.type.contentEquals("episode") ||
                    this.asset.type.contentEquals("race"));
            // isAllowed already includes isLoggedIn, so the button is visible only when the user
            // is logged in and the type matches.
            btnAdd.setVisibility((isLoggedIn && isAllowed) ? View.VISIBLE : View.GONE);
        }

        // load more info button
        ImageButton btnInfo = view.findViewById(R.id.btnInfo);
        if (btnInfo != null) {
            styleIconButton(view, btnInfo, FaIcon.Icon.fa_info);
            // Opens the asset's detail screen by id through NavAssetMgr, then dismisses at once.
            btnInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // open asset details
                    NavAssetMgr.getInstance().openAsset(asset.id);
                    // hide bottom sheet
                    dismiss();
                }
            });
        }

        return view;
    }

    /**
     * Style icon button
     */
    private void styleIconButton(View view, ImageButton imageButton, IIcon iIcon) {
        // The button background must be a StateListDrawable with at least two GradientDrawable
        // children. Index 0 gets a 4 px pressedColor stroke and index 1 a 4 px accentColor stroke,
        // so swapping the child order in the drawable resource swaps these colors.
        StateListDrawable stateListDrawable = (StateListDrawable) imageButton.getBackground();
        DrawableContainer.DrawableContainerState constantState = (DrawableContainer.DrawableContainerState)stateListDrawable.getConstantState();
        Drawable childDrawable[] = constantState.getChildren();
        GradientDrawable drawableFocused = (GradientDrawable)childDrawable[0];
        drawableFocused.setStroke(4, UIConfigMgr.getInstance().getColors().pressedColor);
        GradientDrawable drawableNormal = (GradientDrawable)childDrawable[1];
        drawableNormal.setStroke(4, UIConfigMgr.getInstance().getColors().accentColor);

        // StateListDrawable picks the first state that matches, so the pressed icon must be added
        // before the WILD_CARD entry; reversed, the wildcard would match every state and the
        // pressed color would never show. Both icons use R.dimen.i8dp converted to pixels and
        // truncated to int.
        StateListDrawable stateListIcon = new StateListDrawable();
        stateListIcon.addState(new int[]{android.R.attr.state_pressed}, new IconicsDrawable(view.getContext()).icon(iIcon).color(UIConfigMgr.getInstance().getColors().pressedColor).sizePx((int)view.getResources().getDimension(R.dimen.i8dp)));
        stateListIcon.addState(StateSet.WILD_CARD, new IconicsDrawable(view.getContext()).icon(iIcon).color(UIConfigMgr.getInstance().getColors().accentColor).sizePx((int)view.getResources().getDimension(R.dimen.i8dp)));
        imageButton.setImageDrawable(stateListIcon);
    }
}
