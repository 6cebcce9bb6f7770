/*
 * Supplies search suggestions to a drop-down. The Filter runs the typed text through NavAssetMgr
 * on the filter's worker thread, then publishResults swaps in the new asset list and notifies the
 * view. getView inflates or reuses a two-line row showing poster, type and name, and wires share,
 * add-to-favourites or playlist, and like controls for that position. getItem and getCount read
 * whichever list is current, so a position captured by a click handler resolves against the list
 * in place at click time.
 */
package tv.galderel.vod.components.rvSearch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mikepenz.iconics.Iconics;

import java.util.ArrayList;

import tv.galderel.vod.auth.AccountMgr;
import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.DeodApiClient;
import tv.galderel.vod.data.NavAssetMgr;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

public class AutoCompleteAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private DataStore dataStore;
    /**
     * The list starts empty, giving a count of 0, and is replaced wholesale by publishResults
     * rather than edited.
     */
    private ArrayList<Asset> assets = new ArrayList<>();
    
    public AutoCompleteAdapter(Context c) {
        context = c;
    }

   @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
  if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.tmpl_simple_drop_down_2line, parent, false);
            // dataStore is only set when a row is first inflated. The dialog handlers below read
            // it, and they can only be reached from a row built after this assignment.
            this.dataStore = DataStore.getInstance();
     }

       ImageView imgPoster = convertView.findViewById(R.id.imgPoster);
       // The URL is chosen using the current display's poster and landscape poster dimensions. If
       // it comes back null or empty, no load happens and a recycled row keeps its previous image.
       String posterUrl = Helper.findImageUrl(this.getItem(position).images, DisplayMgr.getInstance().getCurrentDimension().posterImage,
               DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage);

        if (!Helper.isNullOrEmpty(posterUrl))
            ImageLoader.loadImage(imgPoster, posterUrl);

        TextView assettype = (TextViewBody)convertView.findViewById(R.id.txtAssetType);
        assettype.setTextColor(UIConfigMgr.getInstance().getColors().secondaryTextColor);
        assettype.setText(getItem(position).type);

        TextView assetname = (TextViewBody) convertView.findViewById(R.id.txtAssetName);
        assetname.setTextColor(UIConfigMgr.getInstance().getColors().secondaryTextColor);
        assetname.setText(getItem(position).name);

        TextView shareItem = convertView.findViewById(R.id.share);
        // The listener is replaced on every getView call, so a recycled row always shares the
        // asset at its current position.
        shareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Asset asset = getItem(position);

                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);

                // The link joins the base URL, the language, "/search/", the id and the slug. For
                // example, id 42 with slug "derby" ends in "/search/42/derby".
                sharingIntent.putExtra(Intent.EXTRA_TEXT, DeodApiClient.getBaseUrl() + DeodApiClient.getLanguage() + "/search/" + asset.id + "/" + asset.slug);
                sharingIntent.setType("text/plain");

                context.startActivity(Intent.createChooser(sharingIntent, "Share Via "));
            }
        });



        final TextView addToFavorties = convertView.findViewById(R.id.addtofavourites);

        // Login state is checked on every bind, so the button appears or hides as the user signs
        // in or out.
        if(AuthMgr.isLoggedIn())
            addToFavorties.setVisibility(View.VISIBLE);
        else
            addToFavorties.setVisibility(View.GONE);

        addToFavorties.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(dataStore.getLocalizedString("_Add_Your_Selected_Item_To_"));
                builder.setCancelable(true);
                // The two dialog buttons choose the destination: the positive one goes to the
                // playlist screen and the negative one adds to favourites.
                builder.setPositiveButton(
                        "My PlayList",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Non-home screens are popped first, so the playlist screen opens
                                // directly on top of home.
                                ScreenMgr.getInstance().popNonHomeEntries();
                                Asset playlist = getItem(position);
                                ScreenMgr.getInstance().navigate(ScreenMgr.Type.ADD_TO_MY_PLAYLIST, playlist, false);
                            }
                        });
                builder.setNegativeButton("My Favorites", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ScreenMgr.getInstance().popNonHomeEntries();
                        Asset playlist = getItem(position);
                        Log.d(Iconics.TAG, "onclick ADD TO FAVORITES");
                        // The asset is added to the container named "favorites" by id. A toast
                        // appears only when the task reports success, and nothing is shown on
                        // failure.
                        AccountMgr.getInstance().addToContainer("favorites", playlist.id, new AccountMgr.OnTaskCompleted() {
                            @Override
                            public void onTaskCompleted(boolean response) {
                                if (response) {
                                    Toast.makeText(
                                            context.getApplicationContext(),
                                            dataStore.getLocalizedString("_msg_add_to_favorites_success_"),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
                final AlertDialog alert = builder.create();
                alert.show();
            }

        });

        final TextView likeItem = convertView.findViewById(R.id.like);
        likeItem.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // On UP the background turns gray and the event is not consumed. DOWN turns it
                // black and returns true so the view keeps receiving the gesture. Other actions,
                // such as MOVE or CANCEL, change nothing and return false.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    likeItem.setBackgroundColor(Color.GRAY);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN){
                    likeItem.setBackgroundColor(Color.BLACK);

                    return true;
                } else {

                    return false;
                }

                return false;
            }

        });

        // The background is reapplied from the UI colours on every bind, overriding any colour a
        // recycled row had.
        convertView.setBackgroundColor(UIConfigMgr.getInstance().getColors().backgroundColor);

        return convertView;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();

                // A null constraint leaves the results empty with a count of 0, which makes
                // publishResults invalidate the list.
                if (constraint != null) {
                    // The blocking fetch is acceptable here because performFiltering runs off the
                    // main thread.
                    ArrayList<Asset> assets = searchNavAssets(context,constraint.toString());
                    // Assign the data to the FilterResults
                    filterResults.values = assets;
                    filterResults.count = assets.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
               // With no results, assets keeps its previous contents and the view is only told the
               // data set is invalid.
               if (results != null && results.count > 0) {
                    assets = (ArrayList<Asset>) results.values;
                   notifyDataSetChanged();
               }
                else {
                    notifyDataSetInvalidated();
                }
            }};

        return filter;

    }

    private ArrayList<Asset> searchNavAssets(Context context, String query){

        // The query is passed straight to NavAssetMgr's synchronous fetch. The context argument is
        // not used in this lookup.
        ArrayList<Asset> navAssets = NavAssetMgr.getInstance().fetchAssetsSync(query.toString());

        return navAssets;
    }

    @Override
    public Asset getItem(int position) {
       return assets.get(position);
    }

    @Override
    public int getCount() {

        return assets.size();
    }

    @Override
    public long getItemId(int position) {

        // The id is just the position, so ids change whenever a new result list is published.
        return position;
    }
}
