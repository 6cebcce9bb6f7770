/*
 * Shows a list of genres as material-styled rows and reports taps to an OnItemClickListener. The
 * constructor copies the given genres into its own list, so later additions or removals on the
 * caller's list never reach the adapter, while the Genre objects themselves stay shared. On each
 * bind, the genre name is compared with the downloads folder name from DataStore to choose the
 * active or the plain row style, and the row shows the localized form of the name.
 */
package tv.galderel.vod.components.rvGenres;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.common.FlexibleAdapter;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.models.api.Genre;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class DownloadsGenreAdapter extends
		FlexibleAdapter<DownloadsGenreAdapter.SimpleViewHolder, ArrayList> {

	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<Genre> genres = null;
	private OnItemClickListener listener;

	static class SimpleViewHolder extends RecyclerView.ViewHolder {
		SimpleViewHolder(View view) {
			super(view);
		}
	}

	public interface OnItemClickListener {
		boolean onGenreClick(Genre genre);
	}

	public DownloadsGenreAdapter(Activity activity, ArrayList<Genre> values,
								 OnItemClickListener listener) {
		this.activity = activity;
		genres = new ArrayList<Genre>();
		// A null values list throws here, before the listener is stored.
		for (Genre value : values) {
			genres.add(value);
		}
		this.listener = listener;
	}

	public void onBindViewHolder(final SimpleViewHolder holder, int position) {

		final Genre genre = genres.get(position);

		// Only the row whose name equals the downloads folder name gets the active style; apart
		// from the style, both branches set up the same label and the same click handler.
		if (DataStore.getInstance().getDownloadsFolderName()
				.contentEquals(genre.name)) {
			Helper.setupMaterialItem(activity, new MaterialItem(
					holder.itemView, MaterialViewType.GENERIC_LIST_ITEM_ACTIVE,
					DataStore.getInstance().getLocalizedString(genre.name),
					false, new View.OnClickListener() {
						public void onClick(View v) {
							// The boolean returned by onGenreClick is ignored.
							listener.onGenreClick(genre);
						}
					}));

		} else {
			Helper.setupMaterialItem(activity, new MaterialItem(
					holder.itemView, MaterialViewType.GENERIC_LIST_ITEM,
					DataStore.getInstance().getLocalizedString(genre.name),
					false, new View.OnClickListener() {
						public void onClick(View v) {
							listener.onGenreClick(genre);
						}
					}));
		}

	}

	public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The inflater is created once, from the first parent's context, and reused for every
		// later row.
		if (inflater == null)
			inflater = LayoutInflater.from(parent.getContext());
		return new SimpleViewHolder(inflater.inflate(R.layout.tmpl_genre_list_item, parent, false));
	}

	public int getItemCount() {
		return genres.size();
	}

	public int getItemViewType(int position) {
		// Every row reports the same view type, so all rows share one layout and one holder pool.
		return 1;
	}

	@Override
	public String toString() {
		return items.toString();
	}
}
