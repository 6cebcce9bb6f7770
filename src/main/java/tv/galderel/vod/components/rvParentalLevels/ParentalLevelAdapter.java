/*
 * Shows each Rating in a list row built through Helper.setupMaterialItem. A row takes the active
 * style when its code equals the parental rating code held by DataStore, and a tap passes that
 * Rating to the listener given at construction. The list is fixed at construction; the adapter has
 * no way to change it.
 */
package tv.galderel.vod.components.rvParentalLevels;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.models.api.Rating;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

/**
 * Lists the parental rating levels by code (as the parental control screen shows the chosen one),
 * the one of the profile being edited marked active; a tap
 * hands the rating to the listener.
 */
public class ParentalLevelAdapter extends RecyclerView.Adapter<ParentalLevelAdapter.SimpleViewHolder> {

    private final Activity activity;
    private final ArrayList<Rating> ratings;
    private final OnItemClickListener itemClickListener;

    public ParentalLevelAdapter(Activity activity, ArrayList<Rating> ratings, OnItemClickListener itemClickListener) {
        this.activity = activity;
        // A null list becomes an empty one, so getItemCount() returns 0 instead of failing.
        this.ratings = ratings != null ? ratings : new ArrayList<Rating>();
        this.itemClickListener = itemClickListener;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tmpl_genre_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        final Rating rating = ratings.get(position);
        // A rating with a null code is never active, even if the stored code is also null.
        boolean active = rating.code != null && rating.code.equals(DataStore.getInstance().getParentalRatingCode());
        // A new MaterialItem is made on every bind. The click listener captures this position's
        // Rating, so a recycled row always reports the rating it currently shows.
        MaterialItem materialItem = new MaterialItem(holder.itemView,
                active ? MaterialViewType.GENERIC_LIST_ITEM_ACTIVE : MaterialViewType.GENERIC_LIST_ITEM,
                rating.code, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean that onItemSelected returns is ignored here.
                itemClickListener.onItemSelected(rating);
            }
        });
        Helper.setupMaterialItem(activity, materialItem);
    }

    @Override
    public int getItemCount() {
        return ratings.size();
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        boolean onItemSelected(Rating item);
    }
}
