/*
 * Shows recordings as rows in a RecyclerView, built on ContainerAdapter, which holds the items and
 * allItems lists. Each asset's imgUrl is worked out once in the constructor, and binding later
 * reads it. A type 1 row shows the recording's title, its EPG program title as subtitle, and the
 * thumbnail or a tinted background. getFilter narrows items to title matches from allItems.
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
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

public class MyRecordingsAdapter extends ContainerAdapter<ContainerAdapter.ItemViewHolder, Asset> {

    /**
     * Holds one recording row's views; both text views take the configured text color once, at
     * creation.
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
    //------------------------------------------------------------------------------------------------------------------

    public MyRecordingsAdapter(ArrayList<Asset> items) {

        super(items);

        for (Asset asset : items) {
            resolveImageUrl(asset);
        }
    }

    /**
     * Channel assets take the current dimension's channel thumbnail size, and others its poster
     * and then its landscape poster size. The result is written into the asset in place.
     */
    private void resolveImageUrl(Asset asset) {

        if (asset.type.contentEquals("channel")) {
            asset.imgUrl = Helper.findImageUrl(asset.images, DisplayMgr.getInstance().getCurrentDimension().channelThumbnail);
        }
        else {
            asset.imgUrl = Helper.findImageUrl(asset.images, DisplayMgr.getInstance().getCurrentDimension().posterImage, DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage);
        }
    }
    //------------------------------------------------------------------------------------------------------------------

    /*------------------------------------------------------------------------------------------------------------------
     *		RecyclerView.Adapter Overrides
     *-----------------------------------------------------------------------------------------------------------------*/
    @Override
    public ContainerAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is not read: every row gets the recording layout and an ItemViewHolder, which
        // the cast in onBindViewHolder relies on.
        View view = LayoutInflater.from((parent.getContext())).inflate(R.layout.tmpl_recording_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContainerAdapter.ItemViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);

        if (getItemViewType(position) == 1) {

            Asset asset = items.get(toDataPosition(position));
            ItemViewHolder ivh = (ItemViewHolder) holder;

            ivh.title.setText(asset.title);

            // The subtitle is the title of the program the recording's EPG event belongs to. An
            // asset whose epgEvent.program.title is "Evening News" shows that line under its own
            // title.
            ivh.subtitle.setText(asset.epgEvent.program.title);

            ImageView imgThumb = ivh.thumbnail;

            ImageLoader.loadImage(imgThumb, asset.imgUrl);

            // If no image is found, use the background color with a semi-transparent white tint
            if (asset.imgUrl == null) {

                int bgColor = UIConfigMgr.getInstance().getColors().backgroundColor;

                ColorDrawable cd = new ColorDrawable();
                cd.setColor(bgColor);
                // SRC_ATOP paints the half-alpha white only over the opaque background color,
                // giving a lighter shade of it.
                cd.setColorFilter(new PorterDuffColorFilter(Helper.withAlpha(Color.WHITE, 0.5f), PorterDuff.Mode.SRC_ATOP));

                // The drawable becomes the thumbnail's background, so it shows where no image was
                // loaded.
                Helper.setBackgroundKeepPadding(imgThumb, cd );
            }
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

                String filter = constraint.toString().toLowerCase();

                FilterResults filterResults = new FilterResults();

                // An empty query publishes allItems itself, so items then refers to the same list.
                // Any other query keeps, in allItems order, the assets whose lowercased title
                // contains it.
                if (filter.isEmpty()) {
                    filterResults.values = allItems;
                } else {
                    ArrayList<Asset> filteredList = new ArrayList<>();
                    for (Asset item : allItems) {
                        // The match is case-insensitive: both titles and the query are lowercased.
                        if (item.title.toLowerCase().contains(filter)) {
                            filteredList.add(item);
                        }
                    }
                    // items is only changed by publishResults, which sets it and refreshes.
                    filterResults.values = filteredList;
                }

                return filterResults;
            }

            @SuppressWarnings("unchecked") @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Android calls this on the UI thread with the results performFiltering built on a
                // worker thread, and the whole list is redrawn.
                items = (ArrayList<Asset>) results.values;
                notifyDataSetChanged();
            }
        };
    }
    //------------------------------------------------------------------------------------------------------------------
}
