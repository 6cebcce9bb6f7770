/*
 * Shows TV channel assets as grid items, each with a logo sized from the display's grid item width
 * and a name label on a half-transparent background. The adapter copies the given list at
 * construction, and addAsset appends to that copy and refreshes the view. onCreateViewHolder wraps
 * each inflated item in a MaterialRippleLayout, and each bind loads the logo through ImageLoader
 * from the URL Helper.findImageUrl picks for the current logo dimension. A released touch on an
 * item reports its asset to the OnItemClickListener.
 */
package tv.galderel.vod.components.rvTVChannels;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.common.MaterialRippleLayout;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.uiconfig.DisplayMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.galderel.vod.utilities.ImageLoader;
import tv.cyvoro.vod.R;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder>
{
	private ArrayList<Asset> assets;
	private LayoutInflater inflater;
	private OnItemClickListener listener;
	
	public ChannelAdapter(ArrayList<Asset> assets, OnItemClickListener listener)
	{
		super();
		this.assets = assets;
		
		// The list is copied, so later changes to the caller's list do not show here; a null list
		// would throw in the loop.
		this.assets = new ArrayList<>();
		for(Asset asset: assets)
		{
			this.assets.add(asset);
		}

		this.listener = listener;
	}

	public void addAsset(Asset asset)
	{
		// imgUrl is stored on the asset as well; onBindViewHolder works out the URL again on its
		// own.
		asset.imgUrl = Helper.findImageUrl(asset.images, DisplayMgr.getInstance().getCurrentDimension().logoImage);
		assets.add(asset);
		// Refreshes every item, not only the added one.
		notifyDataSetChanged();
	}
	
	@Override
	public void onBindViewHolder(final ChannelViewHolder holder, int position)
	{
		final Asset asset = assets.get(position);
		holder.bindTouchListener(asset, listener);

		holder.nameText.setText(asset.name);

		String imgUrl = Helper.findImageUrl(asset.images, DisplayMgr.getInstance().getCurrentDimension().logoImage);
		
		UIConfigMgr uiMgr = UIConfigMgr.getInstance();
		DisplayMgr displayMgr = DisplayMgr.getInstance();

		// Logo takes 73% of the grid item width, height follows the image aspect ratio
		double sizeFactor = displayMgr.getHorizontalGridItemWidth() * 0.73;
		RelativeLayout rlChannelLogo = holder.itemView.findViewById(R.id.rlChannelLogo);
		// Adding 0.5 before floor rounds to the nearest pixel: a grid item width of 200 gives
		// 146.0, so 146; with an aspect of 2 the height is floor(73.5) = 73.
		rlChannelLogo.getLayoutParams().width = (int)Math.floor(sizeFactor + 0.5);
		rlChannelLogo.getLayoutParams().height = (int)Math.floor(sizeFactor / displayMgr.getCurrentDimension().logoImage.aspect + 0.5);
			
		int defaultColor = uiMgr.getColors().backgroundColor;
		ColorDrawable colorDrawable = new ColorDrawable();
		colorDrawable.setColor(defaultColor);
		colorDrawable.setColorFilter(new PorterDuffColorFilter(Helper.withAlpha( Color.WHITE, 0.5f ), PorterDuff.Mode.SRC_ATOP));
		
		ImageLoader.loadImage(holder.logoImage, imgUrl);
		
		 
		RelativeLayout rlChannelTxt = holder.itemView.findViewById(R.id.rlChannelTxt);
		// The text area gets the same height as the logo, from the same formula.
		rlChannelTxt.getLayoutParams().height = (int)Math.floor(sizeFactor / displayMgr.getCurrentDimension().logoImage.aspect + 0.5);
	}
	
	@Override
	public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		if(inflater == null)
			inflater = LayoutInflater.from(parent.getContext());
		// Each item is wrapped in a black ripple at 10% alpha that also shows on hover; the holder
		// receives the wrapper, so its itemView is the ripple layout.
		return new ChannelViewHolder( MaterialRippleLayout.on(inflater.inflate(R.layout.tmpl_channel_item, parent, false)).rippleOverlay(true).rippleAlpha(0.1f).rippleColor(Color.BLACK).rippleHover(true).create());
	}

	@Override
	public int getItemCount()
	{
		return assets.size();
	}

	/**
	 * Empties the list; no notify call is made here.
	 */
	public void clearAssets() {
		assets.clear();
	}

	public class ChannelViewHolder extends RecyclerView.ViewHolder
	{
		public ImageView logoImage;
		public TextViewBody nameText;
		
		public ChannelViewHolder(View view)
		{
			super(view);
			logoImage = view.findViewById(R.id.imgChannelLogo);
			nameText = view.findViewById(R.id.txtListItem);

			// The name label background is the configured label background color at half alpha,
			// set once per holder while the view's padding is kept.
			int defaultColor = Helper.withAlpha( UIConfigMgr.getInstance().getColors().labelBackgroundColor, 0.5f );
			Helper.setBackgroundKeepPadding(nameText, new ColorDrawable( defaultColor ) )  ;


		}

		public void bindTouchListener(final Asset asset, final OnItemClickListener listener)
		{
			// Reports the item when the touch is released; the event is not consumed
			itemView.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					if (event.getAction() == MotionEvent.ACTION_UP)
					{
						listener.onItemSelected(asset);
					}
					return false;
				}
			});
		}
	
	}

	public interface OnItemClickListener
	{
		public abstract boolean onItemSelected(Asset asset);
	}
}
