/*
 * Builds the top menu, where each MenuItem becomes a text row except the SEARCH item, which
 * becomes a search icon. On each bind, the adapter asks ScreenMgr for the current screen type and
 * draws the matching row in the active color from UIConfigMgr. Taps on text rows reach the
 * OnItemClickListener through a touch listener on the row. The search icon has its own click
 * handler, which either opens the search screen or goes back from it. Rows are wrapped in a
 * MaterialRippleLayout when created, and each holder remembers the row's original text colors so
 * that binds can restore them.
 */
package tv.galderel.vod.components.rvMenu;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;

import tv.galderel.vod.components.common.MaterialRippleLayout;
import tv.galderel.vod.components.customViews.TextViewMenu;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.DeodIcon;
import tv.cyvoro.vod.R;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.SimpleViewHolder> {

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        // The menu text colors TextViewMenu sets up, given back to a row that is not active.
        final ColorStateList menuTextColors;

        SimpleViewHolder(View view) {
            super(view);
            // Read at creation, before any bind has changed the color, so these are the colors the
            // layout itself defines.
            menuTextColors = ((TextViewMenu) view.findViewById(R.id.txtListItem)).getTextColors();
        }

        /**
         * Called on every bind, replacing the touch listener left by the row's previous item.
         */
        public void bindListener(final MenuItem item, final OnItemClickListener listener) {
            itemView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Any ACTION_UP counts, including one that ends a drag or scroll which started
                    // on this row.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        listener.onMenuItemClick(item);
                    }
                    // Returning false leaves the event unconsumed, so the row's own touch
                    // handling, including the ripple wrapper, still receives it.
                    return false;
                }
            });
        }
    }

    public interface OnItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private Context context;
    private ArrayList<MenuItem> items;
    private LayoutInflater inflater;
    private MenuAdapter.OnItemClickListener listener;

    public MenuAdapter(Activity activity,
                       ArrayList<MenuItem> items,
                       MenuAdapter.OnItemClickListener listener) {
        this.context = activity;
        this.items = items;
        this.listener = listener;
    }

    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        MenuItem item = items.get(position);
        TextViewMenu textViewMenu = holder.itemView.findViewById(R.id.txtListItem);

        // get menu colors
        int textSelectedColor = UIConfigMgr.getInstance().getColors().activeColor;
        int textUnSelectedColor = UIConfigMgr.getInstance().getColors().menuColor;

        // get active menu item
        ScreenMgr.Type previousType = ScreenMgr.getInstance().getPreviousItem().type;
        // The search row is chosen by screen type, not by position.
        if (item.getScreenType() == ScreenMgr.Type.SEARCH) {
            RelativeLayout rlSearchView = holder.itemView.findViewById(R.id.rlSearchIcon);
            ImageView searchIcon = rlSearchView.findViewById(R.id.imgSearch);
            StateListDrawable states = new StateListDrawable();

            // While search is showing, a single empty state set matches every state, so the icon
            // stays in the active color even when it is pressed.
            if (previousType == ScreenMgr.Type.SEARCH) {
                states.addState(new int[]{},
                        new IconicsDrawable(context)
                                .icon(DeodIcon.Icon.gmd_search)
                                .color(textSelectedColor)
                                .sizePx((int) context.getResources().
                                        getDimension(R.dimen.iconFontDp)));
            } else {

                // StateListDrawable uses the first state set that matches, so the pressed state
                // must come before the empty set; otherwise the empty set would match first and
                // the pressed color would never show.
                states.addState(new int[]{android.R.attr.state_pressed},
                        new IconicsDrawable(context)
                                .icon(DeodIcon.Icon.gmd_search)
                                .color(textSelectedColor)
                                .sizePx((int) context.getResources().
                                        getDimension(R.dimen.iconFontDp)));

                states.addState(new int[]{},
                        new IconicsDrawable(context)
                                .icon(DeodIcon.Icon.gmd_search)
                                .color(textUnSelectedColor)
                                .sizePx((int) context.getResources().
                                        getDimension(R.dimen.iconFontDp)));
            }
            searchIcon.setImageDrawable(states);
            // previousType is captured at bind time, so a tap acts on the screen type from the
            // last bind: from any other screen it opens search, and from search it goes back.
            searchIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (previousType != ScreenMgr.Type.SEARCH) {
                        ScreenMgr.getInstance().
                                navigate(ScreenMgr.Type.SEARCH, null, true);
                    } else {
                        ScreenMgr.getInstance().goBack();
                    }
                }
            });

            // Holders are reused, so this branch shows the icon and hides the text, and the other
            // branch restores the text layout for the remaining items.
            rlSearchView.setVisibility(View.VISIBLE);
            textViewMenu.setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.rlSearchIcon).setVisibility(View.GONE);
            textViewMenu.setVisibility(View.VISIBLE);
            // The active row gets the active color; other rows get the menu text colors back, so a
            // recycled row does not keep a previous highlight.
            textViewMenu.setTextColor(previousType == item.getScreenType()
                    ? ColorStateList.valueOf(textSelectedColor) : holder.menuTextColors);
        }
        // On the search row, this text goes to a view that was just hidden.
        textViewMenu.setText(item.getText());
        // Only text rows can receive touches in practice, since the search row's text view is
        // gone.
        holder.bindListener(item, listener);
    }

    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        // The holder's itemView is the ripple wrapper, and findViewById on it still reaches the
        // inflated row's children.
        MaterialRippleLayout materialRippleLayout = MaterialRippleLayout.on
                (inflater.inflate(R.layout.tmpl_top_menu_item, parent, false))
                .rippleOverlay(false).rippleAlpha(0f).rippleColor(Color.BLACK).rippleHover(false).create();
        return new SimpleViewHolder(materialRippleLayout);
    }

    public int getItemCount() {
        return items.size();
    }
}
