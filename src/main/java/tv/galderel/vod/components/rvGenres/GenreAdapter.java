/*
 * Shows the genres of a GenreList as material-styled rows and reports taps to an
 * OnItemClickListener. It keeps a reference to the GenreList instead of copying it, so the row
 * count and the bound rows both read its current genres list; after that list changes, the caller
 * has to notify the adapter. The genre whose name equals activeGenre gets the active style, and
 * names are shown as stored, without localization.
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
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.models.api.Genre;
import tv.galderel.vod.data.models.api.GenreList;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class GenreAdapter extends
		FlexibleAdapter<GenreAdapter.SimpleViewHolder, ArrayList> {

	private Activity activity;
	private LayoutInflater inflater;
	private GenreList genreList;
	private OnItemClickListener listener;

	static class SimpleViewHolder extends RecyclerView.ViewHolder {
		SimpleViewHolder(View view) {
			super(view);
		}
	}

	public interface OnItemClickListener {
		boolean onGenreClick(Genre genre);
	}

	public GenreAdapter(Activity activity, GenreList genreList,
			OnItemClickListener listener) {
		this.activity = activity;
		this.genreList = genreList;
		this.listener = listener;
	}

	public void onBindViewHolder(final SimpleViewHolder holder, int position) {

		final Genre genre = this.genreList.genres.get(position);

		// A null activeGenre throws here on the first bind.
		if (this.genreList.activeGenre.contentEquals(genre.name)) {
			Helper.setupMaterialItem(activity, new MaterialItem(
					holder.itemView, MaterialViewType.GENERIC_LIST_ITEM_ACTIVE,
					genre.name, false, new View.OnClickListener() {
						public void onClick(View v) {
							// The value returned by onGenreClick is not used.
							listener.onGenreClick(genre);
						}
					}));

		} else {
			Helper.setupMaterialItem(activity, new MaterialItem(
					holder.itemView, MaterialViewType.GENERIC_LIST_ITEM,
					genre.name, false, new View.OnClickListener() {
						public void onClick(View v) {
							listener.onGenreClick(genre);
						}
					}));
		}

	}

	public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (inflater == null)
			inflater = LayoutInflater.from(parent.getContext());
		return new SimpleViewHolder(inflater.inflate(R.layout.tmpl_genre_list_item, parent, false));
	}

	public int getItemCount() {
		// Read from the shared GenreList on every call, so it stays in step with the list that
		// onBindViewHolder indexes.
		return this.genreList.genres.size();
	}

	public int getItemViewType(int position) {
		// All rows use one view type and the same layout.
		return 1;
	}

	@Override
	public String toString() {
		return items.toString();
	}
}
