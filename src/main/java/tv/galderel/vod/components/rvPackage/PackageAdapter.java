/*
 * Adapts an expandable data provider to the advrecyclerview expandable list. Group and child
 * counts and ids come straight from the provider. Both rows read their content from the asset of a
 * child: the group row always from child 0, the child row from its own child. The child row adds a
 * pay-plan list through ComponentFactory only when the asset has no entitlements but does have pay
 * plans. A group opens or closes only while its row is enabled and clickable.
 */
package tv.galderel.vod.components.rvPackage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import tv.galderel.vod.components.ComponentFactory;
import tv.galderel.vod.components.common.ExpandableItemIndicator;
import tv.galderel.vod.components.customViews.TextViewBody;
import tv.galderel.vod.components.rvEpisode.AbstractEpisodeExpandableDataProvider;
import tv.galderel.vod.data.models.api.Asset;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

/**
 * Expandable list of packages: a group row holds the package's name, its child the package's
 * summary and, unless the user is entitled to it already, its pay plans to subscribe with.
 */
public class PackageAdapter extends AbstractExpandableItemAdapter<PackageAdapter.GroupViewHolder, PackageAdapter.ChildViewHolder> {

    private final AbstractEpisodeExpandableDataProvider dataProvider;

    public PackageAdapter(AbstractEpisodeExpandableDataProvider dataProvider) {
        this.dataProvider = dataProvider;
        // Stable ids come from the provider's group and child ids, so those ids must be unique and
        // must not change while the list shows them.
        setHasStableIds(true);
    }

    public static class GroupViewHolder extends AbstractExpandableItemViewHolder {
        final TextViewBody titleText;
        final TextViewBody headingText;
        final ExpandableItemIndicator indicator;

        GroupViewHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.txtEpisodeTitle);
            headingText = v.findViewById(R.id.txtHeading);
            indicator = v.findViewById(R.id.indicator);
        }
    }

    public static class ChildViewHolder extends AbstractExpandableItemViewHolder {
        final TextViewBody summaryText;
        final LinearLayout payPlanContainer;

        ChildViewHolder(View v) {
            super(v);
            summaryText = v.findViewById(R.id.txtShortSummary);
            payPlanContainer = v.findViewById(R.id.llPayPlans);
        }
    }

    @Override
    public int getGroupCount() {
        return dataProvider.getGroupCount();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return dataProvider.getChildCount(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return dataProvider.getGroupData(groupPosition).getGroupId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return dataProvider.getChildData(groupPosition, childPosition).getChildId();
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tmpl_episode_info, parent, false));
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tmpl_episode_content, parent, false);
        Helper.setBackgroundDefault(v);
        return new ChildViewHolder(v);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition, int viewType) {
        // The group row reads the first child's asset, so every group needs at least one child or
        // this lookup fails.
        Asset pkg = dataProvider.getChildData(groupPosition, 0).getAsset();
        holder.titleText.setText(pkg.name);
        holder.headingText.setText(pkg.titleBrief);
        holder.itemView.setClickable(true);
        // The indicator is updated only when the top bit of the expand-state flags is set; the two
        // lower bits are passed unchanged as the two arguments of setExpanded.
        int expandState = holder.getExpandStateFlags();
        if ((expandState & 0x80000000) != 0) {
            holder.indicator.setExpanded((expandState & 4) != 0, (expandState & 8) != 0);
        }
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        Asset pkg = dataProvider.getChildData(groupPosition, childPosition).getAsset();
        holder.summaryText.setText(pkg.summaryShort);
        // Holders are recycled, so the pay plans and visibility left by an earlier package are
        // cleared before this one is bound.
        holder.payPlanContainer.removeAllViews();
        holder.payPlanContainer.setVisibility(View.GONE);
        // Pay plans show only when the asset has no entitlements (null or empty) and at least one
        // pay plan; any entitlement hides them even if plans exist.
        if (Helper.isNullOrEmpty(pkg.entitlements) && !Helper.isNullOrEmpty(pkg.payPlans)) {
            ComponentFactory.getInstance().addPayPlanList(holder.payPlanContainer, pkg.payPlans);
            holder.payPlanContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(GroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Binding always sets the row clickable, so in practice the row's enabled state decides
        // whether the group can toggle.
        return holder.itemView.isEnabled() && holder.itemView.isClickable();
    }
}
