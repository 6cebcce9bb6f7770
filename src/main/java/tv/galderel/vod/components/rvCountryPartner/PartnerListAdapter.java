/*
 * Lists the partners of the pending country with the generic list-item template. The pending
 * partner gets the active item style and all others the plain style. At construction it keeps only
 * partners whose status equals "Active". Each bind sets the name text and colour directly, then
 * hands the row to the material item setup with the same name and a click listener that reports
 * the partner.
 */
package tv.galderel.vod.components.rvCountryPartner;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.galderel.vod.components.common.MaterialItem;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.data.TenantMgr;
import tv.galderel.vod.data.enums.MaterialViewType;
import tv.galderel.vod.data.models.tenant.Country;
import tv.galderel.vod.data.models.tenant.Partner;
import tv.galderel.vod.uiconfig.UIColors;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class PartnerListAdapter extends RecyclerView.Adapter<PartnerListAdapter.SimpleViewHolder> 
{
	private LayoutInflater layoutInflater;
	private ArrayList<Partner> partners = null;
	private Activity activity;
	private OnItemClickListener listener;
	
	public PartnerListAdapter(Activity activity, OnItemClickListener listener)
	{
		super();
		this.activity = activity;
		
		partners = new ArrayList<Partner>();
		// Requires a pending country to be set before construction, as its partners are read
		// directly.
		Country selectedCountry = TenantMgr.getInstance().getPendingCountry();
		for (Partner partner : selectedCountry.partners){
			if (partner.status.contentEquals("Active"))
				partners.add(partner);
		}
		this.listener = listener;
	}

	@Override
	public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) 
	{
	    if (layoutInflater == null) 
	    {
	      layoutInflater = LayoutInflater.from(parent.getContext());
	    }
	    // The inflated layout must contain views with ids flButton and txtListItem, which bind
	    // looks up.
	    return new SimpleViewHolder(layoutInflater.inflate(R.layout.tmpl_genre_list_item, parent, false));
	}

	@Override
	public void onBindViewHolder(SimpleViewHolder holder, int position) 
	{
		final Partner partner = partners.get(position);
		UIColors uiColors = UIConfigMgr.getInstance().getColors();
		FrameLayout flButton = holder.itemView.findViewById(R.id.flButton);
		TextViewBody txtPartnerName = holder.itemView.findViewById(R.id.txtListItem);
		// Text and colour are set before the material item setup runs, and that setup receives the
		// partner's name as well.
		txtPartnerName.setText(partner.name);
		txtPartnerName.setTextColor(uiColors.bodyTextColor);
		
		// The status is compared exactly, so any value other than "InActive" keeps the plain name
		// and body colour.
		if (partner.status.contentEquals("InActive")){
			txtPartnerName.setText(partner.name + " (InActive)");
			txtPartnerName.setTextColor(uiColors.highlightColor);
		}
		
		Partner selectedPartner = TenantMgr.getInstance().getPendingPartner();
		// Matching is by name; with no pending partner every row gets the plain style.
		if (selectedPartner != null && selectedPartner.name.contentEquals(partner.name))
		{
			MaterialItem materialItem = new MaterialItem(holder.itemView, MaterialViewType.GENERIC_LIST_ITEM_ACTIVE, partner.name, false, new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					listener.onPartnerItemClick(partner);
				}
			});	
			
			Helper.setupMaterialItem(activity, materialItem);
		}		
		else
		{
			MaterialItem materialItem = new MaterialItem(holder.itemView, MaterialViewType.GENERIC_LIST_ITEM, partner.name, false, new View.OnClickListener() {
				@Override
				public void onClick(View v) {					
					listener.onPartnerItemClick(partner);
				}
			});	
			
			Helper.setupMaterialItem(activity, materialItem);
		}
	}
	
	@Override
	public int getItemCount() 
	{
		return partners.size();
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
		boolean onPartnerItemClick(Partner partner);
	}

}
