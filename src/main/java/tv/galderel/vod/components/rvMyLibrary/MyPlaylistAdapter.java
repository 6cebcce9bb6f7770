/*
 * Lists the user's playlists as thumbnail cards on top of ContainerAdapter, reading its items and
 * allItems lists. When assets come in, through the constructor or setItems, the imgUrl of each one
 * is recomputed in place for the current display dimensions, so the caller's Asset objects are
 * changed as well. Only rows of view type 1 are filled here, with a title and a thumbnail, and a
 * tinted placeholder is used when no image URL exists. getFilter limits items to assets whose
 * titles contain the query, ignoring case.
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

public class MyPlaylistAdapter extends ContainerAdapter<ContainerAdapter.ItemViewHolder, Asset> {

	public static class ItemViewHolder extends ContainerAdapter.ItemViewHolder {
		public ImageView thumb;
		public TextViewBody title;
		public TextViewBody subtitle;

		public ItemViewHolder(View view) {
			super(view);
            thumb = view.findViewById(R.id.imgThumb);
            title = view.findViewById(R.id.txtTitle);
            // Colors come from UIConfigMgr once per holder, at creation, not on each bind; the
            // subtitle stays hidden on every card.
            title.setTextColor(UIConfigMgr.getInstance().getColors().textColor);
            subtitle = view.findViewById(R.id.txtSubtitle);
            subtitle.setTextColor(UIConfigMgr.getInstance().getColors().textColor);
            subtitle.setVisibility(View.GONE);
		}
    }

    public static class CreateViewHolder extends ContainerAdapter.CreateViewHolder {
        public CreateViewHolder(View view) {
            super(view);
        }
    }

    public MyPlaylistAdapter(ArrayList<Asset> playlistList) {
        super(playlistList);
        for (Asset asset : playlistList) {
            updateImageUrl(asset);
        }
    }

    /**
     * A null type throws. Channel assets are matched against the channel thumbnail dimension; all
     * others pass both the poster and the landscape poster dimensions to Helper.findImageUrl.
     */
    private void updateImageUrl(Asset asset) {
        if(asset.type.contentEquals("channel")) {
            asset.imgUrl = Helper.findImageUrl(asset.images, DisplayMgr.getInstance().getCurrentDimension().channelThumbnail);
        } else {
            asset.imgUrl = Helper.findImageUrl(asset.images, DisplayMgr.getInstance().getCurrentDimension().posterImage, DisplayMgr.getInstance().getCurrentDimension().landscapePosterImage);
        }
    }
    public ContainerAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // view type 2 is the "create" item
        if (viewType != 2) {
            // Every view type except 2, including 1, uses the regular card layout.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tmpl_container_item, parent, false);
            return new MyPlaylistAdapter.ItemViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tmpl_container_create_item, parent, false);
            return new MyPlaylistAdapter.CreateViewHolder(view);
        }
    }

    public void onBindViewHolder(ContainerAdapter.ItemViewHolder holder, final int position) {
        // The parent bind always runs first; asset data is added only for type 1 rows.
        super.onBindViewHolder(holder, position);
        if (getItemViewType(position) == 1) {
            // The data index comes from toDataPosition(position), not from the adapter position
            // directly.
            final Asset asset = items.get(this.toDataPosition(position));
            // Safe as long as onCreateViewHolder makes this holder for every view type other than
            // 2.
            MyPlaylistAdapter.ItemViewHolder itemHolder = (MyPlaylistAdapter.ItemViewHolder) holder;
            itemHolder.title.setText(asset.title);

            ImageView thumbImage = itemHolder.thumb;
            ImageLoader.loadImage(thumbImage, asset.imgUrl);
            // loadImage has already run with the null URL. The placeholder becomes the background,
            // in the imagePlaceholder color covered SRC_ATOP by white at half alpha.
            if (asset.imgUrl == null) {
                int placeHolderColor = UIConfigMgr.getInstance().getColors().imagePlaceholder;
                ColorDrawable placeholder = new ColorDrawable();
                placeholder.setColor(placeHolderColor);
                placeholder.setColorFilter(new PorterDuffColorFilter(Helper.withAlpha(Color.WHITE, 0.5f), PorterDuff.Mode.SRC_ATOP));
                // The thumbnail's existing padding is kept when the background is replaced.
                Helper.setBackgroundKeepPadding(thumbImage, placeholder);
            }
        }

    }

    public void setItems(ArrayList<Asset> items) {
        super.setItems(items);
        // Each incoming asset gets its imgUrl recomputed, just as in the constructor.
        for (Asset asset : items) {
            updateImageUrl(asset);
        }
    }

    public Filter getFilter() {
        return new Filter() {
            protected FilterResults performFiltering(CharSequence str) {
                // Both the titles and the query are lowercased; a null title
                // throws.
                String text = str.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();
                // An empty query restores allItems. Otherwise the search always runs over
                // allItems, not over the last result, so shortening a query widens the list again;
                // for example, the query "Jazz" becomes "jazz" and matches the title "Evening
                // Jazz".
                if (text.isEmpty()) {
                    filterResults.values = allItems;
                } else {
                    ArrayList<Asset> filteredList = new ArrayList<Asset>();
                    for (Asset a : allItems) {
                        if (a.title.toLowerCase().contains(text)) {
                            filteredList.add(a);
                        }
                    }
                    filterResults.values = filteredList;
                }
                // items is assigned only in publishResults, on the UI thread.
                return filterResults;
            }

            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The unchecked cast holds because both branches of performFiltering store an
                // ArrayList<Asset>.
                items = (ArrayList<Asset>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
