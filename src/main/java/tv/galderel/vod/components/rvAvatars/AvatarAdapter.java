/*
 * Binds a caller-supplied list of avatars to recycler rows. Each row is inflated from one template
 * and set up as a material item showing the avatar's name and image. A tap on a row passes that
 * row's avatar back through the listener given at construction. All rows share one view type, and
 * the list passed in is held by reference, so its size and order drive the rows.
 */
package tv.galderel.vod.components.rvAvatars;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.common.FlexibleAdapter;
import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.models.api.Avatar;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

public class AvatarAdapter extends FlexibleAdapter<AvatarAdapter.SimpleViewHolder, ArrayList> 
{
	private Activity activity;
	private LayoutInflater layoutInflater;
	private ArrayList<Avatar> avatars;
	private OnItemClickListener listener;
	
	public AvatarAdapter(Activity activity, ArrayList<Avatar> avatars, OnItemClickListener listener)
	{
		super();
		this.activity = activity;
		this.avatars = avatars;
		this.listener = listener;
	}

	@Override
	public int getItemViewType(int position) 
	{
		// Only one layout is used, so every position reports the same type.
		return 0;
	}

	@Override
	public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) 
	{
	    // The inflater is created from the first parent's context and reused for every later row.
	    if (layoutInflater == null) 
	    {
	      layoutInflater = LayoutInflater.from(parent.getContext());
	    }
	    return new SimpleViewHolder(layoutInflater.inflate(R.layout.tmpl_avatar_list_item, parent, false));
	}

	@Override
	public void onBindViewHolder(SimpleViewHolder holder, int position) 
	{
		// Position indexes straight into the avatar list, so the list must stay in step with
		// getItemCount.
		final Avatar avatar = avatars.get(position);
		
		// Each bind builds a new listener that captures this row's avatar, so a recycled row
		// reports the avatar it currently shows.
		MaterialItem materialItem = new MaterialItem(holder.itemView, MaterialViewType.AVATAR_LIST_ITEM, avatar.name, false, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				listener.onAvatarItemClick(avatar);				
			}
		});
		Helper.setupMaterialItem(activity, materialItem);
			
		ImageLoader.loadImage(materialItem.imageView, avatar.url);
	}

	@Override
	public int getItemCount() 
	{
		return avatars.size();
	}

	@Override
	public String toString() 
	{
		return items.toString();
	}

	static class SimpleViewHolder extends RecyclerView.ViewHolder 
	{
		SimpleViewHolder(View itemView) {
			super(itemView);
		}
	}
	
	public interface OnItemClickListener
	{  
		boolean onAvatarItemClick(Avatar avatar);
	}
	
}
