/*
 * Shows a flat RecyclerView list of episode Assets, where each row has a title, a hidden heading,
 * share, favourites, play and arrow controls. The constructor copies the caller's list.
 * onCreateViewHolder inflates each row, wraps it in a ripple and fetches the DataStore singleton.
 * onBindViewHolder fills the row and attaches its listeners. Releasing a touch on a row passes its
 * Asset to the OnItemClickListener. The favourites dialog either opens the add-to-playlist screen
 * or adds the item to the "favorites" container. Because dataStore is only set when a holder is
 * created, the dialog and toast code relies on onCreateViewHolder having run first, which
 * RecyclerView does before binding.
 */
package tv.galderel.vod.components.rvEpisode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.common.FlexibleAdapter;
import tv.galderel.vod.components.common.MaterialRippleLayout;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class EpisodeListAdapter extends FlexibleAdapter<EpisodeListAdapter.SimpleViewHolder, ArrayList> {
    private static final String logTag = EpisodeListAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    private ArrayList<Asset> assets = null;
    private OnItemClickListener itemClickListener;
    /**
     * Assigned in onCreateViewHolder, not in the constructor.
     */
    private DataStore dataStore;
    private Activity activity;

    public EpisodeListAdapter(final Activity activity, ArrayList<Asset> modelList, OnItemClickListener itemClickListener) {
        this.activity = activity;
        // The Assets are copied into a new list, so later changes to the caller's list do not
        // change the rows shown.
        this.assets = new ArrayList<>();
        for (Asset asset : modelList) {
            this.assets.add(asset);
        }
        this.itemClickListener = itemClickListener;
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Each bind replaces any earlier touch listener, so a recycled row reports its current
         * Asset and not the one it showed before.
         */
        public void bindTouchListener(final Asset asset, final OnItemClickListener listener) {
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // The listener fires when a touch is released. Its boolean result is ignored.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) listener.onItemClick(asset);
                    // Returning false leaves the event unconsumed, so the view's own touch
                    // handling, such as the ripple, still runs.
                    return false;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder viewHolder, final int position) {
        Asset current = assets.get(position);
        viewHolder.bindTouchListener(current, itemClickListener);
        // Views are looked up on every bind because the holder caches none of them.
        TextViewBody txtEpisodeTitle = viewHolder.itemView.findViewById(R.id.txtEpisodeTitle);
        txtEpisodeTitle.setTextColor(UIConfigMgr.getInstance().getColors().primaryTextColor);
        txtEpisodeTitle.setText(current.title);

        TextViewBody txtEpisodeHeading = viewHolder.itemView.findViewById(R.id.txtEpisodeHeading);
        txtEpisodeHeading.setTextColor(UIConfigMgr.getInstance().getColors().secondaryTextColor);
        txtEpisodeHeading.setText(current.heading);
        // The heading text and colour are set, but the view is then hidden.
        txtEpisodeHeading.setVisibility(View.GONE);

        TextView share = viewHolder.itemView.findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Asset is read using the position captured when the row was bound.
                Asset asset = assets.get(position);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the base URL, then the language, then "/search/", the id, "/"
                // and the slug. For id 42 and slug "ep-1" it ends in "/search/42/ep-1".
                sendIntent.putExtra(Intent.EXTRA_TEXT, DeodApiClient.getBaseUrl() + DeodApiClient.getLanguage() +
                        "/search/" + asset.id + "/" + asset.slug);
                sendIntent.setType("text/plain");
                activity.startActivity(Intent.createChooser(sendIntent, "Share Via "));
            }
        });

        TextView addtofavourites = viewHolder.itemView.findViewById(R.id.addtofavourites);
        // Login state is checked only at bind time, so the button's visibility updates only when
        // the row is bound again.
        if (AuthMgr.isLoggedIn())
            addtofavourites.setVisibility(View.VISIBLE);
        else
            addtofavourites.setVisibility(View.GONE);
        addtofavourites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The positive button opens the add-to-playlist screen and the negative button
                // adds the item to favourites. The dialog can be dismissed without choosing
                // either.
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                builder.setMessage(dataStore.getLocalizedString("_Add_Your_Selected_Item_To_"));
                builder.setCancelable(true);
                builder.setPositiveButton("My PlayList",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Non-home screen entries are popped before navigating, so the
                                // add-to-playlist screen opens on top of home.
                                ScreenMgr.getInstance().popNonHomeEntries();
                                final Asset asset = assets.get(position);
                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.ADD_TO_MY_PLAYLIST, asset, false);
                            }
                        });
                builder.setNegativeButton("My Favorites",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Asset asset = assets.get(position);
                                Log.d(logTag, "onclick ADD TO FAVORITES");
                                // A toast is shown only when the result is true; a false result
                                // produces no message.
                                AccountMgr.getInstance().addToContainer("favorites", asset.id, new AccountMgr.OnTaskCompleted() {
                                    @Override
                                    public void onTaskCompleted(boolean result) {
                                        if (result) {
                                            Toast.makeText(activity.getApplicationContext(), dataStore.getLocalizedString("_msg_add_to_favorites_success_"), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });

                android.app.AlertDialog alert11 = builder.create();
                alert11.show();
            }
        });


        TextView play = viewHolder.itemView.findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Asset asset = assets.get(position);
                dataStore.getLocalizedString("_Listen_For_Free_" + asset.id);
            }
        });

        ImageView imgArrow = viewHolder.itemView.findViewById(R.id.imgRightArrow);
        Helper.setAngleRightIcon(activity, imgArrow, UIConfigMgr.getInstance().getColors().iconColor);
    }

    @Override
    public EpisodeListAdapter.SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The inflater is created from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }

        View layout = inflater.inflate(R.layout.tmpl_episode_list_item, viewGroup, false);
        // The ripple wrapper replaces the inflated layout as the holder's itemView, so
        // findViewById during binding searches inside the wrapper.
        layout = MaterialRippleLayout.on(layout).rippleOverlay(true).rippleColor(UIConfigMgr.getInstance().getColors().rippleColor).rippleBackground(Color.BLACK).rippleHover(true).create();

        EpisodeListAdapter.SimpleViewHolder holder = new EpisodeListAdapter.SimpleViewHolder(layout);

        dataStore = DataStore.getInstance();

        return holder;
    }

    @Override
    public int getItemCount() {
        // The constructor always sets assets, so this returns the copied list's size.
        return null == this.assets ? 0 : this.assets.size();
    }

    @Override
    public int getItemViewType(int i) {
        // every item uses the same view type
        return 1;
    }

    @Override
    public String toString() {
        // Describes the inherited items field, not the assets list this adapter binds from.
        return items.toString();
    }


    public interface OnItemClickListener {
        /**
         * The adapter ignores the boolean result.
         */
        public boolean onItemClick(Asset asset);
    }
}
