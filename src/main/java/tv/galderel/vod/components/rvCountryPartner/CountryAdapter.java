/*
 * Shows the tenant's countries as a selectable list. The row for the pending country gets a solid
 * highlight background, and every other row is highlighted only while pressed. The country list is
 * fetched once at construction, but the pending selection is read again on each bind, so rows
 * repaint only after the adapter is notified of a change. Taps go to the caller's listener with
 * that row's country.
 */
package tv.galderel.vod.components.rvCountryPartner;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.TenantMgr;
import tv.galderel.vod.data.models.tenant.Country;
import tv.galderel.vod.uiconfig.UIColors;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.SimpleViewHolder> 
{
	private LayoutInflater layoutInflater;
	private ArrayList<Country> countries = null;
	private Activity activity;
	private OnItemClickListener listener;
	
	public CountryAdapter(Activity activity, OnItemClickListener listener)
	{
		super();
		this.activity = activity;
		// The list is fetched once here and is not reloaded by this adapter.
		countries = TenantMgr.getInstance().getCountries();
		this.listener = listener;
	}

	@Override
	public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) 
	{
	    if (layoutInflater == null) 
	    {
	      layoutInflater = LayoutInflater.from(parent.getContext());
	    }
	    return new SimpleViewHolder(layoutInflater.inflate(R.layout.tmpl_country_partner_list_item, parent, false));
	}

	@Override
	public void onBindViewHolder(SimpleViewHolder holder, int position) 
	{
		final Country country = countries.get(position);
		UIColors uiColors = UIConfigMgr.getInstance().getColors();
		FrameLayout flButton = holder.itemView.findViewById(R.id.flButton);
		TextViewBody txtCountryName = holder.itemView.findViewById(R.id.txtListItem);
		txtCountryName.setText(country.name);
		txtCountryName.setTextColor(uiColors.bodyTextColor);
		
		flButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) 
			{
				listener.onCountryItemClick(country);
			}});
		
		Country selectedCountry = TenantMgr.getInstance().getPendingCountry();
		// Countries are matched by name, so two entries with the same name would both show as
		// selected; a null pending country leaves every row unselected.
		if (selectedCountry != null && selectedCountry.name.contentEquals(country.name))
		{
			// A selected row gets a solid highlight with no separate pressed look, set through a
			// helper meant to keep the view's padding.
			Drawable coloredBtn = new ColorDrawable(uiColors.highlightColor);
			Helper.setBackgroundKeepPadding(flButton, coloredBtn); 
		}
		else
		{
			// Unselected rows still need an explicit background, or a recycled row that was
			// selected earlier would keep its solid highlight.
			StateListDrawable stateListBg = new StateListDrawable();
			Drawable coloredBtn = new ColorDrawable(uiColors.highlightColor);
			Drawable emptyDrawable = new ColorDrawable(Color.TRANSPARENT);
			// The pressed entry goes first because a state list uses the first match and the empty
			// set matches every state.
			stateListBg.addState(new int[] {android.R.attr.state_pressed}, coloredBtn);
			stateListBg.addState(new int[] {}, emptyDrawable);
			Helper.setBackgroundKeepPadding(flButton, stateListBg); 
		}
	}
	
	@Override
	public int getItemCount() 
	{
		return countries.size();
	}

	// item view holder
	static class SimpleViewHolder extends RecyclerView.ViewHolder 
	{
		SimpleViewHolder(View itemView) {
			super(itemView);
		}
	}
	
	public interface OnItemClickListener
	{  
		boolean onCountryItemClick(Country country);
	}

}
