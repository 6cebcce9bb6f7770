/*
 * Shows the user's playlists as rows in a RecyclerView, built on ContainerAdapter, which holds the
 * items and allItems lists. Each Asset's imgUrl is worked out once, when a list arrives through
 * the constructor or setItems. onBindViewHolder then only reads it. View type 2 is a create entry
 * that gets no data, and type 1 rows are filled with a playlist's title, creator and thumbnail.
 * getFilter narrows items to title matches from allItems.
 */
package tv.galderel.vod.components.rvMyLibrary;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;

import java.util.ArrayList;

import tv.galderel.vod.components.common.ContainerAdapter;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

public class MyPlaylistsAdapter extends ContainerAdapter<ContainerAdapter.ItemViewHolder, Asset> {

    /**
     * Holds one playlist row's views; both text views get the configured text color once, at
     * creation, so binding only sets their text.
     */
    public static class ItemViewHolder extends ContainerAdapter.ItemViewHolder {

        public ImageView thumbnail;
        public TextViewBody title;
        public TextViewBody subtitle;

        public ItemViewHolder(View view) {

            super(view);

            this.thumbnail = view.findViewById(R.id.imgThumb);
            this.title = view.findViewById(R.id.txtTitle);
            this.title.setTextColor(UIConfigMgr.getInstance().getColors().textColor);

            this.subtitle = view.findViewById(R.id.txtSubtitle);
            this.subtitle.setTextColor(UIConfigMgr.getInstance().getColors().textColor);
        }
    }

    public static class CreateViewHolder extends ContainerAdapter.CreateViewHolder {

        public CreateViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Every incoming asset gets its thumbnail URL here, so binding never has to choose an image
     * size.
     */
    public MyPlaylistsAdapter(ArrayList<Asset> items) {

        super(items);

        for (Asset asset : items) {
            resolveImageUrl(asset);
        }
    }

    /**
     * Writes the result into the asset itself. Channel assets are matched against the current
     * dimension's channel thumbnail size, and any other type against its poster and then its
     * landscape poster size.
     */
    private void resolveImageUrl(Asset asset) {

        if (asset.type.contentEquals("channel")) {
            asset.imgUrl = Helper.findImageUrl(asset.images, DisplayMgr.getInstance().getCurrentDimension().channelThumbnail);
        }
        else {
            asset.imgUrl = Helper.findImageUrl(asset.images, DisplayMgr.getInstance().getCurrentDimension().posterImage, DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage);
        }
    }

    @Override
    public ContainerAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        // View type 2 is the "create" entry
        if (viewType != 2) {
            view = LayoutInflater.from((parent.getContext())).inflate(R.layout.tmpl_container_item, parent, false);
            return new ItemViewHolder(view);
        }
        else {
            view = LayoutInflater.from((parent.getContext())).inflate(R.layout.tmpl_container_create_item, parent, false);
            return new CreateViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(ContainerAdapter.ItemViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);

        if (getItemViewType(position) == 1) {

            Asset asset = items.get(toDataPosition(position));
            ItemViewHolder ivh = (ItemViewHolder) holder;

            ivh.title.setText(asset.title);

            TextViewBody subtitle = ivh.subtitle;

            // Visibility is set in both branches because holders are recycled: a holder hidden for
            // one playlist must be shown again for the next. Other people's playlists read as the
            // localized _by_ string, a space and the creator's display name.
            if (Helper.isCreatedByUser(asset) || asset.createdBy == null) {
                subtitle.setVisibility(View.GONE);
            }
            else {
                subtitle.setText(DataStore.getInstance().getLocalizedString("_by_") + " " + asset.createdBy.getDisplayName());
                subtitle.setVisibility(View.VISIBLE);
            }

            ImageView imgThumb = ivh.thumbnail;

            // The load starts even when imgUrl is null; the block below then gives the thumbnail a
            // colored background in place of an image.
            ImageLoader.loadImage(imgThumb, asset.imgUrl);

            // If no image is found, use the background color with a semi-transparent white tint
            if (asset.imgUrl == null) {

                int bgColor = UIConfigMgr.getInstance().getColors().backgroundColor;

                ColorDrawable cd = new ColorDrawable();
                cd.setColor(bgColor);
                // SRC_ATOP paints the half-alpha white only where the background color is opaque,
                // giving a lighter shade of that color.
                cd.setColorFilter(new PorterDuffColorFilter(Helper.withAlpha(Color.WHITE, 0.5f), PorterDuff.Mode.SRC_ATOP));

                Helper.setBackgroundKeepPadding(imgThumb, cd);
            }
        }
    }

    @Override
    public void setItems(ArrayList<Asset> items) {

        // The base stores the new list; its assets then get their imgUrl worked out, as in the
        // constructor.
        super.setItems(items);

        for (Asset asset : items) {
            resolveImageUrl(asset);
        }
    }
    //------------------------------------------------------------------------------------------------------------------


    /*------------------------------------------------------------------------------------------------------------------
     *		Search and Filter
     *-----------------------------------------------------------------------------------------------------------------*/
    @Override
    public Filter getFilter() {

        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // Titles and the query are both lowercased, so matching ignores case.
                String filter = constraint.toString().toLowerCase();
                ArrayList<Asset> result;

                // An empty query publishes allItems itself, not a copy, so items and allItems
                // become the same list. Otherwise each title is tested as a substring: query "Mix"
                // becomes "mix" and matches "Summer Mix" and "remix".
                if (filter.isEmpty()) {
                    result = allItems;
                } else {
                    ArrayList<Asset> filteredList = new ArrayList<>();
                    for (Asset item : allItems) {
                        if (item.title.toLowerCase().contains(filter)) {
                            filteredList.add(item);
                        }
                    }
                    // items is only assigned on the UI thread, in publishResults.
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @SuppressWarnings("unchecked") @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Android calls this on the UI thread with what performFiltering built on a worker
                // thread; the whole list is redrawn since any row may have changed.
                items = (ArrayList<Asset>) results.values;
                notifyDataSetChanged();
            }
        };
    }
    //------------------------------------------------------------------------------------------------------------------
}
