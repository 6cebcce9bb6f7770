/*
 * Shows the partners of the pending country as a selectable list. It uses the same background
 * scheme as the country list: a solid highlight for the pending partner and a highlight only while
 * pressed for the rest. The partner list is built at construction, keeping only entries whose
 * status is exactly "Active", and the pending partner is read again on each bind. Taps pass the
 * row's partner to the caller's listener.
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
import tv.galderel.vod.data.models.tenant.Partner;
import tv.galderel.vod.uiconfig.UIColors;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class PartnerAdapter extends RecyclerView.Adapter<PartnerAdapter.SimpleViewHolder> 
{
	private LayoutInflater layoutInflater;
	private ArrayList<Partner> partners = null;
	private Activity activity;
	private OnItemClickListener listener;
	
	public PartnerAdapter(Activity activity, OnItemClickListener listener)
	{
		super();
		this.activity = activity;
		partners = new ArrayList<Partner>();
		// A pending country must already be set, since its partner list is read without a check.
		Country selectedCountry = TenantMgr.getInstance().getPendingCountry();
		for (Partner partner : selectedCountry.partners){
			// The comparison is exact and case-sensitive: a status of "active" or "InActive"
			// leaves the partner out of the list.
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
	    return new SimpleViewHolder(layoutInflater.inflate(R.layout.tmpl_country_partner_list_item, parent, false));
	}

	@Override
	public void onBindViewHolder(SimpleViewHolder holder, int position) 
	{
		final Partner partner = partners.get(position);
		UIColors uiColors = UIConfigMgr.getInstance().getColors();
		FrameLayout flButton = holder.itemView.findViewById(R.id.flButton);
		TextViewBody txtPartnerName = holder.itemView.findViewById(R.id.txtListItem);
		// Name and body colour are set on every bind so a recycled row drops any suffix or
		// highlight colour from an earlier partner.
		txtPartnerName.setText(partner.name);
		txtPartnerName.setTextColor(uiColors.bodyTextColor);
		
		// Only a status of exactly "InActive" gets the suffix and highlight colour; any other
		// status keeps the plain name.
		if (partner.status.contentEquals("InActive")){
			txtPartnerName.setText(partner.name + " (InActive)");
			txtPartnerName.setTextColor(uiColors.highlightColor);
		}
		
		flButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) 
			{
				listener.onPartnerItemClick(partner);
			}});
		
		Partner selectedPartner = TenantMgr.getInstance().getPendingPartner();
		// Partners are matched to the pending one by name; with no pending partner every row takes
		// the pressed-only background.
		if (selectedPartner != null && selectedPartner.name.contentEquals(partner.name)){
			Drawable coloredBtn = new ColorDrawable(uiColors.highlightColor);
			Helper.setBackgroundKeepPadding(flButton, coloredBtn); 
		}
		else
		{
			// Unselected rows still get an explicit background so a recycled, earlier-selected row
			// loses its solid highlight; the pressed entry comes first because the empty set
			// matches every state.
			StateListDrawable stateListBg = new StateListDrawable();
			Drawable coloredBtn = new ColorDrawable(uiColors.highlightColor);
			Drawable emptyDrawable = new ColorDrawable(Color.TRANSPARENT);
			stateListBg.addState(new int[] {android.R.attr.state_pressed}, coloredBtn);
			stateListBg.addState(new int[] {}, emptyDrawable);
			Helper.setBackgroundKeepPadding(flButton, stateListBg); 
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
