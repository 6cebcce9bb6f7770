/*
 * Shows the children of one collection as tabs over a ViewPager, one GenericCollectionFr page per
 * child. The collection and a title-visibility flag come in through the arguments. onViewCreated
 * reads them, adds a tab per child and links tabs and pager in both directions. The pager adapter
 * reads the same collection field for its count and pages, so that field must be assigned before
 * the adapter is attached.
 */
package tv.galderel.vod.fragments.collection;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import tv.galderel.vod.components.customViews.CustomTextView;
import tv.galderel.vod.data.DataStore;
import tv.galderel.vod.data.enums.Menu;
import tv.galderel.vod.data.models.api.Collection;
import tv.galderel.vod.fragments.BaseFragment;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.uiconfig.UIConfigMgr;
import tv.galderel.vod.utilities.Helper;
import tv.cyvoro.vod.R;

public class TabCollectionFr extends BaseFragment
{
    private static final String TAG = TabCollectionFr.class.getSimpleName();

    /**
     * Assigned in onViewCreated from the arguments. The inner pager adapter reads it, so it must
     * be set before the adapter is used.
     */
    protected Collection  collection;
    protected DataStore dataStore;

    /**
     * The "IsTitleHidden" key must match the one read in onViewCreated, and the collection is
     * stored under its simple class name.
     */
    public static TabCollectionFr newInstanceWithTitleVisibility(Collection collection, boolean isTitleHidden)
    {
        TabCollectionFr fr = new TabCollectionFr();
        fr.init();

        Bundle args = new Bundle();
        args.putSerializable(Collection.class.getSimpleName(), collection);
        args.putBoolean("IsTitleHidden", isTitleHidden);
        fr.setArguments(args);

        return fr;
    }

    /**
     * Keeps the title row visible.
     */
    public static TabCollectionFr newInstance(Collection collection)
    {
        return newInstanceWithTitleVisibility(collection, false);
    }

    //----------------------------------------------------------------------------------------------
    public TabCollectionFr()
    {

    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        dataStore = DataStore.getInstance();
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreateView");

        View v = inflater.inflate(R.layout.layout_collection_tab, container, false);
        Helper.setBackgroundDefault(v);

        return v;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onDetach()
    {
        Log.d(TAG, "onDetach");
        super.onDetach();
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onResume()
    {
        super.onResume();
        Log.d(TAG, "onResume");

        ScreenMgr.getInstance().clearClickInProgress();
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        Log.d(TAG, "onViewCreated");

        collection = (Collection) getArguments().getSerializable(Collection.class.getSimpleName());

        // Defaults to false, so the title shows when the flag is absent.
        boolean isTitleHidden = getArguments().getBoolean("IsTitleHidden", false);
        View rlTitle = view.findViewById(R.id.rlTitle);
        rlTitle.setVisibility(isTitleHidden ? View.GONE : View.VISIBLE);

        Helper.setupToolbar(getActivity(), view, null, new Menu.Icon[]{Menu.Icon.IC_BACK});

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        TabLayout   tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.setBackgroundColor(UIConfigMgr.getInstance().getColors().backgroundColor);
        tabLayout.setSelectedTabIndicatorColor(UIConfigMgr.getInstance().getColors().indicatorColor);
        // Scroll the tabs when there are too many to fit
        tabLayout.setTabMode(collection.childs.size() > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);

        // Tabs are added in child order, so a tab's position equals the pager index of the same
        // child, which the tab listener relies on.
        for (int i = 0; i < collection.childs.size(); ++i)
        {
            Collection   child = collection.childs.get(i);

            // Inflated with no parent, because TabLayout takes the view as a custom tab view.
            CustomTextView tabView = (CustomTextView) inflater.inflate(R.layout.custom_tab, null);
            tabView.setText(child.name);
            tabView.setTextColor(UIConfigMgr.getInstance().getColors().textColor);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabView);
            // Each tab carries its child collection as its tag.
            tab.setTag(child);
            tabLayout.addTab(tab);
        }

        final ViewPager viewPager = view.findViewById(R.id.viewPager);
        // Uses the child fragment manager, so the page fragments belong to this fragment and not
        // to the activity.
        TabCollectionPagerAdapter pagerAdapter = new TabCollectionPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Pager swipes move the tab selection. The tab listener below does the reverse, moving the
        // pager with a smooth scroll.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabReselected(TabLayout.Tab tab) { }

            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }
        });

        init();
    }

    //----------------------------------------------------------------------------------------------
    private class TabCollectionPagerAdapter extends FragmentStatePagerAdapter
    {
        public TabCollectionPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            // Called when a page needs a fragment. It creates a new GenericCollectionFr for the
            // child at that index, with a second argument of true.
            return GenericCollectionFr.newInstance(collection.childs.get(position), true);
        }

        @Override
        public int getCount()
        {
            // One page per child, matching the tab count. With no children there are no pages and
            // no tabs.
            return collection.childs.size();
        }
    }
}
