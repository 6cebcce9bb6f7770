/*
 * Lists the tenant's countries with the generic list-item template. The pending country is drawn
 * in the active item style and all others in the plain style. Countries are loaded once at
 * construction, while the pending choice is read on every bind. Each row's tap reports its country
 * to the caller's listener.
 */
package tv.galderel.vod.components.rvCountryPartner;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.data.TenantMgr;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.models.tenant.Country;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.SimpleViewHolder> 
{
	private LayoutInflater layoutInflater;
	private ArrayList<Country> countries = null;
	private Activity activity;
	private OnItemClickListener listener;
	
	public CountryListAdapter(Activity activity, OnItemClickListener listener)
	{
		super();
		this.activity = activity;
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
	    // Rows reuse the genre list-item layout, which the material item setup then styles by view
	    // type.
	    return new SimpleViewHolder(layoutInflater.inflate(R.layout.tmpl_genre_list_item, parent, false));
	}

	@Override
	public void onBindViewHolder(SimpleViewHolder holder, int position) 
	{
		final Country country = countries.get(position);
		
		Country activeCountry = TenantMgr.getInstance().getPendingCountry();
		// Matching is by name; with a null pending country every row takes the plain branch.
		if (activeCountry != null && activeCountry.name.contentEquals(country.name)){
			// Only the view type differs between the branches; each builds a fresh listener bound
			// to this row's country so recycled rows report the right item.
			MaterialItem materialItem = new MaterialItem(holder.itemView, MaterialViewType.GENERIC_LIST_ITEM_ACTIVE, country.name, false, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {					
					listener.onCountryItemClick(country);
				}
			});	
			
			Helper.setupMaterialItem(activity, materialItem);
		}
		else
		{
			MaterialItem materialItem = new MaterialItem(holder.itemView, MaterialViewType.GENERIC_LIST_ITEM, country.name, false, new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {					
					listener.onCountryItemClick(country);
				}
			});	
			
			Helper.setupMaterialItem(activity, materialItem);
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
